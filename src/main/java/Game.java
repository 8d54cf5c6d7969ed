import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The main menu (PLAY, TOP SCORES, EXIT) with its top scores screen, and the parts every screen
 * shares: fonts, sound, vibration, level progress and the score table. update() reads
 * GameCanvas.prevKeys and the pointer fields; draw() paints.
 */
final class Game {
	// ====== SHARED PARTS ======
	static BitmapFont[] fonts = new BitmapFont[7];
	static SoundPlayer sound;
	static Display vibrator;
	static Image homeIcon;
	static int tick;
	static int bestLevel;
	static int unlockedLevel = 1;

	// ====== SCORES ======
	static HighScoreStore scoreStore;
	static StringBuffer nameBuffer = new StringBuffer();
	static String playerName;
	static int playerScore;
	// The online top ten as { name, score } pairs, replaced whole by parseScores.
	static Vector onlineScores = new Vector();

	// ====== Fields the canvases and GameScreen set ======
	int lastKey;
	boolean keyPending;
	int dragOffset;
	boolean released;
	int touchHeld;
	// Set when a touch is released, cleared by the touch action that uses it.
	boolean softKeyDown = true;
	boolean restartRequested;
	int selection;

	private Canvas canvas;
	private boolean showScores;
	// The table place waiting for the name form, or -1.
	private int namePosition = -1;
	private int nameScore;
	private static String[] items = { "PLAY", "TOP SCORES", "EXIT" };

	public Game(Canvas canvas) {
		this.canvas = canvas;
		scoreStore = new HighScoreStore("scores");
		scoreStore.load();
		vibrator = Display.getDisplay(MainMidlet.midlet);
		sound = new SoundPlayer(new String[] { "/sound/click.wav" }, new String[] { "audio/x-wav" });

		// One glyph layout for every font: equal 8x12 glyphs side by side in one image.
		byte[] chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.?".getBytes();
		byte[] widths = new byte[chars.length];
		byte[] heights = new byte[chars.length];
		int[] xPos = new int[chars.length];
		int[] yPos = new int[chars.length];
		for (int i = 0; i < chars.length; i++)
		{
			widths[i] = 8;
			heights[i] = 12;
			xPos[i] = i * 8;
		}
		BitmapFont font = new BitmapFont("/font/font.png", (byte) 12, (byte) 0, chars, widths, heights, xPos, yPos, (byte) 36, (byte) 1, 400, 240);
		for (int i = 0; i < fonts.length; i++)
		{
			fonts[i] = font;
		}
		try
		{
			homeIcon = Image.createImage("/intro/home.png");
			GameScreen.mountainImage = Image.createImage("/game/mountain.png");
			GameScreen.signImage = Image.createImage("/game/sign.png");
			GameScreen.signImage2 = Image.createImage("/game/sign2.png");
			GameScreen.hillImage = Image.createImage("/game/hill.png");
			GameScreen.treeImage = Image.createImage("/game/tree.png");
			GameScreen.bushImage = Image.createImage("/game/bush.png");
		}
		catch (Exception e)
		{
			System.out.println("error in game constructor........" + e);
		}
	}

	/**
	 * Called once per frame in GameCanvas state 0. Up and down move the selection, 5 or fire
	 * takes it, and a tap takes the item under it.
	 */
	public final void update() {
		// The name form's OK shows the canvas again with the name in nameBuffer.
		if (namePosition >= 0 && canvas.isShown())
		{
			playerName = nameBuffer.toString();
			playerScore = nameScore;
			scoreStore.insertScore(namePosition, nameScore, playerName);
			namePosition = -1;
			new ScoreThread(1).start();
		}
		if (showScores)
		{
			if ((GameCanvas.prevKeys & 0x10000) != 0 || tapped(340, 200, 58, 40))
			{
				showScores = false;
			}
			return;
		}
		if ((GameCanvas.prevKeys & 0x404) != 0) {
			selection--;
			if (selection < 0) {
				selection = items.length - 1;
			}
		}
		else if ((GameCanvas.prevKeys & 0x900) != 0) {
			selection++;
			if (selection >= items.length) {
				selection = 0;
			}
		}
		for (int i = 0; i < items.length; i++)
		{
			if (tapped(40, 70 + i * 40, 160, 30))
			{
				selection = i;
				take();
				return;
			}
		}
		if ((GameCanvas.prevKeys & 0x4020) != 0) {
			take();
		}
	}

	/**
	 * A touch inside the box, once for each release.
	 */
	private boolean tapped(int x, int y, int w, int h) {
		if (softKeyDown && GameCanvas.pointerDown == 1 && GameCanvas.pointerX >= x && GameCanvas.pointerX < x + w && GameCanvas.pointerY >= y && GameCanvas.pointerY < y + h)
		{
			softKeyDown = false;
			return true;
		}
		return false;
	}

	private void take() {
		sound.playSound(0);
		switch (selection) {
			case 0:
				// The first PLAY creates the game; later ones go on from the state GameScreen left.
				if (GameCanvas.gameScreen == null) {
					GameCanvas.gameScreen = new GameScreen((GameCanvas) canvas);
				}
				GameCanvas.state = 1;
				break;
			case 1:
				showScores = true;
				new ScoreThread(0).start();
				break;
			case 2:
				GameCanvas.quit();
				break;
			default:
				break;
		}
	}

	public final void draw(Graphics g) {
		drawBackground(g);
		if (showScores)
		{
			// The local five on the left, the online top ten on the right.
			for (int i = 0; i < scoreStore.names.length; i++)
			{
				fonts[2].draw(g, scoreStore.names[i], 20, 20 + i * 18, 20, true);
				fonts[2].draw(g, "" + scoreStore.scores[i], 180, 20 + i * 18, 24, true);
			}
			Vector list = onlineScores;
			for (int i = 0; i < list.size(); i++)
			{
				String[] entry = (String[]) list.elementAt(i);
				fonts[2].draw(g, entry[0], 220, 20 + i * 18, 20, true);
				fonts[2].draw(g, entry[1], 380, 20 + i * 18, 24, true);
			}
			drawRightKey(g, "BACK");
			return;
		}
		for (int i = 0; i < items.length; i++)
		{
			if (i == selection)
			{
				g.setColor(240, 200, 60);
				g.fillRect(40, 70 + i * 40, 160, 30);
			}
			fonts[2].draw(g, items[i], 120, 79 + i * 40, 17, true);
		}
	}

	/**
	 * Reads the score server's reply, one name,score line per entry, into onlineScores.
	 */
	static void parseScores(String body) {
		Vector list = new Vector();
		int start = 0;
		while (start < body.length())
		{
			int end = body.indexOf('\n', start);
			if (end < 0) {
				end = body.length();
			}
			String line = body.substring(start, end).trim();
			int comma = line.indexOf(',');
			if (comma > 0) {
				list.addElement(new String[] { line.substring(0, comma), line.substring(comma + 1) });
			}
			start = end + 1;
		}
		onlineScores = list;
	}

	/**
	 * A score that beats an entry of the table takes the first place it beats, and the name form
	 * is shown; update() puts it in once the form's OK shows the canvas again.
	 */
	public final void recordScore(int score) {
		for (int i = 0; i < scoreStore.scores.length; i++)
		{
			if (score > scoreStore.scores[i])
			{
				namePosition = i;
				nameScore = score;
				Display.getDisplay(MainMidlet.midlet).setCurrent(new NameEntryForm().getForm());
				return;
			}
		}
	}

	/**
	 * The full-screen background of the menu, pause, game-over and new-game screens.
	 */
	static void drawBackground(Graphics g) {
		g.setColor(40, 90, 140);
		g.fillRect(0, 0, 400, 240);
	}

	/**
	 * The label of the right soft key (key -7), at the bottom right.
	 */
	static void drawRightKey(Graphics g, String label) {
		fonts[1].draw(g, label, 395, 238, Graphics.RIGHT | Graphics.BOTTOM, true);
	}

	/**
	 * The label of the left soft key (key -6), at the bottom left.
	 */
	static void drawLeftKey(Graphics g, String label) {
		fonts[1].draw(g, label, 5, 238, Graphics.LEFT | Graphics.BOTTOM, true);
	}
}
