/*
 * Runs sentiment_2.main end to end on a temporary tab-separated file of numbered tweets, then
 * parses its output into a map from lowercased tweet text to score and compares it with expected
 * scores.
 */
package sentiment;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class sentiment_2Test {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// Runs the program on the shipped lexicons and reads back the "tweet,score" lines it writes
	private Map<String,String> score(String tweets) throws IOException
	{
		File in = folder.newFile("tweets.tsv");
		// The output file is only named here, not created.
		File out = new File(folder.getRoot(), "scores.csv");
		Files.write(in.toPath(), tweets.getBytes("UTF-8"));
		sentiment_2.main(new String[] {in.getPath(), out.getPath()});

		Map<String,String> scores = new HashMap<String,String>();
		for (String line : Files.readAllLines(out.toPath()))
		{
			// Splitting at the last comma keeps commas inside the tweet in the key, so "\"well, i
			// love it\",3" maps to 3.
			int comma = line.lastIndexOf(',');
			scores.put(line.substring(0, comma), line.substring(comma + 1));
		}
		return scores;
	}

	@Test
	public void scoresPhrasesAndEmoticonsAndSkipsLinesWithoutText() throws IOException
	{
		Map<String,String> expected = new HashMap<String,String>();
		expected.put("i love this so good :)", "8");
		expected.put("this does not work :(", "-5");
		expected.put("i can't stand it", "-3");
		expected.put("this is not good", "-3");
		expected.put("\"well, i love it\"", "3");

		// Line "4" has no tab or text, so no entry is expected for it.
		assertEquals(expected, score("1\tI love this so good :)\n2\tThis does not work :(\n3\tI can't stand it\n4\n6\tThis is not good\n7\tWell, I love it\n"));
	}

	@Test
	public void splitsWordsOnSlashesAndTakesNoEmoticonFromUrl() throws IOException
	{
		// The key is the whole lowercased tweet, URL included.
		assertEquals("6", score("5\tgood/love http://t.co/x\n").get("good/love http://t.co/x"));
	}
}
