/*
 * Runs the obstacles of a side-scrolling ball game: clouds, rings, airplanes, parachutes and
 * chocopacks. Each obstacle kind has its own Vector of Sprites. An update method moves those
 * sprites left, drops any that pass a threshold far off the left edge, and spawns a new sprite
 * when the list is empty. The matching paint method draws each sprite and passes it to
 * checkCollision with the ball's first frame and position. checkCollision swaps a struck sprite
 * for its chocolaty image and updates the shared hit and score counters; on the third damaging hit
 * it computes the final score on the GameScreen and switches to screen 6.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class CaveGameObstacles
{
	/**
	 * Images are static and are reloaded by every init call, so all instances share whatever set
	 * was loaded last.
	 */
	private static Image airplaneImage;
	private static Image flatCloudImage;
	private static Image mediumCloudImage;
	private static Image smallCloudImage;
	private static Image thinlineCloudImage;
	private static Image ringImage;
	private static Image parachuteImage;
	private static Image chocopackImage;
	private static Image chocoAirplaneImage;

	private static Image chocoFlatCloudImage;
	private static Image chocoMediumCloudImage;
	private static Image chocoSmallCloudImage;
	private static Image chocoThinlineCloudImage;
	private static Image chocoRingImage1;
	private static Image chocoRingImage2;
	private static Image chocoParachuteImage;
	
	Vector A;
	Vector B;
	Vector C;
	Vector D;
	
	
	private int cloudTypeIndex = 0;
	private int cloudTypeCount = 4;
	private int chocoCloudCount =4;
	public int obstacleType = 0;
	private int obstacleTypeCount = 3;
	private Random random;
	
	private Sprite[] cloudSprites;
	private Sprite[] chocoCloudSprites;
	private Sprite ringSprite;
	Sprite chocoRingSprite;
	private Sprite airplaneSprite;
	private Sprite chocoAirplaneSprite;
	
	private Sprite parachuteSprite;
	private Sprite chocoParachuteSprite;
	private Sprite chocopackSprite;

	/**
	 * One list per obstacle kind; a new sprite is added only when its list is empty, so normally
	 * one obstacle of each kind is live, except a struck ring, which becomes two sprites.
	 */
	Vector cloudList = new Vector();
	Vector ringList = new Vector();
	Vector airplaneList = new Vector();
	Vector parachuteList = new Vector();
	Vector chocopackList = new Vector();
	
	Vector E;
	Vector F;
	Vector G;
	Vector H;
	
	/**
	 * Reset to 0 when a ring leaves; reaches 2 or 3 after a hit, which blocks further ring scoring
	 * until then.
	 */
	public int ringCount;
	public int airplaneHitCount;
	public int cloudHitCount;
	/**
	 * Shape index (0 to 3) of the cloud last spawned, used to pick the matching chocolaty image
	 * when that cloud is hit.
	 */
	private int lastCloudType;
	public int parachuteHitCount;
	public int chocopackCount;
	public int chocopackScore;
	/**
	 * Damaging hits taken from clouds, airplanes and parachutes together; checkCollision ends the
	 * run on the hit that finds it already at 2.
	 */
	public int hitCount;
	
	boolean vulnerable;
	boolean ringHit;
	
	private GameScreen gameCanvas;
	

	public CaveGameObstacles(GameScreen screen)
	{
			A = new Vector();
			B = new Vector();
			C = new Vector();
			D = new Vector();
			E = new Vector();
			F = new Vector();
			G = new Vector();
			H = new Vector();
			gameCanvas = screen;
			// init must run before any update or paint call, because it loads the images and
			// creates the Random and sprite arrays those calls use.
			init();
	}

	public final void init()
	{
		// If one load fails, the remaining images stay null (or keep values from an earlier call)
		// and the method goes on, so the counters and Random below are still set up.
		try
		{
			airplaneImage = Image.createImage("/game/Airplane.png");
			flatCloudImage = Image.createImage("/game/cloud_flat.png");
			mediumCloudImage = Image.createImage("/game/cloud_medium.png");
			smallCloudImage = Image.createImage("/game/cloud_small.png");
			thinlineCloudImage = Image.createImage("/game/cloud_thinline.png");
			ringImage = Image.createImage("/game/ring.png");
			parachuteImage = Image.createImage("/game/parachute.png");
			chocopackImage = Image.createImage("/game/chocopack.png");
			chocoAirplaneImage = Image.createImage("/game/Airplane_Chocolaty.png");
			
			chocoRingImage1 = Image.createImage("/game/ring_Chocolaty1.png");
			chocoRingImage2 = Image.createImage("/game/ring_Chocolaty2.png");
			
			chocoFlatCloudImage = Image.createImage("/game/cloud_flat_Chocolaty.png");
			chocoMediumCloudImage = Image.createImage("/game/cloud_medium_Chocolaty.png");
			chocoSmallCloudImage = Image.createImage("/game/cloud_small_Chocolaty.png");
			chocoThinlineCloudImage = Image.createImage("/game/cloud_thinline_Chocolaty.png");
			
			chocoParachuteImage = Image.createImage("/game/parachute_chocolaty.png");	
			vulnerable = true;		
		}
		catch(Exception e)
		{
			System.out.println("Exception in creating obstacle images...." + e);
		}
		vulnerable = true;	

		
		// Both arrays are sized to the four cloud shapes and are indexed by the cloud type value 0
		// to 3.
		cloudSprites = new Sprite[cloudTypeCount];
		chocoCloudSprites = new Sprite[chocoCloudCount];
		
		// Only counters are reset here; the obstacle lists keep any sprites they already hold.
		ringCount =0;
		airplaneHitCount = 0;
		cloudHitCount = 0;
		parachuteHitCount = 0;
		chocopackCount = 0;
		chocopackScore = 0;
		hitCount = 0;
		ringHit = false;
		
		random = new Random();
		chooseObstacleType();
	}
	
	// type: 1 ring, 2 airplane, 3 cloud, 4 parachute, 5 chocopack
	private void checkCollision(Image ball, int bx, int by, 
			Sprite obstacle, int ox, int oy, int type, int idx)
	{
		// Each branch shrinks or grows the ball and obstacle boxes by fixed margins and tests
		// overlap with inclusive edges; for example a 60x80 ball gives a 30x30 hit box for rings.
		int OW, OH, BW, BH;
		
		vulnerable = true;
		if(type == 1)
		{		
			BW = ball.getWidth() - 30;
			BH = ball.getHeight() - 50;
			OW = obstacle.getWidth() - 20;
			OH = obstacle.getHeight() - 5;
			if(bx + BW >= ox && bx <= ox+OW && by+BH >= oy && by <= oy+OH)
			{
				if(Game.soundPlayer.enabled) 
				{
					Game.hitSound.playSound(0);
				}
				// A ring scores once: ringCount goes from 0 to 2 here, so later overlaps with the
				// chocolaty halves fail this test until updateRings resets it to 0.
				if(ringCount<=1)
				{
					ringHit = true;					
					ringCount += 1;
					vulnerable = true;
					chocoRingSprite = new Sprite(chocoRingImage1);
					chocoRingSprite.setPosition(ox,oy);
					// The ring is replaced by two halves: the first image is put at idx, then the
					// second image, placed 18 px to the right, is inserted before it. This leaves
					// the list as [half2, half1], and paintRings' size check will reach half1 in
					// the same pass.
					ringList.removeElementAt(idx);
					ringList.insertElementAt(chocoRingSprite,idx);
					gameCanvas.extraPoints += 100;
					
					ringCount += 1;
					vulnerable = true;
					chocoRingSprite = new Sprite(chocoRingImage2);
					chocoRingSprite.setPosition(ox+18, oy);
					ringList.insertElementAt(chocoRingSprite,idx);
					
					vulnerable = true;
				}
			}
		}
		if(type == 2)
		{
			
    		BW = ball.getWidth() - 15;
    		BH = ball.getHeight() - 40;	
    		OW = obstacle.getWidth() - 20;
    		OH = obstacle.getHeight() + 10;
    		if(bx + BW >= ox && bx <= ox+OW && by+BH >= oy && by <= oy+OH)
    		{		
    			if(Game.soundPlayer.enabled) 
				{
    				Game.crashSound.playSound(0);	
				}
    			System.out.println("collided with airplane" + airplaneHitCount);
    			
    			if(vulnerable == true)
    			{
    				// Damage counts only on the first overlap with this airplane; airplaneHitCount
    				// is raised below on every overlap, and only updateAirplanes puts it back to
    				// 0.
    				if(airplaneHitCount == 0)
    				{
    					// Third damaging hit ends the run: hitCount goes 0 to 1, 1 to 2, and at 2
    					// the final score is built. For example, 3 packs, distance 50, bonus 0 and
    					// extra 100 give 300 + 500 + 0 + 100 = 900.
    					if(hitCount < 2)
    					{  
    						hitCount = hitCount + 1;
    						vulnerable = false;
    					}
    					else
    					{  
    					  vulnerable = true;
    			          gameCanvas.totalScore = (chocopackScore * 100) +(GameScreen.distance*10) + gameCanvas.bonusPoints + gameCanvas.extraPoints;
    					  gameCanvas.setScreen(6);
    					}
    				  vulnerable = true;
    				}
    				try
    				{
    				airplaneHitCount = airplaneHitCount + 1;
    				vulnerable = true;
    				// The struck airplane is replaced in place by its chocolaty sprite at the same
    				// spot, so the list keeps its length and index order.
    				chocoAirplaneSprite = new Sprite(chocoAirplaneImage);
    				chocoAirplaneSprite.setPosition(ox,  oy);
    				airplaneList.removeElementAt(idx);
    				airplaneList.insertElementAt(chocoAirplaneSprite,idx);
    				vulnerable = true;
    				}
    				catch(Exception e)
    				{
    					System.out.println(" Exception 1 "+e);
    				}
    			}
    		}
			
		}
		if(type == 3)
		{
			
    		BW = ball.getWidth() - 20;
    		BH = ball.getHeight() - 25;	
    		OW = obstacle.getWidth() - 30;
    		OH = obstacle.getHeight() + 20;
    		if(bx + BW >= ox && bx <= ox+OW && by+BH >= oy && by <= oy+OH)
    		{		
    			if(Game.soundPlayer.enabled) 
				{
    				Game.crashSound.playSound(0);
				}
    			System.out.println("collided with cloud"+cloudHitCount);
    			vulnerable = true;
    			// Unlike the airplane and parachute branches, every overlapping frame raises
    			// cloudHitCount below, but only the first one after a reset can cost a hit.
    			if(cloudHitCount == 0)
    			{
    				if(hitCount < 2)
    				{  
    					hitCount = hitCount + 1;
    					vulnerable = false;
    				}
    				else
    				{ 
    				  vulnerable = true;
    				  gameCanvas.totalScore = (chocopackScore * 100) +(GameScreen.distance*10) + gameCanvas.bonusPoints + gameCanvas.extraPoints;
    				  gameCanvas.setScreen(6);
    				}
    				vulnerable = true;
    			}
    				
    			try{
    				vulnerable = true;
    				// lastCloudType was set when the cloud was spawned, so the replacement matches
    				// the shape: 0 flat, 1 medium, 2 small, 3 thinline.
    				switch(lastCloudType)
    				{
    				case 0:
    				   cloudHitCount = cloudHitCount + 1;
    				   vulnerable = true;
    				   chocoCloudSprites[0] = new Sprite(chocoFlatCloudImage);
    				   chocoCloudSprites[0].setPosition(ox,  oy);
    				   cloudList.removeElementAt(idx);
    				   cloudList.insertElementAt(chocoCloudSprites[0],idx);
    				   break;
    				case 1:
    					cloudHitCount = cloudHitCount + 1;
    					vulnerable = true;
    					lastCloudType = 1;
    					chocoCloudSprites[1] = new Sprite(chocoMediumCloudImage);
    					chocoCloudSprites[1].setPosition(ox,  oy);
    					cloudList.removeElementAt(idx);
    					cloudList.insertElementAt(chocoCloudSprites[1],idx);
    					break;
    				case 2:
    					cloudHitCount = cloudHitCount + 1;
    					vulnerable = true;
    					lastCloudType = 2;
    					chocoCloudSprites[2] = new Sprite(chocoSmallCloudImage);
    					chocoCloudSprites[2].setPosition(ox,  oy);
    					cloudList.removeElementAt(idx);
    					cloudList.insertElementAt(chocoCloudSprites[2],idx);
    					break;
    				case 3:
    					cloudHitCount = cloudHitCount + 1;
    					vulnerable = true;
    					lastCloudType = 3;
    					chocoCloudSprites[3] = new Sprite(chocoThinlineCloudImage);
    					chocoCloudSprites[3].setPosition(ox,  oy);
    					cloudList.removeElementAt(idx);
    					cloudList.insertElementAt(chocoCloudSprites[3],idx);
    					break;
    				}
    			}
    			catch(Exception e)
				{
					System.out.println(" Exception 2 "+e);
				}
    		}
		}
    	if(type == 4)
		{		
    		BW = ball.getWidth() - 20;
    		BH = ball.getHeight() - 30;
    		OW = obstacle.getWidth() - 20;
    		OH = obstacle.getHeight() + 10;
    		if(bx + BW >= ox && bx <= ox+OW && by+BH >= oy && by <= oy+OH)
    		{
    			if(Game.soundPlayer.enabled) 
				{
    				Game.crashSound.playSound(0);
				}
    			System.out.println("collided with parachute................"+parachuteHitCount);
    			
    			if(vulnerable == true)
    			{
    				// Same rule as airplanes: one damaging hit per parachute until
    				// updateParachutes resets parachuteHitCount on removal.
    				if(parachuteHitCount == 0)
    				{
    					if(hitCount < 2)
    					{  
      					  hitCount = hitCount + 1;
       					  vulnerable = false;
    				    }
    					else
    					{ 
    					   vulnerable = true;
    			           gameCanvas.totalScore = (chocopackScore * 100) +(GameScreen.distance*10) + gameCanvas.bonusPoints + gameCanvas.extraPoints;
    					   gameCanvas.setScreen(6);
    					}
    				    vulnerable = true;
    				}
    				try
    				{
    					vulnerable = true;
    					parachuteHitCount = parachuteHitCount + 1;
    					vulnerable = true;
    					chocoParachuteSprite = new Sprite(chocoParachuteImage);
    					chocoParachuteSprite.setPosition(ox,  oy);
    					parachuteList.removeElementAt(idx);
    					parachuteList.insertElementAt(chocoParachuteSprite,idx);
    				}
    				catch(Exception e)
    				{
    					System.out.println(" Exception 3 "+e);
    				}
    			}
    		}
			
		}
    	
		// A chocopack is collected rather than harmful: it adds one to chocopackScore, which is
		// worth 100 in the final score, and is removed at once, which leaves the list empty so the
		// next updateChocopacks spawns another.
		if(type == 5)
			{		
				BW = ball.getWidth() - 15;
				BH = ball.getHeight() - 18;
				OW = obstacle.getWidth() - 10;
				OH = obstacle.getHeight() + 17;
					if(bx + BW >= ox && bx <= ox+OW && by+BH >= oy && by <= oy+OH)
					{
						chocopackScore++;
						if(Game.soundPlayer.enabled) 
						{
							Game.hitSound.playSound(0);
						}
						System.out.println("collided with ChocoPack................");
						if(gameCanvas.chocoCollected == false)
						{
							gameCanvas.chocoCollected = true;
						}
						vulnerable = true;
						chocopackList.removeElementAt(idx);
				}
			}
			
	}
	
	private void chooseObstacleType()
	{
		
		try{
			// Java's remainder keeps the sign of nextInt, so the value lies in -2 to 2 and
			// Math.abs brings it to 0 to 2.
			obstacleType = Math.abs(random.nextInt() % obstacleTypeCount);
			System.out.println("obstacles type"+obstacleType);
			}
			catch(Exception e) {System.out.println("random obstacles....?????" + e);}
	}
	

	private static int randomInRange(int minV, int maxV, Random random) {
        // With the range 50 to 150 the divisor is 101, so the remainder is in -100 to 100 and its
        // absolute value is in 0 to 100, which gives a result from 50 to 150.
        int dif = Math.abs(random.nextInt() % (maxV - minV + 1));
        return minV + dif;
   }
	
	public final void updateClouds()
	{
         Sprite s;
		
		vulnerable = true;
		 for (int i =0;i < cloudList.size();i++)
	     {
			 s = (Sprite)cloudList.elementAt(i);
			 // Clouds drift 6 px left per call; the slowest of the horizontally moving obstacles.
			 s.move(-6,0);
			 
	    	// Removed once fully past the left edge plus 10 px; for a cloud 80 px wide that means
	    	// x below -90.
	    	if(s.getX() < - (s.getWidth() + 10))
	    	{
				 cloudList.removeElementAt(i);
	    		 chooseObstacleType();
	    		 // Clearing the counter lets the next cloud cost a hit again.
	    		 cloudHitCount = 0;
	    		 if(cloudHitCount == 0)
	    		 {
	    			 vulnerable = true;
	    		 }
	    		 
	    	}
   	    }
		  if(cloudList.size() <= 0)   
		  {
    		 // The same sign-then-abs trick gives a shape index 0 to 3; every new cloud starts at
    		 // x 240 and y 25, except the small one at y 30.
    		 cloudTypeIndex = Math.abs(random.nextInt() % cloudTypeCount);
    		 int chocoCloudIndex = Math.abs(random.nextInt() % chocoCloudCount);
    		 vulnerable = true;
            switch(cloudTypeIndex)
            {
            case 0:
            	lastCloudType = 0;
            	cloudSprites[0] = new Sprite(flatCloudImage);
        		cloudSprites[0].setPosition(240,25);
        		cloudList.addElement(cloudSprites[0]);
        		break;
            case 1:
            	lastCloudType = 1;
              	cloudSprites[1] = new Sprite(mediumCloudImage);
        		cloudSprites[1].setPosition(240,25);
        		cloudList.addElement(cloudSprites[1]);
        		break;
            case 2:
            	lastCloudType = 2;
            	cloudSprites[2] = new Sprite(smallCloudImage);
        		cloudSprites[2].setPosition(240,30);
        		cloudList.addElement(cloudSprites[2]);
        		break;
            case 3:
            	lastCloudType = 3;
            	cloudSprites[3] = new Sprite(thinlineCloudImage);
        		cloudSprites[3].setPosition(240,25);
        		cloudList.addElement(cloudSprites[3]);
        		break;	
            }
         System.out.println("MyRandom......." + random);
		  }
	}
	
	public final void updateRings()
	{
         Sprite s;
		vulnerable = true;
		 for (int i =0;i < ringList.size();i++)
	     {
			 s = (Sprite)ringList.elementAt(i);
			 s.move(-7,0);
			 
	    	 // The 1000 offset keeps a passed ring alive far off screen, delaying the next one.
	    	 // For a 40 px ring the test holds only below x = -1050, which from x 240 at 7 px per
	    	 // call takes 185 calls.
	    	 if(s.getX()+1000 < -(s.getWidth() + 10))
	    	 {
    			 ringList.removeElementAt(i);
    			 // Clearing ringCount here is what allows the next ring to score.
    			 ringCount = 0;
    			 vulnerable = true;
    		}
   	    }
		
		  if(ringList.size() <= 0)   
		  {
			  vulnerable = true;
		      ringSprite = new Sprite(ringImage);
		      ringSprite.setPosition(240, randomInRange(50, 150,random));
    		  ringList.addElement(ringSprite);
		  }
	}

	public final void updateAirplanes()
	{
         Sprite s;
		vulnerable = true;
		for (int i =0;i < airplaneList.size();i++)
	    {
			 s = (Sprite)airplaneList.elementAt(i);
			 s.move(-12,0);
			 
    	 // Airplanes move fastest (12 px per call), and the 1000 px margin sets the gap before a
    	 // new one appears at x 240 and y 50 to 120.
    	 if(s.getX()+1000 < -(s.getWidth()))
    	 {
			 airplaneList.removeElementAt(i);
			 chooseObstacleType();
			 if(hitCount == 3)
			 {
				G.removeElement(this);
			 }
			 // Resetting the counter lets the next airplane count as a damaging hit again.
			 airplaneHitCount = 0;
			 vulnerable = true;
    	 }
   	    }
		if(airplaneList.size() <= 0)   
		  {
			vulnerable = true;
  		    airplaneSprite = new Sprite(airplaneImage);
  		    airplaneSprite.setPosition(240, randomInRange(50, 120,random));
			airplaneList.addElement(airplaneSprite);
  	      }
	}
	
	public final void updateParachutes()
	{
    	Sprite s;
    	vulnerable = true;
    	for (int i =0;i < parachuteList.size();i++)
	    {
    		s = (Sprite)parachuteList.elementAt(i);
    		// Parachutes move 10 px left and rise a random 1 to 9 px each call, starting low (y
    		// 200 to 320) and to the right of the others at x 350.
    		s.move(-10,-randomInRange(1, 9, random));
			 
    		// A 1200 px margin past the left edge must be covered before the parachute is dropped
    		// and its hit counter cleared.
    		if(s.getX()+1200 < -(s.getWidth()))
    		{
    			parachuteList.removeElementAt(i);
    			chooseObstacleType();
    			parachuteHitCount = 0;
    			vulnerable = true;
    		}
	    }
		if(parachuteList.size() <= 0)   
		  {
			vulnerable = true;
  		    parachuteSprite = new Sprite(parachuteImage);
  		    parachuteSprite.setPosition(350, randomInRange(200, 320,random));
			parachuteList.addElement(parachuteSprite);
		  }
	}
	
	public final void updateChocopacks()
	{
		Sprite s;
	    vulnerable = true;
		for (int i =0;i < chocopackList.size();i++)
	    {
		 s = (Sprite)chocopackList.elementAt(i);
		 s.move(-7,0);
		 
	     // Removal needs x below -1400 minus the width; a new pack starts at x 1700, so at 7 px
	     // per call it needs about 209 calls to reach x 240.
	     if(s.getX()+1400 < -(s.getWidth()))
	     {
    		 chocopackList.removeElementAt(i);
    		 chocopackCount = 0;
    		 vulnerable = true;
	     }
    	}
		if(chocopackList.size() <= 0)   
		{
  		   chocopackSprite = new Sprite(chocopackImage);
  		   chocopackSprite.setPosition(1700, randomInRange(50, 120, random));
		   chocopackList.addElement(chocopackSprite);
		}
	}

	public final void paintClouds(Graphics g)
	{  
		Sprite s;
			 // The size is read on every pass because checkCollision may replace, insert or remove
			 // the element at i while the loop runs.
			 for (int i=0;i < cloudList.size();i++)
			 {
			     s = (Sprite)cloudList.elementAt(i);
				 s.paint(g);
				 // Collision always uses the ball's first frame for width and height, whatever
				 // frame is shown.
				 checkCollision(gameCanvas.ballFrames[0],gameCanvas.ball.x, gameCanvas.ball.y, 
			    			s,s.getX(),s.getY(),3, i);
			 }
	}

	public final void paintRings(Graphics g)
	{
		Sprite s;
		// A ring hit grows the list from one sprite to two, and this loop then paints and tests
		// the second half in the same pass.
		for (int i=0;i < ringList.size();i++)
		{
		     s = (Sprite)ringList.elementAt(i);
			 s.paint(g);
			 checkCollision(gameCanvas.ballFrames[0],gameCanvas.ball.x, gameCanvas.ball.y, 
		    			s,s.getX(),s.getY(),1,i);
		}
	}

	public final void paintAirplanes(Graphics g)
	{
		Sprite s;
		// Painting happens before the collision test, so a struck airplane still shows its normal
		// image for this pass and the chocolaty one from the next.
		for (int i=0;i < airplaneList.size();i++)
		{
		    s = (Sprite)airplaneList.elementAt(i);
			s.paint(g);
			checkCollision(gameCanvas.ballFrames[0],gameCanvas.ball.x, gameCanvas.ball.y, 
		           	s,s.getX(),s.getY(),2,i);
		}
	}

	public final void paintParachutes(Graphics g)
	{
		Sprite s;
		// As with airplanes, the struck parachute is replaced at index i and keeps its position,
		// so the loop goes on normally.
		for (int i=0;i < parachuteList.size();i++)
		{
		    s = (Sprite)parachuteList.elementAt(i);
			s.paint(g);
			checkCollision(gameCanvas.ballFrames[0],gameCanvas.ball.x, gameCanvas.ball.y, 
		    		s,s.getX(),s.getY(),4,i);
		}
	}

	public final void paintChocopacks(Graphics g)
	{
		Sprite s;
		// A collected pack is removed inside this loop; the size check ends the loop at once when
		// that pack was the only one.
		for (int i=0;i < chocopackList.size();i++)
		{
			s = (Sprite)chocopackList.elementAt(i);
			s.paint(g);
			checkCollision(gameCanvas.ballFrames[0],gameCanvas.ball.x,gameCanvas.ball.y, 
		    		s, s.getX(), s.getY(),5,i);
		}
	}
	
}
