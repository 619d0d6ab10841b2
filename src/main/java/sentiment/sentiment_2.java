/*
 * Scores each tweet from a tab-separated input file against a phrase score list and an emoticon
 * score list, then writes every distinct tweet with its total to a CSV file. main loads the tweets
 * through TweetPicker and both score lists through SentimentGazPicker, each map keyed by
 * lowercased, trimmed text. A tweet's running score is kept as a string in the tweet map, starts
 * at "0" and is rewritten through the map entry during iteration. Phrases are matched from three
 * words down to one, blanking matched tokens, and emoticons are then searched in the raw tweet
 * text.
 */
package sentiment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class sentiment_2 {

	public static void main(String[] args) {

		long startTime = System.currentTimeMillis();
		System.out.println("Hello");

		// args[0] is the tweet file and args[1] the output CSV path; both must be given.
		String InputUserFilename = args[0];
		String WordSentimentFilename,SmileySentimentFilename,outputFileName;

		WordSentimentFilename = "sentiment taxonomy/WordSentimentScore.csv";
		SmileySentimentFilename = "sentiment taxonomy/SmileySentimentScore.csv";
		outputFileName= args[1];
		
		
		Map<String,String> wordscorelist = new HashMap<String,String>();
		Map<String,String> smileyscorelist = new HashMap<String,String>();
		Map<String,String> tweetlist = new HashMap<String,String>();

		tweetlist= TweetPicker(InputUserFilename);
		wordscorelist=SentimentGazPicker(WordSentimentFilename);
		smileyscorelist=SentimentGazPicker(SmileySentimentFilename);

		// Longer phrases are matched first, so the words of a matched phrase are not scored again alone
		List<String> phraselist = new ArrayList<String>(wordscorelist.keySet());
		// Sorts by descending word count; phrases of four or more words sort first but fit none of
		// the branches below, so they never score.
		phraselist.sort((a,b) -> b.split(" ").length - a.split(" ").length);

		
		
	
		for (Map.Entry<String, String> entry : tweetlist.entrySet())
		{
		    // Splitting on a single space leaves empty tokens where separators were adjacent: "so,
		    // good" becomes ["so", "", "good"], so the pair "so good" no longer lines up.
		    String tweet = entry.getKey();
				// Replace non-alphanumeric characters with spaces and split into tokens
				String[] token=tweet.replaceAll("'", "").replaceAll("[^0-9a-zA-Z\\s]", " ").split(" ");

			
			for(String phrase:phraselist)
			{
				String[] words=phrase.split(" ");

				if(words.length==3)
				{
					// The bound keeps i+2 inside the array; a tweet with fewer than three tokens
					// skips this loop.
					for(int i= 0;i<token.length-2;i++)
					{
						
						String concat=token[i] + " "+ token[i+1]+" "+token[i+2];
						concat=concat.replaceAll("[^0-9a-zA-Z\\s]", "");
						
						
					// Both sides lose punctuation, so a list entry "can't stand" becomes "cant
					// stand" and matches tokens whose apostrophe was removed.
					if(concat.equalsIgnoreCase(phrase.replaceAll("[^0-9a-zA-Z\\s]", "")))
					{
						String sentscore=wordscorelist.get(phrase);
						System.out.println("Matched word : "+ concat + " Score: "+sentscore);
						
						// A leading minus subtracts the magnitude and anything else is added, so
						// "-2" takes off 2 and "3" adds 3; a score that is not an integer throws
						// NumberFormatException.
						if(sentscore.startsWith("-"))
						{
							int tweetscore = Integer.parseInt(tweetlist.get(tweet));
							tweetscore=tweetscore-Integer.parseInt(sentscore.substring(1, sentscore.length()));
							// setValue only changes a value, which is allowed while iterating
							// entrySet, and the next tweetlist.get(tweet) sees the new total.
							entry.setValue(tweetscore+"");
						}	
						else
						{

					
							int tweetscore = Integer.parseInt(tweetlist.get(tweet));
							tweetscore=tweetscore+Integer.parseInt(sentscore);
							entry.setValue(tweetscore+"");
						}
						

						// Clear matched tokens so they are not scored again
						token[i]="";
						// A blank token cannot equal a non-empty phrase, so after "not very good"
						// matches, "very good" and "good" in those positions are not counted
						// again.
						token[i+1]="";
						token[i+2]="";
						
					}

					}
				}

				else if(words.length==2)
				{
					for(int i= 0;i<token.length-1;i++)
					{
						String concat=token[i] + " "+ token[i+1];
						concat=concat.replaceAll("[^0-9a-zA-Z\\s]", "");
						if(concat.equalsIgnoreCase(phrase.replaceAll("[^0-9a-zA-Z\\s]", "")))
						{

							
							String sentscore=wordscorelist.get(phrase);
							System.out.println("Matched word : "+ concat + " Score: "+sentscore);

							
							if(sentscore.startsWith("-"))
							{
								int tweetscore = Integer.parseInt(tweetlist.get(tweet));
								tweetscore=tweetscore-Integer.parseInt(sentscore.substring(1, sentscore.length()));
								entry.setValue(tweetscore+"");
							}	
							else
							{
								int tweetscore = Integer.parseInt(tweetlist.get(tweet));
								tweetscore=tweetscore+Integer.parseInt(sentscore);
								entry.setValue(tweetscore+"");
							}
							
							token[i]="";
							token[i+1]="";

						}

					}
				}

				else if(words.length==1)
				{
					// Every occurrence scores separately: "good good" with good scored 2 adds 4.
					for(int i= 0;i<token.length;i++)
					{
						token[i]=token[i].replaceAll("[^0-9a-zA-Z\\s]", "");
						
						
						if(token[i].equalsIgnoreCase(phrase.replaceAll("[^0-9a-zA-Z\\s]", "")))
						{

							
							String sentscore=wordscorelist.get(phrase);
							System.out.println("Matched word : "+ token[i] + " Score: "+sentscore);

							
							if(sentscore.startsWith("-"))
							{
								int tweetscore = Integer.parseInt(tweetlist.get(tweet));
								tweetscore=tweetscore-Integer.parseInt(sentscore.substring(1, sentscore.length()));
								entry.setValue(tweetscore+"");
							}	
							else
							{
								int tweetscore = Integer.parseInt(tweetlist.get(tweet));
								tweetscore=tweetscore+Integer.parseInt(sentscore);
								entry.setValue(tweetscore+"");
							}
							token[i]="";

						}

					}

				}

			}

			// Each emoticon counts at most once per tweet however often it appears; list keys and
			// tweets are both lowercased, so ":D" matches as ":d".
			for(String emoticon:smileyscorelist.keySet())
			{
				// Drop URL schemes so their characters are not taken for emoticons
				if(tweet.replaceAll("http:/", " ").replaceAll("https:/", " ").contains(emoticon))
				{
					String sentscore=smileyscorelist.get(emoticon);
					
					if(sentscore.startsWith("-"))
					{
						int tweetscore = Integer.parseInt(tweetlist.get(tweet));
						tweetscore=tweetscore-Integer.parseInt(sentscore.substring(1, sentscore.length()));
						entry.setValue(tweetscore+"");
						
					}	
					else
					{
						int tweetscore = Integer.parseInt(tweetlist.get(tweet));
						tweetscore=tweetscore+Integer.parseInt(sentscore);
						entry.setValue(tweetscore+"");
					}

				}

			}
			
		}
		PrintStream outStream = null;
		try {
			outStream = new PrintStream(new File(outputFileName));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// Lines come out in HashMap iteration order, not input order, and are echoed to the
		// console.
		for (Map.Entry<String, String> tweet : tweetlist.entrySet())

		{
			System.out.println(tweet.getKey()+"|"+tweet.getValue());
			String text=tweet.getKey();
			// Quote a tweet that holds a comma or a quote, as CSV does
			if(text.contains(",") || text.contains("\"")) text="\""+text.replace("\"","\"\"")+"\"";
			// For example the tweet say "hi", ok with score 2 is written as "say ""hi"", ok",2.
			outStream.println(text+","+tweet.getValue());

			}
		
		long stopTime = System.currentTimeMillis();
		// Elapsed wall-clock time in milliseconds for loading, scoring and writing.
		long executionTime = stopTime - startTime;

		System.out.println("startTime: "+startTime);
		System.out.println("stopTime: "+stopTime );
		System.out.println("executionTime: "+executionTime );
					

		outStream.close();

	}
	
	
	/**
	 * Keys are the lowercased, trimmed text of the second tab column, each with the score "0";
	 * repeated texts collapse to one entry, so they are scored and written once. Lines with fewer
	 * than two columns or an empty second column are skipped, and on a read error the tweets read
	 * so far are returned.
	 */
	public static Map<String,String> TweetPicker(String InputUserFilename)
	{
		System.out.println("Tweet reading starts...");

		Map<String,String> tweetlist = new HashMap<String,String>();
		
		try
		{
		FileReader fReader = new FileReader(InputUserFilename);
		BufferedReader br = new BufferedReader(fReader);
		String thisLine;
		
		
		// Each line is tab-separated; the tweet text is in the second column
		while((thisLine=br.readLine())!=null)
		{
			
			String[] strar=thisLine.split("\t");
			if(strar.length>1 && strar[1].length()>0)
			{
				System.out.println("Tweet read: "+strar[1]);

				tweetlist.put(strar[1].toLowerCase().trim(), "0");
			}
			
				
			}
		
		
		}
		
		 catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		 catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("Tweet reading complete");
		
		return tweetlist;
	}
	
	
	/**
	 * Maps the lowercased, trimmed first comma column to the second; later lines overwrite earlier
	 * duplicates, extra columns are ignored, and a phrase containing a comma is cut at it. A
	 * missing file yields an empty map.
	 */
	public static Map<String,String> SentimentGazPicker(String SentimentFilename)
	{
		System.out.println("Tweet reading starts...");

		Map<String,String> wordlist = new HashMap<String,String>();
		
		try
		{
		FileReader fReader = new FileReader(SentimentFilename);
		BufferedReader br = new BufferedReader(fReader);
		String thisLine;
		
		
		// Each line is "phrase,score"
		while((thisLine=br.readLine())!=null)
		{
			
			String[] strar=thisLine.split(",");
			if(strar.length>1 && strar[1].length()>0)
			{
				wordlist.put(strar[0].toLowerCase().trim(), strar[1].toLowerCase().trim());
			}
			
				
			}
		
		
		}
		
		 catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		 catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("Tweet reading complete");
		
		return wordlist;
	}
		

}
