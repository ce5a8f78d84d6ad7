/*
 * Holds one session record (an id, a comment, a list of recordings, test settings and metadata)
 * and serializes it with protostuff, acting as both the message and its own schema. writeTo emits
 * each non-null field under a fixed tag number, and mergeFrom reads tags back until it gets tag 0,
 * so the tag numbers in writeTo, mergeFrom, getFieldName and __fieldMap must stay in step. The
 * same protostuff path also backs Java serialization through readExternal and writeExternal.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * CbSession
 *
 */
public final class CbSession implements Externalizable, Message<CbSession>, Schema<CbSession>{


    /**
     * Returns the shared DEFAULT_INSTANCE; the schema methods act only on the message passed to
     * them, so this one instance serves as the schema for every CbSession.
     */
    public static Schema<CbSession> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CbSession getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final CbSession DEFAULT_INSTANCE = new CbSession();

    
    private String id;
    private Comment comment;
    private List<CbRecording> recording;
    private CbTestSettings settings;
    private MeasurementMetaData metaData;

    /**
     * Externalizable and newMessage both need a public no-argument constructor; it leaves every
     * field null.
     */
    public CbSession()
    {
        
    }

    /**
	 * Get the session id
	 * 
	 */
    public String getId()
    {
        return id;
    }

    /**
	 * Set the session id
	 * 
	 */
    public void setId(String id)
    {
        this.id = id;
    }
    // comment

    /**
	 * session comment
	 * 
	 */
    public Comment getComment()
    {
        return comment;
    }

    /**
	 * session comment
	 * 
	 */
    public void setComment(Comment comment)
    {
        this.comment = comment;
    }
    // recording

    /**
	 * recording result
	 * 
	 */
    public List<CbRecording> getRecordingList()
    {
        return recording;
    }

    /**
	 * recording result
	 * 
	 */
    public void setRecordingList(List<CbRecording> recording)
    {
        // Stores the given list itself, so later changes to that list show up in this session and
        // in what writeTo emits.
        this.recording = recording;
    }

    /**
	 * recording result
	 * 
	 */
    public CbRecording getRecording(int index)
    {
        // A null list gives null for any index; otherwise the call goes to List.get, so an index
        // outside the list fails as that list does.
        return recording == null ? null : recording.get(index);
    }

    /**
	 * Gets the number of <code>recording</code>s in this list
	 * 
	 */
    public int getRecordingCount()
    {
        return recording == null ? 0 : recording.size();
    }

    /**
	 * Adds a new element to <code>recording</code>
	 * 
	 */
    public void addRecording(CbRecording recording)
    {
        // The ArrayList is created on the first add, so a session that never had recordings keeps
        // a null list and getRecordingCount reports 0.
        if (this.recording == null)
            this.recording = new ArrayList<CbRecording>();
        this.recording.add(recording);
    }
    // settings

    /**
	 * test settings
	 * 
	 */
    public CbTestSettings getSettings()
    {
        return settings;
    }

    /**
	 * test settings
	 * 
	 */
    public void setSettings(CbTestSettings settings)
    {
        this.settings = settings;
    }
    // meta

    public MeasurementMetaData getMetaData()
    {
        return metaData;
    }

    public void setMetaData(MeasurementMetaData metaData)
    {
        this.metaData = metaData;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-delimited protostuff graph from the stream and merges it into this
        // instance, which acts as both the target and the schema.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<CbSession> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public CbSession newMessage()
    {
        return new CbSession();
    }

    public Class<CbSession> typeClass()
    {
        return CbSession.class;
    }

    public String messageName()
    {
        return CbSession.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CbSession.class.getName();
    }

    public boolean isInitialized(CbSession message)
    {
        return true;
    }

    public void mergeFrom(Input input, CbSession message) throws IOException
    {
        // readFieldNumber returns 0 once the message ends, and that is the only way out of this
        // loop.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.id = input.readString();
                    break;
                case 2:
                    // Merges into the existing comment rather than replacing it, so repeated tag 2
                    // entries combine into one object; tags 4 and 1000 work the same way.
                    message.comment = input.mergeObject(message.comment, Comment.getSchema());
                    break;

                case 3:
                    // Each tag 3 entry appends a freshly built CbRecording, so merging into a
                    // session that already has recordings adds to them instead of replacing the
                    // list.
                    if(message.recording == null)
                        message.recording = new ArrayList<CbRecording>();
                    message.recording.add(input.mergeObject(null, CbRecording.getSchema()));
                    break;

                case 4:
                    message.settings = input.mergeObject(message.settings, CbTestSettings.getSchema());
                    break;

                case 1000:
                    message.metaData = input.mergeObject(message.metaData, MeasurementMetaData.getSchema());
                    break;

                default:
                    // Tags not listed above are handed to the input to skip.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, CbSession message) throws IOException
    {
        if(message.id != null)
             output.writeString(1, message.id, false);

        if(message.comment != null)
             output.writeObject(2, message.comment, Comment.getSchema(), false);


        if(message.recording != null)
        {
            for(CbRecording recording : message.recording)
            {
                // Null elements are skipped, and true marks tag 3 as repeated; a list such as [a,
                // null, b] is written as two tag 3 entries and reads back with getRecordingCount()
                // of 2.
                if(recording != null)
                    output.writeObject(3, recording, CbRecording.getSchema(), true);
            }
        }


        if(message.settings != null)
             output.writeObject(4, message.settings, CbTestSettings.getSchema(), false);


        if(message.metaData != null)
             output.writeObject(1000, message.metaData, MeasurementMetaData.getSchema(), false);

    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            case 2: return "comment";
            case 3: return "recording";
            case 4: return "settings";
            case 1000: return "metaData";
            default: return null;
        }
    }

    /**
     * Returns 0 for an unknown name, the same number that mergeFrom treats as the end of a
     * message.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("comment", 2);
        __fieldMap.put("recording", 3);
        __fieldMap.put("settings", 4);
        __fieldMap.put("metaData", 1000);
    }
    
    
}
