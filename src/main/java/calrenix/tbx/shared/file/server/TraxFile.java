/*
 * Holds one record made of nested parts and converts it to and from the protostuff wire format.
 * The class acts as its own message and its own schema, and one shared default instance answers
 * every schema lookup. mergeFrom reads tagged fields 1 to 21 into an instance, writeTo emits the
 * set fields under the same numbers, and getFieldName and getFieldNumber translate between those
 * numbers and field names. Java serialization goes through readExternal and writeExternal, which
 * hand this object to GraphIOUtil as both message and schema. Repeated parts are lists created
 * lazily, and unset singular parts stay null so writeTo can leave them out.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.ByteString;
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

/**
 * Implementing Message and Schema on the same class lets the nested protostuff calls treat a
 * TraxFile like any other nested type, through getSchema().
 */
public final class TraxFile implements Externalizable, Message<TraxFile>, Schema<TraxFile>
{

    /**
     * Returns the shared instance, because the instance itself carries the read and write logic.
     * Other types are reached the same way in mergeFrom and writeTo, for example
     * TestAssets.getSchema().
     */
    public static Schema<TraxFile> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static TraxFile getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * writeTo compares logo against this constant with !=, so only this exact String object counts
     * as the default. An equal string held in a different object is still written.
     */
    static final java.lang.String DEFAULT_LOGO = ByteString.stringDefaultValue("");
    /**
     * Static fields initialize in textual order, so DEFAULT_LOGO already holds its value when this
     * constructor call sets the instance's logo field. With the two declarations swapped, the
     * shared instance would start with a null logo. The map below is filled later, which is
     * harmless because the constructor does not read it.
     */
    static final TraxFile DEFAULT_INSTANCE = new TraxFile();
    

    private TestAssets assets;
    private TestConditions conditions;
    private Measurements measurements;
    private PowerTransformer transformer;
    /**
     * Each list field stays null until its add method, its set method or mergeFrom creates one.
     * The count and index getters treat null as empty.
     */
    private java.util.List<WindingName> manualWindingConfigurations;
    private java.util.List<TapEdit> tapEdits;
    private java.lang.Integer version;
    private Comment comment;
    private java.util.List<WindingEdit> windingEdits;
    private java.util.List<Label> labels;
    /**
     * Starting from the DEFAULT_LOGO reference means a freshly built object writes no field 11
     * unless setLogo or mergeFrom replaces it.
     */
    private java.lang.String logo = DEFAULT_LOGO;
    private CurrentTransformerCollection currentTransformer;
    private VoltageTransformerCollection voltageTransformer;
    private Tsx tsx;
    private Breaker recloser;
    private Breaker cb;
    private RotatingMachine rotatingMachine;
    private BushingNameplateCollection bushingNameplateCollection;
    private CapacitorVoltageTransformerCollection capacitorVoltageTransformer;
    private VersionInformation versionInformation;
    private SystemInformation systemInformation;

    public TraxFile()
    {
        
    }

    // getters and setters

    // assets

    public TestAssets getAssets()
    {
        return assets;
    }


    public void setAssets(TestAssets assets)
    {
        this.assets = assets;
    }

    // conditions

    public TestConditions getConditions()
    {
        return conditions;
    }


    public void setConditions(TestConditions conditions)
    {
        this.conditions = conditions;
    }

    // measurements

    public Measurements getMeasurements()
    {
        return measurements;
    }


    public void setMeasurements(Measurements measurements)
    {
        this.measurements = measurements;
    }

    // transformer

    public PowerTransformer getTransformer()
    {
        return transformer;
    }


    public void setTransformer(PowerTransformer transformer)
    {
        this.transformer = transformer;
    }

    // manualWindingConfigurations

    public java.util.List<WindingName> getManualWindingConfigurationsList()
    {
        return manualWindingConfigurations;
    }


    /**
     * Stores the caller's list itself, so later addManualWindingConfigurations calls append into
     * that same list, and a list that rejects add makes them throw.
     */
    public void setManualWindingConfigurationsList(java.util.List<WindingName> manualWindingConfigurations)
    {
        this.manualWindingConfigurations = manualWindingConfigurations;
    }

    /**
     * A null list yields null for any index. A non-null list defers to List.get, which throws for
     * an index outside 0 to size minus 1.
     */
    public WindingName getManualWindingConfigurations(int index)
    {
        return manualWindingConfigurations == null ? null : manualWindingConfigurations.get(index);
    }

    public int getManualWindingConfigurationsCount()
    {
        return manualWindingConfigurations == null ? 0 : manualWindingConfigurations.size();
    }

    public void addManualWindingConfigurations(WindingName manualWindingConfigurations)
    {
        // Created on first use, so callers may add without calling the set method first.
        if(this.manualWindingConfigurations == null)
            this.manualWindingConfigurations = new ArrayList<>();
        this.manualWindingConfigurations.add(manualWindingConfigurations);
    }

    // tapEdits

    public java.util.List<TapEdit> getTapEditsList()
    {
        return tapEdits;
    }


    public void setTapEditsList(java.util.List<TapEdit> tapEdits)
    {
        this.tapEdits = tapEdits;
    }

    /**
     * Same null handling as getManualWindingConfigurations: null for any index while the list is
     * unset.
     */
    public TapEdit getTapEdits(int index)
    {
        return tapEdits == null ? null : tapEdits.get(index);
    }

    public int getTapEditsCount()
    {
        return tapEdits == null ? 0 : tapEdits.size();
    }

    public void addTapEdits(TapEdit tapEdits)
    {
        // Same lazy creation as the other repeated fields. The list stays null until the first tap
        // edit is added.
        if(this.tapEdits == null)
            this.tapEdits = new ArrayList<>();
        this.tapEdits.add(tapEdits);
    }

    // version

    public java.lang.Integer getVersion()
    {
        return version;
    }


    /**
     * Null means not set. writeTo then skips field 7, and a later read leaves version null.
     */
    public void setVersion(java.lang.Integer version)
    {
        this.version = version;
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

    // windingEdits

    public java.util.List<WindingEdit> getWindingEditsList()
    {
        return windingEdits;
    }


    public void setWindingEditsList(java.util.List<WindingEdit> windingEdits)
    {
        this.windingEdits = windingEdits;
    }

    public WindingEdit getWindingEdits(int index)
    {
        // Returns null for any index while windingEdits is unset, and otherwise follows List.get
        // bounds.
        return windingEdits == null ? null : windingEdits.get(index);
    }

    public int getWindingEditsCount()
    {
        return windingEdits == null ? 0 : windingEdits.size();
    }

    public void addWindingEdits(WindingEdit windingEdits)
    {
        if(this.windingEdits == null)
            this.windingEdits = new ArrayList<>();
        this.windingEdits.add(windingEdits);
    }

    // labels

    public java.util.List<Label> getLabelsList()
    {
        return labels;
    }


    public void setLabelsList(java.util.List<Label> labels)
    {
        this.labels = labels;
    }

    public Label getLabels(int index)
    {
        return labels == null ? null : labels.get(index);
    }

    public int getLabelsCount()
    {
        return labels == null ? 0 : labels.size();
    }

    public void addLabels(Label labels)
    {
        // Lazily created, like the other lists. An object that never receives a label keeps labels
        // null, and writeTo writes no field 10.
        if(this.labels == null)
            this.labels = new ArrayList<>();
        this.labels.add(labels);
    }

    // logo

    public java.lang.String getLogo()
    {
        return logo;
    }


    /**
     * Null suppresses field 11 on write. Any other String object is written, even one whose text
     * equals the default.
     */
    public void setLogo(java.lang.String logo)
    {
        this.logo = logo;
    }

    // currentTransformer

    public CurrentTransformerCollection getCurrentTransformer()
    {
        return currentTransformer;
    }


    public void setCurrentTransformer(CurrentTransformerCollection currentTransformer)
    {
        this.currentTransformer = currentTransformer;
    }

    // voltageTransformer

    public VoltageTransformerCollection getVoltageTransformer()
    {
        return voltageTransformer;
    }


    public void setVoltageTransformer(VoltageTransformerCollection voltageTransformer)
    {
        this.voltageTransformer = voltageTransformer;
    }

    // tsx

    public Tsx getTsx()
    {
        return tsx;
    }


    public void setTsx(Tsx tsx)
    {
        this.tsx = tsx;
    }

    // recloser

    public Breaker getRecloser()
    {
        return recloser;
    }


    public void setRecloser(Breaker recloser)
    {
        this.recloser = recloser;
    }

    // cb

    public Breaker getCb()
    {
        return cb;
    }


    public void setCb(Breaker cb)
    {
        this.cb = cb;
    }

    // rotatingMachine

    public RotatingMachine getRotatingMachine()
    {
        return rotatingMachine;
    }


    public void setRotatingMachine(RotatingMachine rotatingMachine)
    {
        this.rotatingMachine = rotatingMachine;
    }

    // bushingNameplateCollection

    public BushingNameplateCollection getBushingNameplateCollection()
    {
        return bushingNameplateCollection;
    }


    public void setBushingNameplateCollection(BushingNameplateCollection bushingNameplateCollection)
    {
        this.bushingNameplateCollection = bushingNameplateCollection;
    }

    // capacitorVoltageTransformer

    public CapacitorVoltageTransformerCollection getCapacitorVoltageTransformer()
    {
        return capacitorVoltageTransformer;
    }


    public void setCapacitorVoltageTransformer(CapacitorVoltageTransformerCollection capacitorVoltageTransformer)
    {
        this.capacitorVoltageTransformer = capacitorVoltageTransformer;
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
        // Merges into this object rather than resetting it. Fields already set keep their values
        // unless the stream carries them, and repeated entries are appended to any existing lists.
        // The delimited call expects the length-prefixed form that writeExternal produces.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes the length-prefixed form that readExternal reads back, using this object as both
        // the message and its schema.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<TraxFile> cachedSchema()
    {
        // Every instance reports the same shared schema object, so no per-instance schema is
        // built.
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public TraxFile newMessage()
    {
        // Gives the runtime an empty object to fill whenever a TraxFile has to be materialized
        // from a stream.
        return new TraxFile();
    }

    public Class<TraxFile> typeClass()
    {
        return TraxFile.class;
    }

    public java.lang.String messageName()
    {
        return TraxFile.class.getSimpleName();
    }

    public java.lang.String messageFullName()
    {
        return TraxFile.class.getName();
    }

    /**
     * No field is required, so any state, including a completely empty one, is accepted as
     * complete.
     */
    public boolean isInitialized(TraxFile message)
    {
        return true;
    }

    public void mergeFrom(Input input, TraxFile message) throws IOException
    {
        // readFieldNumber returns 0 once the message has no more fields. That is the loop's only
        // normal exit, through case 0.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Passing the current value makes mergeObject merge into it, so a second
                    // field-1 entry in the stream updates the existing assets rather than
                    // replacing them.
                    message.assets = input.mergeObject(message.assets, TestAssets.getSchema());
                    break;

                case 2:
                    message.conditions = input.mergeObject(message.conditions, TestConditions.getSchema());
                    break;

                case 3:
                    message.measurements = input.mergeObject(message.measurements, Measurements.getSchema());
                    break;

                case 4:
                    message.transformer = input.mergeObject(message.transformer, PowerTransformer.getSchema());
                    break;

                case 5:
                    // Each occurrence of field 5 appends one element built from scratch, because
                    // null is passed as the target. Three field-5 entries therefore yield a list
                    // of three in stream order, after any elements already present.
                    if(message.manualWindingConfigurations == null)
                        message.manualWindingConfigurations = new ArrayList<>();
                    message.manualWindingConfigurations.add(input.mergeObject(null, WindingName.getSchema()));
                    break;

                case 6:
                    if(message.tapEdits == null)
                        message.tapEdits = new ArrayList<>();
                    message.tapEdits.add(input.mergeObject(null, TapEdit.getSchema()));
                    break;

                case 7:
                    // Scalars overwrite, so if field 7 appears twice the later value wins.
                    message.version = input.readInt32();
                    break;

                case 8:
                    message.comment = input.mergeObject(message.comment, Comment.getSchema());
                    break;

                case 9:
                    if(message.windingEdits == null)
                        message.windingEdits = new ArrayList<>();
                    message.windingEdits.add(input.mergeObject(null, WindingEdit.getSchema()));
                    break;

                case 10:
                    if(message.labels == null)
                        message.labels = new ArrayList<>();
                    message.labels.add(input.mergeObject(null, Label.getSchema()));
                    break;

                case 11:
                    // Replaces the DEFAULT_LOGO reference with the string read from the stream.
                    // Because that is a different object, the logo is written again on the next
                    // writeTo.
                    message.logo = input.readString();
                    break;

                case 12:
                    message.currentTransformer = input.mergeObject(message.currentTransformer, CurrentTransformerCollection.getSchema());
                    break;

                case 13:
                    message.voltageTransformer = input.mergeObject(message.voltageTransformer, VoltageTransformerCollection.getSchema());
                    break;

                case 14:
                    message.tsx = input.mergeObject(message.tsx, Tsx.getSchema());
                    break;

                case 15:
                    // Fields 15 and 16 share the Breaker schema and are told apart only by their
                    // numbers, so each keeps its own slot.
                    message.recloser = input.mergeObject(message.recloser, Breaker.getSchema());
                    break;

                case 16:
                    message.cb = input.mergeObject(message.cb, Breaker.getSchema());
                    break;

                case 17:
                    message.rotatingMachine = input.mergeObject(message.rotatingMachine, RotatingMachine.getSchema());
                    break;

                case 18:
                    message.bushingNameplateCollection = input.mergeObject(message.bushingNameplateCollection, BushingNameplateCollection.getSchema());
                    break;

                case 19:
                    message.capacitorVoltageTransformer = input.mergeObject(message.capacitorVoltageTransformer, CapacitorVoltageTransformerCollection.getSchema());
                    break;

                case 20:
                    message.versionInformation = input.mergeObject(message.versionInformation, VersionInformation.getSchema());
                    break;

                case 21:
                    message.systemInformation = input.mergeObject(message.systemInformation, SystemInformation.getSchema());
                    break;

                default:
                    // Numbers outside 1 to 21 go to the input's unknown-field handling instead of
                    // ending the loop.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, TraxFile message) throws IOException
    {
        // Singular parts are written with repeated set to false and only when non-null. Their
        // numbers must match the cases in mergeFrom or a round trip loses data.
        if(message.assets != null)
             output.writeObject(1, message.assets, TestAssets.getSchema(), false);


        if(message.conditions != null)
             output.writeObject(2, message.conditions, TestConditions.getSchema(), false);


        if(message.measurements != null)
             output.writeObject(3, message.measurements, Measurements.getSchema(), false);


        if(message.transformer != null)
             output.writeObject(4, message.transformer, PowerTransformer.getSchema(), false);


        // A null list writes nothing for field 5. An empty list also writes nothing, so after a
        // read the field comes back null rather than empty.
        if(message.manualWindingConfigurations != null)
        {
            for(WindingName manualWindingConfigurations : message.manualWindingConfigurations)
            {
                // Null elements are skipped, so a list [a, null, b] writes two entries and reads
                // back as [a, b]. Each entry is written with repeated set to true.
                if(manualWindingConfigurations != null)
                    output.writeObject(5, manualWindingConfigurations, WindingName.getSchema(), true);
            }
        }


        if(message.tapEdits != null)
        {
            for(TapEdit tapEdits : message.tapEdits)
            {
                // Same per-element null skip as field 5. Each tap edit becomes its own field-6
                // entry.
                if(tapEdits != null)
                    output.writeObject(6, tapEdits, TapEdit.getSchema(), true);
            }
        }


        // Written only when set. The boxed Integer is unboxed here, which is safe only because of
        // the null check.
        if(message.version != null)
            output.writeInt32(7, message.version, false);

        if(message.comment != null)
             output.writeObject(8, message.comment, Comment.getSchema(), false);


        if(message.windingEdits != null)
        {
            for(WindingEdit windingEdits : message.windingEdits)
            {
                // Null winding edits are dropped from the output, so getWindingEditsCount after a
                // round trip counts only non-null entries.
                if(windingEdits != null)
                    output.writeObject(9, windingEdits, WindingEdit.getSchema(), true);
            }
        }


        if(message.labels != null)
        {
            for(Label labels : message.labels)
            {
                // Each non-null label is written as its own field-10 entry, in list order.
                if(labels != null)
                    output.writeObject(10, labels, Label.getSchema(), true);
            }
        }


        // Reference comparison: the logo is written unless it is null or the very DEFAULT_LOGO
        // object. After setLogo with a new String, or after a read, it is written.
        if(message.logo != null && message.logo != DEFAULT_LOGO)
            output.writeString(11, message.logo, false);

        if(message.currentTransformer != null)
             output.writeObject(12, message.currentTransformer, CurrentTransformerCollection.getSchema(), false);


        if(message.voltageTransformer != null)
             output.writeObject(13, message.voltageTransformer, VoltageTransformerCollection.getSchema(), false);


        if(message.tsx != null)
             output.writeObject(14, message.tsx, Tsx.getSchema(), false);


        if(message.recloser != null)
             output.writeObject(15, message.recloser, Breaker.getSchema(), false);


        // Field 16 holds the second Breaker, written separately from recloser under field 15.
        if(message.cb != null)
             output.writeObject(16, message.cb, Breaker.getSchema(), false);


        if(message.rotatingMachine != null)
             output.writeObject(17, message.rotatingMachine, RotatingMachine.getSchema(), false);


        if(message.bushingNameplateCollection != null)
             output.writeObject(18, message.bushingNameplateCollection, BushingNameplateCollection.getSchema(), false);


        if(message.capacitorVoltageTransformer != null)
             output.writeObject(19, message.capacitorVoltageTransformer, CapacitorVoltageTransformerCollection.getSchema(), false);


        if(message.versionInformation != null)
             output.writeObject(20, message.versionInformation, VersionInformation.getSchema(), false);


        // Field 21 is the highest number in use. A new field needs a new number, a case in
        // mergeFrom, a block here and entries in both name lookups.
        if(message.systemInformation != null)
             output.writeObject(21, message.systemInformation, SystemInformation.getSchema(), false);

    }

    /**
     * Must agree with the numbers used in mergeFrom and writeTo. Any number outside 1 to 21 yields
     * null.
     */
    public java.lang.String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "assets";
            case 2: return "conditions";
            case 3: return "measurements";
            case 4: return "transformer";
            case 5: return "manualWindingConfigurations";
            case 6: return "tapEdits";
            case 7: return "version";
            case 8: return "comment";
            case 9: return "windingEdits";
            case 10: return "labels";
            case 11: return "logo";
            case 12: return "currentTransformer";
            case 13: return "voltageTransformer";
            case 14: return "tsx";
            case 15: return "recloser";
            case 16: return "cb";
            case 17: return "rotatingMachine";
            case 18: return "bushingNameplateCollection";
            case 19: return "capacitorVoltageTransformer";
            case 20: return "versionInformation";
            case 21: return "systemInformation";
            default: return null;
        }
    }

    /**
     * Unknown or null-mapped names give 0, the same value that readFieldNumber uses in mergeFrom
     * to mark the end of a message, so 0 never stands for a real field.
     */
    public int getFieldNumber(java.lang.String name)
    {
        final java.lang.Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled once in the static block below and only read afterward. It must stay the exact
     * inverse of getFieldName, so that, for example, "cb" maps to 16 and 16 maps back to "cb".
     */
    private static final java.util.HashMap<java.lang.String,java.lang.Integer> __fieldMap = new java.util.HashMap<>();
    /**
     * Runs after DEFAULT_INSTANCE has been constructed. That order is harmless because neither the
     * constructor nor the shared instance consults the map during class initialization.
     */
    static
    {
        __fieldMap.put("assets", 1);
        __fieldMap.put("conditions", 2);
        __fieldMap.put("measurements", 3);
        __fieldMap.put("transformer", 4);
        __fieldMap.put("manualWindingConfigurations", 5);
        __fieldMap.put("tapEdits", 6);
        __fieldMap.put("version", 7);
        __fieldMap.put("comment", 8);
        __fieldMap.put("windingEdits", 9);
        __fieldMap.put("labels", 10);
        __fieldMap.put("logo", 11);
        __fieldMap.put("currentTransformer", 12);
        __fieldMap.put("voltageTransformer", 13);
        __fieldMap.put("tsx", 14);
        __fieldMap.put("recloser", 15);
        __fieldMap.put("cb", 16);
        __fieldMap.put("rotatingMachine", 17);
        __fieldMap.put("bushingNameplateCollection", 18);
        __fieldMap.put("capacitorVoltageTransformer", 19);
        __fieldMap.put("versionInformation", 20);
        __fieldMap.put("systemInformation", 21);
    }

}
