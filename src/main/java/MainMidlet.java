/*
 * Creates the game canvas, shows it as soon as the MIDlet is built, and exposes itself through a
 * static field.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MainMidlet extends MIDlet
{
    GameCanvas gameCanvas;

    public static MainMidlet midlet;
    /**
     * Creates a new instance of MainMidlet
     */
    public MainMidlet() 
    {
        // NameEntryForm uses this static reference to hand the display back to gameCanvas.
        midlet = this;
        gameCanvas = new GameCanvas( this );
       
        Display.getDisplay( this ).setCurrent( gameCanvas );
    }

    public void startApp() 
	{
    }

    public void pauseApp() 
	{
    }

    public void destroyApp( boolean unconditional ) 
	{
    }

    public void exitMidlet() 
	{
        destroyApp( true );
        this.notifyDestroyed();
    }
}
