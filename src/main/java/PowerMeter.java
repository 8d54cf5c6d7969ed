/*
 * Draws a wheeled cannon and plays its short firing animation. The barrel image is chosen from the
 * combined angle GameScreen.angleSum plus the absolute value of GameScreen.angleDelta. A small
 * state machine drives it: state 5 draws the resting barrel, and state 3 steps through four part
 * images and a blast before settling on the resting barrel. update() counts ticks, moving state 3
 * back to 5 after six ticks and state 4 to 2 after twenty-four, while draw() advances its own
 * frame counter once per call. Every image and the cannon's x position come from the GameScreen
 * given at construction and its static fields.
 */
import javax.microedition.lcdui.Graphics;

public final class PowerMeter {
    private static int sharedCounter = 0;
    /**
     * Current state; draw() acts on 3 and 5, update() acts on 0, 2, 3 and 4, and setState only
     * accepts 0 to 5.
     */
    int state;
    private int offset;

    /**
     * While true, each draw in state 3 raises frame; every angle branch clears it at frame 5, so
     * the firing sequence stops on its resting image instead of counting past it.
     */
    boolean animating = true;
    /**
     * Firing frame: 1 to 4 show part images and the blast, 5 shows the resting image; it is raised
     * before it is compared, so a frame starting at 0 shows the first part on the first draw.
     */
    int frame;
    /**
     * Supplies every image array drawn here: the per-barrel part sets, cannonImages,
     * cannonBlastFrames and wheelImage.
     */
    private GameScreen gameWorld;

    /**
     * Ticks counted by update(); it is zeroed only when state 3 or 4 finishes, so it should be 0
     * whenever either state is entered if the full count is wanted.
     */
    int tick = 0;



    /**
     * Starts in state 5, so the resting cannon is drawn until something sets state 3.
     */
    PowerMeter(GameScreen gameWorld) {

        this.gameWorld = gameWorld;
        this.state = 5;
    }

    protected final void draw(Graphics graphics) {

        // Clip is reset to the whole 240 by 320 screen so images anchored near the bottom edge are
        // not cut off by a clip left from earlier drawing.
        graphics.setClip(0, 0, 240, 320);

        switch(this.state) {
        case 3:
            // advance the firing animation until it has finished
            if (animating) {
                ++this.frame;
            }

            // Ranges are tested from the highest threshold down, so the first threshold the
            // combined angle reaches picks the barrel; e.g. angleSum 110 with angleDelta -3 gives
            // 113, which fails 114 and passes 112, selecting cannon1Parts and cannonImages[1].
            if (GameScreen.angleSum + Math.abs(GameScreen.angleDelta) >= 114)
            {
                // Frames 1 to 3 each show one part image alone; frame 4 shows the fourth part
                // together with the blast.
                if(this.frame == 1){
                    graphics.drawImage(gameWorld.cannon0Parts[0], GameScreen.cannonX, 307, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 2){
                    graphics.drawImage(gameWorld.cannon0Parts[1], GameScreen.cannonX, 307, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 3){
                    graphics.drawImage(gameWorld.cannon0Parts[2], GameScreen.cannonX, 307, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 4){

                    //draw blast at end of cannon

                    graphics.drawImage(gameWorld.cannon0Parts[3], GameScreen.cannonX, 307, Graphics.BOTTOM|Graphics.LEFT);

                    // All blast frames are drawn at the same spot in one call, layered on each
                    // other; x is the barrel's right edge minus 35 and y rises from 307 by the
                    // barrel height above 150, e.g. a 180-pixel barrel puts the blast bottom at
                    // 277.
                    for(int i=0; i<gameWorld.cannonBlastFrames.length; i++){
                        graphics.drawImage(gameWorld.cannonBlastFrames[i], GameScreen.cannonX+gameWorld. cannonImages[0].getWidth() - 35 ,
                                         (307-((gameWorld.cannonImages[0].getHeight()-150))), Graphics.BOTTOM|Graphics.LEFT);
                    }



                }else if(this.frame == 5){
                    // Stops further frame increments, so later draws in state 3 keep showing this
                    // resting image at frame 5.
                    animating = false;
                    graphics.drawImage(gameWorld.cannonImages[0], GameScreen.cannonX, 307, Graphics.BOTTOM|Graphics.LEFT);
                }

            }
                        else if (GameScreen.angleSum + Math.abs(GameScreen.angleDelta) >= 112)
            {
                // Same five-frame sequence with the second barrel set; the blast offset uses
                // cannonImages[1] and 130 in place of 150.
                if(this.frame == 1){
                    graphics.drawImage(gameWorld.cannon1Parts[0], GameScreen.cannonX, 307, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 2){
                    graphics.drawImage(gameWorld.cannon1Parts[1], GameScreen.cannonX, 307, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 3){
                    graphics.drawImage(gameWorld.cannon1Parts[2], GameScreen.cannonX, 307, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 4){
                    graphics.drawImage(gameWorld.cannon1Parts[3], GameScreen.cannonX, 307, Graphics.BOTTOM|Graphics.LEFT);

                    for(int i=0; i<gameWorld.cannonBlastFrames.length; i++){
                        graphics.drawImage(gameWorld.cannonBlastFrames[i], GameScreen.cannonX+gameWorld. cannonImages[1].getWidth() -35 ,
                                         (307-((gameWorld.cannonImages[1].getHeight()-130))), Graphics.BOTTOM|Graphics.LEFT);
                    }
                }else if(this.frame == 5){
                    animating = false;
                    graphics.drawImage(gameWorld.cannonImages[1], GameScreen.cannonX, 307, Graphics.BOTTOM|Graphics.LEFT);
                }
            }  else if (GameScreen.angleSum + Math.abs(GameScreen.angleDelta) >= 109)
            {
                if(this.frame == 1){
                    // From here down the bottom anchor moves to 310, then 311 to 313, and the x
                    // shift grows from 0 to 2; the resting draws in state 5 use the same anchors,
                    // so both states line up.
                    graphics.drawImage(gameWorld.cannon2Parts[0], GameScreen.cannonX, 310, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 2){
                    graphics.drawImage(gameWorld.cannon2Parts[1], GameScreen.cannonX, 310, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 3){
                    graphics.drawImage(gameWorld.cannon2Parts[2], GameScreen.cannonX, 310, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 4){
                   graphics.drawImage(gameWorld.cannon2Parts[3], GameScreen.cannonX, 310, Graphics.BOTTOM|Graphics.LEFT);

                   for(int i=0; i<gameWorld.cannonBlastFrames.length; i++){
                        graphics.drawImage(gameWorld.cannonBlastFrames[i], GameScreen.cannonX+gameWorld. cannonImages[2].getWidth() - 40,
                         (310-((gameWorld.cannonImages[2].getHeight()-110))), Graphics.BOTTOM|Graphics.LEFT);
                    }
                }else if(this.frame == 5){
                    animating = false;
                    graphics.drawImage(gameWorld.cannonImages[2], GameScreen.cannonX, 310, Graphics.BOTTOM|Graphics.LEFT);
                }
            }else if (GameScreen.angleSum + Math.abs(GameScreen.angleDelta) >= 106)
            {
                // The 104 to 106 range below reuses cannon3Parts and cannonImages[3] with the same
                // offsets, so both ranges animate identically.
                if(this.frame == 1){
                    graphics.drawImage(gameWorld.cannon3Parts[0], GameScreen.cannonX+1, 311, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 2){
                    graphics.drawImage(gameWorld.cannon3Parts[1], GameScreen.cannonX+1, 311, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 3){
                    graphics.drawImage(gameWorld.cannon3Parts[2], GameScreen.cannonX+1, 311, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 4){
                   graphics.drawImage(gameWorld.cannon3Parts[3], GameScreen.cannonX +1, 311, Graphics.BOTTOM|Graphics.LEFT);

                   for(int i=0; i<gameWorld.cannonBlastFrames.length; i++){
                        graphics.drawImage(gameWorld.cannonBlastFrames[i], GameScreen.cannonX+gameWorld. cannonImages[3].getWidth() - 50,
                         (311-((gameWorld.cannonImages[3].getHeight()-90))), Graphics.BOTTOM|Graphics.LEFT);
                    }
                }else if(this.frame == 5){
                    animating = false;
                    graphics.drawImage(gameWorld.cannonImages[3], GameScreen.cannonX+1, 311, Graphics.BOTTOM|Graphics.LEFT);
                }
            }else if (GameScreen.angleSum + Math.abs(GameScreen.angleDelta) >= 104)
            {
                if(this.frame == 1){
                    graphics.drawImage(gameWorld.cannon3Parts[0], GameScreen.cannonX+1, 311, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 2){
                    graphics.drawImage(gameWorld.cannon3Parts[1], GameScreen.cannonX+1, 311, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 3){
                    graphics.drawImage(gameWorld.cannon3Parts[2], GameScreen.cannonX+1, 311, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 4){
                   graphics.drawImage(gameWorld.cannon3Parts[3], GameScreen.cannonX +1, 311, Graphics.BOTTOM|Graphics.LEFT);

                   for(int i=0; i<gameWorld.cannonBlastFrames.length; i++){
                        graphics.drawImage(gameWorld.cannonBlastFrames[i], GameScreen.cannonX+gameWorld. cannonImages[3].getWidth() - 50,
                         (311-((gameWorld.cannonImages[3].getHeight()-90))), Graphics.BOTTOM|Graphics.LEFT);
                    }
                }else if(this.frame == 5){
                    animating = false;
                    graphics.drawImage(gameWorld.cannonImages[3], GameScreen.cannonX+1, 311, Graphics.BOTTOM|Graphics.LEFT);
                }
            }

                    else if (GameScreen.angleSum + Math.abs(GameScreen.angleDelta) >= 100)
            {
                // Ranges from 100 and from 97 share cannon4Parts and cannonImages[4]; likewise the
                // ranges from 96, 93 and 89 all use cannon5Parts and cannonImages[5].
                if(this.frame == 1){
                    graphics.drawImage(gameWorld.cannon4Parts[0], GameScreen.cannonX+2, 312, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 2){
                    graphics.drawImage(gameWorld.cannon4Parts[1], GameScreen.cannonX+2, 312, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 3){
                    graphics.drawImage(gameWorld.cannon4Parts[2], GameScreen.cannonX+2, 312, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 4){
                   graphics.drawImage(gameWorld.cannon4Parts[3], GameScreen.cannonX +2, 312, Graphics.BOTTOM|Graphics.LEFT);

                   for(int i=0; i<gameWorld.cannonBlastFrames.length; i++){
                        graphics.drawImage(gameWorld.cannonBlastFrames[i], GameScreen.cannonX+gameWorld. cannonImages[4].getWidth() - 50,
                         (312-((gameWorld.cannonImages[4].getHeight()-70))), Graphics.BOTTOM|Graphics.LEFT);
                    }
                }else if(this.frame == 5){
                    animating = false;
                    graphics.drawImage(gameWorld.cannonImages[4], GameScreen.cannonX+2, 312, Graphics.BOTTOM|Graphics.LEFT);
                }
            }
            else if (GameScreen.angleSum + Math.abs(GameScreen.angleDelta) >= 97)
            {
                if(this.frame == 1){
                    graphics.drawImage(gameWorld.cannon4Parts[0], GameScreen.cannonX+2, 312, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 2){
                    graphics.drawImage(gameWorld.cannon4Parts[1], GameScreen.cannonX+2, 312, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 3){
                    graphics.drawImage(gameWorld.cannon4Parts[2], GameScreen.cannonX+2, 312, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 4){
                   graphics.drawImage(gameWorld.cannon4Parts[3], GameScreen.cannonX +2, 312, Graphics.BOTTOM|Graphics.LEFT);

                   for(int i=0; i<gameWorld.cannonBlastFrames.length; i++){
                        graphics.drawImage(gameWorld.cannonBlastFrames[i], GameScreen.cannonX+gameWorld. cannonImages[4].getWidth() - 50,
                         (312-((gameWorld.cannonImages[4].getHeight()-70))), Graphics.BOTTOM|Graphics.LEFT);
                    }
                }else if(this.frame == 5){
                    animating = false;
                    graphics.drawImage(gameWorld.cannonImages[4], GameScreen.cannonX+2, 312, Graphics.BOTTOM|Graphics.LEFT);
                }
            }
             else if (GameScreen.angleSum + Math.abs(GameScreen.angleDelta) >= 96)
            {
                if(this.frame == 1){
                    graphics.drawImage(gameWorld.cannon5Parts[0], GameScreen.cannonX+2, 313, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 2){
                    graphics.drawImage(gameWorld.cannon5Parts[1], GameScreen.cannonX+2, 313, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 3){
                    graphics.drawImage(gameWorld.cannon5Parts[2], GameScreen.cannonX+2, 313, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 4){
                   graphics.drawImage(gameWorld.cannon5Parts[3], GameScreen.cannonX +2, 313, Graphics.BOTTOM|Graphics.LEFT);

                   for(int i=0; i<gameWorld.cannonBlastFrames.length; i++){
                        // For this barrel the blast sits 60 pixels left of its right edge, with a
                        // height offset of 70.
                        graphics.drawImage(gameWorld.cannonBlastFrames[i], GameScreen.cannonX+gameWorld. cannonImages[5].getWidth() - 60,
                         (313-((gameWorld.cannonImages[5].getHeight()-70))), Graphics.BOTTOM|Graphics.LEFT);
                    }
                }else if(this.frame == 5){
                    animating = false;
                    graphics.drawImage(gameWorld.cannonImages[5], GameScreen.cannonX+2, 313, Graphics.BOTTOM|Graphics.LEFT);
                }


            }

             else if (GameScreen.angleSum + Math.abs(GameScreen.angleDelta) >= 93)
            {
                if(this.frame == 1){
                    graphics.drawImage(gameWorld.cannon5Parts[0], GameScreen.cannonX+2, 313, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 2){
                    graphics.drawImage(gameWorld.cannon5Parts[1], GameScreen.cannonX+2, 313, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 3){
                    graphics.drawImage(gameWorld.cannon5Parts[2], GameScreen.cannonX+2, 313, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 4){
                   graphics.drawImage(gameWorld.cannon5Parts[3], GameScreen.cannonX +2, 313, Graphics.BOTTOM|Graphics.LEFT);

                   for(int i=0; i<gameWorld.cannonBlastFrames.length; i++){
                        graphics.drawImage(gameWorld.cannonBlastFrames[i], GameScreen.cannonX+gameWorld. cannonImages[5].getWidth() - 60,
                         (313-((gameWorld.cannonImages[5].getHeight()-70))), Graphics.BOTTOM|Graphics.LEFT);
                    }
                }else if(this.frame == 5){
                    animating = false;
                    graphics.drawImage(gameWorld.cannonImages[5], GameScreen.cannonX+2, 313, Graphics.BOTTOM|Graphics.LEFT);
                }


            }  else if (GameScreen.angleSum + Math.abs(GameScreen.angleDelta) >= 89)
            {
                if(this.frame == 1){
                    graphics.drawImage(gameWorld.cannon5Parts[0], GameScreen.cannonX+2, 313, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 2){
                    graphics.drawImage(gameWorld.cannon5Parts[1], GameScreen.cannonX+2, 313, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 3){
                    graphics.drawImage(gameWorld.cannon5Parts[2], GameScreen.cannonX+2, 313, Graphics.BOTTOM|Graphics.LEFT);
                }else if(this.frame == 4){
                   graphics.drawImage(gameWorld.cannon5Parts[3], GameScreen.cannonX +2, 313, Graphics.BOTTOM|Graphics.LEFT);

                   for(int i=0; i<gameWorld.cannonBlastFrames.length; i++){
                        graphics.drawImage(gameWorld.cannonBlastFrames[i], GameScreen.cannonX+gameWorld. cannonImages[5].getWidth() - 60,
                         (313-((gameWorld.cannonImages[5].getHeight()-70))), Graphics.BOTTOM|Graphics.LEFT);
                    }
                }else if(this.frame == 5){
                    animating = false;
                    graphics.drawImage(gameWorld.cannonImages[5], GameScreen.cannonX+2, 313, Graphics.BOTTOM|Graphics.LEFT);
                }

            }
            else if(this.frame == 5){
                // below the lowest angle nothing is drawn, but the animation still ends
                animating = false;
            }



            // The wheel is drawn after the barrel so it overlaps it, and it is drawn in every
            // range, even when the combined angle is below 89 and no barrel was drawn.
            graphics.drawImage(gameWorld.wheelImage, GameScreen.cannonX+10, 315, Graphics.BOTTOM|Graphics.LEFT);
        break;

        case 5:
            // Uses the same thresholds and anchors as the firing frames, grouped into six barrels;
            // e.g. a combined angle of 95 passes only 89 and draws cannonImages[5] at cannonX+2,
            // 313, while below 89 only the wheel appears.
            if (GameScreen.angleSum + Math.abs(GameScreen.angleDelta) >= 114)
            {
                graphics.drawImage(gameWorld.cannonImages[0], GameScreen.cannonX, 307, Graphics.BOTTOM|Graphics.LEFT);
            }
            
            else if (GameScreen.angleSum + Math.abs(GameScreen.angleDelta) >= 112)
            {
                graphics.drawImage(gameWorld.cannonImages[1], GameScreen.cannonX, 307, Graphics.BOTTOM|Graphics.LEFT);
            }
            
            else if (GameScreen.angleSum + Math.abs(GameScreen.angleDelta) >= 109)
            {
                graphics.drawImage(gameWorld.cannonImages[2], GameScreen.cannonX, 310, Graphics.BOTTOM|Graphics.LEFT);
            }
            
            else if (GameScreen.angleSum + Math.abs(GameScreen.angleDelta) >= 104)
            {
                graphics.drawImage(gameWorld.cannonImages[3], GameScreen.cannonX+1, 311, Graphics.BOTTOM|Graphics.LEFT);
            }

            else if (GameScreen.angleSum + Math.abs(GameScreen.angleDelta) >= 97)
            {
                graphics.drawImage(gameWorld.cannonImages[4], GameScreen.cannonX+2, 312, Graphics.BOTTOM|Graphics.LEFT);
            }

            else if (GameScreen.angleSum + Math.abs(GameScreen.angleDelta) >= 89)
            {
                graphics.drawImage(gameWorld.cannonImages[5], GameScreen.cannonX+2, 313, Graphics.BOTTOM|Graphics.LEFT);
            }

            
            graphics.drawImage(gameWorld.wheelImage, GameScreen.cannonX+10, 315, Graphics.BOTTOM|Graphics.LEFT);
            break;


        }
        // Clip is set to the full screen again for whatever is drawn next.
        graphics.setClip(0, 0, 240, 320);

    }
    /**
     * The index argument is ignored; only one offset is kept.
     */
    public final void setOffset(int index, int offset) {
        this.offset = offset;
    }

    public final int getState() {
        return this.state;
    }

    public final int getOffset() {
        return this.offset;
    }

    /**
     * Advances the timers of states that expire; draw() counts its visual frames separately, so
     * the six-tick timeout in state 3 and the five-draw firing sequence run independently of each
     * other.
     */
    protected final void update() {

        switch(this.state) {
            case 0:
                // State 0 moves straight to 1 and falls through into the empty case, so nothing
                // else happens in this call.
                this.setState(1);
            case 1:
            default:
                break;
            case 2:
                ++tick;
                break;
            case 3:
                ++tick;

                // After six updates in state 3 the cannon returns to resting state 5, whatever
                // firing frame it had reached.
                if(tick >= 6){
                    this.setState(5);
                    tick = 0;
                }

                break;
            case 4:
                ++tick;

                // State 4 lasts 24 updates, since the test is strictly greater than 23, then it
                // goes to state 2, where tick keeps counting with no limit.
                if(tick > 23){
                    this.setState(2);
                    tick = 0;

                }
                break;
        }

    }

    /**
     * Values outside 0 to 5 match no case and leave the state unchanged.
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
