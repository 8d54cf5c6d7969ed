/*
 * Holds a flying ball's position and state for a GameScreen. In state 3 it draws an eight-image
 * loop from game.chocoBallFrames and calls game.addDrop on set frames. Callers set the position
 * through the setters, setState switches among states 0 to 5, and update only counts ticks in
 * state 5.
 */
import javax.microedition.lcdui.Graphics;

public final class CannonBall
{
    /**
     * These have package access, so other classes may write them directly as well as through the
     * setters.
     */
    int posX, posY;
    int timer = 0;
	private static int instances = 0;
	/**
	 * Draw counter for the state 3 loop; starting at 0 means the first draw lands on frame 1.
	 */
	private int frame=0;
    private int state;
		    
    // A reference to our parent.
    private GameScreen game;

    CannonBall(GameScreen game)
    {
        this.game = game;
        state = 0;
        // A y of 272 lies below the 240-high clip used in draw, so with bottom anchoring a new
        // ball stays off screen unless its image is taller than 32 pixels.
        this.setPosition(0, 272);
    }

    /**
     *  public method allowing us to set the location of the ball
     */
    public final void setPosition(int x, int y)
    {
        this.posX = x;
        this.posY = y;
    }
    
    public final int getState()
    {
    	return state;
    }

    public final void setPosX(int x)
    {
        posX = x;
    }

    public final void setPosY(int y)
    {
        posY = y;
    }

    public final int getPosX()
    {
        return posX;
    }

    public final int getPosY()
    {
        return posY;
    }

    /**
     *  Draws the ball; state 3 cycles through the eight flight frames.
     */
    protected final void draw(Graphics g)
    {
        g.setClip(0, 0, 400, 240);
        switch(state)
        {
            case 3:
            	// Frame 1 is seen only on the first pass from 0. Later loops restart through the
            	// frame 9 branch, which shows image 0, so each loop takes eight draws.
            	frame = frame + 1;
        		
            			if(frame == 1)
            			{
            			    System.out.println("cannon ball x"+posX);
    					    g.drawImage(game.chocoBallFrames[0], posX, posY, Graphics.BOTTOM|Graphics.LEFT);
            				// addDrop fires on draws 1, 8, 16, 24 and so on. The wrap back to
            				// frame 1 does not fire it.
            				game.addDrop();
            			}
            			else if(frame == 2)
            			{
            				g.drawImage(game.chocoBallFrames[1], posX, posY, Graphics.BOTTOM|Graphics.LEFT);
            			}
            			else if(frame == 3)
            			{
            				g.drawImage(game.chocoBallFrames[2], posX, posY, Graphics.BOTTOM|Graphics.LEFT);
            			}
            			else if(frame == 4)
            			{
            				g.drawImage(game.chocoBallFrames[3], posX, posY, Graphics.BOTTOM|Graphics.LEFT);
            			}
            			else if(frame == 5)
            			{
            				g.drawImage(game.chocoBallFrames[4], posX, posY, Graphics.BOTTOM|Graphics.LEFT);
            			}
            			else if(frame == 6)
            			{
            				g.drawImage(game.chocoBallFrames[5], posX, posY, Graphics.BOTTOM|Graphics.LEFT);
            			}
            			else if(frame == 7)
            			{
            				g.drawImage(game.chocoBallFrames[6], posX, posY, Graphics.BOTTOM|Graphics.LEFT);
            			}
            			else if(frame == 8)
            			{
            				g.drawImage(game.chocoBallFrames[7], posX, posY, Graphics.BOTTOM|Graphics.LEFT);
            				game.addDrop();
            			}
            			else if(frame == 9)
            			{
                            frame = 1;
            				g.drawImage(game.chocoBallFrames[0], posX, posY, Graphics.BOTTOM|Graphics.LEFT);
            			}
            break;
            case 4:
                // State 4 advances frame without drawing, so the count carries over if state 3 is
                // set again.
                frame = frame + 1;
            break;
        }
        g.setClip(0, 0, 400, 240);
    }

    protected final void update()
    {
        switch(state)
        {
            case 5:
                // timer only counts here; nothing in this class reads or resets it.
                timer++;

            break;
        }
    }

    protected final void setState(int newState)
    {
        // Values other than 0 to 5 are ignored, and frame and timer keep their values across any
        // change.
        switch(newState)
        {
            case 0:
                state = 0;
            break;
            case 1:
                state = 1;
            break;
            case 2:
                state = 2;
            break;
            case 3:
                state = 3;
            break;
            case 4:
                state = 4;
            break;
            case 5:
                state = 5;

            break;
        }
    }
}
