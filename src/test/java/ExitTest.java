/*
 * Checks the menu's EXIT item. Up from PLAY wraps the selection to the last item, 5 takes it, and
 * the emulator then drops the MIDlet and its context.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	@Test
	public void exitEndsTheMidlet() {
		Emulator.start("stubs/score-server.jad");
		assertSame(MainMidlet.midlet, MIDletBridge.getCurrentMIDlet());
		Emulator.press(-1);
		Emulator.press(53);
		Emulator.waitFor(() -> MIDletBridge.getCurrentMIDlet() != MainMidlet.midlet, 3000);
		assertNull(MIDletBridge.getMIDletContext(MainMidlet.midlet));
	}
}
