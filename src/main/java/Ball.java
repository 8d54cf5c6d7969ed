/*
 * Holds a cannon ball's position and a small state machine for drawing it. In state 3 each draw
 * advances frame and shows one of eight chocoBallFrames images at x, y, asking the GameScreen to add
 * a sprite on frames 1 and 8. State 4 only advances frame, and update() counts ticks in state 5.
 */
import javax.microedition.lcdui.Graphics;

public final class Ball {
    private static int sharedCounter = 0;
    private int state;
    int x;
    int y;
    private int frame;
    private GameScreen game;

    int tick = 0;

    /**
     * Starts in state 0 at (0, 272); draw shows nothing in that state.
     */
    Ball(GameScreen game) {

        this.game = game;
        this.state = 0;
        this.setPosition(0, 272);
    }

    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final int getState() {
        return this.state;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final void setY(int y) {
        this.y = y;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    protected final void draw(Graphics graphics) {

        graphics.setClip(0, 0, 240, 320);

        switch(this.state) {
        case 3:

            ++this.frame;
            
        // Images are anchored bottom-left, so y is the ball's lower edge.
        if(this.frame == 1){
            System.out.println("cannon ball x" + x);
            graphics.drawImage(game.chocoBallFrames[0], this.x, this.y, Graphics.BOTTOM|Graphics.LEFT);
            game.addDrop();
        }
        else if (frame == 2)
        {
            graphics.drawImage(game.chocoBallFrames[1], this.x, this.y, Graphics.BOTTOM|Graphics.LEFT);
        }

        else if (frame == 3)
        {
            graphics.drawImage(game.chocoBallFrames[2], this.x, this.y, Graphics.BOTTOM|Graphics.LEFT);
        }

        else if (frame == 4)
        {
            graphics.drawImage(game.chocoBallFrames[3], this.x, this.y, Graphics.BOTTOM|Graphics.LEFT);
        }

        else if (frame == 5)
        {
            graphics.drawImage(game.chocoBallFrames[4], this.x, this.y, Graphics.BOTTOM|Graphics.LEFT);
        }

        else if (frame == 6)
        {
            graphics.drawImage(game.chocoBallFrames[5], this.x, this.y, Graphics.BOTTOM|Graphics.LEFT);
        }

        else if (frame == 7)
        {
            graphics.drawImage(game.chocoBallFrames[6], this.x, this.y, Graphics.BOTTOM|Graphics.LEFT);
        }
        else if (frame == 8)
        {
            graphics.drawImage(game.chocoBallFrames[7], this.x, this.y, Graphics.BOTTOM|Graphics.LEFT);
            game.addDrop();
        }

        else if (frame == 9)
        {
            // wrap the animation back to its first frame
            this.frame = 1;
            // Frame 9 redraws the first image and resets frame to 1, so the next draw raises it to
            // 2; frame 1, with its addDrop call, is reached only on the first cycle, and later
            // cycles spawn once every eight draws, on frame 8.
            graphics.drawImage(game.chocoBallFrames[0], this.x, this.y, Graphics.BOTTOM|Graphics.LEFT);
        }

            break;
        case 4:
            ++this.frame;
            break;
        }
        graphics.setClip(0, 0, 240, 320);
    }

    /**
     * Only state 5 does anything here, counting ticks; nothing in this class resets tick.
     */
    protected final void update() {
        
        switch(this.state) {
        default:
            break;
        case 5:
            ++this.tick;
            break;
        }

        
    }

    /**
     * Values outside 0 to 5 are ignored and the state stays as it was.
     */
    protected final void setState(int newState) {
        switch(newState) {
        case 0:
            this.state = 0;
            break;
        case 1:
            this.state = 1;
            break;
        case 2:
            this.state = 2;
            break;
        case 3:
            this.state = 3;
            break;
        case 4:
            this.state = 4;
            break;
        case 5:
            this.state = 5;
        }

    }
}
