/*
 * Shows a form with one name field and an Ok command. On Ok it copies the typed name into
 * Game.nameBuffer and switches the display back to the game canvas.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class NameEntryForm implements CommandListener 
	{
	    private Form form=new Form("Top Score");
	    /**
	     * Input is capped at 7 characters and uses the email-address constraint.
	     */
	    private TextField nameField = new TextField("Enter Name", "", 7, TextField.EMAILADDR );
	    private Command okCommand = new Command("Ok", Command.OK, 1);
	 private static String enteredName;    
	    public NameEntryForm() {
	        form.append(nameField);
	        form.addCommand(okCommand);
	       
	        form.setCommandListener(this);
	    }
	    
	    public final Form getForm()
	    {
	    	
	    	return form;
	    }

	    public final void commandAction(Command c, Displayable s)
	    {
	        if (c.equals(okCommand))
	        	{
	    	  System.out.println("going in command action");
	    	  // The buffer is emptied first, so afterwards it holds only the newly entered name.
	    	  Game.nameBuffer.delete(0,Game.nameBuffer.length());
	    	  if(Game.nameBuffer.length()>0)
	    		  this.nameField.setString( Game.nameBuffer.toString());
	    	  NameEntryForm.enteredName = this.nameField.getString();
	    	
	    	  Game.nameBuffer.append(NameEntryForm.enteredName);
	    	   Display.getDisplay(MainMidlet.midlet).setCurrent(MainMidlet.midlet.gameCanvas);
	        }
	    }
	}
