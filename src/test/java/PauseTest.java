import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;

import org.junit.Test;

public class PauseTest {
	private GameScreen game;

	@Test
	public void pauseResumesRestartsAndReturnsToTheMenu() {
		Emulator.start("stubs/score-server.jad");
		Emulator.press(53);
		Emulator.waitFor(() -> GameCanvas.gameScreen != null && GameCanvas.gameScreen.state == 3, 20000);
		game = GameCanvas.gameScreen;
		// The right soft key pauses; RESUME goes on.
		Emulator.press(-7);
		expect(4);
		Emulator.press(53);
		expect(3);
		// The PAUSE corner pauses too. NEW GAME asks; NO goes back to the pause menu, YES starts again.
		Emulator.tap(370, 225);
		expect(4);
		Emulator.press(-2);
		Emulator.press(53);
		expect(15);
		Emulator.press(-7);
		expect(4);
		Emulator.press(53);
		Emulator.press(-6);
		expect(0);
		Emulator.waitFor(() -> game.state == 3, 20000);
		// MAIN MENU returns to the menu, and PLAY then resumes that game.
		Emulator.press(-7);
		Emulator.press(-2);
		Emulator.press(-2);
		Emulator.press(53);
		Emulator.waitFor(() -> GameCanvas.state == 0, 2000);
		expect(3);
		Emulator.press(53);
		Emulator.waitFor(() -> GameCanvas.state == 1, 2000);
		expect(3);
		assertSame(game, GameCanvas.gameScreen);
		// Hiding the canvas during play pauses it.
		Emulator.display().getDisplay().setCurrent(new Form("other"));
		expect(4);
	}

	private void expect(int state) {
		Emulator.waitFor(() -> game.state == state, 2000);
	}
}
