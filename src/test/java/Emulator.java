import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.microemu.DisplayAccess;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Starts MainMidlet in MicroEmulator's headless host and hands it keys and touches as the
 * emulator's own input does.
 */
final class Emulator {
	interface Condition {
		boolean holds();
	}

	static void start(String jad) {
		Headless.main(new String[] { "--resizableDevice", "400", "240", "--appclassloader", "system", "--propertiesjad", jad, "MainMidlet" });
		waitFor(new Condition() { public boolean holds() { return GameCanvas.menuScreen != null && screen() != null; } }, 10000);
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(MainMidlet.midlet).getDisplayAccess();
	}

	static void press(int key) {
		display().keyPressed(key);
		display().keyReleased(key);
		pause(250);
	}

	static void tap(int x, int y) {
		display().pointerPressed(x, y);
		pause(250);
		display().pointerReleased(x, y);
		pause(250);
	}

	/**
	 * From the menu: PLAY, then 5 to set the angle and 5 to fire, up to the game-over screen.
	 */
	static GameScreen playToGameOver() {
		press(53);
		waitFor(() -> GameCanvas.state == 1 && GameCanvas.gameScreen != null && GameCanvas.gameScreen.state == 3, 20000);
		GameScreen game = GameCanvas.gameScreen;
		press(53);
		press(53);
		waitFor(() -> game.state == 6, 30000);
		return game;
	}

	/**
	 * Waits until the game-over screen has copied totalScore into the score that NEXT records.
	 */
	static void waitForGameOverScore(GameScreen game) {
		waitFor(() -> {
			try {
				Field score = GameScreen.class.getDeclaredField("score");
				score.setAccessible(true);
				return score.getInt(game) == game.totalScore;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}, 2000);
	}

	/**
	 * Types the name into the name form once it shows, and takes its Ok.
	 */
	static void enterName(String name) throws Exception {
		waitFor(() -> display().getCurrent() instanceof Form, 5000);
		Form form = (Form) display().getCurrent();
		((TextField) form.get(0)).setString(name);
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		display().commandAction((Command) ((Vector) commands.invoke(form)).elementAt(0), form);
	}

	static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	static void waitFor(Condition condition, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			pause(50);
		}
	}

	/**
	 * The last frame the headless display painted.
	 */
	static BufferedImage screen() {
		try {
			Field field = Common.class.getDeclaredField("emulatorContext");
			field.setAccessible(true);
			EmulatorContext context = (EmulatorContext) field.get(MIDletBridge.getMicroEmulator());
			J2SEMutableImage image = (J2SEMutableImage) context.getDisplayComponent().getDisplayImage();
			return image == null ? null : (BufferedImage) image.getImage();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
