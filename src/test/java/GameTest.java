import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;

import org.junit.Test;

public class GameTest {
	@Test
	public void playsAGameToGameOverAndBackToTheMenu() {
		Emulator.start("stubs/score-server.jad");
		Emulator.press(53);
		Emulator.waitFor(() -> GameCanvas.state == 1 && GameCanvas.gameScreen.state == 3, 20000);
		GameScreen game = GameCanvas.gameScreen;
		// 5 sets the angle and starts the power meter, 5 again fires.
		Emulator.press(53);
		Emulator.press(53);
		Emulator.waitFor(() -> game.state == 6, 30000);
		assertTrue(game.ball.posY > 234 || game.ball.posY <= 52);
		Emulator.press(-7);
		Emulator.pause(500);
		if (Emulator.display().getCurrent() instanceof Form) {
			Emulator.display().getDisplay().setCurrent(MainMidlet.midlet.gameCanvas);
		}
		Emulator.waitFor(() -> GameCanvas.state == 0 && Emulator.display().getCurrent() == MainMidlet.midlet.gameCanvas, 5000);
		// The next PLAY starts afresh.
		assertEquals(0, game.state);
	}
}
