/*
 * Feeds parseScores a reply that mixes a CRLF line, a line without a comma, a line with an empty
 * name and a blank line. trim and the comma > 0 check keep only the two named pairs, and an empty
 * body leaves an empty list.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ParseScoresTest {
	@Test
	public void readsOneNameAndScoreALineAndSkipsLinesWithoutAName() {
		Game.parseScores("ZED,900\r\nno comma\n,5\n\nAMY,800");
		assertEquals(2, Game.onlineScores.size());
		assertArrayEquals(new String[] { "ZED", "900" }, (String[]) Game.onlineScores.elementAt(0));
		assertArrayEquals(new String[] { "AMY", "800" }, (String[]) Game.onlineScores.elementAt(1));
		Game.parseScores("");
		assertEquals(0, Game.onlineScores.size());
	}
}
