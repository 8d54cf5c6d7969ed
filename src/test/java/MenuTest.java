import static org.junit.Assert.*;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class MenuTest {
	@Test
	public void startsOnTheMenu() {
		Emulator.start("stubs/score-server.jad");
		// PLAY's highlight, once the menu is painted
		Emulator.waitFor(() -> (Emulator.screen().getRGB(45, 75) & 0xffffff) == 0xf0c83c, 5000);
		BufferedImage screen = Emulator.screen();
		assertEquals(400, screen.getWidth());
		assertEquals(240, screen.getHeight());
		assertEquals(0, GameCanvas.state);
		// the background and PLAY's first glyph
		assertEquals(0x285a8c, screen.getRGB(5, 5) & 0xffffff);
		assertEquals(0xf5f5f5, screen.getRGB(104, 82) & 0xffffff);
	}
}
