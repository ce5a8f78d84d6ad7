/*
 * Bundles five nested single messages, two repeated lists of nested messages, a string and three
 * long values into one message. It serializes itself with protostuff and acts as its own schema
 * through the shared DEFAULT_INSTANCE, handing each nested value to that type's getSchema. Field
 * numbers run from 2 to 12. writeTo emits each non-null single field once and each non-null list
 * element as its own repeated entry, and mergeFrom rebuilds the lists by appending one element per
 * entry. The list accessors create their ArrayList lazily, so an unset list reads as count 0
 * rather than failing.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

/**
 * Every field stays null until set or read, and writeTo skips nulls, so an unset list and an empty
 * list produce the same output.
 */
public final class CbRecording
implements java.io.Externalizable, Message<CbRecording>, Schema<CbRecording>
{


    public static Schema<CbRecording> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CbRecording getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * This is the shared schema and default object, so setters called on it would change what
     * every caller of getSchema, getDefaultInstance and cachedSchema gets.
     */
    static final CbRecording DEFAULT_INSTANCE = new CbRecording();

    
    private CbTestSettings settings;
    private List<CbParameter> data;
    private Comment comment;
    private String recordingId;
    private Long firstRecordingSampleIndex;
    private Long timeZeroSampleIndex;
    private Long sampleIndexToMs;
    private List<BinaryChannelData> binaryChannelData;
    private VersionInformation versionInformation;
    private CbGraphSettings graphSettings;
    private SystemInformation systemInformation;

    /**
     * Externalizable deserialization needs this public no-arg constructor to build the object
     * before readExternal runs.
     */
    public CbRecording()
    {
        
    }

    // getters and setters

    // settings

    public CbTestSettings getSettings()
    {
        return settings;
    }

    public void setSettings(CbTestSettings settings)
    {
        this.settings = settings;
    }

    // data

    public List<CbParameter> getDataList()
    {
        return data;
    }

    /**
     * Keeps the caller's list itself, so later addData calls append to that list and changes the
     * caller makes show up here.
     */
    public void setDataList(List<CbParameter> data)
    {
        this.data = data;
    }

    public CbParameter getData(int index)
    {
        // A null list gives null for any index; otherwise an out-of-range index throws
        // IndexOutOfBoundsException from List.get.
        return data == null ? null : data.get(index);
    }

    public int getDataCount()
    {
        return data == null ? 0 : data.size();
    }

    public void addData(CbParameter data)
    {
        // Creates the list on the first add; until then the list stays null and getDataCount
        // reports 0.
        if(this.data == null)
            this.data = new ArrayList<CbParameter>();
        this.data.add(data);
    }

    // comment

    public Comment getComment()
    {
        return comment;
    }

    public void setComment(Comment comment)
    {
        this.comment = comment;
    }

    // recordingId

    public String getRecordingId()
    {
        return recordingId;
    }

    public void setRecordingId(String recordingId)
    {
        this.recordingId = recordingId;
    }

    // firstRecordingSampleIndex

    public Long getFirstRecordingSampleIndex()
    {
        return firstRecordingSampleIndex;
    }

    public void setFirstRecordingSampleIndex(Long firstRecordingSampleIndex)
    {
        this.firstRecordingSampleIndex = firstRecordingSampleIndex;
    }

    // timeZeroSampleIndex

    public Long getTimeZeroSampleIndex()
    {
        return timeZeroSampleIndex;
    }

    public void setTimeZeroSampleIndex(Long timeZeroSampleIndex)
    {
        this.timeZeroSampleIndex = timeZeroSampleIndex;
    }

    // sampleIndexToMs

    public Long getSampleIndexToMs()
    {
        return sampleIndexToMs;
    }

    public void setSampleIndexToMs(Long sampleIndexToMs)
    {
        this.sampleIndexToMs = sampleIndexToMs;
    }

    // binaryChannelData

    public List<BinaryChannelData> getBinaryChannelDataList()
    {
        return binaryChannelData;
    }

    public void setBinaryChannelDataList(List<BinaryChannelData> binaryChannelData)
    {
        // Keeps the caller's list itself, as setDataList does, so later adds go into that same
        // list.
        this.binaryChannelData = binaryChannelData;
    }

    public BinaryChannelData getBinaryChannelData(int index)
    {
        // Same null handling as getData: null for any index when no list exists, and List.get's
        // bounds check otherwise.
        return binaryChannelData == null ? null : binaryChannelData.get(index);
    }

    public int getBinaryChannelDataCount()
    {
        return binaryChannelData == null ? 0 : binaryChannelData.size();
    }

    public void addBinaryChannelData(BinaryChannelData binaryChannelData)
    {
        // Creates the list on the first add, as addData does.
        if(this.binaryChannelData == null)
            this.binaryChannelData = new ArrayList<BinaryChannelData>();
        this.binaryChannelData.add(binaryChannelData);
    }

    // versionInformation

    public VersionInformation getVersionInformation()
    {
        return versionInformation;
    }

    public void setVersionInformation(VersionInformation versionInformation)
    {
        this.versionInformation = versionInformation;
    }

    // graphSettings

    public CbGraphSettings getGraphSettings()
    {
        return graphSettings;
    }

    public void setGraphSettings(CbGraphSettings graphSettings)
    {
        this.graphSettings = graphSettings;
    }

    // systemInformation

    public SystemInformation getSystemInformation()
    {
        return systemInformation;
    }

    public void setSystemInformation(SystemInformation systemInformation)
    {
        this.systemInformation = systemInformation;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-delimited graph-form message into this object; if this object already
        // holds list elements, the lists are appended to, not replaced.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<CbRecording> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public CbRecording newMessage()
    {
        return new CbRecording();
    }

    public Class<CbRecording> typeClass()
    {
        return CbRecording.class;
    }

    public String messageName()
    {
        return CbRecording.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CbRecording.class.getName();
    }

    public boolean isInitialized(CbRecording message)
    {
        return true;
    }

    public void mergeFrom(Input input, CbRecording message) throws IOException
    {
        // Loops until field number 0. There is no field 1, so a 1 in the input goes to
        // unknown-field handling.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 2:
                    // Merges into the current settings object if there is one, so a repeated field
                    // 2 combines with it rather than replacing it.
                    message.settings = input.mergeObject(message.settings, CbTestSettings.getSchema());
                    break;

                case 3:
                    // Each field 3 entry becomes one list element; the list is made on the first
                    // entry and entries keep their stream order.
                    if(message.data == null)
                        message.data = new ArrayList<CbParameter>();
                    // Passing null makes mergeObject build a fresh CbParameter for every entry
                    // instead of reusing one.
                    message.data.add(input.mergeObject(null, CbParameter.getSchema()));
                    break;

                case 4:
                    message.comment = input.mergeObject(message.comment, Comment.getSchema());
                    break;

                case 5:
                    message.recordingId = input.readString();
                    break;
                case 6:
                    // The three int64 fields overwrite on each occurrence, so the last value in
                    // the stream wins.
                    message.firstRecordingSampleIndex = input.readInt64();
                    break;
                case 7:
                    message.timeZeroSampleIndex = input.readInt64();
                    break;
                case 8:
                    message.sampleIndexToMs = input.readInt64();
                    break;
                case 9:
                    if(message.binaryChannelData == null)
                        message.binaryChannelData = new ArrayList<BinaryChannelData>();
                    // Follows the same pattern as field 3: one new BinaryChannelData per entry,
                    // appended in order.
                    message.binaryChannelData.add(input.mergeObject(null, BinaryChannelData.getSchema()));
                    break;

                case 10:
                    // Fields 10, 11 and 12 merge into any object already present, like field 2.
                    message.versionInformation = input.mergeObject(message.versionInformation, VersionInformation.getSchema());
                    break;

                case 11:
                    message.graphSettings = input.mergeObject(message.graphSettings, CbGraphSettings.getSchema());
                    break;

                case 12:
                    message.systemInformation = input.mergeObject(message.systemInformation, SystemInformation.getSchema());
                    break;

                default:
                    // Unknown numbers, including 1, go to the input's unknown-field handling, and
                    // the loop continues.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, CbRecording message) throws IOException
    {
        if(message.settings != null)
            output.writeObject(2, message.settings, CbTestSettings.getSchema(), false);


        // Null elements are skipped, so a list of [a, null, b] is written as two field 3 entries
        // and reads back as a list of size 2.
        if(message.data != null)
        {
            for(CbParameter data : message.data)
            {
                if(data != null)
                    output.writeObject(3, data, CbParameter.getSchema(), true);
            }
        }


        if(message.comment != null)
            output.writeObject(4, message.comment, Comment.getSchema(), false);


        if(message.recordingId != null)
            output.writeString(5, message.recordingId, false);

        if(message.firstRecordingSampleIndex != null)
            output.writeInt64(6, message.firstRecordingSampleIndex, false);

        if(message.timeZeroSampleIndex != null)
            output.writeInt64(7, message.timeZeroSampleIndex, false);

        if(message.sampleIndexToMs != null)
            output.writeInt64(8, message.sampleIndexToMs, false);


        if(message.binaryChannelData != null)
        {
            for(BinaryChannelData binaryChannelData : message.binaryChannelData)
            {
                // Null elements are skipped here too, so element indexes can shift after a round
                // trip.
                if(binaryChannelData != null)
                    output.writeObject(9, binaryChannelData, BinaryChannelData.getSchema(), true);
            }
        }


        if(message.versionInformation != null)
            output.writeObject(10, message.versionInformation, VersionInformation.getSchema(), false);


        if(message.graphSettings != null)
            output.writeObject(11, message.graphSettings, CbGraphSettings.getSchema(), false);


        if(message.systemInformation != null)
            output.writeObject(12, message.systemInformation, SystemInformation.getSchema(), false);

    }

    /**
     * Returns null for 1 and for any other number outside 2 to 12.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 2: return "settings";
            case 3: return "data";
            case 4: return "comment";
            case 5: return "recordingId";
            case 6: return "firstRecordingSampleIndex";
            case 7: return "timeZeroSampleIndex";
            case 8: return "sampleIndexToMs";
            case 9: return "binaryChannelData";
            case 10: return "versionInformation";
            case 11: return "graphSettings";
            case 12: return "systemInformation";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown name gives 0, the end marker that mergeFrom stops on.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Must agree with getFieldName and with the numbers used in writeTo and mergeFrom.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("settings", 2);
        __fieldMap.put("data", 3);
        __fieldMap.put("comment", 4);
        __fieldMap.put("recordingId", 5);
        __fieldMap.put("firstRecordingSampleIndex", 6);
        __fieldMap.put("timeZeroSampleIndex", 7);
        __fieldMap.put("sampleIndexToMs", 8);
        __fieldMap.put("binaryChannelData", 9);
        __fieldMap.put("versionInformation", 10);
        __fieldMap.put("graphSettings", 11);
        __fieldMap.put("systemInformation", 12);
    }
    
}
