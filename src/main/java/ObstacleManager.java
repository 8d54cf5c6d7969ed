/*
 * Runs the scrolling obstacles (clouds, rings, airplanes, parachutes and choco packs) and their
 * hits against the ball. Each update method moves its vector's sprites left, drops those past a
 * left-edge threshold, and spawns a fresh sprite at the right when the vector is empty. Each paint
 * method draws its sprites and calls checkCollision with a kind code: 1 ring, 2 airplane, 3 cloud,
 * 4 parachute, 5 choco pack. A hit swaps the sprite in place for its chocolaty image, bumps
 * counters and lifeCount, and can end the game through gm.setState(6). Images are static and
 * loaded by initialize, which the constructor calls, so updates and paints rely on it having run.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class ObstacleManager {

	private static Image imgAirplane, imgCloudFlat, imgCloudMedium, imgCloudSmall, imgCloudLine, imgRing, imgParachute, imgChocoPack, imgChocolatyAirplane;
	private static Image imgChocoFlat, imgChocoMedium, imgChocoSmall, imgChocoLine, imgChocoRing2, imgChocoRing1, imgChocoParachute;

	Vector spareSprites1 = new Vector();
	Vector spareSprites2 = new Vector();
	Vector spareSprites3 = new Vector();
	Vector spareSprites4 = new Vector();
	/**
	 * randomCloud holds the last cloud type drawn (0..3). randomCloudSprite is both the modulus
	 * for that draw and the cloudSprite array length, so the two must stay equal.
	 */
	private int randomCloud = 0, randomCloudSprite = 4;
	private int cloudSpriteArrayLength = 4;
	/**
	 * Redrawn in 0..2 by pickObstacleIndex at start-up and each time a cloud, airplane or
	 * parachute is dropped.
	 */
	public int randomObstacle = 0;
	private int randomObstacleSprite = 3;

	private Random random;
	/**
	 * Both arrays are indexed by cloud type 0..3: cloudSprite holds the plain cloud,
	 * cloudHitSprite its chocolaty replacement.
	 */
	private Sprite[] cloudSprite, cloudHitSprite;
	private Sprite ringSprite;
	Sprite collisionSprite;
	private Sprite airplaneSprite , chocolatyAirplaneSprite;
	private Sprite parachuteSprite , chocolatyParachuteSprite;
	private Sprite chocoPackSprite;
	/**
	 * Each vector holds the live sprites of one obstacle kind. The loop index a paint method
	 * passes to checkCollision is a position in that vector, and the hit helpers replace or insert
	 * at that position.
	 */
	Vector vecCloudSprites = new Vector();
	Vector vecRingSprites = new Vector();
	Vector vecAirplaneSprites = new Vector();
	Vector vecParachuteSprites = new Vector();
	Vector vecChocoPackSprites = new Vector();
	Vector pendingSprites = new Vector();
	Vector vecExtraSprites = new Vector();
	Vector vecRemovedAirplanes = new Vector();
	Vector vecScratchSprite = new Vector();
	/**
	 * Per-kind hit counters. Each is reset to 0 when its sprite is dropped in the update method,
	 * and a value of 0 means the current obstacle has not yet cost a life or given a bonus.
	 */
	public int ringHitCount, airplaneHitCount, cloudHitCount;
	/**
	 * Type of the most recently spawned cloud; setCloudHitted uses it to pick the matching
	 * chocolaty image.
	 */
	private int lastCloudType;
	public int parachuteHitCount;
	public int chocoPackTimer;
	/**
	 * Each collected pack is worth 100 in the total score computed when the game ends.
	 */
	public int chocoPackCollected;
	/**
	 * Counts damaging hits. While it is below 2 a first hit only increments it, so the third
	 * damaging hit ends the game.
	 */
	public int lifeCount;
	
	boolean isCollised , ringCollised;
	boolean alive;
	private GameScreen gm;

	
	/**
	 * Keeps the game screen, which supplies the ball position and frames, score fields, scrolling
	 * flag and state changes, then loads images and resets counters.
	 */
	public ObstacleManager(GameScreen gamescreen) {

		vecRingSprites = new Vector();
		vecAirplaneSprites = new Vector();
		vecRemovedAirplanes = new Vector();
		vecChocoPackSprites = new Vector();
		pendingSprites = new Vector();
		vecExtraSprites = new Vector();
		vecRemovedAirplanes = new Vector();
		vecScratchSprite = new Vector();
		gm = gamescreen;
	
initialize();

	}

	/**
	 * Loads all sixteen obstacle images from the jar. If any createImage throws, the exception is
	 * printed and the images after it are left unloaded, but the arrays, counters and Random are
	 * still reset below. The sprite vectors are not cleared here.
	 */
	public final void initialize() {
		try {
			imgAirplane = Image.createImage("/game/Airplane.png");
			imgCloudFlat = Image.createImage("/game/cloud_flat.png");
			imgCloudMedium = Image.createImage("/game/cloud_medium.png");
			imgCloudSmall = Image.createImage("/game/cloud_small.png");
			imgCloudLine = Image.createImage("/game/cloud_thinline.png");
			imgRing = Image.createImage("/game/ring.png");
			imgParachute = Image.createImage("/game/parachute.png");
			imgChocoPack = Image.createImage("/game/chocopack.png");
			imgChocolatyAirplane = Image.createImage("/game/Airplane_Chocolaty.png");
			imgChocoRing1 = Image.createImage("/game/ring_Chocolaty1.png");
			imgChocoRing2 = Image.createImage("/game/ring_Chocolaty2.png");
			imgChocoFlat = Image.createImage("/game/cloud_flat_Chocolaty.png");
			imgChocoMedium = Image.createImage("/game/cloud_medium_Chocolaty.png");
			imgChocoSmall = Image.createImage("/game/cloud_small_Chocolaty.png");
			imgChocoLine = Image.createImage("/game/cloud_thinline_Chocolaty.png");
			imgChocoParachute = Image.createImage("/game/parachute_chocolaty.png");
			isCollised = true;
		} catch (Exception e) {
			System.out.println("Exception in creating obstacle images...." + e);
		}
		isCollised = true;
		// Four slots each, matching the four cloud types chosen in updateClouds and
		// setCloudHitted.
		cloudSprite = new Sprite[randomCloudSprite];
		cloudHitSprite = new Sprite[cloudSpriteArrayLength];
		ringHitCount = 0;
		airplaneHitCount = 0;
		cloudHitCount = 0;
		parachuteHitCount = 0;
		chocoPackTimer = 0;
		chocoPackCollected = 0;
		lifeCount = 0;
		ringCollised = false;
		random = new Random();
		pickObstacleIndex();
	}

	/**
	 * Callers pass the ball's first frame and position as obstacleImage/obstacleXPos/obstacleYPos,
	 * and the obstacle sprite and its position as ballSprite/ballXPos/ballYPos. Each kind tests
	 * box overlap with its own edge insets. For kind 1, with the ball frame 40 wide at x=100 and a
	 * ring 60 wide, x overlaps when 100+40-22 >= ringX and 100 <= ringX+60-20, that is for ringX
	 * from 60 to 118.
	 */
	private void checkCollision(Image obstacleImage, int obstacleXPos, int obstacleYPos,
			Sprite ballSprite, int ballXPos, int ballYPos, int sprite, int index) {
		isCollised = true;

		if (sprite == 1) {
			if (((obstacleXPos + obstacleImage.getWidth())-22) >= ballXPos
					&& (obstacleXPos) <= (ballXPos + (ballSprite.getWidth()-20))
					&& ((obstacleYPos + obstacleImage.getHeight())-45) >= ballYPos
					&& (obstacleYPos) <= (ballYPos + (ballSprite.getHeight() -5))) {
				if (Game.sound.enabled)
					Game.vibrator.vibrate(0);
				// Both helpers below add 1 to ringHitCount, so one hit takes it from 0 to 2 and
				// blocks more bonuses. The ring then yields its 100 bonus once until it is dropped
				// and the count resets.
				if (ringHitCount <= 1) {
					ringCollised = true;
					setRingHitted(index,ballYPos,ballXPos);
					
					gm.bonus =  gm.bonus + 100;
					// The second half is placed 18 pixels right of the hit position and inserted
					// at the same index, which pushes the first half to index+1.
					addRingSecondHalf(index,ballYPos,ballXPos+18);
				
					isCollised = true;
				}
			}
		}
		if (sprite == 2) {
			if (((obstacleXPos + obstacleImage.getWidth())-15) >= ballXPos
					&& (obstacleXPos ) <= (ballXPos + (ballSprite.getWidth()-10))
					&& ((obstacleYPos + obstacleImage.getHeight())-20) >= ballYPos
					&& (obstacleYPos) <= (ballYPos + (ballSprite.getHeight()+5))) {
				if (Game.sound.enabled)
					Game.vibrator.vibrate(0); 
				System.out.println("collided with airplane" + airplaneHitCount);
				if (isCollised)
				{
					// Only the first overlapping frame with a fresh airplane costs a life, because
					// setAirplaneHitted raises airplaneHitCount. Later frames only repeat the
					// image swap until the plane is dropped.
					if (airplaneHitCount == 0) {
						if (lifeCount < 2) {
							lifeCount++;
							isCollised = false;
							
						} else {
							isCollised = true;
							// Example: 3 packs, bonusCount 5, shotScore 0 and bonus 200 give 300 +
							// 50 + 0 + 200 = 550.
							gm.totalScore = (chocoPackCollected*100) + (GameScreen.bonusCount*10) + gm.shotScore + gm.bonus;
							gm.setState(6);						
						}
						isCollised = true;
					}	
					try {
						
						setAirplaneHitted(index,ballYPos,ballXPos);
						
						
						isCollised = true;
					} catch (Exception e) {
						System.out.println(" Exception 1 " + e);
					}
				}
			}
		} else if (sprite == 3) {
			if (((obstacleXPos + obstacleImage.getWidth())-22) >= ballXPos
					&& (obstacleXPos) <= (ballXPos + (ballSprite.getWidth()-10))
					&& ((obstacleYPos + obstacleImage.getHeight())-30) >= ballYPos
					&& (obstacleYPos) <= (ballYPos + (ballSprite.getHeight() + 15))) {
				if (Game.sound.enabled)
					Game.vibrator.vibrate(0); 
				System.out.println("collided with cloud" + cloudHitCount);
				
				isCollised = true;
				
				// Same life rule as the airplane, keyed on cloudHitCount.
				if (cloudHitCount == 0) {
					if (lifeCount < 2) {
						lifeCount++;
						isCollised = false;
						
					} else {
						isCollised = true;
						gm.totalScore = (chocoPackCollected*100) + (GameScreen.bonusCount*10) + gm.shotScore + gm.bonus;
						gm.setState(6);
					}
					isCollised = true;
				}
					try {
						
						isCollised = true;
						// The chocolaty image is chosen by lastCloudType, the type of the cloud
						// most recently spawned.
						setCloudHitted(lastCloudType,index,ballYPos,ballXPos);
						
					} catch (Exception e) {
						System.out.println(" Exception 2 " + e);
					}				
			}
		}
		if (sprite == 4) {
			if (((obstacleXPos + obstacleImage.getWidth())-25) >= ballXPos
					&& (obstacleXPos ) <= (ballXPos + (ballSprite.getWidth()))
					&& ((obstacleYPos + obstacleImage.getHeight())-25) >= ballYPos
					&& (obstacleYPos) <= (ballYPos + (ballSprite.getHeight()+10 ))) {
				if (Game.sound.enabled)
					Game.vibrator.vibrate(0);
				System.out.println("collided with parachute................"
						+ parachuteHitCount);
				if (isCollised)
				{
					// Same life rule as the airplane, keyed on parachuteHitCount.
					if (parachuteHitCount == 0) {
						if (lifeCount < 2) {
							lifeCount++;
							isCollised = false;
							
						} else {
							isCollised = true;
							gm.totalScore = (chocoPackCollected*100) + (GameScreen.bonusCount*10) + gm.shotScore + gm.bonus;
							gm.setState(6);
							
						}
						isCollised = true;
					}
					try {
						isCollised = true;
						setParachuteHitted(index,ballYPos,ballXPos);
						
					} catch (Exception e) {
						System.out.println(" Exception 3 " + e);
					}
				}
			}
		}
		if (sprite == 5) {
			if (((obstacleXPos + obstacleImage.getWidth())-5) >= ballXPos
					&& (obstacleXPos ) <= (ballXPos + (ballSprite.getWidth()-10))
					&& ((obstacleYPos + obstacleImage.getHeight())-18) >= ballYPos
					&& (obstacleYPos) <= (ballYPos + (ballSprite.getHeight()  + 17))) {
				// Each overlapping frame counts one pack and removes it at index. The emptied
				// vector makes the next updateChocoPacks spawn a new pack far to the right.
				chocoPackCollected++;
				if (Game.sound.enabled)
					Game.vibrator.vibrate(0); 
				System.out.println("collided with ChocoPack................");
				if (gm.isScrolling == false) {
					gm.isScrolling = true;
				}
				isCollised = true;
				
				vecChocoPackSprites.removeElementAt(index);
			}
		}
	}

	private void pickObstacleIndex() {
		try {
			// The remainder by 3 lies in -2..2, so Math.abs always yields 0..2.
			randomObstacle = Math.abs(random.nextInt()%randomObstacleSprite);
		} catch (Exception e) {
			System.out.println("random obstacles....?????" + e);
		}
	}

	/**
	 * The remainder by span = high-low+1 lies in -(span-1)..span-1, so its absolute value plus low
	 * falls in low..high inclusive. For 50 and 100 the span is 51, giving 50..100.
	 */
	private static int randomInRange(int low, int high, Random random) {
		return Math.abs(random.nextInt() % (high - low + 1)) + low;
	}

	/**
	 * Moves clouds 6 pixels left per call and drops a cloud once x < -(width+10). For an 80-pixel
	 * cloud that is x <= -91. This class adds a cloud only when the vector is empty, so a new one
	 * appears at x=400 just after the old one is dropped.
	 */
	public final void updateClouds() {
		
		isCollised = true;

		for (int numSprites = 0; numSprites < vecCloudSprites.size(); numSprites++) {

			Sprite thisSprite = (Sprite) vecCloudSprites.elementAt(numSprites);
			thisSprite.move(-6, 0); 
			int currentPos = thisSprite.getX();

			if (currentPos < 0 - (thisSprite.getWidth() + 10)) {
				vecCloudSprites.removeElementAt(numSprites);
				readdCloudSprite();
				cloudHitCount = 0;
				if (cloudHitCount == 0) {
					isCollised = true;
				}
			}
		}
		
			if (vecCloudSprites.size() <= 0) {
			randomCloud = Math.abs(random.nextInt() % randomCloudSprite);
			// the second draw is made but its result is not used
			Math.abs(random.nextInt() % cloudSpriteArrayLength);
			
			isCollised = true;
		
			switch (randomCloud) {
			case 0:
				lastCloudType = 0;
				cloudSprite[0] = new Sprite(imgCloudFlat);
				// Flat and medium clouds sit 10 pixels below the HUD background; small and
				// thin-line clouds sit 20 pixels below it.
				cloudSprite[0].setPosition(400,GameScreen.hudBackground.getHeight()+ 10);
				vecCloudSprites.addElement(cloudSprite[0]);
				break;
			case 1:
				lastCloudType=1;
				cloudSprite[1] = new Sprite(imgCloudMedium);
				cloudSprite[1].setPosition(400,GameScreen.hudBackground.getHeight()+ 10);
				vecCloudSprites.addElement(cloudSprite[1]);
				break;
			case 2:
				lastCloudType=2;
				cloudSprite[2] = new Sprite(imgCloudSmall);
				cloudSprite[2].setPosition(400, GameScreen.hudBackground.getHeight()+ 20);
				vecCloudSprites.addElement(cloudSprite[2]);
				break;
			case 3:
				lastCloudType=3;
				cloudSprite[3] = new Sprite(imgCloudLine);
				cloudSprite[3].setPosition(400, GameScreen.hudBackground.getHeight()+ 20);
				vecCloudSprites.addElement(cloudSprite[3]);
				break;
			}
			
			System.out.println("MyRandom......." + random);
		}
		 
		
	}

	/**
	 * Moves rings 10 pixels left per call. The +1000 means a ring is dropped only once x <
	 * -(width+1010), which delays the next spawn. A 40-pixel ring from x=400 is dropped after 146
	 * calls. After a hit, both halves must be dropped before a new ring appears.
	 */
	public final void updateRings() {
		
		isCollised = true;
		
		for (int numSprites = 0; numSprites < vecRingSprites.size(); numSprites++) {

			Sprite thisSprite = (Sprite) vecRingSprites.elementAt(numSprites);
			thisSprite.move(-10, 0); 
			int currentPos = thisSprite.getX();

			if (currentPos+1000 < 0 - (thisSprite.getWidth() + 10)) {
				
				vecRingSprites.removeElementAt(numSprites);
				
				ringHitCount = 0;
				isCollised = true;
			}
		}
		

		if (vecRingSprites.size() <= 0) {

			isCollised = true;

			ringSprite = new Sprite(imgRing);
			ringSprite.setPosition(400,  randomInRange(50, 100, random));
			vecRingSprites.addElement(ringSprite);
		}
	}

	/**
	 * Moves airplanes 18 pixels left per call and drops one once x < -(width+1000). A 60-pixel
	 * plane from x=400 is dropped after 82 calls, and the next spawns at x=400 with y in 40..100.
	 */
	public final void updateAirplanes() {
		
		isCollised = true;
		
		for (int numSprites = 0; numSprites < vecAirplaneSprites.size(); numSprites++) {

			Sprite thisSprite = (Sprite) vecAirplaneSprites
					.elementAt(numSprites);
			thisSprite.move(-18, 0); 
			int currentPos = thisSprite.getX();

			if (currentPos+1000 < 0- (thisSprite.getWidth())) {
				vecAirplaneSprites.removeElementAt(numSprites);
				readdAirplaneSprite();
				if (lifeCount == 3) {
					vecRemovedAirplanes.removeElement(this);
				}

				airplaneHitCount = 0;
				isCollised = true;
			}
		}
		if (vecAirplaneSprites.size() <= 0) {
			isCollised = true;
			airplaneSprite = new Sprite(imgAirplane);
			airplaneSprite.setPosition(400,  randomInRange(40, 100, random));
			vecAirplaneSprites.addElement(airplaneSprite);
		}
	}

	public final void updateParachutes() {
		
		isCollised = true;
		
		for (int numSprites = 0; numSprites < vecParachuteSprites.size(); numSprites++) {

			Sprite thisSprite = (Sprite) vecParachuteSprites
					.elementAt(numSprites);
			// Each call moves the parachute 15 pixels left and 3 to 15 pixels up, so it rises
			// unevenly while crossing.
			thisSprite.move(-15, -randomInRange(3, 15, random)); 
			int currentPos = thisSprite.getX();

			// Dropped once x < -(width+1200), after which a new parachute spawns at x=420 with y
			// in 180..260.
			if (currentPos+1200 < 0 - (thisSprite.getWidth())) 
			{
				vecParachuteSprites.removeElementAt(numSprites);
				readdParachuteSprite();
				parachuteHitCount = 0;
				isCollised = true;
			}

			
		}
		if (vecParachuteSprites.size() <= 0) {
			
			isCollised = true;

			parachuteSprite = new Sprite(imgParachute);
			parachuteSprite.setPosition(420,randomInRange(180, 260, random));
			vecParachuteSprites.addElement(parachuteSprite);
		}

		
	}

	/**
	 * Packs spawn at x=1850, so at 10 pixels per call one needs 185 calls to reach x=0. It is
	 * dropped once x < -(width+1400), which also resets chocoPackTimer.
	 */
	public final void updateChocoPacks() {
		
		isCollised = true;
		
		for (int numSprites = 0; numSprites < vecChocoPackSprites.size(); numSprites++) {

			Sprite thisSprite = (Sprite) vecChocoPackSprites
					.elementAt(numSprites);
			thisSprite.move(-10, 0); 
			int currentPos = thisSprite.getX();

			if (currentPos+1400 < 0- (thisSprite.getWidth())) {
				vecChocoPackSprites.removeElementAt(numSprites);
				chocoPackTimer = 0;
				isCollised = true;
			}
		}
		if (vecChocoPackSprites.size() <= 0) {
			chocoPackSprite = new Sprite(imgChocoPack);
			chocoPackSprite.setPosition(1850, randomInRange(50, 100, random));
			vecChocoPackSprites.addElement(chocoPackSprite);
		}
	}

	/**
	 * Hit testing happens inside painting, so a frame that skips a paint method also skips hits
	 * for that kind. The ball box always uses frame 0 of the ball animation.
	 */
	public final void paintClouds(Graphics g) {
		for (int loop = 0; loop < vecCloudSprites.size(); loop++) {

			Sprite thisSprite = (Sprite) vecCloudSprites.elementAt(loop);
			thisSprite.paint(g);

			checkCollision(gm.chocoBallFrames[0], gm.ball.posX, gm.ball.posY,
					thisSprite, thisSprite.getX(), thisSprite.getY(), 3, loop);

		}
	}

	public final void paintRings(Graphics g) {
		
		for (int loop = 0; loop < vecRingSprites.size(); loop++) {

			Sprite thisSprite = (Sprite) vecRingSprites.elementAt(loop);
			thisSprite.paint(g);

			checkCollision(gm.chocoBallFrames[0], gm.ball.posX, gm.ball.posY,
					thisSprite, thisSprite.getX(), thisSprite.getY(), 1, loop);

		}
	}

	public final void paintAirplanes(Graphics g) {
		for (int loop = 0; loop < vecAirplaneSprites.size(); loop++) {

			Sprite thisSprite = (Sprite) vecAirplaneSprites.elementAt(loop);
			thisSprite.paint(g);

			checkCollision(gm.chocoBallFrames[0], gm.ball.posX, gm.ball.posY,
					thisSprite, thisSprite.getX(), thisSprite.getY(), 2, loop);
		}
	}

	public final void paintParachutes(Graphics g) {
		
		for (int loop = 0; loop < vecParachuteSprites.size(); loop++) {

			Sprite thisSprite = (Sprite) vecParachuteSprites.elementAt(loop);
			thisSprite.paint(g);

			checkCollision(gm.chocoBallFrames[0], gm.ball.posX, gm.ball.posY,
					thisSprite, thisSprite.getX(), thisSprite.getY(), 4, loop);
		}
	}

	public final void paintChocoPacks(Graphics g) {
		for (int loop = 0; loop < vecChocoPackSprites.size(); loop++) {

			Sprite thisSprite = (Sprite) vecChocoPackSprites.elementAt(loop);
			thisSprite.paint(g);

			checkCollision(gm.chocoBallFrames[0], gm.ball.posX, gm.ball.posY,
					thisSprite, thisSprite.getX(), thisSprite.getY(), 5, loop);
		}
	}

		
		/**
		 * Replaces the ring at index with the first chocolaty half at the same position, keeping
		 * the vector's size and order for the paint loop.
		 */
		private void setRingHitted(final int index, final int y, final int x){
			isCollised = true;
			ringHitCount++;
					collisionSprite = new Sprite(imgChocoRing1);
					collisionSprite.setPosition(x, y);
					vecRingSprites.removeElementAt(index);
					vecRingSprites.insertElementAt(collisionSprite,index);
		}

		// inserts the second half of the hit ring without replacing anything
		private void addRingSecondHalf(final int index, final int y, final int x){
			isCollised = true;
			ringHitCount++;
					collisionSprite = new Sprite(imgChocoRing2);
					collisionSprite.setPosition(x, y);
					vecRingSprites.insertElementAt(collisionSprite,index);
		}
		
		/**
		 * Swaps the cloud at index for the chocolaty image of cloudType at the given position. A
		 * type outside 0..3 leaves the vector unchanged but still counts the hit.
		 */
		private void setCloudHitted(final int cloudType,final int index,final int y,final int x){
			cloudHitCount++;
			isCollised = true;
				switch (cloudType) {
				case 0:
					lastCloudType = 0;
					cloudHitSprite[0] = new Sprite(imgChocoFlat);
					cloudHitSprite[0].setPosition(x, y);
					vecCloudSprites.removeElementAt(index);
					vecCloudSprites.insertElementAt(cloudHitSprite[0], index);
					break;
				case 1:
					lastCloudType=1;
					cloudHitSprite[1] = new Sprite(imgChocoMedium);
					cloudHitSprite[1].setPosition(x, y);
					vecCloudSprites.removeElementAt(index);
					vecCloudSprites.insertElementAt(cloudHitSprite[1], index);
					break;
				case 2:
					lastCloudType=2;
					cloudHitSprite[2] = new Sprite(imgChocoSmall);
					cloudHitSprite[2].setPosition(x, y);
					vecCloudSprites.removeElementAt(index);
					vecCloudSprites.insertElementAt(cloudHitSprite[2], index);
					break;
				case 3:
					lastCloudType=3;
					cloudHitSprite[3] = new Sprite(imgChocoLine);
					cloudHitSprite[3].setPosition(x, y);
					vecCloudSprites.removeElementAt(index);
					vecCloudSprites.insertElementAt(cloudHitSprite[3], index);
					break;
				}	
		}
		
		/**
		 * Swaps the plane at index for the chocolaty plane in place, so the vector keeps its size
		 * and the next hit test sees the new sprite.
		 */
		private void setAirplaneHitted(final int index,final int y,final int x){
			
			isCollised = true;
			airplaneHitCount++;
			chocolatyAirplaneSprite = new Sprite(imgChocolatyAirplane);
			chocolatyAirplaneSprite.setPosition(x, y);
			vecAirplaneSprites.removeElementAt(index);
			vecAirplaneSprites.insertElementAt(chocolatyAirplaneSprite, index);
		}
		
		/**
		 * Same in-place swap as the airplane, using the chocolaty parachute.
		 */
		private void setParachuteHitted(final int index,final int y,final int x){
			isCollised = true;
			parachuteHitCount++;
			chocolatyParachuteSprite = new Sprite(imgChocoParachute);
			chocolatyParachuteSprite.setPosition(x, y);
			vecParachuteSprites.removeElementAt(index);
			vecParachuteSprites.insertElementAt(chocolatyParachuteSprite,index);
		}
		
		

		/**
		 * The three readd methods only redraw randomObstacle. The spawn itself happens in the
		 * update methods once the vector is empty.
		 */
		private void readdCloudSprite() {
			pickObstacleIndex();
		}

		private void readdAirplaneSprite() {
			pickObstacleIndex();
		}

		private void readdParachuteSprite() {
			pickObstacleIndex();
		}

		
}
