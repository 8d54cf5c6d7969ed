/*
 * Draws a cannon anchored at game.cannonX, picks one of six poses from the sum of game.angleBase
 * and the absolute game.launchAngle, and plays a five-step firing sequence. The owning GameScreen
 * supplies every image array and the angle values, and this class only reads them. draw() steps
 * the firing phase once per call. update() counts ticks and moves between the numbered states
 * through setState(). In the shooting state, drawing and timing run on separate counters, so how
 * long the sequence shows depends on how often each of the two is called.
 */
import javax.microedition.lcdui.Graphics;

public final class AnimationScene
{
    /**
     *  Constants representing our state of animation.
     */
	private static int frames = 0;
    /**
     * Only written by setPosition and read by getY; draw never uses it.
     */
    private int y;
    /**
     * States 1 and 2 have no named constant, so update and setState use the bare numbers for them.
     */
    static final int JUST_STARTED = 5;
    static final int SANTA_CANNON_SHOOT = 3;
    static final int CANNON_BALL_FIRED = 4;
	static final int GAME_LAUNCH = 0;
    /**
     *  Our state.
     */
    int state;
    /**
     * Cleared by draw when phase reaches 5, so the shot stops on its still image; nothing in this
     * class sets it back to true.
     */
    boolean animating = true;
    /**
     * Draw step of the shot. Values 1 to 4 pick frame index phase-1 from the pose's frame array
     * and 5 picks the still image. It starts at 0 and this class never resets it.
     */
    int phase;
    /**
     * Tick count for the timed states; update resets it to 0 only on its own transitions, and
     * setState leaves it alone.
     */
    int timer = 0;

    private GameScreen game;

    /**
     * The constructor. Takes the owning game screen.
     */
    AnimationScene(GameScreen game)
    {
        this.game = game;
        // Starts idle, which draw renders as the still cannon and update leaves unchanged until a
        // caller calls setState.
        state=JUST_STARTED;
    }

    /**
     *  This is where we draw stuff, depending on the current state.
     *  The cannon image is picked by the current launch angle.
     */
    protected final void draw( Graphics g )
    {
        // Clipping to the full 400 by 240 area undoes any narrower clip an earlier drawer left on
        // the shared Graphics.
        g.setClip(0, 0, 400, 240);
        switch(state)
        {
    		// Each draw steps phase once. With one update per draw, phase reaches its resting
    		// value 5 on the fifth draw, and the six-tick timer in update returns to JUST_STARTED
    		// on the sixth.
    		case SANTA_CANNON_SHOOT:
    			// advance one frame per draw while the shot animation runs
    			if (animating)
    	    	   {
    	               phase++;
    	       }
				// The pose test is repeated in every phase, with a = angleBase + |launchAngle|: a
				// >= 114 body, 112 <= a < 114 barrel, 109 <= a < 112 mount, 104 <= a < 109 wheel,
				// 97 <= a < 104 cap, 89 <= a < 97 head, and below 89 no cannon image. For example,
				// a = 100 fails the 114 and 112 tests, passes < 109 and < 104, fails < 97, and so
				// draws the cap frame at cannonX+2, 232.
				if(phase == 1)
	               {
	            	if(game.angleBase + Math.abs(game.launchAngle) >= 114) {
	            	g.drawImage(game.cannonBodyFrames[0], game.cannonX, 227, Graphics.BOTTOM|Graphics.LEFT);
	            	}
	            	else if(game.angleBase + Math.abs(game.launchAngle) >= 112) {
	            	g.drawImage(game.cannonBarrelFrames[0], game.cannonX, 227, Graphics.BOTTOM|Graphics.LEFT);
	            	}
	            	else if(game.angleBase + Math.abs(game.launchAngle) < 111 && game.angleBase + Math.abs(game.launchAngle) < 109) {
    					// Reached only when a < 109; in each paired test the stricter bound
    					// decides, so this splits off 104 <= a < 109 to the wheel branch.
    					if(game.angleBase + Math.abs(game.launchAngle) < 106 && game.angleBase + Math.abs(game.launchAngle) < 104) {
    						if(game.angleBase + Math.abs(game.launchAngle) < 100 && game.angleBase + Math.abs(game.launchAngle) < 97) {
    							// The two bounds are joined by or, so this passes for any a >= 89.
    							// Below 89 no cannon image is drawn, though the wheel after the
    							// chain still is.
    							if(game.angleBase + Math.abs(game.launchAngle) >= 93 || game.angleBase + Math.abs(game.launchAngle) >= 89) {
    							g.drawImage(game.cannonHeadFrames[0], game.cannonX+2, 233, Graphics.BOTTOM|Graphics.LEFT);
    							}
    						}
    						else {
    						g.drawImage(game.cannonCapFrames[0], game.cannonX+2, 232, Graphics.BOTTOM|Graphics.LEFT);
    						}
    					}
    					else {
    					g.drawImage(game.cannonWheelFrames[0], game.cannonX+1, 231, Graphics.BOTTOM|Graphics.LEFT);
    					}
    				}
    				else {
    				// 109 <= a < 112 gives the mount pose, anchored three pixels lower than the
    				// body and barrel.
    				g.drawImage(game.cannonMountFrames[0], game.cannonX, 230, Graphics.BOTTOM|Graphics.LEFT);
    				}
	            }
	            else if(phase == 2)
	            {
	            	if(game.angleBase + Math.abs(game.launchAngle) >= 114) {
	            	g.drawImage(game.cannonBodyFrames[1], game.cannonX, 227, Graphics.BOTTOM|Graphics.LEFT);
	            	}
	            	else if(game.angleBase + Math.abs(game.launchAngle) >= 112) {
	            	g.drawImage(game.cannonBarrelFrames[1], game.cannonX, 227, Graphics.BOTTOM|Graphics.LEFT);
	            	}
	            	else if(game.angleBase + Math.abs(game.launchAngle) < 111 && game.angleBase + Math.abs(game.launchAngle) < 109) {
    					if(game.angleBase + Math.abs(game.launchAngle)<106 && game.angleBase + Math.abs(game.launchAngle)<104) {
    						if(game.angleBase + Math.abs(game.launchAngle) < 100 && game.angleBase + Math.abs(game.launchAngle) < 97) {
    							if(game.angleBase +  Math.abs(game.launchAngle) >= 93 || game.angleBase + Math.abs(game.launchAngle)  >= 89) {
    							g.drawImage(game.cannonHeadFrames[1], game.cannonX+2, 233, Graphics.BOTTOM|Graphics.LEFT);
    							}
    						}
    						else {
    						g.drawImage(game.cannonCapFrames[1], game.cannonX+2, 232, Graphics.BOTTOM|Graphics.LEFT);
    						}
    					}
    					else {
    					g.drawImage(game.cannonWheelFrames[1], game.cannonX+1, 231, Graphics.BOTTOM|Graphics.LEFT);
    					}
    				}
    				else {
    				g.drawImage(game.cannonMountFrames[1], game.cannonX, 230, Graphics.BOTTOM|Graphics.LEFT);
    				}
	            }
	            else if(phase == 3)
	            {
	            	if(game.angleBase + Math.abs(game.launchAngle) >= 114) {
	            	g.drawImage(game.cannonBodyFrames[2], game.cannonX, 227, Graphics.BOTTOM|Graphics.LEFT);
	            	}
	            	else if(game.angleBase + Math.abs(game.launchAngle) >= 112) {
	            	g.drawImage(game.cannonBarrelFrames[2], game.cannonX, 227, Graphics.BOTTOM|Graphics.LEFT);
	            	}
	            	else if(game.angleBase + Math.abs(game.launchAngle) < 111 && game.angleBase + Math.abs(game.launchAngle) < 109) {
    					if(game.angleBase + Math.abs(game.launchAngle) < 106 && game.angleBase + Math.abs(game.launchAngle) < 104) {
    						if(game.angleBase + Math.abs(game.launchAngle) < 100 && game.angleBase + Math.abs(game.launchAngle) < 97) {
    							if(game.angleBase + Math.abs(game.launchAngle) >= 93 || game.angleBase + Math.abs(game.launchAngle) >= 89) {
    							g.drawImage(game.cannonHeadFrames[2], game.cannonX+2, 233, Graphics.BOTTOM|Graphics.LEFT);
    							}
    						}
    						else {
    						g.drawImage(game.cannonCapFrames[2], game.cannonX+2, 232, Graphics.BOTTOM|Graphics.LEFT);
    						}
    					}
    					else {
    					g.drawImage(game.cannonWheelFrames[2], game.cannonX+1, 231, Graphics.BOTTOM|Graphics.LEFT);
    					}
    				}
    				else {
    				g.drawImage(game.cannonMountFrames[2], game.cannonX, 230, Graphics.BOTTOM|Graphics.LEFT);
    				}
	            }
	            else if(phase == 4)
	            {
	            	if(game.angleBase + Math.abs(game.launchAngle) >= 114) {
	            	g.drawImage(game.cannonBodyFrames[3], game.cannonX, 227, Graphics.BOTTOM|Graphics.LEFT);
	    				// Every blast image is drawn in this one call at the same spot, so they
	    				// are layered rather than animated. The spot is offset from the still
	    				// image of the same pose: a still image 60 wide and 180 tall gives x =
	    				// cannonX + 25 and y = 227 - 30 = 197.
	    				for(int i=0;i<game.cannonBlastFrames.length;i++){
	    					g.drawImage(game.cannonBlastFrames[ i ], game.cannonX+(game.cannonImages[0].getWidth()-35), 227-(game.cannonImages[0].getHeight()-150), Graphics.BOTTOM|Graphics.LEFT);
	    				}
	            	}
	            	else if(game.angleBase + Math.abs(game.launchAngle) >= 112) {
	            	g.drawImage(game.cannonBarrelFrames[3], game.cannonX, 227, Graphics.BOTTOM|Graphics.LEFT);
	    				for(int i=0;i<game.cannonBlastFrames.length;i++){
	    					g.drawImage(game.cannonBlastFrames[ i ], game.cannonX+(game.cannonImages[1].getWidth()-35), 227-(game.cannonImages[1].getHeight()-130), Graphics.BOTTOM|Graphics.LEFT);
	    				}
	            	}
	            	else if(game.angleBase + Math.abs(game.launchAngle) < 111 && game.angleBase + Math.abs(game.launchAngle) < 109) {
    					if(game.angleBase + Math.abs(game.launchAngle) < 106 && game.angleBase + Math.abs(game.launchAngle) < 104) {
    						if(game.angleBase + Math.abs(game.launchAngle) < 100 && game.angleBase + Math.abs(game.launchAngle) < 97) {
    							if(game.angleBase + Math.abs(game.launchAngle) >= 93 || game.angleBase + Math.abs(game.launchAngle) >= 89) {
    							g.drawImage(game.cannonHeadFrames[3], game.cannonX+2, 233, Graphics.BOTTOM|Graphics.LEFT);
	    							for(int i=0;i<game.cannonBlastFrames.length;i++){
	    								// The head pose measures still image 5 and uses its own
	    								// constants, 60 and 70; each pose has a separate pair.
	    								g.drawImage(game.cannonBlastFrames[ i ], game.cannonX+(game.cannonImages[5].getWidth()-60), 233-(game.cannonImages[5].getHeight()-70), Graphics.BOTTOM|Graphics.LEFT);
	    							}
    							}
    						}
    						else {
    						g.drawImage(game.cannonCapFrames[3], game.cannonX+2, 232, Graphics.BOTTOM|Graphics.LEFT);
    							for(int i=0;i<game.cannonBlastFrames.length;i++){
    								g.drawImage(game.cannonBlastFrames[ i ], game.cannonX+(game.cannonImages[4].getWidth()-50), 232-(game.cannonImages[4].getHeight()-70), Graphics.BOTTOM|Graphics.LEFT);
    							}
    						}
    					}
    					else {
    					g.drawImage(game.cannonWheelFrames[3], game.cannonX+1, 231, Graphics.BOTTOM|Graphics.LEFT);
	    					for(int i=0;i<game.cannonBlastFrames.length;i++){
	    						g.drawImage(game.cannonBlastFrames[ i ], game.cannonX+(game.cannonImages[3].getWidth()-50), 231-(game.cannonImages[3].getHeight()-90), Graphics.BOTTOM|Graphics.LEFT);
	    					}
    					}
    				}
    				else {
    				g.drawImage(game.cannonMountFrames[3], game.cannonX, 230, Graphics.BOTTOM|Graphics.LEFT);
    					for(int i=0;i<game.cannonBlastFrames.length;i++){
    						g.drawImage(game.cannonBlastFrames[ i ], game.cannonX+(game.cannonImages[2].getWidth()-40), 230-(game.cannonImages[2].getHeight()-110), Graphics.BOTTOM|Graphics.LEFT);
    					}
    				}
	            }
	            else if(phase == 5) {
	            	// Clearing animating freezes phase at 5, so every later draw in this state
	            	// repeats the still pose from cannonImages.
	            	animating=false;
	            	if(game.angleBase + Math.abs(game.launchAngle) >= 114) {
	            	// Still images by pose: 0 body, 1 barrel, 2 mount, 3 wheel, 4 cap, 5 head; the
	            	// blast offsets in phase 4 read the same indices.
	            	g.drawImage(game.cannonImages[0], game.cannonX, 227, Graphics.BOTTOM|Graphics.LEFT);
	            	}
	            	else if(game.angleBase + Math.abs(game.launchAngle) >= 112) {
	            	g.drawImage(game.cannonImages[1], game.cannonX, 227, Graphics.BOTTOM|Graphics.LEFT);
	            	}
	            	else if(game.angleBase + Math.abs(game.launchAngle) < 111 && game.angleBase + Math.abs(game.launchAngle) < 109) {
    					if(game.angleBase + Math.abs(game.launchAngle) < 106 && game.angleBase + Math.abs(game.launchAngle) < 104) {
    						if(game.angleBase + Math.abs(game.launchAngle) < 100 && game.angleBase + Math.abs(game.launchAngle) < 97) {
    							if(game.angleBase + Math.abs(game.launchAngle) >= 93 || game.angleBase + Math.abs(game.launchAngle) >= 89) {
    							g.drawImage(game.cannonImages[5], game.cannonX+2, 233, Graphics.BOTTOM|Graphics.LEFT);
    							}
    						}
    						else {
    						g.drawImage(game.cannonImages[4], game.cannonX+2, 232, Graphics.BOTTOM|Graphics.LEFT);
    						}
    					}
    					else {
    					g.drawImage(game.cannonImages[3], game.cannonX+1, 231, Graphics.BOTTOM|Graphics.LEFT);
    					}
    				}
    				else {
    				g.drawImage(game.cannonImages[2], game.cannonX, 230, Graphics.BOTTOM|Graphics.LEFT);
    				}
	            }
				
                // Drawn after the cannon whatever the phase, so it always lies on top, even when
                // no cannon image was picked.
                g.drawImage(game.wheelImage, game.cannonX+10, 235, Graphics.BOTTOM|Graphics.LEFT);
            break;
            // Idle pose: the same band test as phase 5, with the same still images and offsets,
            // followed by the wheel.
            case JUST_STARTED:
            	if(game.angleBase + Math.abs(game.launchAngle) >= 114) {
            	g.drawImage(game.cannonImages[0], game.cannonX, 227, Graphics.BOTTOM|Graphics.LEFT);
            	}
            	else if(game.angleBase + Math.abs(game.launchAngle) >= 112) {
            	g.drawImage(game.cannonImages[1], game.cannonX, 227, Graphics.BOTTOM|Graphics.LEFT);
            	}
            	else if(game.angleBase + Math.abs(game.launchAngle) < 111 && game.angleBase + Math.abs(game.launchAngle) < 109) {
					if(game.angleBase + Math.abs(game.launchAngle) < 106 && game.angleBase + Math.abs(game.launchAngle) < 104) {
						if(game.angleBase + Math.abs(game.launchAngle) < 100 && game.angleBase + Math.abs(game.launchAngle) < 97) {
							if(game.angleBase + Math.abs(game.launchAngle) >= 93 || game.angleBase + Math.abs(game.launchAngle) >= 89) {
							g.drawImage(game.cannonImages[5], game.cannonX+2, 233, Graphics.BOTTOM|Graphics.LEFT);
							}
						}
						else {
						g.drawImage(game.cannonImages[4], game.cannonX+2, 232, Graphics.BOTTOM|Graphics.LEFT);
						}
					}
					else {
					g.drawImage(game.cannonImages[3], game.cannonX+1, 231, Graphics.BOTTOM|Graphics.LEFT);
					}
				}
				else {
				g.drawImage(game.cannonImages[2], game.cannonX, 230, Graphics.BOTTOM|Graphics.LEFT);
				}
            	
            	
            	g.drawImage(game.wheelImage, game.cannonX+10, 235, Graphics.BOTTOM|Graphics.LEFT);
            break;
        }
        
        // States other than these two draw nothing but still pass through both clip calls.
        g.setClip( 0, 0, 400, 240 );
    }

    /**
     * Stores y; x is not kept.
     */
    public final void setPosition(int x, int y)
    {
        this.y = y;

    }

    /**
     *  public method that external classes can call to get our current state.
     */
    public final int getState()
    {
        return state;
    }

    /**
     *  public method that external classes can call to get y.
     */
    public final int getY()
    {
        return y;
    }

    /**
     *  Advances the state timers and moves to the next state when a timer runs out.
     */
    protected final void update()
    {
        // Only states 0, 3 and 4 leave on their own. State 1 stays put, state 2 counts without
        // limit, and JUST_STARTED has no case, so it waits for a caller's setState.
        switch(state)
        {
            case GAME_LAUNCH:
                // GAME_LAUNCH lasts exactly one update before moving to state 1.
                setState( 1 );
            break;
            case 1:
            	break;
            case 2:
                timer++;
            break;
            case SANTA_CANNON_SHOOT:
                  timer++;
               // Entered with timer 0, this exits on the sixth update, when timer 6 meets the >= 6
               // test.
               if(timer >= 6)
            	{
                    setState( JUST_STARTED );

                    // Reset here because setState does not touch timer, and the next timed state
                    // reads it.
                    timer = 0;
            	}
            break;
            case CANNON_BALL_FIRED:
            timer++;
                // The test is strictly greater than 23, so from timer 0 the change to state 2
                // comes on the 24th update.
                if(timer > 23)
                {
                    setState(2);
                    timer = 0;
                }
            break;
        }
    }

    protected final void setState(int newState)
    {
        // Values outside 0 to 5 match no case and leave state unchanged; no state change resets
        // timer, phase or animating.
        switch(newState)
        {
           case GAME_LAUNCH:
               state = GAME_LAUNCH;
               break;

           case 1:
               state = 1;
               break;

           case 2:
               state = 2;
               break;

            case SANTA_CANNON_SHOOT:
                state = SANTA_CANNON_SHOOT;

            break;
            case CANNON_BALL_FIRED:
                state = CANNON_BALL_FIRED;

            break;

            case JUST_STARTED:

                state = JUST_STARTED;
                
                break;
        }
    }
}
