/*
 * Keeps a five-entry name and score table and stores it as one record in an RMS record store.
 * insertScore places a score and saves, save writes the whole table, and load reads it back in the
 * same field order.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public final class HighScoreStore
{
    private String storeName;
    private RecordStore store;
    public String[] names = { "TONY", "JULIE", "SAM", "SANDY", "ANNA" };
   public int[] scores = { 0, 0, 0, 0, 0 };
   public int version;
    private String pendingName ="";

    public HighScoreStore(String name)
    {
        storeName = name;
    }
    
   public final void insertScore(int position, int aScore, String aName)
    {
       pendingName = aName;
        // Valid positions are 0 to length-1. Entries from the position onward move down one slot
        // and the last is dropped: for position 1 the loop copies index 3 to 4, 2 to 3 and 1 to 2
        // before writing slot 1.
        byte top = (byte)scores.length;

        // shift the scores and names into the proper positions
        for(int i = top -1; i > position; i--)
        {
            scores[i] = scores[i - 1];
            names[i] = names[i - 1];
        }

        // stick the new score in the proper position
        scores[ position ] = aScore;
        names[ position ] = pendingName;
        save();
    }

    /**
     * Writes the whole table to record 1.
     */
    public final void save()
    {
        ByteArrayOutputStream outBuffer = null;
        DataOutputStream out = null;

        // then write to the record store
        try
        {
            store = RecordStore.openRecordStore(storeName, true);
            outBuffer = new ByteArrayOutputStream();
            out = new DataOutputStream(outBuffer);

            // write out the game's version number
            out.writeInt(version);

            // Layout that load expects: int version, int 0, boolean false, then name and score
            // pairs in table order.
            out.writeInt(0);

            out.writeBoolean(false);

            // write all the name/score data
            int count = names.length;
            for(int i = 0; i < count; i++)
            {
                out.writeUTF(names[i]);
                out.writeInt(scores[i]);
            }

            // addRecord on an empty store gets ID 1, because RMS record IDs start at 1, so later
            // saves overwrite that same record.
            if(store.getNumRecords() > 0)
            {
                store.setRecord(1, outBuffer.toByteArray(), 0, outBuffer.size());
            }
            else
            {
                store.addRecord(outBuffer.toByteArray(), 0, outBuffer.size());
            }
        }
        catch (Exception e)
        {
            System.out.println("Exception while closing record after writing " + "1" + e);
        }
        
        try
        {
            // Errors in either block are only printed, so the caller gets no sign that saving
            // failed.
            if(store.getNumRecords() != 0)
            {
                outBuffer.close();
                out.close();
            }

            store.closeRecordStore();
        }
        catch (Exception e)
        {
            System.out.println("Exception while closing record after writing " + "2" + e);
        }
        
    }

    /**
     * Reads record 1 back as save() writes it. With no record yet the defaults stand.
     */
    public final void load()
    {
        try
        {
            store = RecordStore.openRecordStore(storeName, false);
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
            version = in.readInt();
            in.readInt();
            in.readBoolean();
            // The count comes from names.length, so it must match what save wrote; a read that
            // fails midway leaves the earlier entries already replaced.
            for(int i = 0; i < names.length; i++)
            {
                names[i] = in.readUTF();
                scores[i] = in.readInt();
            }
            store.closeRecordStore();
        }
        catch (Exception e)
        {
            System.out.println("No score record read " + e);
        }
    }
}
