/*
 * Holds one measurement record as a tree of plain value objects and encodes it with protostuff,
 * where each class is both the Message and its own Schema. Reading runs through mergeFrom, which
 * pulls tagged fields until tag 0 and descends into nested blocks through mergeObject with the
 * nested type's schema. Writing runs through writeTo, which emits only the fields that are set,
 * under the same tags. The Externalizable hooks wrap both in protostuff's length-delimited graph
 * format, so plain Java object streams carry the same encoding. Each class keeps one static
 * DEFAULT_INSTANCE that serves as its schema, and a name-to-tag map that must agree with
 * getFieldName, mergeFrom and writeTo.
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
 * Top-level record with an id, a settings block, a repeated list of results, and single setup,
 * comment, calculated-taps and metadata blocks; the schema methods work only on the message
 * argument they are given, so the one shared instance can encode any FrslMeasurement.
 */
public final class FrslMeasurement implements Externalizable, Message<FrslMeasurement>, Schema<FrslMeasurement>
{

    /**
     * Nested mergeObject and writeObject calls elsewhere obtain the codec for this type through
     * this method, and it returns the same shared object every time.
     */
    public static Schema<FrslMeasurement> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static FrslMeasurement getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Created during class initialization and handed out by getSchema, getDefaultInstance and
     * cachedSchema; its data fields start null like those of any new instance, and because every
     * caller shares this object, data stored on it would be seen by all of them.
     */
    static final FrslMeasurement DEFAULT_INSTANCE = new FrslMeasurement();

    /**
     * Every field starts null and writeTo omits null fields, so an unset field and one absent from
     * the stream look the same after reading.
     */
    private String id;
    private FrslMeasurement.FrslSettings settings;
    /**
     * Stays null until addResults or the first tag 3 in mergeFrom creates an ArrayList;
     * getResultsCount reports the null list as 0.
     */
    private List<Result> results;
    private TestSetup setup;
    private Comment comment;
    private CalculatedTaps calculatedTaps;
    private MeasurementMetaData metaData;

    public FrslMeasurement() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    // settings

    public FrslMeasurement.FrslSettings getSettings() {
        return settings;
    }

    public void setSettings(FrslMeasurement.FrslSettings settings) {
        this.settings = settings;
    }

    // results

    public List<Result> getResultsList() {
        return results;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show up in this
     * message and in what writeTo emits; passing null clears the results.
     */
    public void setResultsList(List<Result> results) {
        this.results = results;
    }

    public Result getResults(int index) {
        // Without a list this returns null for any index; once a list exists, an index outside
        // 0..size-1 makes List.get throw IndexOutOfBoundsException.
        return results == null ? null : results.get(index);
    }

    public int getResultsCount() {
        return results == null ? 0 : results.size();
    }

    public void addResults(Result results) {
        // The list is created on first use so callers need not check for null; a null argument is
        // stored too, but writeTo skips null entries, so it is lost on the next write.
        if (this.results == null)
            this.results = new ArrayList<Result>();
        this.results.add(results);
    }

    // setup

    public TestSetup getSetup() {
        return setup;
    }

    public void setSetup(TestSetup setup) {
        this.setup = setup;
    }

    // comment

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    // calculated/taps

    public CalculatedTaps getCalculatedTaps() {
        return calculatedTaps;
    }

    public void setCalculatedTaps(CalculatedTaps calculatedTaps) {
        this.calculatedTaps = calculatedTaps;
    }

    // meta data

    public MeasurementMetaData getMetaData() {
        return metaData;
    }

    public void setMetaData(MeasurementMetaData metaData) {
        this.metaData = metaData;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        // Merges into this object rather than replacing it: fields absent from the stream keep
        // their current values, and results read from the stream are appended after any already
        // held.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        // Writes the message with a length prefix in protostuff's graph format, with this object
        // as both message and schema; readExternal expects the same delimited framing.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<FrslMeasurement> cachedSchema() {
        // Returns the shared instance, not this one, so every message of the type gives protostuff
        // the same schema object.
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public FrslMeasurement newMessage() {
        // Supplies a fresh, empty message when protostuff needs one to read into and no existing
        // object is passed.
        return new FrslMeasurement();
    }

    public Class<FrslMeasurement> typeClass() {
        return FrslMeasurement.class;
    }

    public String messageName() {
        return FrslMeasurement.class.getSimpleName();
    }

    public String messageFullName() {
        return FrslMeasurement.class.getName();
    }

    public boolean isInitialized(FrslMeasurement message) {
        // No field is required, so every message counts as complete and protostuff never rejects
        // one as uninitialized.
        return true;
    }

    public void mergeFrom(Input input, FrslMeasurement message) throws IOException {
        // readFieldNumber yields the next tag, and 0 marks the end of this message, so the loop
        // ends only through case 0 or an exception from the input.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // For scalar tags the last occurrence in the stream wins.
                    message.id = input.readString();
                    break;
                case 2:
                    // Passing the current settings makes a repeated tag 2 merge into the same
                    // object instead of replacing it; when settings is null, the new object comes
                    // from FrslSettings' newMessage and so starts with its defaults, which fills
                    // in every setting writeTo left out.
                    message.settings = input.mergeObject(message.settings, FrslMeasurement.FrslSettings.getSchema());
                    break;
                case 3:
                    // Repeated field: each tag 3 occurrence is one element, read into a new Result
                    // because the seed is null and then appended, so three tag 3 entries add three
                    // results after any already present.
                    if (message.results == null)
                        message.results = new ArrayList<Result>();
                    message.results.add(input.mergeObject(null, Result.getSchema()));
                    break;
                case 4:
                    message.setup = input.mergeObject(message.setup, TestSetup.getSchema());
                    break;
                case 5:
                    message.comment = input.mergeObject(message.comment, Comment.getSchema());
                    break;
                case 6:
                    message.calculatedTaps = input.mergeObject(message.calculatedTaps, CalculatedTaps.getSchema());
                    break;
                // Tag 1000 is set well apart from tags 1 to 6; a tag change has to be made in
                // mergeFrom, writeTo, getFieldName and __fieldMap together, and streams that still
                // use the old tag no longer map to this field.
                case 1000:
                    message.metaData = input.mergeObject(message.metaData, MeasurementMetaData.getSchema());
                    break;
                default:
                    // Any other tag is passed to the input's handleUnknownField with this schema,
                    // and the loop then reads the next tag.
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, FrslMeasurement message) throws IOException
    {
        // Fields are written in ascending tag order and only when non-null; false as the last
        // argument marks each as a single, non-repeated value.
        if (message.id != null)
            output.writeString(1, message.id, false);

        if (message.settings != null)
            output.writeObject(2, message.settings, FrslMeasurement.FrslSettings.getSchema(), false);

        // Results are written as one tag 3 entry each, with the repeated flag set; null entries
        // are skipped, so a list of r1, null, r2 is written as two results and reads back with
        // size 2.
        if (message.results != null) {
            for (Result results : message.results) {
                if (results != null)
                    output.writeObject(3, results, Result.getSchema(), true);
            }
        }

        if (message.setup != null)
            output.writeObject(4, message.setup, TestSetup.getSchema(), false);

        if (message.comment != null)
            output.writeObject(5, message.comment, Comment.getSchema(), false);

        if (message.calculatedTaps != null)
            output.writeObject(6, message.calculatedTaps, CalculatedTaps.getSchema(), false);

        if (message.metaData != null)
            output.writeObject(1000, message.metaData, MeasurementMetaData.getSchema(), false);
    }

    /**
     * Maps tags back to names for formats that key fields by name; any tag not in the table, 0
     * included, gives null.
     */
    public String getFieldName(int number) {
        switch (number) {
            case 1:
                return "id";
            case 2:
                return "settings";
            case 3:
                return "results";
            case 4:
                return "setup";
            case 5:
                return "comment";
            case 6:
                return "calculatedTaps";
            case 1000:
                return "metaData";
            default:
                return null;
        }
    }

    public int getFieldNumber(String name) {
        // Names missing from the table yield 0, which no field here uses as its tag.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number;
    }

    /**
     * Filled once in the static block below; every entry must match the tag used for the same name
     * in getFieldName, mergeFrom and writeTo.
     */
    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();

    static {
        __fieldMap.put("id", 1);
        __fieldMap.put("settings", 2);
        __fieldMap.put("results", 3);
        __fieldMap.put("setup", 4);
        __fieldMap.put("comment", 5);
        __fieldMap.put("calculatedTaps", 6);
        __fieldMap.put("metaData", 1000);
    }

    // local static Classes

    final public static class FrslSettings implements Externalizable, Message<FrslSettings>, Schema<FrslSettings>
    {

        /**
         * Returns the shared settings instance that the outer record passes to mergeObject and
         * writeObject for tag 2.
         */
        public static Schema<FrslSettings> getSchema() {
            return DEFAULT_INSTANCE;
        }

        public static FrslSettings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Each default is boxed with new, so it is a distinct object; writeTo compares fields
         * against these exact objects with !=, not by value.
         */
        static final java.lang.Boolean DEFAULT_SHOW_Z = new java.lang.Boolean(false);
        static final java.lang.Boolean DEFAULT_SHOW_XS = new java.lang.Boolean(false);
        static final java.lang.Boolean DEFAULT_SHOW_LS = new java.lang.Boolean(true);
        static final java.lang.Boolean DEFAULT_SHOW_PF = new java.lang.Boolean(false);
        static final java.lang.Boolean DEFAULT_SHOW_RS = new java.lang.Boolean(true);

        /**
         * Default assessment limits; every new instance's limit fields point at these same Double
         * objects until they are reassigned.
         */
        static final java.lang.Double DEFAULT_ASSESSMENT_LIMIT_XS = new java.lang.Double(0.03);
        static final java.lang.Double DEFAULT_ASSESSMENT_LIMIT_ERROR = new java.lang.Double(0.03);
        static final java.lang.Double DEFAULT_ASSESSMENT_LIMIT_RED_LS = new java.lang.Double(0.025);
        static final java.lang.Double DEFAULT_ASSESSMENT_LIMIT_RED_RS = new java.lang.Double(0.15);
        static final java.lang.Double DEFAULT_ASSESSMENT_LIMIT_YELLOW_LS = new java.lang.Double(0.015);
        static final java.lang.Double DEFAULT_ASSESSMENT_LIMIT_YELLOW_RS = new java.lang.Double(0.1);
        /**
         * Declared after all the DEFAULT_ constants, so when this constructor runs, the field
         * initializers below already see non-null defaults; if it were declared above them, the
         * shared instance would hold null for every setting.
         */
        static final FrslSettings DEFAULT_INSTANCE = new FrslSettings();

        /**
         * Each new instance starts with the default objects rather than null, so the getters
         * return defaults for settings that were never set and never present in the stream.
         */
        private Boolean showZ = DEFAULT_SHOW_Z;
        private Boolean showXs = DEFAULT_SHOW_XS;
        private Boolean showLs = DEFAULT_SHOW_LS;
        private Boolean showPF = DEFAULT_SHOW_PF;
        private Boolean showRs = DEFAULT_SHOW_RS;

        private Double assessmentLimitXs = DEFAULT_ASSESSMENT_LIMIT_XS;
        private Double assessmentLimitError = DEFAULT_ASSESSMENT_LIMIT_ERROR;
        private Double assessmentLimitRedLs = DEFAULT_ASSESSMENT_LIMIT_RED_LS;
        private Double assessmentLimitRedRs = DEFAULT_ASSESSMENT_LIMIT_RED_RS;
        private Double assessmentLimitYellowLs = DEFAULT_ASSESSMENT_LIMIT_YELLOW_LS;
        private Double assessmentLimitYellowRs = DEFAULT_ASSESSMENT_LIMIT_YELLOW_RS;

        public FrslSettings() {

        }

        public Boolean getShowZ() {
            return showZ;
        }

        /**
         * Null is accepted; writeTo then omits the field, so after a write and read into a new
         * instance it comes back as the default, not as null.
         */
        public void setShowZ(Boolean showZ) {
            this.showZ = showZ;
        }

        public Boolean getShowXs() {
            return showXs;
        }

        public void setShowXs(Boolean showXs) {
            this.showXs = showXs;
        }

        public Boolean getShowLs() {
            return showLs;
        }

        public void setShowLs(Boolean showLs) {
            this.showLs = showLs;
        }

        public Boolean getShowPF() {
            return showPF;
        }

        public void setShowPF(Boolean showPF) {
            this.showPF = showPF;
        }

        public Boolean getShowRs() {
            return showRs;
        }

        public void setShowRs(Boolean showRs) {
            this.showRs = showRs;
        }

        public Double getAssessmentLimitXs() {
            return assessmentLimitXs;
        }

        public void setAssessmentLimitXs(Double assessmentLimitXs) {
            this.assessmentLimitXs = assessmentLimitXs;
        }

        public Double getAssessmentLimitError() {
            return assessmentLimitError;
        }

        public void setAssessmentLimitError(Double assessmentLimitError) {
            this.assessmentLimitError = assessmentLimitError;
        }

        public Double getAssessmentLimitRedLs() {
            return assessmentLimitRedLs;
        }

        public void setAssessmentLimitRedLs(Double assessmentLimitRedLs) {
            this.assessmentLimitRedLs = assessmentLimitRedLs;
        }

        public Double getAssessmentLimitRedRs() {
            return assessmentLimitRedRs;
        }

        public void setAssessmentLimitRedRs(Double assessmentLimitRedRs) {
            this.assessmentLimitRedRs = assessmentLimitRedRs;
        }

        public Double getAssessmentLimitYellowLs() {
            return assessmentLimitYellowLs;
        }

        public void setAssessmentLimitYellowLs(Double assessmentLimitYellowLs) {
            this.assessmentLimitYellowLs = assessmentLimitYellowLs;
        }

        public Double getAssessmentLimitYellowRs() {
            return assessmentLimitYellowRs;
        }

        public void setAssessmentLimitYellowRs(Double assessmentLimitYellowRs) {
            this.assessmentLimitYellowRs = assessmentLimitYellowRs;
        }

        /**
         * Merges into this object: settings absent from the stream keep their current values,
         * which are the defaults on a fresh instance.
         */
        public void readExternal(ObjectInput in) throws IOException {
            GraphIOUtil.mergeDelimitedFrom(in, this, this);
        }

        // java serialization

        public void writeExternal(ObjectOutput out) throws IOException {
            GraphIOUtil.writeDelimitedTo(out, this, this);
        }

        // message method

        public Schema<FrslSettings> cachedSchema() {
            return DEFAULT_INSTANCE;
        }

        // schema methods

        public FrslSettings newMessage() {
            return new FrslSettings();
        }

        public Class<FrslSettings> typeClass() {
            return FrslSettings.class;
        }

        public String messageName() {
            return FrslSettings.class.getSimpleName();
        }

        public String messageFullName() {
            return FrslSettings.class.getName();
        }

        public boolean isInitialized(FrslSettings message) {
            return true;
        }

        public void mergeFrom(Input input, FrslSettings message) throws IOException {
            for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
                switch (number) {
                    case 0:
                        return;
                    case 1:
                        // readBool gives a primitive that autoboxes through Boolean.valueOf, which
                        // is never the same object as a DEFAULT_SHOW_ constant, so a value read
                        // here is written out again by writeTo even when it equals the default.
                        message.showZ = input.readBool();
                        break;
                    case 2:
                        message.showXs = input.readBool();
                        break;
                    case 3:
                        message.showLs = input.readBool();
                        break;
                    case 4:
                        message.showPF = input.readBool();
                        break;
                    case 5:
                        message.showRs = input.readBool();
                        break;
                    case 6:
                        // The double read here is autoboxed into a new Double object, so from now
                        // on writeTo writes this limit as tag 6 whatever its value.
                        message.assessmentLimitXs = input.readDouble();
                        break;
                    case 7:
                        message.assessmentLimitError = input.readDouble();
                        break;
                    case 8:
                        message.assessmentLimitRedLs = input.readDouble();
                        break;
                    case 9:
                        message.assessmentLimitRedRs = input.readDouble();
                        break;
                    case 10:
                        message.assessmentLimitYellowLs = input.readDouble();
                        break;
                    case 11:
                        message.assessmentLimitYellowRs = input.readDouble();
                        break;
                    default:
                        input.handleUnknownField(number, this);
                }
            }
        }


        public void writeTo(Output output, FrslSettings message) throws IOException {
            // The != test compares references: a setting is skipped only when it is null or still
            // holds the default object itself. Example: a fresh instance writes nothing, while
            // after setShowZ(false) the autoboxed false is a different object and tag 1 is written
            // with false although it equals the default.
            if(message.showZ != null && message.showZ != DEFAULT_SHOW_Z)
                output.writeBool(1, message.showZ, false);

            if(message.showXs != null && message.showXs != DEFAULT_SHOW_XS)
                output.writeBool(2, message.showXs, false);

            if(message.showLs != null && message.showLs != DEFAULT_SHOW_LS)
                output.writeBool(3, message.showLs, false);

            if(message.showPF != null && message.showPF != DEFAULT_SHOW_PF)
                output.writeBool(4, message.showPF, false);

            if(message.showRs != null && message.showRs != DEFAULT_SHOW_RS)
                output.writeBool(5, message.showRs, false);


            // Same reference test for the limits: setAssessmentLimitXs(0.03) autoboxes to a new
            // Double, so tag 6 is written with 0.03, while a field never reassigned is omitted.
            if(message.assessmentLimitXs != null && message.assessmentLimitXs != DEFAULT_ASSESSMENT_LIMIT_XS)
                output.writeDouble(6, message.assessmentLimitXs, false);

            if(message.assessmentLimitError != null && message.assessmentLimitError != DEFAULT_ASSESSMENT_LIMIT_ERROR)
                output.writeDouble(7, message.assessmentLimitError, false);

            if(message.assessmentLimitRedLs != null && message.assessmentLimitRedLs != DEFAULT_ASSESSMENT_LIMIT_RED_LS)
                output.writeDouble(8, message.assessmentLimitRedLs, false);

            if(message.assessmentLimitRedRs != null && message.assessmentLimitRedRs != DEFAULT_ASSESSMENT_LIMIT_RED_RS)
                output.writeDouble(9, message.assessmentLimitRedRs, false);

            if(message.assessmentLimitYellowLs != null && message.assessmentLimitYellowLs != DEFAULT_ASSESSMENT_LIMIT_YELLOW_LS)
                output.writeDouble(10, message.assessmentLimitYellowLs, false);

            if(message.assessmentLimitYellowRs != null && message.assessmentLimitYellowRs != DEFAULT_ASSESSMENT_LIMIT_YELLOW_RS)
                output.writeDouble(11, message.assessmentLimitYellowRs, false);
        }

        /**
         * Tags 1 to 5 are the display flags and 6 to 11 the limits, in declaration order; any
         * other tag gives null.
         */
        public String getFieldName(int number) {
            switch (number) {
                case 1:
                    return "showZ";
                case 2:
                    return "showXs";
                case 3:
                    return "showLs";
                case 4:
                    return "showPF";
                case 5:
                    return "showRs";
                case 6:
                    return "assessmentLimitXs";
                case 7:
                    return "assessmentLimitError";
                case 8:
                    return "assessmentLimitRedLs";
                case 9:
                    return "assessmentLimitRedRs";
                case 10:
                    return "assessmentLimitYellowLs";
                case 11:
                    return "assessmentLimitYellowRs";
                default:
                    return null;
            }
        }

        /**
         * Names missing from the table yield 0, which none of the eleven settings uses.
         */
        public int getFieldNumber(String name) {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number;
        }

        /**
         * Must list the same eleven name and tag pairs as getFieldName, mergeFrom and writeTo.
         */
        private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
        static {
            __fieldMap.put("showZ", 1);
            __fieldMap.put("showXs", 2);
            __fieldMap.put("showLs", 3);
            __fieldMap.put("showPF", 4);
            __fieldMap.put("showRs", 5);

            __fieldMap.put("assessmentLimitXs", 6);
            __fieldMap.put("assessmentLimitError", 7);
            __fieldMap.put("assessmentLimitRedLs", 8);
            __fieldMap.put("assessmentLimitRedRs", 9);
            __fieldMap.put("assessmentLimitYellowLs", 10);
            __fieldMap.put("assessmentLimitYellowRs", 11);
        }

    }

    /**
     * One result entry, carried as one element of the outer record's repeated tag 3; every field,
     * frequency included, starts null and is written only when set.
     */
    final public static class Result implements Externalizable, Message<Result>, Schema<Result>
    {

        public static Schema<Result> getSchema() {
            return DEFAULT_INSTANCE;
        }

        public static Result getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Shared instance that the outer record passes to mergeObject and writeObject for each
         * result.
         */
        static final Result DEFAULT_INSTANCE = new Result();

        //windingConfigurationId
        private WindingConfigurationId windingConfigurationId;

        //tapId
        private TapId tapId;

        //versionInformation
        private VersionInformation versionInformation;

        //frequency
        private Double frequency;

        //testData
        private TestData data;

        //calculated
        private Calculated calculated;

        // systemInfo
        private SystemInformation systemInformation;

        public Result() {}

        public WindingConfigurationId getWindingConfigurationId() {
            return windingConfigurationId;
        }

        public void setWindingConfigurationId(WindingConfigurationId windingConfigurationId) {
            this.windingConfigurationId = windingConfigurationId;
        }

        public TapId getTapId() {
            return tapId;
        }

        public void setTapId(TapId tapId) {
            this.tapId = tapId;
        }

        public VersionInformation getVersionInformation() {
            return versionInformation;
        }

        public void setVersionInformation(VersionInformation versionInformation) {
            this.versionInformation = versionInformation;
        }

        public Double getFrequency() {
            return frequency;
        }

        public void setFrequency(Double frequency) {
            this.frequency = frequency;
        }

        public TestData getData() {
            return data;
        }

        public void setData(TestData data) {
            this.data = data;
        }

        public Calculated getCalculated() {
            return calculated;
        }

        public void setCalculated(Calculated calculated) {
            this.calculated = calculated;
        }

        public SystemInformation getSystemInformation() {
            return systemInformation;
        }

        public void setSystemInformation(SystemInformation systemInformation) {
            this.systemInformation = systemInformation;
        }

        // java serialization

        public void readExternal(ObjectInput in) throws IOException {
            // Merges into this result: fields absent from the stream keep their current values.
            GraphIOUtil.mergeDelimitedFrom(in, this, this);
        }

        public void writeExternal(ObjectOutput out) throws IOException {
            GraphIOUtil.writeDelimitedTo(out, this, this);
        }

        /**
         * Returns the shared instance so every Result gives protostuff the same schema object.
         */
        public Schema<Result> cachedSchema() {
            return DEFAULT_INSTANCE;
        }

        // schema methods

        public Result newMessage() {
            return new Result();
        }

        public Class<Result> typeClass() {
            return Result.class;
        }

        public String messageName() {
            return Result.class.getSimpleName();
        }

        public String messageFullName() {
            return Result.class.getName();
        }

        /**
         * No field is required, so a result with every field null is still accepted.
         */
        public boolean isInitialized(Result message) {
            return true;
        }

        public void mergeFrom(Input input, Result message) throws IOException {
            // Reads tags until the end marker 0; each tag between 1 and 7 fills one field, and any
            // other tag goes to handleUnknownField.
            for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
                switch (number) {
                    case 0:
                        return;
                    case 1:
                        // Nested blocks are merged into any existing object, so a repeated tag
                        // combines into one block rather than replacing it.
                        message.windingConfigurationId = input.mergeObject(message.windingConfigurationId, WindingConfigurationId.getSchema());
                        break;
                    case 2:
                        message.tapId = input.mergeObject(message.tapId, TapId.getSchema());
                        break;
                    case 3:
                        message.versionInformation = input.mergeObject(message.versionInformation, VersionInformation.getSchema());
                        break;
                    case 4:
                        // The primitive double is boxed on assignment; if tag 4 appears more than
                        // once, the last value wins.
                        message.frequency = input.readDouble();
                        break;
                    case 5:
                        message.data = input.mergeObject(message.data, TestData.getSchema());
                        break;
                    case 6:
                        message.calculated = input.mergeObject(message.calculated, Calculated.getSchema());
                        break;
                    case 7:
                        message.systemInformation = input.mergeObject(message.systemInformation, SystemInformation.getSchema());
                        break;
                    default:
                        input.handleUnknownField(number, this);
                }
            }
        }


        /**
         * Writes the seven fields in tag order, skipping each null one, so a result holding only a
         * frequency produces a single tag 4 entry.
         */
        public void writeTo(Output output, Result message) throws IOException {
            if (message.windingConfigurationId != null) {
                output.writeObject(1, message.windingConfigurationId, WindingConfigurationId.getSchema(), false);
            }

            if (message.tapId != null) {
                output.writeObject(2, message.tapId, TapId.getSchema(), false);
            }

            if (message.versionInformation != null) {
                output.writeObject(3, message.versionInformation, VersionInformation.getSchema(), false);
            }

            if (message.frequency != null) {
                output.writeDouble(4, message.frequency, false);
            }

            if (message.data != null) {
                output.writeObject(5, message.data, TestData.getSchema(), false);
            }

            if (message.calculated != null) {
                output.writeObject(6, message.calculated, Calculated.getSchema(), false);
            }

            if (message.systemInformation != null) {
                output.writeObject(7, message.systemInformation, SystemInformation.getSchema(), false);
            }
        }

        /**
         * Reverse of __fieldMap for the seven result tags; any unknown tag gives null.
         */
        public String getFieldName(int number) {
            switch (number) {
                case 1:
                    return "windingConfigurationId";
                case 2:
                    return "tapId";
                case 3:
                    return "versionInformation";
                case 4:
                    return "frequency";
                case 5:
                    return "data";
                case 6:
                    return "calculated";
                case 7:
                    return "systemInformation";
                default:
                    return null;
            }
        }

        /**
         * Names missing from the table yield 0, which no result field uses as its tag.
         */
        public int getFieldNumber(String name) {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        /**
         * Must stay in step with getFieldName, mergeFrom and writeTo for all seven tags.
         */
        private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
        static {
            __fieldMap.put("windingConfigurationId", 1);
            __fieldMap.put("tapId", 2);
            __fieldMap.put("versionInformation", 3);
            __fieldMap.put("frequency", 4);
            __fieldMap.put("data", 5);
            __fieldMap.put("calculated", 6);
            __fieldMap.put("systemInformation", 7);
        }

    }

    /**
     * Six Double values and a connection string under tags 1 to 7 in declaration order; every
     * field starts null.
     */
    final public static class Calculated implements Externalizable, Message<Calculated>, Schema<Calculated>
    {

        public static Schema<Calculated> getSchema() {
            return DEFAULT_INSTANCE;
        }

        public static Calculated getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Shared instance that other code passes as the schema when it reads or writes a
         * Calculated block.
         */
        static final Calculated DEFAULT_INSTANCE = new Calculated();

        /**
         * Stays null until set or read; a null here is never written, so it is not turned into
         * 0.0.
         */
        private Double i;
        private Double u;
        private Double z;
        private Double xs;
        private Double rs;
        private Double ls;
        private String connection;

        public Calculated() {

        }

        public Double getI() {
            return i;
        }

        public void setI(Double i) {
            this.i = i;
        }

        public Double getU() {
            return u;
        }

        public void setU(Double u) {
            this.u = u;
        }

        public Double getZ() {
            return z;
        }

        public void setZ(Double z) {
            this.z = z;
        }

        public Double getXs() {
            return xs;
        }

        public void setXs(Double xs) {
            this.xs = xs;
        }

        public Double getRs() {
            return rs;
        }

        public void setRs(Double rs) {
            this.rs = rs;
        }

        public Double getLs() {
            return ls;
        }

        public void setLs(Double ls) {
            this.ls = ls;
        }

        public String getConnection() {
            return connection;
        }

        public void setConnection(String connection) {
            this.connection = connection;
        }

        // java serialization

        public void readExternal(ObjectInput in) throws IOException {
            // Merges into this object, so values absent from the stream keep what they held
            // before.
            GraphIOUtil.mergeDelimitedFrom(in, this, this);
        }

        public void writeExternal(ObjectOutput out) throws IOException {
            GraphIOUtil.writeDelimitedTo(out, this, this);
        }

        // message method

        public Schema<Calculated> cachedSchema() {
            return DEFAULT_INSTANCE;
        }

        // schema methods

        public Calculated newMessage() {
            return new Calculated();
        }

        public Class<Calculated> typeClass() {
            return Calculated.class;
        }

        public String messageName() {
            return Calculated.class.getSimpleName();
        }

        public String messageFullName() {
            return Calculated.class.getName();
        }

        public boolean isInitialized(Calculated message) {
            return true;
        }

        public void mergeFrom(Input input, Calculated message) throws IOException {
            // Loops over tags until the end marker 0; for every tag that appears, the last
            // occurrence wins.
            for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch (number)
                {
                    case 0:
                        return;
                    case 1:
                        message.i = input.readDouble();
                        break;
                    case 2:
                        message.u = input.readDouble();
                        break;
                    case 3:
                        message.z = input.readDouble();
                        break;
                    case 4:
                        message.xs = input.readDouble();
                        break;
                    case 5:
                        message.rs = input.readDouble();
                        break;
                    case 6:
                        message.ls = input.readDouble();
                        break;
                    case 7:
                        // Tag 7 is the only text field in this block; the rest are read as
                        // doubles.
                        message.connection = input.readString();
                        break;
                    default:
                        input.handleUnknownField(number, this);
                }
            }
        }

        /**
         * Each value is written only when non-null, so a block with just z set encodes as a single
         * tag 3 entry and reads back with the other six fields null.
         */
        public void writeTo(Output output, Calculated message) throws IOException
        {
            if (message.i != null)
                output.writeDouble(1, message.i, false);

            if (message.u != null)
                output.writeDouble(2, message.u, false);

            if (message.z != null)
                output.writeDouble(3, message.z, false);

            if (message.xs != null)
                output.writeDouble(4, message.xs, false);

            if (message.rs != null)
                output.writeDouble(5, message.rs, false);

            if (message.ls != null)
                output.writeDouble(6, message.ls, false);

            if (message.connection != null)
                output.writeString(7, message.connection, false);
        }

        /**
         * Reverse of __fieldMap for tags 1 to 7; any other tag gives null.
         */
        public String getFieldName(int number)
        {
            switch (number)
            {
                case 1:
                    return "i";
                case 2:
                    return "u";
                case 3:
                    return "z";
                case 4:
                    return "xs";
                case 5:
                    return "rs";
                case 6:
                    return "ls";
                case 7:
                    return "connection";
                default:
                    return null;
            }
        }

        /**
         * Names missing from the table yield 0, which none of these fields uses as its tag.
         */
        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        /**
         * Must list the same seven name and tag pairs as getFieldName, mergeFrom and writeTo.
         */
        private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
        static
        {
            __fieldMap.put("i", 1);
            __fieldMap.put("u", 2);
            __fieldMap.put("z", 3);
            __fieldMap.put("xs", 4);
            __fieldMap.put("rs", 5);
            __fieldMap.put("ls", 6);
            __fieldMap.put("connection", 7);
        }

    }

}
