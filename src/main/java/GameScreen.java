/*
 * Runs the in-game screen of a cannon-launch game as a state machine held in an int state:
 * update() reads key bits from GameCanvas.prevKeys and touch rectangles to change state, and
 * render() draws the current state, where state 3 also advances scrolling, aiming, power, flight,
 * obstacles and collisions. Loading state 0 builds images and objects one step per update tick
 * until counter passes 100. Then startLevel resets the shared static scroll positions, the
 * ObstacleManager collections and counters, the cannon and the ball, and enters play state 3. In
 * play the aim angle and then the power amount sweep each frame, and shotCount counts presses: the
 * first freezes the aim and starts the power sweep, and the second arms the launch, after which
 * the trajectory moves the ball and the background layers scroll at speeds derived from it. Ground
 * or HUD contact computes totalScore and moves to score state 6, and leaving through state 10
 * returns to loading or to play depending on changeCounter.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Keeps all screen state in fields shared by update() and render(). Many scroll positions are
 * static, so they outlive any one instance and are reset by the constructor and startLevel rather
 * than by their initializers.
 */
final class GameScreen {
	// ====== STATE CONTROL ======
	protected int level;
	/**
	 * Current screen state, changed in this class only through setState.
	 */
	protected int state;
	/**
	 * Loading tick counter: update() increments it once per call in state 0 and render() picks the
	 * percentage label from it; states 10 and 15 reset it to 0 before loading.
	 */
	private int counter;
	/**
	 * Selected pause-menu row, wrapped into 0..2: 0 resumes, 1 asks for a new game and 2 goes to
	 * the main menu.
	 */
	private int menuIndex;

	/**
	 * Final score for the score screen: render copies totalScore into it and update passes it to
	 * recordScore.
	 */
	private int score;
	/**
	 * When true, startLevel(1) performs a full reset and the loading path enters play; it is set
	 * again whenever a run ends or a new game is confirmed.
	 */
	protected static boolean newGame;

	// ====== IMAGES - BACKGROUNDS ======
	static Image mountainImage;
	static Image signImage;
	static Image signImage2;
	private static Image cloudImage;
	static Image hillImage;
	static Image treeImage;
	static Image bushImage;
	static Image hudBackground;
	/**
	 * Only frame 0 is read in this class, to size the ball for the HUD collision test.
	 */
	Image[] chocoBallFrames = new Image[8];
	private Image bgPanelA, mtrIcon, secIcon;
	private Image powerImage1, powerImage2, powerImage3, powerImage4,
						powerImage5, powerImage6, powerImage7, powerImage8;
	private Image speedometerImage;
	private Image dropsImage, posterImage, boyImage, girlImage, manImage;
	private Image mediumFarImage, bigSmallImage, wrappersIcon;
	private Image liveIcon, deadIcon;

	// ====== IMAGES - CANNON ======
	Image[] cannonImages = new Image[6];
	Image[] cannonBodyFrames = new Image[4];
	Image[] cannonBarrelFrames = new Image[4];
	Image[] cannonMountFrames = new Image[4];
	Image[] cannonWheelFrames = new Image[4];
	Image[] cannonCapFrames = new Image[4];
	Image[] cannonHeadFrames = new Image[4];
	Image[] cannonBlastFrames = new Image[4];
	Image wheelImage;

	// ====== IMAGES - UI & FONTS ======
	private Image gameOverImage, textImage;
	/**
	 * Four copies of the same dot image, drawn 8 pixels apart on the score screen.
	 */
	private Image[] dotImages = new Image[4];
	private Image[] exclaimImages = new Image[2];
	private Image ballsImage, scoreImage;
	private Image introImage;
	private Image pausedImage;
	private Image[] menuImages = new Image[3];

	// ====== GAME OBJECTS ======
	private Sprite ballSprite;
	/**
	 * Drop sprites moved by moveDrops and painted by paintDrops; emptied when the score screen is
	 * left.
	 */
	private Vector sprites = new Vector();
	/**
	 * Created at loading step 10; startLevel and render state 3 dereference it, so play cannot
	 * start before that step has run.
	 */
	private AnimationScene cannon;
	CannonBall ball;
	private Trajectory trajectory;
	private GameCanvas gameCanvas;
	/**
	 * Holds the obstacle collections and hit counters that startLevel clears and render paints and
	 * updates.
	 */
	private ObstacleManager stage;

	// ====== Flags and State Variables ======
	private boolean launched;
	private boolean collisionHandled;
	private boolean dropAnimation;
	private boolean canExplode;
	/**
	 * Guards the one-time launch setup in render; cleared when the second press arms the shot and
	 * set as soon as the setup runs.
	 */
	private boolean angleSet;

	/**
	 * Set when a fire input finds the ball below hudBackground height + 55, which triggers a
	 * relaunch at angle 38 and speed 40; render also sets it on the ground drop.
	 */
	private boolean outOfBounds = false;
	/**
	 * While true the power amount keeps sweeping and the pose images are drawn; cleared once the
	 * second press arms the launch.
	 */
	private boolean showPower = true;
	/**
	 * Lets the ground test in render end the run only once; startLevel restores it.
	 */
	private boolean allowImpact = true;

	// while set, the score counts up faster
	boolean isScrolling = false;

	// Shot and gesture control
	private boolean canPower = true; // lock until drag released

	// ====== Movement & Limits ======
	private static int panLimit = 720;
	/**
	 * A waiting ball's trajectory stops updating once its y passes 273, and the ball is then
	 * switched to state 2.
	 */
	private static int groundLimit = 273;
	/**
	 * Scale applied to the cannon vector; its x part becomes launchAngle.
	 */
	private static int ballSpeed = 60;
	/**
	 * The aim angle drops by cannonStep 5 per frame until it reaches -55, then jumps to +55, so
	 * from 0 it runs -5, ..., -55, 55, 50, and so on.
	 */
	private static int cannonLimit = 55;
	/**
	 * powerAmount drops by powerStep 8 per frame while above -100 and then jumps to 100: from 0 it
	 * runs -8, ..., -96, -104, 100, 92, and so on.
	 */
	private static int powerLimit = 100;
	private static int cannonStep = 5;
	private static int powerStep = 8;
	/**
	 * Y given to the cannon when it is created; render later changes only its x.
	 */
	private static int cannonY = 272;
	private static int screenCenter = 320;
	private static int screenOffset = 110;


	// ====== Scrolling Positions ======
	private static int cloudX1, cloudX2, cloudX3, cloudX4, cloudX5, cloudX6;
	private static int bushX = 0;
	/**
	 * X of the cannon pose images; drawScenery sets it to 15 while the ball waits, and near
	 * scrolling moves it left by nearSpeed.
	 */
	static int cannonX = 0;
	private static int signX1 = 0, signX2 = 0;
	private static int hillX1 = 0, hillX2 = 0, hillX3 = 0;
	private static int treeX1 = 0, treeX2 = 0;
	/**
	 * Frame counter for bonusCount, which rises by one every 16 flight frames.
	 */
	private static int tickCount;
	/**
	 * Each count adds 10 points to totalScore.
	 */
	static int bonusCount = 0;
	/**
	 * Paces shotScore: 1 point every fifth frame normally, 3 points every second frame during a
	 * scroll burst.
	 */
	private static int frameCount = 0;
	/**
	 * X of the wheel and speedometer; the power bars are drawn 14 to its left. It starts at 25 and
	 * moves left by nearSpeed only before the near layer wraps.
	 */
	private static int wheelX = 25;

	// ====== Level data ======
	private static int[] levelTable = new int[10];

	// ====== Slider values for level select ======
	private int powerLevel = 0;
	/**
	 * Counts presses up to 2: the first starts the power sweep from 0, the second arms the launch.
	 */
	private int shotCount = 0;
	/**
	 * Always set to angleOffset + 25, which is 55 while angleOffset stays 30, so the chosen pose
	 * depends on |launchAngle| alone.
	 */
	static int angleBase;
	static int launchAngle;

	// ====== Panning offsets ======
	private static int panX = 0; // background pan

	// ====== Z-axis ======
	private static int farOffset = -panLimit - screenOffset;
	/**
	 * Offset of the mountains, trees, hills, bushes, signs, poster and figures; render also
	 * derives the cannon's x from it.
	 */
	private static int nearOffset = -panLimit - screenOffset;
	/**
	 * Layer speeds, reset to 1, 2 and 5 by startLevel and derived from trajectory.speed at launch:
	 * speed 20 gives near 20, pan 20 / 5 = 4 and far 40 / 5 = 8.
	 */
	private static int panSpeed = 1;
	private static int farSpeed = 2;
	private static int nearSpeed = 5;


	// ====== Rendering & Misc ======
	private int loopWidth = 1600;       // Used for repeated background wrapping
	/**
	 * Both the spacing of the four cloud copies and the offset below which second copies of the
	 * near layers are drawn.
	 */
	private int halfLoop = 1200;
	/**
	 * Below -2800 a further set of each layer is drawn one loopWidth ahead.
	 */
	private int tripleLoop = 2800;      // For second wrap
	private int offsetLimit = 3200;     // Max pan/scroll limit
	private int cannonAngle;            // Current angle of cannon
	private int powerAmount;            // Current power amount
	private int angleOffset = 30;
	private int hudY = -102;
	/**
	 * Counts play frames. State 10 goes back to loading only when it is 0, so paths that zero it
	 * first restart loading, while other paths into state 10 resume play.
	 */
	private static int changeCounter;

	/**
	 * Points earned during flight; zeroed at launch and added unchanged to totalScore.
	 */
	int shotScore;
	private int landedCount;
	private int scrollTimer = 0;

	/**
	 * Frame count for the rising 100 label after a ring collision; past 80 it resets and clears
	 * ringCollised.
	 */
	private int penaltyTimer;
	int bonus;
	/**
	 * Computed on ground or HUD contact as chocoPackCollected * 100 + bonusCount * 10 + shotScore
	 * + bonus; for example 3 packs, 12 bonus counts, 240 shot points and no bonus give 300 + 120 +
	 * 240 = 600.
	 */
	int totalScore;

	static {
		Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		String[] pauseItems = { "RESUME", "NEW GAME", "MAIN MENU" };
		char[] key0 = { '0' };
		char[] key1 = { '1', '.', '-' };
		char[] key2 = { 'a', 'b', 'c', '2' };
		char[] key3 = { 'd', 'e', 'f', '3' };
		char[] key4 = { 'g', 'h', 'i', '4' };
		char[] key5 = { 'j', 'k', 'l', '5' };
		char[] key6 = { 'm', 'n', 'o', '6' };
		char[] key7 = { 'p', 'q', 'r', 's', '7' };
		char[] key8 = { 't', 'u', 'v', '8' };
		char[] key9 = { 'w', 'x', 'y', 'z', '9' };
	}

	/**
	 * Creates the obstacle manager, loads the backgrounds, HUD and ball images, sets the starting
	 * scroll positions and enters loading state 0; the remaining images and the cannon, ball and
	 * trajectory come later from update() loading steps. A failed load is printed and skips the
	 * rest of the try block, but the positions below are still set.
	 */
	public GameScreen(GameCanvas gc) {
		new Random();
		stage = new ObstacleManager(this);

		System.out.println("we are here.....1");

		gameCanvas = gc;
		try
		{
			introImage = Image.createImage("/intro/%.png");
			bgPanelA = Image.createImage("/game/CityScape_far_bg.png");
			cloudImage = Image.createImage("/game/bg_cloud_scattered.png");
			wrappersIcon = Image.createImage("/game/wrappers.png");

			for (int i = 0; i < chocoBallFrames.length; i++) {
				chocoBallFrames[i] = Image.createImage("/game/chocoBall_anime_f" + i + ".png");
			}
			posterImage = Image.createImage("/game/branding_poster.png");
			boyImage = Image.createImage("/game/boy.png");
			girlImage = Image.createImage("/game/girl.png");
			manImage = Image.createImage("/game/man.png");

			mediumFarImage = Image.createImage("/game/mediumsmall-far.png");
			bigSmallImage = Image.createImage("/game/big-small-nearfar.png");

			if (wheelImage == null) {
				wheelImage = Image.createImage("/game/Cannon_Wheel.png");
			}
			if (hudBackground == null) {
				hudBackground = Image.createImage("/game/HUD_BG.png");
			}
			Image.createImage("/game/hud_wrapper.png");
			mtrIcon = Image.createImage("/game/mtr.png");
			secIcon = Image.createImage("/game/sec.png");
			liveIcon = Image.createImage("/game/chocoBall_HUD_LIVE.png");
			deadIcon = Image.createImage("/game/chocoBall_HUD_dead.png");
			cloudX5 = 0;
		}
		catch (Exception e)
		{
			System.out.println("error in gamescreen constructor........" + e);
		}
		// startLevel sets these same starting positions again for a new game.
		nearOffset = -144;
		panX = 0;
		farOffset = -570;

		// Initial sign positions
		signX2 = 280;
		signX1 = 295;

		// Hills and trees
		hillX1 = -100;
		hillX2 = 180;
		hillX3 = -100;
		cloudX4 = 620;

		treeX1 = 320;
		treeX2 = 320;

		// Game state
		level = 1;
		newGame = true;
		for (int index = 1; index <= 5; index++)
		{
			levelTable[index] = index;
		}
		for (int index = 6; index < 10; index++)
		{
			levelTable[index] = 10 - index;
		}
		setState(0); // set initial state to loading
	}

	/**
	 * Only level 1 with newGame set does anything; any other call returns without changes. That
	 * call clears and reinitializes the obstacle manager, zeroes its counters, resets scroll
	 * positions, speeds, power and cannon state, puts the ball at the start and enters play state
	 * 3.
	 */
	private void startLevel(int levelNum) {
		switch (levelNum) {
			case 1:
				if (newGame) {
					Game.sound.playSound(0);
					// Reset pan and scroll values
					farOffset = -panLimit - screenOffset;
					nearOffset = -panLimit - screenOffset - 70;
					GameCanvas.menuScreen.restartRequested = true;
					GameCanvas.menuScreen.selection = 0;

					stage.spareSprites1.removeAllElements();
					stage.spareSprites2.removeAllElements();
					stage.spareSprites3.removeAllElements();
					stage.spareSprites4.removeAllElements();
					stage.vecChocoPackSprites.removeAllElements();
					stage.vecRingSprites.removeAllElements();
					if (stage.pendingSprites.isEmpty())
					{ stage.pendingSprites.removeAllElements(); }
					if (stage.vecExtraSprites.isEmpty())
					{ stage.vecExtraSprites.removeAllElements(); }
					if (stage.vecRemovedAirplanes.isEmpty())
					{ stage.vecRemovedAirplanes.removeAllElements(); }
					if (stage.vecScratchSprite.isEmpty())
					{ stage.vecScratchSprite.removeAllElements(); }

					stage.initialize();

					stage.ringHitCount = 0;
					stage.airplaneHitCount = 0;
					stage.cloudHitCount = 0;
					stage.parachuteHitCount = 0;
					stage.chocoPackTimer = 0;
					stage.chocoPackCollected = 0;
					stage.lifeCount = 0;
					stage.alive = true;
					stage.ringCollised = false;
					// Reset movement
					panSpeed = 1;
					farSpeed = 2;
					nearSpeed = 5;

					// Reset power meter
					canPower = true;
					// This needs cannon, ball and trajectory to exist, which loading steps 5,
					// 6 and 10 create.
					cannon.phase = 0;
					cannon.animating = true;

					shotScore = 0;
					isScrolling = false;
					scrollTimer = 0;
					bonusCount = 0;
					bonus = 0;
					// Reinitialize pan positions
					nearOffset = -144;
					panX = 0;
					farOffset = -570;

					// Reset signs, hills, trees, etc.
					signX2 = hillX1 + 80;
					signX1 = 295;
					hillX1 = -100;
					hillX2 = 180;
					hillX3 = 530;
					treeX1 = 320;
					treeX2 = 320;

					wheelX = 25;

					// Reset game flags
					shotCount = 0;
					showPower = true;
					powerLevel = 0;
					// Holds the ball at the cannon and freezes scrolling until the second press
					// fires.
					launched = true;

					// Reset timers and animations
					cannon.timer = 0;
					ball.timer = 0;
					cannon.phase = 0;
					hudY = -102;

					// Clouds reset
					cloudX1 = -100;
					cloudX2 = 140;
					cloudX3 = 380;
					cloudX4 = 620;

					// Ball reset
					ball.posX = 0;
					ball.posY = 0;
					ball.setPosX(ball.posX);
					ball.setPosY(ball.posY);

					resetBall();

					// Cleanup
					collisionHandled = false;
					dropAnimation = false;
					canExplode = false;
					landedCount = 0;
					shotScore = 0;
					allowImpact = true;
					// Set game state
					setState(3);
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Handles input for the current state once per tick and changes state. Keys are tested as bits
	 * of GameCanvas.prevKeys and touches as rectangles on a 400 by 240 screen; play-time motion
	 * lives in render, so here play only counts shots and relaunches a low ball.
	 */
	public final void update()
	{
		switch (state)
		{
			case 0:
				// Loading runs only until step 16 sets wasPlaying; after that state 0 only counts
				// up to 101 and then starts the level, so a later return to state 0 loads nothing
				// again.
				if (!GameCanvas.wasPlaying)
				{
					try {
						// Each counter value loads one group, spreading the work over frames;
						// values with no case do nothing.
						switch (counter)
						{
							case 5:
								ball = new CannonBall(this);
								collisionHandled = false;
								dropAnimation = false;
								break;

							case 6:
								trajectory = new Trajectory();
								break;
							case 8:
								speedometerImage = Image.createImage("/game/speedometer.png");
								break;
							case 10:
								for (int i = 0; i < cannonImages.length; i++) {
									cannonImages[i] = Image.createImage("/game/cannon" + i + ".png");
								}

								powerImage1 = Image.createImage("/game/power_1.png");
								powerImage2 = Image.createImage("/game/power_2.png");
								powerImage3 = Image.createImage("/game/power_3.png");
								powerImage4 = Image.createImage("/game/power_4.png");
								powerImage5 = Image.createImage("/game/power_5.png");
								powerImage6 = Image.createImage("/game/power_6.png");
								powerImage7 = Image.createImage("/game/power_7.png");
								powerImage8 = Image.createImage("/game/power_8.png");
								// The cannon starts at x -656; render moves it with nearOffset
								// every frame.
								cannon = new AnimationScene(this);
								cannon.setPosition(-656, cannonY);
								break;
							case 11:
								for (int i = 0; i < cannonBodyFrames.length; i++) {
									cannonBodyFrames[i] = Image.createImage("/game/cannon_0_" + i + ".png");
								}
								for (int i = 0; i < cannonBarrelFrames.length; i++) {
									cannonBarrelFrames[i] = Image.createImage("/game/cannon_1_" + i + ".png");
								}
								for (int i = 0; i < cannonMountFrames.length; i++) {
									cannonMountFrames[i] = Image.createImage("/game/cannon_2_" + i + ".png");
								}
								for (int i = 0; i < cannonWheelFrames.length; i++) {
									cannonWheelFrames[i] = Image.createImage("/game/cannon_3_" + i + ".png");
								}
								for (int i = 0; i < cannonCapFrames.length; i++) {
									cannonCapFrames[i] = Image.createImage("/game/cannon_4_" + i + ".png");
								}
								for (int i = 0; i < cannonHeadFrames.length; i++) {
									cannonHeadFrames[i] = Image.createImage("/game/cannon_5_" + i + ".png");
								}
								for (int i = 0; i < cannonBlastFrames.length; i++) {
									cannonBlastFrames[i] = Image.createImage("/game/cannon_blast_" + i + ".png");
								}
								new AnimationScene(this);
								new AnimationScene(this);

								dropsImage = Image.createImage("/game/chocoBall_drops.png");
								break;

							case 12:
								menuImages[0] = Image.createImage("/intro/resume.png");
								menuImages[1] = Image.createImage("/intro/new-game.png");
								menuImages[2] = Image.createImage("/intro/MAIN-MENU.png");
								break;

							case 14:
								gameOverImage = Image.createImage("/intro/GAMEOVER.png");
								textImage = Image.createImage("/intro/h.png");
								for (int i = 0; i < dotImages.length; i++)
								{
									dotImages[i] = Image.createImage("/intro/dot.png");
								}
								for (int i = 0; i < exclaimImages.length; i++)
								{
									exclaimImages[i] = Image.createImage("/intro/!.png");
								}
								ballsImage = Image.createImage("/intro/balls.png");
								scoreImage = Image.createImage("/intro/score.png");

								pausedImage = Image.createImage("/intro/game-paused.png");
								break;

							case 16:
							{
								GameCanvas.wasPlaying = true;
								farOffset = -panLimit - screenOffset;
								nearOffset = -panLimit - screenOffset - 70;
								cloudX5 = 0;
								break;
							}
							default:
								break;
						}

					} catch (Exception e) {
						System.out.println("exception in  g_iloadingCounter " + counter + " error is " + e);
					}

				}
				else if (counter > 100) {

					startLevel(level);

					farOffset = -panLimit - screenOffset;
					nearOffset = -panLimit - screenOffset - 70;
					counter = 0;

					// If newGame was false startLevel did nothing, so the state stays 0 with
					// counter back at 0 and the 100-tick wait repeats.
					if (newGame) {
						counter = 0;
						menuIndex = 0;
						score = 0;
						setState(3);
						newGame = false;
					}
				}
				counter++;
				return;

			// Level select: fire enters state 2 and starts the level, left lowers level down to 1,
			// and right advances it while below unlockedLevel, wrapping after 4, so 3 becomes 4
			// and 4 becomes 1.
			case 1:
				if ((GameCanvas.prevKeys & 0x4020) != 0 || (GameCanvas.prevKeys & 0x20) != 0) {
					setState(2);
					startLevel(level);
					return;
				}
				if ((GameCanvas.prevKeys & 0x400) != 0 || (GameCanvas.prevKeys & 4) != 0) {
					if (level > 1) {
						level--;
					}
					return;
				}
				if ((GameCanvas.prevKeys & 0x800) != 0 || (GameCanvas.prevKeys & 0x100) != 0) {
					if (level < Game.unlockedLevel) {
						level %= 4;
						level++;
					}
					return;
				}
				if ((GameCanvas.prevKeys & 0x10000) != 0) {
					menuIndex = 0;
					setState(10);
					return;
				}
				break;

			case 2:
				if ((GameCanvas.prevKeys & 0x4020) != 0 || (GameCanvas.prevKeys & 0x20) != 0) {
					setState(3);
					Game.sound.playSound(0);
				}
				if ((GameCanvas.prevKeys & 0x10000) != 0) {
					setState(1);
					return;
				}
				break;

			// Play input: key presses and touches both count shots, each capped at two, and both
			// may relaunch a ball that is too low.
			case 3:
				// pause key
				if ((GameCanvas.prevKeys & 0x10000) != 0) {
					setState(4);
					Game.sound.playSound(0);
				}
				// fire key
				if (((GameCanvas.prevKeys & 0x4020) != 0 || (GameCanvas.prevKeys & 0x20) != 0) && cannon.state != AnimationScene.SANTA_CANNON_SHOOT)
				{
					// No shot is counted while the cannon is in its shoot animation, as the
					// condition above checks.
					if (shotCount < 2)
					{
						++shotCount;
						// The first press restarts the power sweep from 0 so every shot charges
						// the same way.
						if (shotCount == 1)
						{
							powerAmount = 0;
						}
						System.out.println("counter...." + powerLevel + "Power...." + powerAmount);
					}
					// A ball lower than hudBackground height + 55 is lifted 4 pixels and its
					// trajectory restarts from there at angle 38 and speed 40 with steps back at
					// 0.
					if (ball.posY > hudBackground.getHeight() + 55)
					{
						outOfBounds = true;
					}
					else
					{
						outOfBounds = false;
					}
					if (outOfBounds == true)
					{
						ball.posY = ball.posY - 4;
						trajectory.launchSpeed = 40;
						trajectory.angle = 38;
						trajectory.setPosition(ball.getPosX(), ball.getPosY());
						trajectory.setVelocity(trajectory.angle, trajectory.launchSpeed);
						trajectory.refresh();
						trajectory.steps = 0;
					}
				}

				// A touch anywhere on the screen counts a shot only once per press: canPower is
				// cleared here and render sets it again after the pointer is lifted.
				if (GameCanvas.pointerX > 0 && GameCanvas.pointerX < 400 && GameCanvas.pointerY > 0 && GameCanvas.pointerY < 240 && GameCanvas.pointerDown == 1)
				{
					if (canPower && GameCanvas.menuScreen.softKeyDown == true)
					{
						if (cannon.state != AnimationScene.SANTA_CANNON_SHOOT)
						{
							if (shotCount < 2)
							{
								++shotCount;
								canPower = false;
								if (shotCount == 1)
								{
									powerAmount = 0;
								}
								System.out.println("counter...." + powerLevel + "Power...." + powerAmount);
							}
						}
					}
					if (ball.posY > hudBackground.getHeight() + 55)
					{
						outOfBounds = true;
					}
					else
					{
						outOfBounds = false;
					}

					if (outOfBounds == true)
					{
						ball.posY = ball.posY - 4;
						trajectory.launchSpeed = 40;
						trajectory.angle = 38;
						trajectory.setPosition(ball.getPosX(), ball.getPosY());
						trajectory.setVelocity(trajectory.angle, trajectory.launchSpeed);
						trajectory.refresh();
						trajectory.steps = 0;
					}
				}
				// A touch in the bottom-right corner pauses, after the checks above have already
				// handled the same touch.
				if (GameCanvas.pointerX >= 335 && GameCanvas.pointerX < 398 && GameCanvas.pointerY >= 215 && GameCanvas.pointerY < 239 && GameCanvas.pointerDown == 1)
				{
					setState(4);
					Game.sound.playSound(0);
					return;
				}
				break;

			// Pause menu: keys move menuIndex with wraparound, fire activates the row, and each
			// row also has its own touch rectangle.
			case 4:
				if ((GameCanvas.prevKeys & 0x404) != 0) {
					menuIndex--;
					if (menuIndex < 0) {
						menuIndex = 2;
					}
				}
				else if ((GameCanvas.prevKeys & 0x900) != 0) {
					menuIndex++;
					if (menuIndex > 2) {
						menuIndex = 0;
					}
				}

				if ((GameCanvas.prevKeys & 0x4020) != 0 || (GameCanvas.prevKeys & 0x20) != 0)
				{
					switch (menuIndex) {
						case 0:
							setState(3);
							Game.sound.playSound(0);
							break;
						case 1:
							// A new game goes through the confirmation screen, state 15, rather
							// than restarting here.
							newGame = true;
							setState(15);
							break;
						case 2:
							menuIndex = 0;
							setState(10);
							break;
						default:
							break;
					}
				}
				// resume
				if (GameCanvas.menuScreen.softKeyDown == true && GameCanvas.pointerX >= 225 && GameCanvas.pointerX < 340 && GameCanvas.pointerY >= 55 && GameCanvas.pointerY < 90 && GameCanvas.pointerDown == 1)
				{
					GameCanvas.menuScreen.softKeyDown = false;
					setState(3);
					Game.sound.playSound(0);
				}
				// new game
				if (GameCanvas.pointerX >= 210 && GameCanvas.pointerX < 350 && GameCanvas.pointerY >= 95 && GameCanvas.pointerY < 137 && GameCanvas.pointerDown == 1)
				{
					newGame = true;
					setState(15);
				}
				// main menu
				if (GameCanvas.pointerX >= 210 && GameCanvas.pointerX < 350 && GameCanvas.pointerY >= 140 && GameCanvas.pointerY < 180 && GameCanvas.pointerDown == 1)
				{
					menuIndex = 0;
					setState(10);
					return;
				}
				break;

			// Fire moves on to the next level while level is below 3, raising unlockedLevel and
			// bestLevel when the new level passes them; after level 3 the score is recorded and
			// the run ends in state 8.
			case 5:
				if ((GameCanvas.prevKeys & 0x4020) != 0 || (GameCanvas.prevKeys & 0x20) != 0) {
					if (level < 3) {
						level++;

						if (level > Game.unlockedLevel) {
							Game.unlockedLevel = Game.bestLevel = level;
						}
						setState(2);
						startLevel(level);
						return;
					}
					GameCanvas.menuScreen.recordScore(score);
					if (level >= Game.bestLevel) {
						Game.bestLevel = level;
					}
					newGame = true;
					changeCounter = 0;
					setState(8);
					return;
				}
				break;

			// Score screen: the key or the corner touch records the score, updates bestLevel,
			// empties the drops and obstacle lists and zeroes changeCounter, so state 10 goes back
			// to loading.
			case 6:
				if ((GameCanvas.prevKeys & 0x10000) != 0) {
					GameCanvas.menuScreen.recordScore(score);
					if (level >= Game.bestLevel) {
						Game.bestLevel = level;
					}
					newGame = true;
					changeCounter = 0;
					sprites.removeAllElements();
					stage.vecCloudSprites.removeAllElements();
					stage.vecAirplaneSprites.removeAllElements();
					stage.vecParachuteSprites.removeAllElements();
					setState(10);
				}
				if (GameCanvas.menuScreen.softKeyDown && GameCanvas.pointerX >= 350 && GameCanvas.pointerX < 398 && GameCanvas.pointerY >= 200 && GameCanvas.pointerY < 238 && GameCanvas.pointerDown == 1) {
					GameCanvas.menuScreen.recordScore(score);
					if (level >= Game.bestLevel) {
						Game.bestLevel = level;
					}
					newGame = true;
					changeCounter = 0;
					sprites.removeAllElements();
					stage.vecCloudSprites.removeAllElements();
					stage.vecAirplaneSprites.removeAllElements();
					stage.vecParachuteSprites.removeAllElements();
					GameCanvas.menuScreen.softKeyDown = false;
					setState(10);
					return;
				}
				break;

			case 7:
				if ((GameCanvas.prevKeys & 0x4020) != 0 || (GameCanvas.prevKeys & 0x20) != 0) {
					setState(9);
					return;
				}
				break;

			case 8:
				if ((GameCanvas.prevKeys & 0x4020) != 0) {
					setState(10);
					return;
				}
				break;

			case 9:
				if ((GameCanvas.prevKeys & 0x4020) != 0) {
					GameCanvas.menuScreen.recordScore(score);
					if (level >= Game.bestLevel) {
						Game.bestLevel = level;
					}
					newGame = true;
					setState(10);
					return;
				}
				break;

			// Sets GameCanvas.state to 0 and then chooses: changeCounter 0 goes to loading, any
			// other value returns to play.
			case 10:
				GameCanvas.state = 0;
				counter = 0;
				if (changeCounter == 0)
				{
					System.out.println("inside change screen ");
					setState(0);
					return;
				}
				setState(3);
				break;

			// New-game confirmation: key 0x8000 or a bottom-left touch restarts loading with
			// newGame set, and key 0x10000 or a bottom-right touch returns to pause; the state
			// always ends the tick here.
			case 15:
				if ((GameCanvas.prevKeys & 0x10000) != 0)
				{
					setState(4);
				}

				if ((GameCanvas.prevKeys & 0x8000) != 0)
				{
					menuIndex = 0;
					counter = 0;
					newGame = true;
					if (level >= Game.bestLevel) {
						Game.bestLevel = level;
					}
					setState(0);
				}
				// left key
				if ((GameCanvas.pointerX > 0 && GameCanvas.pointerX < 60) && GameCanvas.pointerY >= 200 && GameCanvas.pointerY < 240 && GameCanvas.pointerDown == 1)
				{
					menuIndex = 0;
					counter = 0;
					newGame = true;
					if (level >= Game.bestLevel) {
						Game.bestLevel = level;
					}
					setState(0);
				}
				// right key
				if ((GameCanvas.pointerX >= 340 && GameCanvas.pointerX < 398) && GameCanvas.pointerY >= 200 && GameCanvas.pointerY < 240 && GameCanvas.pointerDown == 1)
				{
					setState(4);
				}
				return;

			default:
				break;
		}
	}

	/**
	 * Adds a drop sprite at the ball's current position; it needs dropsImage, which loading step
	 * 11 creates.
	 */
	public final void addDrop()
	{
		ballSprite = new Sprite(dropsImage);
		ballSprite.setPosition(ball.posX, ball.posY);
		sprites.addElement(ballSprite);
	}

	/**
	 * Moves each drop 7 left and 10 down per call and removes it once it is fully past the left
	 * edge; index-- makes the loop revisit the slot that the next element shifts into.
	 */
	private void moveDrops()
	{
		for (int index = 0; index < sprites.size(); index++)
		{
			Sprite p = (Sprite) sprites.elementAt(index);
			p.move(-7, 10);
			if (p.getX() < -p.getWidth())
			{
				sprites.removeElementAt(index--);
			}
		}
	}

	private void paintDrops(Graphics g)
	{
		for (int index = 0; index < sprites.size(); index++)
		{
			Sprite p = (Sprite) sprites.elementAt(index);
			p.paint(g);
		}
	}

	/**
	 * Fills the screen with the brown backdrop; outside loading and states 5, 6 and 15 it also
	 * advances Game.tick.
	 */
	private void clearBackground(Graphics g) {
		// Clearing the background.
		g.setColor(87, 54, 38);
		g.fillRect(0, 0, 400, 240);

		if (state != 0) {
			if (state == 6 || state == 5 || state == 15)
			{
				g.setColor(87, 54, 38);
				g.fillRect(0, 0, 400, 240);
				return;
			}
			g.setColor(87, 54, 38);
			g.fillRect(0, 0, 400, 240);

			Game.tick++;
		}
	}

	/**
	 * Draws the parallax layers back to front: sky, scattered clouds and city panel on panX, then
	 * mountains, cloud sprites, trees, hills, bushes, signs, poster and figures on nearOffset.
	 * Each layer draws one set while its offset is at least -1600, a set shifted by loopWidth
	 * every time, and a third set a further loopWidth ahead once past -2800, so the screen stays
	 * covered as the offsets wrap.
	 */
	private void drawScenery(Graphics g) {
		// Set sky background color
		g.setColor(156, 231, 246);
		g.fillRect(0, 0, 400, 240);

		// A scroll burst moves the near layer 20 further left on top of the scrolling done in
		// render.
		if (isScrolling) {
			nearOffset = nearOffset - 20;
		}
		if (panX >= -loopWidth)
		{
			for (int i = 0; i < 4; i++) {
				// Anchor 20 is TOP|LEFT; the layers below use 36, BOTTOM|LEFT, so their y sets the
				// bottom edge.
				g.drawImage(cloudImage,
						(panX + (i * halfLoop) + i * 2) + 25,
						hudBackground.getHeight() + 10, 20);
				if ((panX < -halfLoop)) {
					g.drawImage(cloudImage,
							(panX + loopWidth + (i * halfLoop) + i * 2) + 25,
							hudBackground.getHeight() + 10, 20);
				}
			}
		}

		for (int i = 0; i < 4; i++) {
			g.drawImage(cloudImage,
					(panX + loopWidth + (i * halfLoop) + i * 2) + 25,
					hudBackground.getHeight() + 10, 20);
			if ((panX < -tripleLoop)) {
				g.drawImage(cloudImage,
						(panX + loopWidth + (i * halfLoop) + i * 2 + loopWidth) + 25,
						hudBackground.getHeight() + 10, 20);
			}
		}
		System.out.println("Pan1 value...." + panX + ".....Width_FourScreens value..." + loopWidth);

		if (panX >= -loopWidth)
		{
			for (int i = 0; i < 9; i++) {
				g.drawImage(bgPanelA,
						(panX + (i * bgPanelA.getWidth())),
						240, 36);
				if ((panX < -halfLoop)) {
					g.drawImage(bgPanelA,
							(panX + loopWidth + (i * bgPanelA.getWidth())),
							240, 36);
				}
			}
		}

		for (int i = 0; i < 9; i++) {
			g.drawImage(bgPanelA,
					(panX + loopWidth + (i * bgPanelA.getWidth())),
					240, 36);
			if ((panX < -tripleLoop)) {
				g.drawImage(bgPanelA,
						(panX + loopWidth + (i * bgPanelA.getWidth()) + loopWidth),
						240, 36);
			}
		}

		if (nearOffset >= -loopWidth)
		{
			for (int i = 0; i < 4; i++) {
				g.drawImage(mountainImage,
						(nearOffset + (mountainImage.getWidth() * i)),
						240, 36);
				if ((farOffset < -halfLoop)) {
					g.drawImage(mountainImage,
							(nearOffset + loopWidth + ((mountainImage.getWidth() * i))),
							240, 36);
				}
			}
		}

		for (int i = 0; i < 4; i++) {
			g.drawImage(mountainImage,
					(nearOffset + loopWidth + ((mountainImage.getWidth() * i))),
					240, 36);
			if ((nearOffset < -tripleLoop)) {
				g.drawImage(mountainImage,
						(nearOffset + loopWidth + ((mountainImage.getWidth() * i)) + loopWidth),
						240, 36);
			}
		}

		// At most one cloud is recycled per call: the first found at -120 or less jumps to 840,
		// past the right edge.
		if (cloudX1 <= -120)
		{
			cloudX1 = 840;
		}
		else if (cloudX2 <= -120)
		{
			cloudX2 = 840;
		}
		else if (cloudX3 <= -120)
		{
			cloudX3 = 840;
		}
		else if (cloudX4 <= -120)
		{
			cloudX4 = 840;
		}
		g.drawImage(mediumFarImage, cloudX1, 202, 36);
		g.drawImage(bigSmallImage, cloudX2, 210, 36);
		g.drawImage(mediumFarImage, cloudX3, 202, 36);
		g.drawImage(bigSmallImage, cloudX4, 210, 36);

		if (nearOffset >= -loopWidth)
		{
			for (int i = 0; i < 4; i++) {
				g.drawImage(treeImage,
						(nearOffset + (400 * i)),
						240 - 25, 36);
				if ((farOffset < -halfLoop)) {
					g.drawImage(treeImage,
							(nearOffset + loopWidth + ((400 * i))),
							240 - 25, 36);
				}
			}
		}

		for (int i = 0; i < 4; i++) {
			g.drawImage(treeImage,
					(nearOffset + loopWidth + ((400 * i))),
					240 - 25, 36);
			if ((nearOffset < -tripleLoop)) {
				g.drawImage(treeImage,
						(nearOffset + loopWidth + ((400 * i)) + loopWidth),
						240 - 25, 36);
			}
		}

		if (nearOffset >= -loopWidth)
		{
			for (int i = 0; i < 4; i++) {
				g.drawImage(hillImage,
						(nearOffset + ((400 * i))),
						240 - 18, 36);
				if ((farOffset < -halfLoop)) {
					g.drawImage(hillImage,
							(nearOffset + loopWidth + ((400 * i))),
							240 - 18, 36);
				}
			}
		}

		for (int i = 0; i < 4; i++) {
			g.drawImage(hillImage,
					(nearOffset + loopWidth + ((400 * i))),
					240 - 18, 36);
			if ((nearOffset < -tripleLoop)) {
				g.drawImage(hillImage,
						(nearOffset + loopWidth + ((400 * i)) + loopWidth),
						240 - 18, 36);
			}
		}

		if (nearOffset >= -loopWidth)
		{
			for (int i = 0; i < 4; i++) {
				g.drawImage(bushImage,
						(nearOffset + ((400 * i) - 15)),
						240 - 20, 36);
				if ((farOffset < -halfLoop)) {
					g.drawImage(bushImage,
							(nearOffset + loopWidth + ((400 * i)) - 15),
							240 - 20, 36);
				}
			}
		}

		for (int i = 0; i < 4; i++) {
			g.drawImage(bushImage,
					(nearOffset + loopWidth + ((400 * i) - 15)),
					240 - 20, 36);
			if ((nearOffset < -tripleLoop)) {
				g.drawImage(bushImage,
						(nearOffset + loopWidth + ((400 * i) - 15) + loopWidth),
						240 - 20, 36);
			}
		}

		// Only passes 2 and 3 draw anything; each sign and the poster sit at a fixed distance on
		// the near layer, for example signImage at nearOffset + 1240 + 1600.
		for (int i = 0; i < 4; i++) {
			if (i == 3)
			{
				g.drawImage(signImage,
						(nearOffset + 1240) + loopWidth,
						240 - 20, 36);
			}
			if (i == 3)
			{
				g.drawImage(signImage2,
						(nearOffset + 540) + loopWidth,
						240 - 20, 36);
			}
			if (i == 2)
			{
				g.drawImage(posterImage,
						(nearOffset + 900) + loopWidth,
						240 - 20, 36);
			}

			if ((nearOffset < -tripleLoop)) {
				if (i == 3)
				{
					g.drawImage(signImage,
							(nearOffset + 1240 + loopWidth) + loopWidth,
							240 - 20, 36);
				}
				if (i == 3)
				{
					g.drawImage(signImage2,
							(nearOffset + 540 + loopWidth) + loopWidth,
							240 - 20, 36);
				}
				if (i == 2)
				{
					g.drawImage(posterImage,
							(nearOffset + 900 + loopWidth) + loopWidth,
							240 - 20 + 4, 36);
				}
			}
		}

		if (hillX1 <= -320) {
			hillX1 = 320;
			treeX1 = 320;
		}
		if (hillX2 <= -320) {
			hillX2 = 320;
			treeX2 = 320;
		}
		if (hillX3 <= -320) {
			hillX3 = 320;
		}
		// A tree x below 320 is mirrored around 320, so 300 becomes 340.
		if (treeX1 < 320)
		{
			treeX1 = 320 - treeX1 + 320;
		}
		if (treeX2 < 320)
		{
			treeX2 = 320 - treeX2 + 320;
		}
		if (!launched)
		{
			hillX1 = hillX1 - nearSpeed;
			hillX2 = hillX2 - nearSpeed;
			hillX3 = hillX3 - nearSpeed;
		}
		// The figures sit at fixed near-layer distances like the signs, with a second copy one
		// loopWidth ahead past -2800.
		for (int i = 0; i < 4; i++) {

			if (i == 3)
			{
				g.drawImage(boyImage, 1310 + nearOffset + loopWidth, 180, 20);
			}
			if (i == 3)
			{
				g.drawImage(girlImage, 510 + nearOffset + loopWidth, 170, 20);
			}
			if (i == 2)
			{
				g.drawImage(manImage, 960 + nearOffset + loopWidth, 130, 20);
			}

			if ((nearOffset < -tripleLoop))
			{
				if (i == 3)
				{
					g.drawImage(boyImage, 1310 + nearOffset + loopWidth + loopWidth, 180, 20);
				}
				if (i == 3)
				{
					g.drawImage(girlImage, 510 + nearOffset + loopWidth + loopWidth, 170, 20);
				}
				if (i == 2)
				{
					g.drawImage(manImage, 960 + nearOffset + loopWidth + loopWidth, 130, 20);
				}
			}
		}

		// While the ball waits, cannonX and bushX are set back to 15 and 25 every frame.
		if (launched)
		{
			cannonX = 15;
			bushX = 25;
		}
		// The label sits in the bottom-right corner, where the pause touch rectangle in update
		// state 3 lies.
		Game.fonts[1].draw(g, "PAUSE", 395, 238, (Graphics.RIGHT | Graphics.BOTTOM), true);
	}

	/**
	 * Draws the HUD strip: collected packs, bonusCount and shotScore as text beside their icons,
	 * and three life icons of which the first lifeCount are shown dead. lifeCount 1 or 2 also sets
	 * stage.alive to true, and any value other than 0, 1 or 2 draws no life icons.
	 */
	private void drawHud(Graphics g) {
		g.drawImage(hudBackground, 0, 0, 20);

		Game.fonts[4].draw(g, "" + stage.chocoPackCollected, 2 + wrappersIcon.getWidth() + 5, 5, 20, true);
		Game.fonts[4].draw(g, "" + shotScore, 270, 5, 20, true);
		Game.fonts[4].draw(g, "" + bonusCount, 160, 5, 20, true);

		g.drawImage(mtrIcon, 235, 5, 20);
		g.drawImage(secIcon, 130, 6, 20);
		g.drawImage(wrappersIcon, 2, 5, 20);
		if (stage.lifeCount == 0)
		{
			g.drawImage(liveIcon, 330, 4, 20);
			// Life icons are spaced by the icon width plus 10 pixels, starting at x 330.
			g.drawImage(liveIcon, 330 + liveIcon.getWidth() + 10, 4, 20);
			g.drawImage(liveIcon, 330 + liveIcon.getWidth() + 10 + liveIcon.getWidth() + 10, 4, 20);
		}
		if (stage.lifeCount == 1)
		{
			g.drawImage(deadIcon, 330, 4, 20);
			g.drawImage(liveIcon, 330 + liveIcon.getWidth() + 10, 4, 20);
			g.drawImage(liveIcon, 330 + liveIcon.getWidth() + 10 + liveIcon.getWidth() + 10, 4, 20);
			stage.alive = true;
		}
		if (stage.lifeCount == 2)
		{
			g.drawImage(deadIcon, 330, 4, 20);
			g.drawImage(deadIcon, 330 + liveIcon.getWidth() + 10, 4, 20);
			g.drawImage(liveIcon, 330 + liveIcon.getWidth() + 10 + liveIcon.getWidth() + 10, 4, 20);
			stage.alive = true;
		}
	}

	/**
	 * Puts trajectory and ball at (0, 248), 8 pixels below the 240-pixel screen, restarts the path
	 * and sets ball state 4, which render's groundLimit test checks for.
	 */
	private void resetBall()
	{
		trajectory.setPosition(0, 240 + 8);
		ball.setPosition(0, 240 + 8);
		trajectory.steps = 0;
		trajectory.refresh();
		ball.setState(4);
	}


	/**
	 * Draws the current state. State 3 also runs the game itself, covering scrolling, flight,
	 * obstacles, scoring, the aim and power sweeps and the collision tests, so the game advances
	 * once per paint.
	 */
	public final void render(Graphics g)
	{
		/* This method should NOT be changing states, only rendering the state. */
		switch (state)
		{
			case 0:
				g.setColor(87, 54, 38);
				g.fillRect(0, 0, 400, 240);
				clearBackground(g);
				// step down the loading counter
				try
				{
					// The label picks the tens bracket: counter 0 to 9 shows 10, 10 to 20 shows
					// 20, and so on up to 91 to 101, which shows 100.
					if (counter < 10)
					{
						Game.fonts[6].draw(g, "10", 200, 120, 17, true);
						g.drawImage(introImage, 240, 120, 17);
					}
					else if (counter <= 20)
					{
						Game.fonts[6].draw(g, "20", 200, 120, 17, true);
						g.drawImage(introImage, 240, 120, 17);
					}
					else if (counter <= 30)
					{
						Game.fonts[6].draw(g, "30", 200, 120, 17, true);
						g.drawImage(introImage, 240, 120, 17);
					}
					else if (counter <= 40)
					{
						Game.fonts[6].draw(g, "40", 200, 120, 17, true);
						g.drawImage(introImage, 240, 120, 17);
					}
					else if (counter <= 50)
					{
						Game.fonts[6].draw(g, "50", 200, 120, 17, true);
						g.drawImage(introImage, 240, 120, 17);
					}
					else if (counter <= 60)
					{
						Game.fonts[6].draw(g, "60", 200, 120, 17, true);
						g.drawImage(introImage, 240, 120, 17);
					}
					else if (counter <= 70)
					{
						Game.fonts[6].draw(g, "70", 200, 120, 17, true);
						g.drawImage(introImage, 240, 120, 17);
					}
					else if (counter <= 80)
					{
						Game.fonts[6].draw(g, "80", 200, 120, 17, true);
						g.drawImage(introImage, 240, 120, 17);
					}
					else if (counter <= 90)
					{
						Game.fonts[6].draw(g, "90", 200, 120, 17, true);
						g.drawImage(introImage, 240, 120, 17);
					}
					else if (counter <= 101)
					{
						Game.fonts[6].draw(g, "100", 200, 120, 17, true);
						g.drawImage(introImage, 240, 120, 17);
					}
				}
				catch (Exception e)
				{
					System.out.println("excception in loading " + e);
				}
				break;

			case 1:
				clearBackground(g);
				break;

			case 2:
				clearBackground(g);
				Game.drawRightKey(g, "BACK");
				break;

			case 3:
				// Scrolling waits until the cannon's phase passes 4.
				if (cannon.phase > 4)
				{
					// main bg scroll
					if (!launched)
					{
						if (panX > -offsetLimit - offsetLimit)
						{
							panX = panX - panSpeed;
						}
						else
						{
							// At exactly -6400 with panSpeed 1 this gives -1600 - 3200 - 1 =
							// -4801.
							panX = -loopWidth - (-panX - offsetLimit) - panSpeed;
						}
					}
					// far bg scroll
					if (!launched)
					{
						// Both branches move all six cloud positions by farSpeed; only farOffset
						// itself wraps.
						if (farOffset > -offsetLimit)
						{
							farOffset = farOffset - farSpeed;
							cloudX1 = cloudX1 - farSpeed;
							cloudX2 = cloudX2 - farSpeed;
							cloudX3 = cloudX3 - farSpeed;
							cloudX4 = cloudX4 - farSpeed;
							cloudX5 = cloudX5 - farSpeed;
							cloudX6 = cloudX6 - farSpeed;
						}
						else
						{
							farOffset = -loopWidth
									- (-farOffset - offsetLimit)
									- farSpeed;
							cloudX1 = cloudX1 - farSpeed;
							cloudX2 = cloudX2 - farSpeed;
							cloudX3 = cloudX3 - farSpeed;
							cloudX4 = cloudX4 - farSpeed;
							cloudX5 = cloudX5 - farSpeed;
							cloudX6 = cloudX6 - farSpeed;
						}
					}
					// near bg scroll
					if (!launched)
					{
						// Before the wrap, hills, signs and bush move at panSpeed and cannon and
						// wheel at nearSpeed; in the wrap branch hills and signs use nearSpeed and
						// the wheel does not move.
						if (nearOffset > -offsetLimit)
						{
							nearOffset = nearOffset - nearSpeed;
							hillX1 = hillX1 - panSpeed;
							hillX2 = hillX2 - panSpeed;
							hillX3 = hillX3 - panSpeed;
							signX2 = signX2 - panSpeed;
							signX1 = signX1 - panSpeed;
							cannonX = cannonX - nearSpeed;
							bushX = bushX - panSpeed;
							wheelX = wheelX - nearSpeed;
						}
						else
						{
							// At exactly -3200 with nearSpeed 5 this gives -1600 - 0 - 5 = -1605.
							nearOffset = -loopWidth - (-nearOffset - offsetLimit)
									- nearSpeed;
							hillX1 = hillX1 - nearSpeed;
							hillX2 = hillX2 - nearSpeed;
							hillX3 = hillX3 - nearSpeed;
							signX2 = signX2 - nearSpeed;
							signX1 = signX1 - nearSpeed;
							cannonX = cannonX - nearSpeed;
							bushX = bushX - panSpeed;
						}
					}
				}
				// While waiting, the ball is put back at (0, 248) every frame.
				if (launched)
				{
					resetBall();
				}
				if (launched)
				{
					if (trajectory.posY <= groundLimit)
						trajectory.update();
					// The two state checks reduce to state == 4. Dropping below groundLimit 273
					// while waiting moves the ball to state 2 and resets the cannon.
					if (trajectory.posY > groundLimit && ball.getState() != 2 && ball.getState() == 4)
					{
						System.out.println("fhgjdfhgjdfhgjdfhgjdfhjdfhgggkjhgf");
						ball.setState(2);

						cannon.setState(AnimationScene.GAME_LAUNCH);
						outOfBounds = true;
						new Random();
					}
				}
				// Scenery is drawn before the cannon, ball and HUD so they appear on top.
				drawScenery(g);
				cannon.update();
				// The cannon's x follows the near layer. The constants cancel to nearOffset + 269,
				// so nearOffset -144 puts it at 125.
				cannon.setPosition(-506 - screenOffset + nearOffset + panLimit + screenOffset + 55, cannon.getY());

				// The animated cannon scene is drawn only after the second press; before that only
				// the pose images further down show the cannon.
				if (shotCount == 2)
				{
					cannon.draw(g);
				}

				// One-time launch: places trajectory and ball at the muzzle of the current pose,
				// chosen by the same thresholds as the pose drawing, then sets the velocity from
				// cannonAngle and powerAmount, derives the layer speeds from the result and
				// releases the ball by clearing launched.
				if ((cannon.getState() == AnimationScene.SANTA_CANNON_SHOOT) && !angleSet) {
					angleSet = true;

					if (angleBase + Math.abs(launchAngle) >= 114)
					{
						System.out.println("first angle....");
						trajectory.setPosition(cannonX + cannonImages[0].getWidth() - 50, 227 - (cannonImages[0].getHeight() - 140));
						ball.setPosition(cannonX + cannonImages[0].getWidth() - 50, 227 - (cannonImages[0].getHeight() - 140));
					}
					else if (angleBase + Math.abs(launchAngle) >= 112)
					{
						System.out.println("second angle....");
						trajectory.setPosition(cannonX + cannonImages[1].getWidth() - 50, 227 - (cannonImages[1].getHeight() - 135));
						ball.setPosition(cannonX + cannonImages[1].getWidth() - 50, 227 - (cannonImages[1].getHeight() - 135));
					}
					else if (angleBase + Math.abs(launchAngle) >= 111 || angleBase + Math.abs(launchAngle) >= 109)
					{
						System.out.println("third angle....");
						trajectory.setPosition(cannonX + cannonImages[2].getWidth() - 50, 230 - (cannonImages[2].getHeight() - 125));
						ball.setPosition(cannonX + cannonImages[2].getWidth() - 50, 230 - (cannonImages[2].getHeight() - 125));
					}
					else if (angleBase + Math.abs(launchAngle) >= 106 || angleBase + Math.abs(launchAngle) >= 104)
					{
						System.out.println("fourth angle....");
						trajectory.setPosition(cannonX + cannonImages[3].getWidth() - 80, 231 - (cannonImages[3].getHeight() - 110));
						ball.setPosition(cannonX + cannonImages[3].getWidth() - 80, 231 - (cannonImages[3].getHeight() - 110));
					}
					else if (angleBase + Math.abs(launchAngle) >= 100 || angleBase + Math.abs(launchAngle) >= 97)
					{
						System.out.println("secondlast angle" + ball.getPosX());
						trajectory.setPosition(cannonX + cannonImages[4].getWidth() - 80, 232 - (cannonImages[4].getHeight() - 90));
						ball.setPosition(cannonX + cannonImages[4].getWidth() - 80, 232 - (cannonImages[4].getHeight() - 90));
					}
					else if (angleBase + Math.abs(launchAngle) >= 93 || angleBase + Math.abs(launchAngle) >= 89)
					{
						System.out.println("last angle-------" + ball.getPosX());
						trajectory.setPosition(cannonX + cannonImages[5].getWidth() - 100, 233 - (cannonImages[5].getHeight() - 80));
						ball.setPosition(cannonX + cannonImages[5].getWidth() - 100, 233 - (cannonImages[5].getHeight() - 80));
					}

					g.drawImage(wheelImage, wheelX, 240 - 5, 36);
					// The angle term is |a| + 25 - 16|a| / 100 and the speed term is (|p| + 30 -
					// |p| / 4) / 2; with cannonAngle -40 and powerAmount -64 that gives 40 + 25 -
					// 6 = 59 and (64 + 30 - 16) / 2 = 39.
					trajectory.setVelocity((Math.abs(cannonAngle) + 25 - (Math.abs(cannonAngle)
							<< 4) / 100),
							(Math.abs(powerAmount) + 30 - (Math.abs(powerAmount) >> 2)) >> 1);

					trajectory.refresh();
					trajectory.steps = 0;
					nearSpeed = trajectory.speed;
					panSpeed = trajectory.speed / 5;
					farSpeed = (trajectory.speed << 1) / 5;
					shotScore = 0;
					ball.setState(3);
					launched = false;
				}

				// In flight, the first drop below y 234 computes totalScore and ends the run in
				// state 6, since allowImpact is cleared.
				if (!launched)
				{
					if (allowImpact && ball.posY > 234)
					{
						System.out.println("Collided with the ground>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

						trajectory.setPosition(ball.getPosX(), ball.getPosY());
						ball.setPosition(ball.getPosX(), ball.getPosY());
						// A ground hit flattens the angle by 1 while it is above 10.
						if (trajectory.angle > 10)
						{
							trajectory.angle = trajectory.angle - 1;
						}
						if (trajectory.launchSpeed >= 5)
						{
							trajectory.launchSpeed = trajectory.launchSpeed - 20;
						}
						if (Game.sound.enabled) {
							Game.vibrator.vibrate(0);
						}

						landedCount = 0;
						allowImpact = false;
						totalScore = stage.chocoPackCollected * 100 + bonusCount * 10 + shotScore + bonus;
						setState(6);
					}
					// Flight continues only while launch speed is above 4. Each ground hit takes
					// 20 off, which ends it quickly.
					if (trajectory.launchSpeed > 4)
					{
						trajectory.update();

						// The ball's x grows by 3 per frame until it reaches 100, and its y
						// follows the trajectory.
						if (ball.getPosX() < 100)
						{
							ball.posX = ball.posX + 3;
						}
						ball.setPosition(ball.getPosX(), trajectory.posY);
					}
				}
				if (launched)
				{
					drawHud(g);
				}
				if (!launched)
				{
					ball.update();
					// Ball state 0 lasts 11 frames and then switches to 1 with its timer reset.
					if (ball.getState() == 0)
					{
						ball.timer++;
						if (ball.timer > 10)
						{
							ball.setState(1);
							ball.timer = 0;
						}
					}

					// Obstacles only appear after the background has panned past -500.
					// randomObstacle 0, 1 or 2 picks clouds, airplanes or parachutes, and any other
					// value shows none.
					if (panX < (-500))
					{
						stage.paintRings(g);
						stage.updateRings();
						if (stage.randomObstacle == 0)
						{
							stage.paintClouds(g);
							stage.updateClouds();
						}
						if (stage.randomObstacle == 1)
						{
							stage.paintAirplanes(g);
							stage.updateAirplanes();
						}
						if (stage.randomObstacle == 2) {
							stage.paintParachutes(g);
							stage.updateParachutes();
						}

						stage.paintChocoPacks(g);
						stage.updateChocoPacks();

						// From 0 each frame adds 1 and then 3 more when the result is even, giving
						// 1, 5, 9, 13 and so on, so the label rises about 4 pixels a frame and is
						// drawn for 20 frames.
						if (stage.ringCollised) {
							penaltyTimer++;

							if (penaltyTimer < 80) {
								if (penaltyTimer % 2 == 0) {
									penaltyTimer += 3;
								}

								// Draw the rising penalty text
								Game.fonts[5].draw(g,
										"100", stage.collisionSprite.getX() + 30, stage.collisionSprite.getY() + 35 - penaltyTimer,
										20, true);
							}
						}

						if (penaltyTimer > 80) {
							penaltyTimer = 0;
							stage.ringCollised = false;
						}
					}

					// Drops are painted only once the ball is past x 98, and moved only while the
					// cannon phase is above 4.
					if (ball.posX > 98)
					{
						paintDrops(g);
					}
					if (cannon.phase > 4)
					{
						ball.draw(g);
						moveDrops();
					}
					drawHud(g);

					// score counting
					if (++tickCount % 16 == 0) {
						bonusCount++;
					}
					frameCount++;
					// During a burst shotScore gains 3 on every even frame for 34 frames, and then
					// the burst ends; otherwise it gains 1 every fifth frame.
					if (isScrolling) {
						scrollTimer++;
						if (scrollTimer < 35) {
							if (frameCount % 2 == 0) {
								shotScore += 3;
							}
						} else {
							isScrolling = false;
							scrollTimer = 0;
						}
					}
					if (!isScrolling && (frameCount % 5 == 0)) {
						shotScore += 1;
					}
				}
				// cannon code start
				g.setColor(139, 189, 138);
				// With shotCount 0 the aim angle sweeps every frame; after the first press it
				// stays fixed and only the pose is redrawn.
				if (showPower)
				{
					if (shotCount == 0)
					{
						if (cannonAngle > -cannonLimit)
						{
							cannonAngle = cannonAngle - cannonStep;
						} else {
							cannonAngle = cannonLimit;
						}
						// launchAngle is the x of the normalized vector scaled by ballSpeed 60.
						// With angleBase 55, the thresholds 114, 112, 109, 104, 97 and 89 mean
						// |launchAngle| of at least 59, 57, 54, 49, 42 and 34; below 34 only the
						// wheel is drawn.
						Vector2 position = new Vector2(cannonAngle);
						Vector2 copy = Vector2.copyOf(position);
						Vector2 normal = Vector2.normalized(copy);
						Vector2 direction = Vector2.perpendicular(copy);
						launchAngle = (int) normal.scale(ballSpeed).getX();
						direction.scale(ballSpeed);
						angleBase = angleOffset + 25;
						if (angleBase + Math.abs(launchAngle) >= 114)
						{
							g.drawImage(cannonImages[0], cannonX, 227, 36);
						}
						else if (angleBase + Math.abs(launchAngle) >= 112)
						{
							g.drawImage(cannonImages[1], cannonX, 227, 36);
						}
						else if (angleBase + Math.abs(launchAngle) >= 111 || angleBase + Math.abs(launchAngle) >= 109)
						{
							g.drawImage(cannonImages[2], cannonX, 230, 36);
						}
						else if (angleBase + Math.abs(launchAngle) >= 106 || angleBase + Math.abs(launchAngle) >= 104)
						{
							g.drawImage(cannonImages[3], cannonX + 1, 231, 36);
						}
						else if (angleBase + Math.abs(launchAngle) >= 100 || angleBase + Math.abs(launchAngle) >= 97)
						{
							g.drawImage(cannonImages[4], cannonX + 2, 232, 36);
						}
						else if (angleBase + Math.abs(launchAngle) >= 93 || angleBase + Math.abs(launchAngle) >= 89)
						{
							g.drawImage(cannonImages[5], cannonX + 2, 233, 36);
						}
						g.drawImage(wheelImage, wheelX, 235, 36);
					}

					if (shotCount == 1 || shotCount == 2)
					{
						// cannon shoot code
						Vector2 position = new Vector2(cannonAngle);
						Vector2 copy = Vector2.copyOf(position);
						Vector2 normal = Vector2.normalized(copy);
						Vector2 direction = Vector2.perpendicular(copy);
						launchAngle = (int) normal.scale(ballSpeed).getX();
						direction.scale(ballSpeed);
						angleBase = angleOffset + 25;
						if (angleBase + Math.abs(launchAngle) >= 114)
						{
							g.drawImage(cannonImages[0], cannonX, 227, 36);
						}
						else if (angleBase + Math.abs(launchAngle) >= 112)
						{
							g.drawImage(cannonImages[1], cannonX, 227, 36);
						}
						else if (angleBase + Math.abs(launchAngle) >= 111 || angleBase + Math.abs(launchAngle) >= 109)
						{
							g.drawImage(cannonImages[2], cannonX, 230, 36);
						}
						else if (angleBase + Math.abs(launchAngle) >= 106 || angleBase + Math.abs(launchAngle) >= 104)
						{
							g.drawImage(cannonImages[3], cannonX + 1, 231, 36);
						}
						else if (angleBase + Math.abs(launchAngle) >= 100 || angleBase + Math.abs(launchAngle) >= 97)
						{
							g.drawImage(cannonImages[4], cannonX + 2, 232, 36);
						}
						else if (angleBase + Math.abs(launchAngle) >= 93 || angleBase + Math.abs(launchAngle) >= 89)
						{
							g.drawImage(cannonImages[5], cannonX + 2, 233, 36);
						}
						g.drawImage(wheelImage, wheelX, 235, 36);
					}
				}
				// The second press starts the launch. The cannon goes to SANTA_CANNON_SHOOT, and the
				// angleSet block above then runs once to place and fire the ball. showPower is cleared
				// so this runs only once.
				if (shotCount == 2 && showPower)
				{
					cannon.phase = 0;
					angleSet = false;
					cannon.setState(AnimationScene.SANTA_CANNON_SHOOT);
					showPower = false;
				}

				// The speedometer sits 14 pixels left of the wheel, and the power bars are drawn
				// over it at y 174.
				g.drawImage(speedometerImage, wheelX - 14, 235 - 6, 36);
				if (shotCount > 0)
				{
					if (showPower)
					{
						// The power amount sweeps only until the launch is armed, so the value at
						// the second press is the one used for the velocity.
						if (powerAmount > -powerLimit)
						{
							powerAmount = powerAmount - powerStep;
						} else {
							powerAmount = powerLimit;
						}
					}

					if (shotCount > 0)
					{
						// powerLevel climbs by one per frame while powerAmount is negative and
						// falls while it is positive, and bars 1 to 8 are drawn cumulatively from
						// it; above 9 it goes to 8 on the climb and to 0 on the fall.
						if (powerAmount < 0)
						{
							if (shotCount != 2)
							{
								++powerLevel;
							}
							if (powerLevel > 0)
							{
								g.drawImage(powerImage1, wheelX - 14, 174, 20);
							}
							if (powerLevel >= 2)
							{
								g.drawImage(powerImage2, wheelX - 14, 174, 20);
							}
							if (powerLevel >= 3)
							{
								g.drawImage(powerImage3, wheelX - 14, 174, 20);
							}
							if (powerLevel >= 4)
							{
								g.drawImage(powerImage4, wheelX - 14, 174, 20);
							}
							if (powerLevel >= 5)
							{
								g.drawImage(powerImage5, wheelX - 14, 174, 20);
							}
							if (powerLevel >= 6)
							{
								g.drawImage(powerImage6, wheelX - 14, 174, 20);
							}
							if (powerLevel >= 7)
							{
								g.drawImage(powerImage7, wheelX - 14, 174, 20);
							}
							if (powerLevel >= 8)
							{
								g.drawImage(powerImage8, wheelX - 14, 174, 20);
							}
							if (powerLevel > 9)
							{
								powerLevel = 8;
							}
						}
						else if (powerAmount > 0)
						{
							System.out.println("inside power > 0  ");
							if (shotCount != 2)
							{
								--powerLevel;
							}
							if (powerLevel > 0)
							{
								g.drawImage(powerImage1, wheelX - 14, 174, 20);
							}
							if (powerLevel >= 2)
							{
								g.drawImage(powerImage2, wheelX - 14, 174, 20);
							}
							if (powerLevel >= 3)
							{
								g.drawImage(powerImage3, wheelX - 14, 174, 20);
							}
							if (powerLevel >= 4)
							{
								g.drawImage(powerImage4, wheelX - 14, 174, 20);
							}
							if (powerLevel >= 5)
							{
								g.drawImage(powerImage5, wheelX - 14, 174, 20);
							}
							if (powerLevel >= 6)
							{
								g.drawImage(powerImage6, wheelX - 14, 174, 20);
							}
							if (powerLevel >= 7)
							{
								g.drawImage(powerImage7, wheelX - 14, 174, 20);
							}
							if (powerLevel >= 8)
							{
								g.drawImage(powerImage8, wheelX - 14, 174, 20);
							}
							if (powerLevel > 9)
							{
								powerLevel = 0;
							}
							if (!canPower && GameCanvas.pointerUp == 1)
							{
								canPower = true;
							}
						}
					}
				}
				changeCounter++;

				// ball against HUD collision
				int x1 = ball.getPosX();
				int y1 = ball.getPosY();

				int w1 = chocoBallFrames[0].getWidth();
				int h1 = chocoBallFrames[0].getHeight();

				int w2 = hudBackground.getWidth();
				int h2 = hudBackground.getHeight() + 22;

				g.setColor(0, 255, 255);
				boolean isIntersection = (((x1 + w1) >= 0) && (x1 <= w2) && ((y1 + h1) >= 0) && (y1 <= h2));
				if (isIntersection == true)
				{
					System.out.println("Collided with HUD...................");
					trajectory.setPosition(ball.getPosX(), ball.getPosY());
					ball.setPosition(ball.getPosX(), ball.getPosY());
					// On contact the angle grows by 2 when above 10 and launch speed drops by 20,
					// and the run then ends in state 6 with the same score formula as the ground
					// hit.
					if (trajectory.angle > 10)
					{
						trajectory.angle = trajectory.angle + 2;
					}
					if (trajectory.launchSpeed >= 5)
					{
						trajectory.launchSpeed = trajectory.launchSpeed - 20;
					}
					if (Game.sound.enabled) {
						Game.vibrator.vibrate(0);
					}
					trajectory.steps = 1;
					// The angle is mirrored as 360 minus itself, so 72 becomes 288.
					// steps is set to 1 before refresh().
					trajectory.setVelocity(360 - trajectory.angle,
							trajectory.speed);

					trajectory.refresh();

					trajectory.angle = 360 - trajectory.angle;
					totalScore = stage.chocoPackCollected * 100 + bonusCount * 10 + shotScore + bonus;
					setState(6);
				}
				break;

			// Pause screen: the title and three menu rows 43 pixels apart from y 60, with anchor
			// 17 centring each image on x 280.
			case 4:
			{
				Game.drawBackground(g);
				g.drawImage(pausedImage, 280, 5, 17);
				for (int index = 0; index < menuImages.length; index++)
				{
					g.drawImage(menuImages[index], 280, 60 + (index * 43), 17);
				}
				break;
			}

			case 5:
				clearBackground(g);
				break;

			// Game-over screen; the score is copied from totalScore each frame and shown as its
			// absolute value.
			case 6:
				Game.drawBackground(g);

				g.drawImage(gameOverImage, 150, 5, 20);
				g.drawImage(Game.homeIcon, 388, 40, 24);

				g.drawImage(textImage, 160, 100, 20);
				g.drawImage(textImage, 160 + textImage.getWidth() - 12, 120 + textImage.getHeight() + 5 - 20, 20);

				g.drawImage(ballsImage, 190, 87, 20);

				for (int index = 0; index < dotImages.length; index++)
				{
					g.drawImage(dotImages[index], 188 + ballsImage.getWidth() + dotImages[0].getWidth() + (index << 3), 120 + textImage.getHeight() + 10, 20);
				}

				for (int index = 0; index < exclaimImages.length; index++)
				{
					g.drawImage(exclaimImages[index], 216 + ballsImage.getWidth() + dotImages[index].getWidth() + exclaimImages[index].getWidth() + (index << 3), 120 + textImage.getHeight() + 14, 36);
				}

				g.drawImage(scoreImage, 210, 180, 20);

				score = totalScore;
				Game.fonts[6].draw(g, Integer.toString(Math.abs(score)), 315, 184, 20, true);
				Game.drawRightKey(g, "NEXT");
				break;

			case 7:
				g.setColor(255, 255, 255);
				g.fillRect(0, 0, 400, 240);
				break;

			case 8:
				g.setColor(255, 255, 255);
				g.fillRect(0, 0, 400, 240);
				break;

			case 9:
				g.setColor(-5242704);
				g.drawString("SCOREBOARD_PAGE", 120, 160, 17);
				break;

			case 15:
				Game.drawBackground(g);
				Game.fonts[2].draw(g, "STARTING NEW GAME", 275, 60, 17, true);
				Game.fonts[2].draw(g, "WILL ERASE THE", 275, 78, 17, true);
				Game.fonts[2].draw(g, "PREVIOUS SAVED DATA.", 275, 96, 17, true);
				Game.fonts[2].draw(g, "DO YOU WANT TO", 275, 114, 17, true);
				Game.fonts[2].draw(g, "CONTINUE?", 275, 132, 17, true);
				Game.drawRightKey(g, "NO");

				Game.drawLeftKey(g, "YES");
				break;

			default:
				break;
		}
	}

	/**
	 * Accepts 0 to 10, 13 and 15; any other value leaves the state unchanged.
	 */
	public final void setState(int newState)
	{
		switch (newState) {
			case 0:
				state = 0;
				return;

			case 1:
				state = 1;
				return;

			case 2:
				state = 2;
				return;

			case 3:
				state = 3;
				return;

			case 4:
				state = 4;
				return;

			case 5:
				state = 5;
				return;

			case 6:
				state = 6;
				return;

			case 7:
				state = 7;
				return;

			case 8:
				state = 8;
				return;

			case 9:
				state = 9;
				return;

			case 10:
				state = 10;
				return;

			case 13:
				state = 13;
				break;

			case 15:
				state = 15;
				return;

			default:
				break;
		}
	}
}
