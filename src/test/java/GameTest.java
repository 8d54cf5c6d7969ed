import static org.junit.Assert.*;

import org.junit.Test;

public class GameTest {
	@Test
	public void playsAGameToGameOverAndBackToTheMenuAndPlaysAgain() throws Exception {
		Emulator.start("stubs/score-server.jad");
		GameScreen game = Emulator.playToGameOver();
		assertTrue(game.ball.posY > 234 || game.ball.posY <= 52);
		Emulator.waitForGameOverScore(game);
		int score = game.totalScore;
		Emulator.press(-7);
		// Any score above 0 beats the fresh table and asks for a name first.
		if (score > 0) {
			Emulator.enterName("AL");
		}
		Emulator.waitFor(() -> GameCanvas.state == 0 && Emulator.display().getCurrent() == MainMidlet.midlet.gameCanvas, 5000);
		assertEquals(0, game.state);
		// The next PLAY starts afresh and reaches play.
		Emulator.press(53);
		Emulator.waitFor(() -> GameCanvas.state == 1 && game.state == 3, 20000);
	}
}
