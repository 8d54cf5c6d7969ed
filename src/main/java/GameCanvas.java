/*
 * Runs the full-screen canvas. A background thread requests a repaint about every 60 ms. Each
 * paint first folds the key events gathered since the last paint into bit masks, then updates and
 * draws either the menu (state 0) or the GameScreen (state 1). Key presses also go raw to the
 * menu, and pointer events are kept in static fields and pushed into the menu on release.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable
{
     
    private Thread thread;// game loop thread

    protected static Game   menuScreen;
    private static MainMidlet midlet;
    protected static GameScreen gameScreen;
    /**
     * prevKeys holds only the presses gathered since the last paint, while keys holds which mapped
     * keys are down.
     */
    static int prevKeys = 0;
    static int keys     = 0;
    static int pointerDown = 0, pointerUp = 0;
    /**
     * The key callbacks fill these and paint clears them, so presses between two paints are
     * merged.
     */
    private int pendingKeys   = 0;
    private int pendingKeysUp = 0;
    static int state    = 0;
    static boolean wasPlaying = false;
    static byte mode;
    public static int pointerX = 0, pointerY = 0;

    public GameCanvas( MainMidlet midlet )
    {
        this.setFullScreenMode( true );

        this.midlet = midlet;
        menuScreen = new Game( this );


        thread = new Thread( this );
        thread.start();
	
    }
    
    public final void showNotify() 
    {
	} 
		  
	public final void hideNotify() 
    {
		// Only a game in state 3 is moved to 4 when the canvas is hidden; the && stops gameScreen
		// from being read while wasPlaying is false.
		if (wasPlaying && gameScreen.state == 3){ 
			gameScreen.state = 4;
		}
	}
	
    public final void paint( Graphics g )
    {
    	
        // Input and update run only at a width of 400; at any other width the current screen is
        // still drawn but does not advance.
        if( this.getWidth() == 400 )
        {
            prevKeys   = pendingKeys;
            // A key pressed and released within one frame sets and then clears its bit: for NUM5,
            // pending 0x20 and up 0x20 leave keys without 0x20, while prevKeys still shows it.
            keys      |= pendingKeys;
            keys      &= ~pendingKeysUp;

            pendingKeys   = 0;
            pendingKeysUp = 0;

            switch( state )
            {
                case 0:
                {
                    menuScreen.update();
                    break;
                }
                case 1:
                {
                    gameScreen.update();
                    break;
                }
            }
        }

        // Any state other than 0 or 1 paints nothing.
        switch( state )
        {
            case 0:
            {
                menuScreen.draw( g );
                return;
            }
            case 1:
            {
                gameScreen.render( g );
                return;
            }
        }
    }

     public final void run()
    {
         // The loop ends once thread refers to another thread or to null.
         while(Thread.currentThread() == thread)
         {
        	  try                                                                                                   
    			{	

        			 {
        			     // game loop        			     
						 long start = System.currentTimeMillis();// Time in ms
        			     // repaint only queues a paint request, so the measured duration covers
        			     // the request, not the painting.
        			     this.repaint();
        			    
        			     long duration = System.currentTimeMillis()-start;
        			    
        			     // When a frame takes more than 60 ms the argument is negative and sleep
        			     // throws IllegalArgumentException; the catch logs it and the next frame
        			     // starts at once.
        			     Thread.currentThread().sleep(60-duration);// Sleep for the rest of the frame.
        			     
        			 }
        			}	
		        catch (Exception e)
		        {
		        System.out.println("Exception in thread run");
		        }
        }
        
    }

    public static void quit()
    {
        midlet.exitMidlet();
    }

    protected final void keyPressed( int keyCode )
    {
    	
        int k = keyToMask( keyCode );
        	// Unmapped keys add no bit but are still passed raw to the menu below.
        	pendingKeys |= k;
        
        menuScreen.lastKey = keyCode;
		menuScreen.keyPending = true;
    }
    public final void pointerPressed(int x, int y) 
	{
		pointerX = x;
		pointerY = y;
		pointerDown = 1;
		pointerUp = 0;
	}
    public final void pointerReleased(int x, int y)
	{
    	System.out.println("pinterrrrrrrrr"+x+"           "+y);
		// pointerDown stays at 1 here; only pointerPressed sets pointerUp back to 0.
		pointerUp = 1;
		
		menuScreen.dragOffset = 0;
      menuScreen.released = true;
      menuScreen.softKeyDown = true;
      menuScreen.touchHeld = 0;
        if (hasPointerEvents()) 
		{
			pointerX = 0;
			pointerY = 0;
		}
	}

    
	
    protected final void keyReleased( int keyCode )
    {
        int k = keyToMask( keyCode );

        {
            pendingKeysUp |= k;
        }
    }

    /**
     * Each mapped key gets its own bit: digits 0 to 9 take bits 0 to 9, the raw codes -1 to -8
     * take bits 10 to 17, star bit 18 and pound bit 19. Anything else returns 0.
     */
    private static int keyToMask( int keyCode )
    {
        switch( keyCode )
        {
            case KEY_NUM0:
            {
                return 0x0001;
            }
            case KEY_NUM1:
            {
                return 0x0002;
            }
            case KEY_NUM2:
            {
                return 0x0004;
            }
            case KEY_NUM3:
            {
                return 0x0008;
            }
            case KEY_NUM4:
            {
                return 0x0010;
            }
            case KEY_NUM5:
            {
                return 0x0020;
            }
            case KEY_NUM6:
            {
                return 0x0040;
            }
            case KEY_NUM7:
            {
                return 0x0080;
            }
            case KEY_NUM8:
            {
                return 0x0100;
            }
            case KEY_NUM9:
            {
                return 0x0200;
            }
            case KEY_POUND:
            {
                return 0x080000;
            }
            case KEY_STAR:
            {
                return 0x040000;
            }

            case -1:
            {
                return 0x0400;
            }
            case -2:
            {
                return 0x0800;
            }
            case -3:
            {
                return 0x1000;
            }
            case -4:
            {
                return 0x2000;
            }
            case -5:
            {
                return 0x4000;
            }
            case -6:
            {
                return 0x8000;
            }
            case -7:
            {
                return 0x010000;
            }
            case -8:
            {
                return 0x020000;
            }
            default:
            {
                return 0;
            }
        }
    }

}
