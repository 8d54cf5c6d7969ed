import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * SoundPlayer loads a set of sound resources into players and plays them.
 */
public final class SoundPlayer
{
    public boolean enabled = true;
    public int volume = 100;
    private Player[] players;

    /**
     * Constructor for SoundPlayer.
     * @param resourceList - a String array of all of the filepaths for
     * all of the relative locations of sound resources that are to be
     * loaded to this instance.
     * @param types - a String array of the content type for each
     * sound.
     */
    public SoundPlayer(String[] resourceList, String[] types)
    {
        loadPlayers(resourceList, types);
    }

    /**
     * Loads all of the resources in "resourceList" examining them in
     * their sequential ordering and storing them in their corresponding
     * position into an array named "players".
     */
    private void loadPlayers(String[] resourceList, String[] types)
    {
        players = new Player[resourceList.length];
        for (int i = 0; i < resourceList.length; i++)
        {
            try
            {
                players[i] =
                Manager.createPlayer(
                getClass().getResourceAsStream(resourceList[i]),
                                                                  types[i]);
                players[i].realize();
                players[i].prefetch();
            }
            catch (Exception e)
            {
                System.out.println
                ("Exception:SoundPlayer:SoundPlayer(String[],String[]) : " +
                 "'index' : " + i + " : " + e);
            }
        }
        setAllVolumes();
    }

    /**
     * Plays the sound stored at index 0 of "players" if sound is enabled
     * and it is not already playing; the argument is not used.
     */
    public final void playSound(int x)
    {
        try
        {
            if (0 < players.length)
            {
                
                if (players[0].getState() != Player.STARTED &&  enabled)
                {
                    stopSounds();
                    players[0].start();
                }
            }
            else
            {
                System.out.println("Exception:SoundPlayer:playSound(int) : " +
                                   "'index' : " + 0 + " : " + "Sound Not Found");
            }
        }
        catch (Exception e)
        {
            System.out.println("Exception:SoundPlayer:playSound(int) : " +
                               "'index' : " + 0 + " : " + e);
        }
    }

    /**
     * Sets the volume of all sounds in "players" to "volume"
     * where total mute would be at "0" and max would be at "100".
     * This does not change "enabled".
     */
    public final void setAllVolumes()
    {
        try
        {
            for (int i = 0; i < players.length; i++)
            {
                if (players[i] != null)
                {
                    VolumeControl volCtrl =
                    (VolumeControl)players[i].getControl(
                    "VolumeControl");
                    volCtrl.setLevel(volume);
                }
            }
        }
        catch (Exception e)
        {
            System.out.println("Exception:SoundPlayer:setAllVolumes(int) : " +
                               e);
        }
    }

    /**
     * Immediately stops all sounds currently being played
     */
    public final void stopSounds()
    {
        try
        {
            for (int i = 0; i < players.length; i++)
            {
                if (players[i] != null)
                {
                    players[i].stop();
                }
            }
        }
        catch (Exception e)
        {
            System.out.println("Exception:SoundPlayer:stopSounds() : " + e);
        }
    }
}
