/*
 * Full-screen canvas that runs the game loop. Its thread calls repaint about every 60 ms. Each
 * paint latches the keys gathered by keyPressed and keyReleased, runs one update of the menu or
 * the game screen chosen by screenState, then draws it. When the canvas is wider than 240, it
 * draws a rotation notice instead and sets the game to screen 6, 0 or 4.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameApp extends Canvas implements Runnable {
   private Thread thread;
   protected static Game menu;
   private static MainMidlet midlet;
   protected static GameScreen game;
   /**
    * keysPressed holds bits only for keys pressed since the last frame; keysHeld keeps each bit
    * until that key is released.
    */
   static int keysPressed = 0;
   static int keysHeld = 0;
   private int pressedMask = 0;
   private int releasedMask = 0;
   static int screenState = 0;
   static boolean inGame = false;
   static byte spareByte = 0;
   private boolean rotationPrompt = false;

   public GameApp(MainMidlet midlet) {
      this.setFullScreenMode(true);
      GameApp.midlet = midlet;
      menu = new Game(this);
      this.thread = new Thread(this);
      this.thread.start();
   }

   public final void showNotify() {
   }

   public final void hideNotify() {
      // If the canvas is hidden while the game is on screen 3, it is switched to screen 4.
      if(inGame && game.state == 3) {
         game.state = 4;
      }

   }

   public final void paint(Graphics graphics) {
     
            if(this.getWidth() == 240) {
               // latch the keys collected since the previous frame
               keysPressed = this.pressedMask;
               // Presses are added before releases are removed, so a key pressed and released
               // within one frame shows in keysPressed but not in keysHeld.
               keysHeld |= this.pressedMask;
               keysHeld &= ~this.releasedMask;
               this.pressedMask = 0;
               this.releasedMask = 0;
               // rotationPrompt still holds the previous frame's value, so the first frame after
               // rotating back skips the update and only redraws.
               if(!this.rotationPrompt) {
                  switch(screenState) {
                  case 0:
                     menu.update();
                     break;
                  case 1:
                     game.update();
                  }
               }
            }

                // A width of exactly 240 updates and draws, a wider canvas shows the notice, and a
                // narrower one draws without updating.
                if(this.getWidth() > 240)
           {
            this.rotationPrompt = true;
            graphics.setColor(0x00000000);
            graphics.fillRect(0, 0, 320, 240);
            graphics.setColor(0x00FFFFFF);
            graphics.drawString("Please rotate the screen to", 160, 120, Graphics.TOP | Graphics.HCENTER);
            graphics.drawString("view this application", 160, 140, Graphics.TOP | Graphics.HCENTER);
            graphics.drawString("OK", 0, 240, Graphics.BOTTOM | Graphics.LEFT);
            switch(screenState) {
            case 0:
               break;
            case 1:
               // Screens 6 and 0 are set again as they are; any other screen becomes 4.
               if(game.state == 6) {
                  game.setState(6);
               } else if(game.state == 0) {
                  game.setState(0);
               } else {
                  game.setState(4);
               }
            default:
            }
            } else {
               this.rotationPrompt = false;
               switch(screenState) {
               case 0:
                  menu.draw(graphics);
                  break;
               case 1:
                  game.render(graphics);
               default:
                  break;
               
               }
            }

   }

   public final void run() {

      // The loop ends once thread no longer refers to the running thread.
      while(Thread.currentThread() == this.thread) {
         try {
            long timeStart = System.currentTimeMillis();
            repaint();
            long timeEnd = System.currentTimeMillis();
            // Sleeps for the rest of a 60 ms frame, e.g. 55 ms if the repaint request took 5 ms;
            // any exception is printed and the loop goes on.
            Thread.sleep(60L - (timeEnd - timeStart));
         } catch (Exception e) {
            System.out.println("Exception in thread run");
         }
      }

   }

   /**
    * Saves the score table before exiting so it is kept for the next run.
    */
   public static void shutdown() {
      Game.scoreStore.save();
      midlet.exitMidlet();
   }

   protected final void keyPressed(int key) {
      int keyMask = keyToMask(key);
      this.pressedMask |= keyMask;
   }

   protected final void keyReleased(int key) {
      int keyMask = keyToMask(key);
      this.releasedMask |= keyMask;
   }

   /**
    * Maps key codes to bit positions: digits 0 to 9 to bits 0 to 9, codes -1 to -8 to bits 10 to
    * 17, star to 18 and pound to 19; e.g. key 53, the digit 5, yields 1 << 5 = 32.
    */
   private static int keyToMask(int key) {
      byte mask = 0;
      switch(key) {
      case -8:
         mask = 17;
         break;
      case -7:
         mask = 16;
         break;
      case -6:
         mask = 15;
         break;
      case -5:
         mask = 14;
         break;
      case -4:
         mask = 13;
         break;
      case -3:
         mask = 12;
         break;
      case -2:
         mask = 11;
         break;
      case -1:
         mask = 10;
         break;
      case KEY_POUND:
         mask = 19;
         break;
      case KEY_STAR:
         mask = 18;
         break;
      case KEY_NUM0:
         mask = 0;
         break;
      case KEY_NUM1:
         mask = 1;
         break;
      case KEY_NUM2:
         mask = 2;
         break;
      case KEY_NUM3:
         mask = 3;
         break;
      case KEY_NUM4:
         mask = 4;
         break;
      case KEY_NUM5:
         mask = 5;
         break;
      case KEY_NUM6:
         mask = 6;
         break;
      case KEY_NUM7:
         mask = 7;
         break;
      case KEY_NUM8:
         mask = 8;
         break;
      case KEY_NUM9:
         mask = 9;
         break;
      default:
         // unmapped keys set no bit
         return 0;
      }

      return 1 << mask;
   }
}
