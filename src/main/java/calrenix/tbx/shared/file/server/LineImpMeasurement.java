/*
 * Defines a protostuff message tree for one measurement record: the top-level class holds an id,
 * settings, a repeated list of Result entries, a setup, a comment, k-factor calculations and
 * metadata. Each class is its own message and its own Schema, and its static DEFAULT_INSTANCE is
 * the schema object that parents pass to writeObject and mergeObject. writeTo emits each non-null
 * field under a fixed field number in ascending order. mergeFrom reads tagged fields until field
 * number 0 and hands unknown numbers to handleUnknownField. Java serialization
 * (readExternal/writeExternal) delegates to GraphIOUtil, which drives the same writeTo/mergeFrom
 * pair.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;
import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Top-level message using field numbers 1 to 6 plus 1000. The same object type serves as data
 * holder, Message and Schema, so the schema methods act only on their message argument, never on
 * the fields of the instance they are called on.
 */
public final class LineImpMeasurement implements Externalizable, Message<LineImpMeasurement>, Schema<LineImpMeasurement>
{
    /**
     * Enum whose wire value is the explicit number 0 to 4. KFactorResults writes it with writeEnum
     * and reads it back through valueOf(int).
     */
    public static enum KFactor implements EnumLite<KFactor>
    {
        /**
         * <code>KL = 0;</code>
         */
        KL(0),
        /**
         * <code>K0 = 1;</code>
         */
        K0(1),
        /**
         * <code>ZL = 2;</code>
         */
        ZL(2),
        /**
         * <code>ZE = 3;</code>
         */
        ZE(3),
        /**
         * <code>Z0 = 4;</code>
         */
        Z0(4)
        ;
        
        /**
         * The number is what goes on the wire, not ordinal(). Constants can be reordered without
         * changing encoded data as long as each keeps its number.
         */
        public final int number;

        private KFactor (int number)
        {
            this.number = number;
        }

        public int getNumber()
        {
            return number;
        }

        /**
         * Maps a wire number back to a constant. Any number outside 0..4 gives null; for example 7
         * returns null rather than throwing. This int overload sits beside the enum's built-in
         * valueOf(String), which looks up by constant name instead.
         */
        public static KFactor valueOf (int number)
        {
            switch(number) 
            {
                case 0: return KL;
                case 1: return K0;
                case 2: return ZL;
                case 3: return ZE;
                case 4: return Z0;
                default: return null;
            }
        }
    }

    /**
     * Enum with wire numbers 0 to 6, carried as field 1 of Result.
     */
    public static enum Connection implements EnumLite<Connection>
    {
        /**
         * <code>L1_L2 = 0;</code>
         */
        L1_L2(0),
        /**
         * <code>L2_L3 = 1;</code>
         */
        L2_L3(1),
        /**
         * <code>L3_L1 = 2;</code>
         */
        L3_L1(2),
        /**
         * <code>L1_E = 3;</code>
         */
        L1_E(3),
        /**
         * <code>L2_E = 4;</code>
         */
        L2_E(4),
        /**
         * <code>L3_E = 5;</code>
         */
        L3_E(5),
        /**
         * <code>L1L2L3_E = 6;</code>
         */
        L1L2L3_E(6)
        ;
        
        /**
         * Encoded value used by Result.writeTo; kept separate from ordinal() so the declaration
         * order does not affect stored data.
         */
        public final int number;

        private Connection (int number)
        {
            this.number = number;
        }

        public int getNumber()
        {
            return number;
        }

        /**
         * Returns null for unknown numbers; for example 9 gives null. Result.mergeFrom stores that
         * null, so the field behaves as unset: Result.getConnection then reports L1_L2, and
         * writeTo omits the field.
         */
        public static Connection valueOf (int number)
        {
            switch(number) 
            {
                case 0: return L1_L2;
                case 1: return L2_L3;
                case 2: return L3_L1;
                case 3: return L1_E;
                case 4: return L2_E;
                case 5: return L3_E;
                case 6: return L1L2L3_E;
                default: return null;
            }
        }
    }

    /**
     * Message with no fields at all. Its presence or absence in the parent's field 2 is the only
     * information it carries.
     */
    public static final class PresentationSettings implements Externalizable, Message<PresentationSettings>, Schema<PresentationSettings>
    {

        /**
         * Returns the shared instance that parents pass as the schema when writing or merging
         * field 2 of the top-level message.
         */
        public static Schema<PresentationSettings> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static PresentationSettings getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        /**
         * One object serves as both default message and schema. It is created on class
         * initialization and returned by getSchema, getDefaultInstance and cachedSchema.
         */
        static final PresentationSettings DEFAULT_INSTANCE = new PresentationSettings();

        

        /**
         * No state to set up; every instance is equivalent.
         */
        public PresentationSettings()
        {
            
        }

        // java serialization

        public void readExternal(ObjectInput in) throws IOException
        {
            // Fills this instance from a length-delimited protostuff graph stream, passing this
            // both as the target message and as the schema that decodes it.
            GraphIOUtil.mergeDelimitedFrom(in, this, this);
        }

        public void writeExternal(ObjectOutput out) throws IOException
        {
            // Writes this instance length-delimited with the same schema, so readExternal on the
            // other side must use the matching graph format.
            GraphIOUtil.writeDelimitedTo(out, this, this);
        }

        // message method

        public Schema<PresentationSettings> cachedSchema()
        {
            // Message.cachedSchema hands back the shared singleton, so no per-instance schema is
            // created.
            return DEFAULT_INSTANCE;
        }

        // schema methods

        public PresentationSettings newMessage()
        {
            // Supplies a fresh, empty instance whenever decoding needs a new object of this type.
            return new PresentationSettings();
        }

        public Class<PresentationSettings> typeClass()
        {
            return PresentationSettings.class;
        }

        public String messageName()
        {
            // The simple name is used as the message name; for this nested class that is
            // "PresentationSettings".
            return PresentationSettings.class.getSimpleName();
        }

        public String messageFullName()
        {
            // Class.getName uses '$' for nested classes, giving
            // "calrenix.tbx.shared.file.server.LineImpMeasurement$PresentationSettings".
            return PresentationSettings.class.getName();
        }

        /**
         * There are no required fields, so a decoded message is never rejected as incomplete.
         */
        public boolean isInitialized(PresentationSettings message)
        {
            return true;
        }

        public void mergeFrom(Input input, PresentationSettings message) throws IOException
        {
            // readFieldNumber returns 0 when the message ends. Every other number goes to
            // handleUnknownField, so input that carries fields still decodes into an empty message
            // without error.
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    // Field number 0 is the end marker in every mergeFrom of this file, which is
                    // why no real field uses it.
                    case 0:
                        return;
                    default:
                        input.handleUnknownField(number, this);
                }
            }   
        }


        /**
         * Writes nothing, so the encoded form of this message is empty apart from the parent's
         * framing.
         */
        public void writeTo(Output output, PresentationSettings message) throws IOException
        {
        }

        /**
         * Every number yields null because the message declares no fields.
         */
        public String getFieldName(int number)
        {
            switch(number)
            {
                default: return null;
            }
        }

        public int getFieldNumber(String name)
        {
            // Unknown names map to 0, the end-of-message marker, which never names a real field.
            // With the empty map below, every name gives 0.
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        /**
         * Left empty because there are no fields to index.
         */
        private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
       
    }


    /**
     * Holds three optional doubles. Two of them start from shared default objects, and writeTo
     * omits those defaults.
     */
    public static final class MeasurementSetup implements Externalizable, Message<MeasurementSetup>, Schema<MeasurementSetup>
    {

        public static Schema<MeasurementSetup> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static MeasurementSetup getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        
        /**
         * Initial value of lineLength in every new instance, including those built by newMessage
         * during decoding.
         */
        static final Double DEFAULT_LINE_LENGTH = new Double(0.0D);
        /**
         * Initial value of testCurrent: a new instance reports 0.05 until it is set or decoded.
         */
        static final Double DEFAULT_TEST_CURRENT = new Double(0.05D);
        /**
         * Must stay declared after the two default constants. Static initializers run in textual
         * order, so the constructor's field initializers read non-null constants here; placed
         * earlier, the default instance would hold null for lineLength and testCurrent.
         */
        static final MeasurementSetup DEFAULT_INSTANCE = new MeasurementSetup();
        private Double lineLength = DEFAULT_LINE_LENGTH;
        private Double testCurrent = DEFAULT_TEST_CURRENT;
        /**
         * No default: stays null until it is set or decoded, and is written only when non-null.
         */
        private Double testFrequency;

        public MeasurementSetup()
        {
            
        }

        // getters and setters

        // lineLength

        public Double getLineLength()
        {
            return lineLength;
        }

        /**
         * Null is accepted, but writeTo skips it. A receiver therefore keeps its own initializer
         * value 0.0, so a null set here comes back as 0.0 after a round trip.
         */
        public void setLineLength(Double lineLength)
        {
            this.lineLength = lineLength;
        }

        // testCurrent

        public Double getTestCurrent()
        {
            return testCurrent;
        }

        public void setTestCurrent(Double testCurrent)
        {
            this.testCurrent = testCurrent;
        }

        // testFrequency

        public Double getTestFrequency()
        {
            return testFrequency;
        }

        public void setTestFrequency(Double testFrequency)
        {
            this.testFrequency = testFrequency;
        }

        // java serialization

        public void readExternal(ObjectInput in) throws IOException
        {
            // Merges into the current state, so fields missing from the stream keep their values,
            // such as testCurrent staying 0.05.
            GraphIOUtil.mergeDelimitedFrom(in, this, this);
        }

        public void writeExternal(ObjectOutput out) throws IOException
        {
            GraphIOUtil.writeDelimitedTo(out, this, this);
        }

        // message method

        public Schema<MeasurementSetup> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        // schema methods

        public MeasurementSetup newMessage()
        {
            // A fresh instance already holds the two default constants, so absent fields 1 and 2
            // decode as 0.0 and 0.05.
            return new MeasurementSetup();
        }

        public Class<MeasurementSetup> typeClass()
        {
            return MeasurementSetup.class;
        }

        public String messageName()
        {
            return MeasurementSetup.class.getSimpleName();
        }

        public String messageFullName()
        {
            return MeasurementSetup.class.getName();
        }

        public boolean isInitialized(MeasurementSetup message)
        {
            return true;
        }

        public void mergeFrom(Input input, MeasurementSetup message) throws IOException
        {
            // Each field overwrites its value, so if field 2 appears twice, the later value wins.
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        // readDouble returns a primitive that is boxed into a new Double, never
                        // the DEFAULT_LINE_LENGTH object itself.
                        message.lineLength = input.readDouble();
                        break;
                    case 2:
                        message.testCurrent = input.readDouble();
                        break;
                    case 3:
                        message.testFrequency = input.readDouble();
                        break;
                    default:
                        input.handleUnknownField(number, this);
                }
            }   
        }


        public void writeTo(Output output, MeasurementSetup message) throws IOException
        {
            // The != test compares object identity. The field is skipped only while it still
            // refers to the shared DEFAULT_LINE_LENGTH object. A separately boxed 0.0, such as one
            // from setLineLength(0.0) or from a decode, is written as field 1.
            if(message.lineLength != null && message.lineLength != DEFAULT_LINE_LENGTH)
                output.writeDouble(1, message.lineLength, false);

            // Same identity rule for testCurrent: only the shared DEFAULT_TEST_CURRENT object is
            // omitted, not every value equal to 0.05.
            if(message.testCurrent != null && message.testCurrent != DEFAULT_TEST_CURRENT)
                output.writeDouble(2, message.testCurrent, false);

            // Has no default to suppress, so any non-null value is written, zero included.
            if(message.testFrequency != null)
                output.writeDouble(3, message.testFrequency, false);
        }

        /**
         * Numbers here must match the cases in mergeFrom and writeTo and the entries in
         * __fieldMap; for example 2 maps to "testCurrent".
         */
        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "lineLength";
                case 2: return "testCurrent";
                case 3: return "testFrequency";
                default: return null;
            }
        }

        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
        /**
         * Fills the reverse lookup once at class initialization; getFieldNumber("testFrequency")
         * then returns 3 and any unlisted name returns 0.
         */
        static
        {
            __fieldMap.put("lineLength", 1);
            __fieldMap.put("testCurrent", 2);
            __fieldMap.put("testFrequency", 3);
        }
       
    }


    /**
     * Holds four optional doubles with no defaults. Each is null until set or decoded.
     */
    public static final class Calculated implements Externalizable, Message<Calculated>, Schema<Calculated>
    {

        public static Schema<Calculated> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static Calculated getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        /**
         * Shared singleton acting as the default message and as the schema used by Result for
         * field 4.
         */
        static final Calculated DEFAULT_INSTANCE = new Calculated();

        
        /**
         * Null means absent: writeTo emits field 1 only when this is non-null.
         */
        private Double r;
        private Double x;
        private Double z;
        private Double phaseZ;

        public Calculated()
        {
            
        }

        // getters and setters

        // r

        public Double getR()
        {
            return r;
        }

        public void setR(Double r)
        {
            this.r = r;
        }

        // x

        public Double getX()
        {
            return x;
        }

        public void setX(Double x)
        {
            this.x = x;
        }

        // z

        public Double getZ()
        {
            return z;
        }

        public void setZ(Double z)
        {
            this.z = z;
        }

        // phaseZ

        public Double getPhaseZ()
        {
            return phaseZ;
        }

        public void setPhaseZ(Double phaseZ)
        {
            this.phaseZ = phaseZ;
        }

        // java serialization

        public void readExternal(ObjectInput in) throws IOException
        {
            GraphIOUtil.mergeDelimitedFrom(in, this, this);
        }

        public void writeExternal(ObjectOutput out) throws IOException
        {
            GraphIOUtil.writeDelimitedTo(out, this, this);
        }

        // message method

        public Schema<Calculated> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        // schema methods

        public Calculated newMessage()
        {
            return new Calculated();
        }

        public Class<Calculated> typeClass()
        {
            return Calculated.class;
        }

        public String messageName()
        {
            return Calculated.class.getSimpleName();
        }

        public String messageFullName()
        {
            return Calculated.class.getName();
        }

        public boolean isInitialized(Calculated message)
        {
            return true;
        }

        /**
         * Overwrites each field it meets and ignores unknown numbers. Fields not present in the
         * stream keep their previous values.
         */
        public void mergeFrom(Input input, Calculated message) throws IOException
        {
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        // If field 1 occurs more than once, the last occurrence wins.
                        message.r = input.readDouble();
                        break;
                    case 2:
                        message.x = input.readDouble();
                        break;
                    case 3:
                        message.z = input.readDouble();
                        break;
                    case 4:
                        message.phaseZ = input.readDouble();
                        break;
                    default:
                        input.handleUnknownField(number, this);
                }
            }   
        }


        /**
         * There is no default suppression here, so a value of 0.0 is still written; for example r
         * = 0.0 produces field 1.
         */
        public void writeTo(Output output, Calculated message) throws IOException
        {
            if(message.r != null)
                output.writeDouble(1, message.r, false);

            if(message.x != null)
                output.writeDouble(2, message.x, false);

            if(message.z != null)
                output.writeDouble(3, message.z, false);

            if(message.phaseZ != null)
                output.writeDouble(4, message.phaseZ, false);
        }

        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "r";
                case 2: return "x";
                case 3: return "z";
                case 4: return "phaseZ";
                default: return null;
            }
        }

        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
        static
        {
            __fieldMap.put("r", 1);
            __fieldMap.put("x", 2);
            __fieldMap.put("z", 3);
            __fieldMap.put("phaseZ", 4);
        }
       
    }


    /**
     * One entry of CalculatedKFactors' repeated list: an enum tag plus two optional doubles.
     */
    public static final class KFactorResults implements Externalizable, Message<KFactorResults>, Schema<KFactorResults>
    {

        public static Schema<KFactorResults> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static KFactorResults getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        static final KFactorResults DEFAULT_INSTANCE = new KFactorResults();

        
        /**
         * Null when unset or when the decoded number was unknown to KFactor.valueOf.
         */
        private KFactor kFactor;
        private Double abs;
        private Double phase;

        public KFactorResults()
        {
            
        }

        // getters and setters

        // kFactor

        public KFactor getKFactor()
        {
            // Substitutes KL for null, so this getter cannot tell an unset field from an explicit
            // KL. writeTo reads the raw field, so the unset case stays off the wire while an
            // explicit KL is written as 0.
            return kFactor == null ? KFactor.KL : kFactor;
        }

        /**
         * Passing null clears the field, and it is then omitted on write.
         */
        public void setKFactor(KFactor kFactor)
        {
            this.kFactor = kFactor;
        }

        // abs

        public Double getAbs()
        {
            return abs;
        }

        public void setAbs(Double abs)
        {
            this.abs = abs;
        }

        // phase

        public Double getPhase()
        {
            return phase;
        }

        public void setPhase(Double phase)
        {
            this.phase = phase;
        }

        // java serialization

        public void readExternal(ObjectInput in) throws IOException
        {
            GraphIOUtil.mergeDelimitedFrom(in, this, this);
        }

        public void writeExternal(ObjectOutput out) throws IOException
        {
            GraphIOUtil.writeDelimitedTo(out, this, this);
        }

        // message method

        public Schema<KFactorResults> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        // schema methods

        public KFactorResults newMessage()
        {
            return new KFactorResults();
        }

        public Class<KFactorResults> typeClass()
        {
            return KFactorResults.class;
        }

        public String messageName()
        {
            return KFactorResults.class.getSimpleName();
        }

        public String messageFullName()
        {
            return KFactorResults.class.getName();
        }

        public boolean isInitialized(KFactorResults message)
        {
            return true;
        }

        public void mergeFrom(Input input, KFactorResults message) throws IOException
        {
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        // An unrecognised enum number becomes null here, so the field reads as KL
                        // through the getter and is dropped on the next write.
                        message.kFactor = KFactor.valueOf(input.readEnum());
                        break;
                    case 2:
                        message.abs = input.readDouble();
                        break;
                    case 3:
                        message.phase = input.readDouble();
                        break;
                    default:
                        input.handleUnknownField(number, this);
                }
            }   
        }


        public void writeTo(Output output, KFactorResults message) throws IOException
        {
            // Writes the explicit enum number, for example ZE as 3, not its ordinal.
            if(message.kFactor != null)
                output.writeEnum(1, message.kFactor.number, false);

            if(message.abs != null)
                output.writeDouble(2, message.abs, false);

            if(message.phase != null)
                output.writeDouble(3, message.phase, false);
        }

        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "kFactor";
                case 2: return "abs";
                case 3: return "phase";
                default: return null;
            }
        }

        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
        static
        {
            __fieldMap.put("kFactor", 1);
            __fieldMap.put("abs", 2);
            __fieldMap.put("phase", 3);
        }
       
    }


    /**
     * Holds a repeated list of KFactorResults under field 1, plus two optional doubles, rerl and
     * xexl.
     */
    public static final class CalculatedKFactors implements Externalizable, Message<CalculatedKFactors>, Schema<CalculatedKFactors>
    {

        public static Schema<CalculatedKFactors> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static CalculatedKFactors getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        static final CalculatedKFactors DEFAULT_INSTANCE = new CalculatedKFactors();

        
        /**
         * Null until addResults, setResultsList or a decoded field 1 creates or provides a list.
         */
        private java.util.List<KFactorResults> results;
        private Double rerl;
        private Double xexl;

        public CalculatedKFactors()
        {
            
        }

        // getters and setters

        // results

        public java.util.List<KFactorResults> getResultsList()
        {
            return results;
        }

        /**
         * Stores the given list object itself, so later changes made through either reference show
         * up in the message. Passing null makes the count 0.
         */
        public void setResultsList(java.util.List<KFactorResults> results)
        {
            this.results = results;
        }
        
        /**
         * Returns null when no list exists; otherwise it uses List.get, so an index out of range,
         * such as 2 on a two-element list, throws IndexOutOfBoundsException.
         */
        public KFactorResults getResults(int index)
        {
            return results == null ? null : results.get(index);
        }

        /**
         * Reports 0 both for a null list and for an empty one.
         */
        public int getResultsCount()
        {
            return results == null ? 0 : results.size();
        }
        
        /**
         * Creates an ArrayList on first use, then appends. A null argument is stored, but writeTo
         * later skips it.
         */
        public void addResults(KFactorResults results)
        {
            if(this.results == null)
                this.results = new java.util.ArrayList<KFactorResults>();
            
            this.results.add(results);
        }

        // rerl

        public Double getRerl()
        {
            return rerl;
        }

        public void setRerl(Double rerl)
        {
            this.rerl = rerl;
        }

        // xexl

        public Double getXexl()
        {
            return xexl;
        }

        public void setXexl(Double xexl)
        {
            this.xexl = xexl;
        }

        // java serialization

        public void readExternal(ObjectInput in) throws IOException
        {
            GraphIOUtil.mergeDelimitedFrom(in, this, this);
        }

        public void writeExternal(ObjectOutput out) throws IOException
        {
            GraphIOUtil.writeDelimitedTo(out, this, this);
        }

        // message method

        public Schema<CalculatedKFactors> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        // schema methods

        public CalculatedKFactors newMessage()
        {
            return new CalculatedKFactors();
        }

        public Class<CalculatedKFactors> typeClass()
        {
            return CalculatedKFactors.class;
        }

        public String messageName()
        {
            return CalculatedKFactors.class.getSimpleName();
        }

        public String messageFullName()
        {
            return CalculatedKFactors.class.getName();
        }

        public boolean isInitialized(CalculatedKFactors message)
        {
            return true;
        }

        public void mergeFrom(Input input, CalculatedKFactors message) throws IOException
        {
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        // Each occurrence of field 1 appends one element, so three field-1 entries
                        // in the stream yield three list items. Merging into a message that
                        // already has entries keeps them and adds the new ones after them.
                        if(message.results == null)
                            message.results = new java.util.ArrayList<KFactorResults>();
                        
                        // Passing null to mergeObject makes it build a new KFactorResults via the
                        // schema, so elements are never merged into one another.
                        message.results.add(input.mergeObject(null, KFactorResults.getSchema()));
                        
                        break;
                    case 2:
                        message.rerl = input.readDouble();
                        break;
                    case 3:
                        message.xexl = input.readDouble();
                        break;
                    default:
                        input.handleUnknownField(number, this);
                }
            }   
        }


        public void writeTo(Output output, CalculatedKFactors message) throws IOException
        {
            if(message.results != null)
            {
                // Each element is written as its own field 1 with the repeated flag set. Elements
                // come back in the same order.
                for(KFactorResults results : message.results)
                {
                    // Null elements are dropped, so the list [a, null, b] decodes as [a, b].
                    if(results != null)
                        output.writeObject(1, results, KFactorResults.getSchema(), true);
                }
            }


            // rerl and xexl are written only when non-null, with no default suppression.
            if(message.rerl != null)
                output.writeDouble(2, message.rerl, false);

            if(message.xexl != null)
                output.writeDouble(3, message.xexl, false);
        }

        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "results";
                case 2: return "rerl";
                case 3: return "xexl";
                default: return null;
            }
        }

        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
        static
        {
            __fieldMap.put("results", 1);
            __fieldMap.put("rerl", 2);
            __fieldMap.put("xexl", 3);
        }
       
    }


    /**
     * Holds three embedded Complex values and one optional frequency double, under field numbers 1
     * to 4.
     */
    public static final class MeasurementResult implements Externalizable, Message<MeasurementResult>, Schema<MeasurementResult>
    {

        public static Schema<MeasurementResult> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static MeasurementResult getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        static final MeasurementResult DEFAULT_INSTANCE = new MeasurementResult();

        
        /**
         * Null means absent. When present, it is encoded through the schema returned by
         * Complex.getSchema().
         */
        private Complex current;
        private Complex voltage;
        private Complex generator;
        private Double frequency;

        public MeasurementResult()
        {
            
        }

        // getters and setters

        // current

        public Complex getCurrent()
        {
            return current;
        }

        public void setCurrent(Complex current)
        {
            this.current = current;
        }

        // voltage

        public Complex getVoltage()
        {
            return voltage;
        }

        public void setVoltage(Complex voltage)
        {
            this.voltage = voltage;
        }

        // generator

        public Complex getGenerator()
        {
            return generator;
        }

        public void setGenerator(Complex generator)
        {
            this.generator = generator;
        }

        // frequency

        public Double getFrequency()
        {
            return frequency;
        }

        public void setFrequency(Double frequency)
        {
            this.frequency = frequency;
        }

        // java serialization

        public void readExternal(ObjectInput in) throws IOException
        {
            GraphIOUtil.mergeDelimitedFrom(in, this, this);
        }

        public void writeExternal(ObjectOutput out) throws IOException
        {
            GraphIOUtil.writeDelimitedTo(out, this, this);
        }

        // message method

        public Schema<MeasurementResult> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        // schema methods

        public MeasurementResult newMessage()
        {
            return new MeasurementResult();
        }

        public Class<MeasurementResult> typeClass()
        {
            return MeasurementResult.class;
        }

        public String messageName()
        {
            return MeasurementResult.class.getSimpleName();
        }

        public String messageFullName()
        {
            return MeasurementResult.class.getName();
        }

        public boolean isInitialized(MeasurementResult message)
        {
            return true;
        }

        public void mergeFrom(Input input, MeasurementResult message) throws IOException
        {
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        // Passes the existing value to mergeObject, so a second field 1 merges
                        // into the same Complex object instead of replacing it; the frequency
                        // double, by contrast, is overwritten.
                        message.current = input.mergeObject(message.current, Complex.getSchema());
                        break;
                    case 2:
                        message.voltage = input.mergeObject(message.voltage, Complex.getSchema());
                        break;
                    case 3:
                        message.generator = input.mergeObject(message.generator, Complex.getSchema());
                        break;
                    case 4:
                        message.frequency = input.readDouble();
                        break;
                    default:
                        input.handleUnknownField(number, this);
                }
            }   
        }


        public void writeTo(Output output, MeasurementResult message) throws IOException
        {
            // The repeated flag is false because each of these is a single embedded message.
            if(message.current != null)
                output.writeObject(1, message.current, Complex.getSchema(), false);


            if(message.voltage != null)
                output.writeObject(2, message.voltage, Complex.getSchema(), false);


            if(message.generator != null)
                output.writeObject(3, message.generator, Complex.getSchema(), false);


            // Frequency is written only when non-null.
            if(message.frequency != null)
                output.writeDouble(4, message.frequency, false);
        }

        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "current";
                case 2: return "voltage";
                case 3: return "generator";
                case 4: return "frequency";
                default: return null;
            }
        }

        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
        static
        {
            __fieldMap.put("current", 1);
            __fieldMap.put("voltage", 2);
            __fieldMap.put("generator", 3);
            __fieldMap.put("frequency", 4);
        }
       
    }


    /**
     * One element of the top-level results list: a connection tag plus four embedded messages, all
     * optional.
     */
    public static final class Result implements Externalizable, Message<Result>, Schema<Result>
    {

        public static Schema<Result> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static Result getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        static final Result DEFAULT_INSTANCE = new Result();

        
        /**
         * Null when unset or when the decoded number was unknown.
         */
        private Connection connection;
        private VersionInformation versionInformation;
        private MeasurementResult data;
        private Calculated calculated;
        private SystemInformation systemInformation;

        public Result()
        {
            
        }

        // getters and setters

        // connection

        public Connection getConnection()
        {
            // Reports L1_L2 for null, so callers cannot tell an unset field from L1_L2. writeTo
            // still omits the unset case.
            return connection == null ? Connection.L1_L2 : connection;
        }

        public void setConnection(Connection connection)
        {
            this.connection = connection;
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

        // data

        public MeasurementResult getData()
        {
            return data;
        }

        public void setData(MeasurementResult data)
        {
            this.data = data;
        }

        // calculated

        public Calculated getCalculated()
        {
            return calculated;
        }

        public void setCalculated(Calculated calculated)
        {
            this.calculated = calculated;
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
            GraphIOUtil.mergeDelimitedFrom(in, this, this);
        }

        public void writeExternal(ObjectOutput out) throws IOException
        {
            GraphIOUtil.writeDelimitedTo(out, this, this);
        }

        // message method

        public Schema<Result> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        // schema methods

        public Result newMessage()
        {
            return new Result();
        }

        public Class<Result> typeClass()
        {
            return Result.class;
        }

        public String messageName()
        {
            return Result.class.getSimpleName();
        }

        public String messageFullName()
        {
            return Result.class.getName();
        }

        public boolean isInitialized(Result message)
        {
            return true;
        }

        public void mergeFrom(Input input, Result message) throws IOException
        {
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        // readEnum yields the raw number; Connection.valueOf turns unknown values
                        // into null.
                        message.connection = Connection.valueOf(input.readEnum());
                        break;
                    case 2:
                        message.versionInformation = input.mergeObject(message.versionInformation, VersionInformation.getSchema());
                        break;
                    case 3:
                        // Merges into any MeasurementResult already held, so repeated occurrences
                        // of field 3 combine into one object.
                        message.data = input.mergeObject(message.data, MeasurementResult.getSchema());
                        break;
                    case 4:
                        message.calculated = input.mergeObject(message.calculated, Calculated.getSchema());
                        break;
                    case 5:
                        message.systemInformation = input.mergeObject(message.systemInformation, SystemInformation.getSchema());
                        break;
                    default:
                        input.handleUnknownField(number, this);
                }
            }   
        }


        public void writeTo(Output output, Result message) throws IOException
        {
            // Writes the connection's explicit number, for example L1_E as 3, and only when the
            // field is set.
            if(message.connection != null)
                output.writeEnum(1, message.connection.number, false);


            if(message.versionInformation != null)
                output.writeObject(2, message.versionInformation, VersionInformation.getSchema(), false);


            if(message.data != null)
                output.writeObject(3, message.data, MeasurementResult.getSchema(), false);


            if(message.calculated != null)
                output.writeObject(4, message.calculated, Calculated.getSchema(), false);


            if(message.systemInformation != null)
                output.writeObject(5, message.systemInformation, SystemInformation.getSchema(), false);
        }

        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "connection";
                case 2: return "versionInformation";
                case 3: return "data";
                case 4: return "calculated";
                case 5: return "systemInformation";
                default: return null;
            }
        }

        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
        static
        {
            __fieldMap.put("connection", 1);
            __fieldMap.put("versionInformation", 2);
            __fieldMap.put("data", 3);
            __fieldMap.put("calculated", 4);
            __fieldMap.put("systemInformation", 5);
        }
       
    }


    /**
     * Schema used when a caller serializes a whole measurement record; it is the shared default
     * instance.
     */
    public static Schema<LineImpMeasurement> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static LineImpMeasurement getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Also returned by getDefaultInstance and cachedSchema. Setters called on it would change what
     * every getDefaultInstance caller sees.
     */
    static final LineImpMeasurement DEFAULT_INSTANCE = new LineImpMeasurement();

    
    /**
     * Written as string field 1 only when non-null.
     */
    private String id;
    private PresentationSettings settings;
    private java.util.List<Result> results;
    private MeasurementSetup setup;
    private Comment comment;
    private CalculatedKFactors calculatedKFactors;
    /**
     * Uses field number 1000, which must match the entries in mergeFrom, writeTo, getFieldName and
     * __fieldMap.
     */
    private MeasurementMetaData metaData;

    public LineImpMeasurement()
    {
        
    }

    // getters and setters

    // id

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    // settings

    public PresentationSettings getSettings()
    {
        return settings;
    }

    public void setSettings(PresentationSettings settings)
    {
        this.settings = settings;
    }

    // results

    public java.util.List<Result> getResultsList()
    {
        // Returns the internal list itself, or null when there are no results.
        return results;
    }

    public void setResultsList(java.util.List<Result> results)
    {
        // Keeps the caller's list object; no copy is taken.
        this.results = results;
    }
    
    public Result getResults(int index)
    {
        // Returns null when no list exists; otherwise an out-of-range index throws from List.get.
        return results == null ? null : results.get(index);
    }

    public int getResultsCount()
    {
        return results == null ? 0 : results.size();
    }
    
    /**
     * Lazily creates the list, then appends. A null entry is kept here but is skipped by writeTo.
     */
    public void addResults(Result results)
    {
        if(this.results == null)
            this.results = new java.util.ArrayList<Result>();
        
        this.results.add(results);
    }

    // setup

    public MeasurementSetup getSetup()
    {
        return setup;
    }

    public void setSetup(MeasurementSetup setup)
    {
        this.setup = setup;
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

    // calculatedKFactors

    public CalculatedKFactors getCalculatedKFactors()
    {
        return calculatedKFactors;
    }

    public void setCalculatedKFactors(CalculatedKFactors calculatedKFactors)
    {
        this.calculatedKFactors = calculatedKFactors;
    }

    // metaData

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
        // Decodes the whole record with nested types resolved through their own getSchema()
        // singletons, merging into the current state.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes the record length-delimited in protostuff's graph format; readers must use
        // readExternal or the matching GraphIOUtil call.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<LineImpMeasurement> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public LineImpMeasurement newMessage()
    {
        return new LineImpMeasurement();
    }

    public Class<LineImpMeasurement> typeClass()
    {
        return LineImpMeasurement.class;
    }

    public String messageName()
    {
        return LineImpMeasurement.class.getSimpleName();
    }

    public String messageFullName()
    {
        return LineImpMeasurement.class.getName();
    }

    public boolean isInitialized(LineImpMeasurement message)
    {
        return true;
    }

    public void mergeFrom(Input input, LineImpMeasurement message) throws IOException
    {
        // Reads tagged fields until 0. Singular embedded fields merge into their existing objects,
        // while field 3 appends a new Result each time.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // A repeated field 1 overwrites the id, so the last value wins.
                    message.id = input.readString();
                    break;
                case 2:
                    message.settings = input.mergeObject(message.settings, PresentationSettings.getSchema());
                    break;
                case 3:
                    if(message.results == null)
                        message.results = new java.util.ArrayList<Result>();
                    
                    // Starts a new Result for every occurrence, so the number of field-3 entries
                    // in the stream equals the number of list items added.
                    message.results.add(input.mergeObject(null, Result.getSchema()));
                    
                    break;
                case 4:
                    message.setup = input.mergeObject(message.setup, MeasurementSetup.getSchema());
                    break;
                case 5:
                    message.comment = input.mergeObject(message.comment, Comment.getSchema());
                    break;
                case 6:
                    message.calculatedKFactors = input.mergeObject(message.calculatedKFactors, CalculatedKFactors.getSchema());
                    break;
                // Metadata lives at field 1000, well apart from fields 1 to 6.
                case 1000:
                    message.metaData = input.mergeObject(message.metaData, MeasurementMetaData.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }   
    }


    public void writeTo(Output output, LineImpMeasurement message) throws IOException
    {
        // Fields are emitted in ascending number order, 1 through 6 and then 1000, each only when
        // non-null.
        if(message.id != null)
            output.writeString(1, message.id, false);


        if(message.settings != null)
            output.writeObject(2, message.settings, PresentationSettings.getSchema(), false);

        // Each non-null Result becomes its own field 3 with the repeated flag set; null entries
        // are not written.
        if(message.results != null)
        {
            for(Result results : message.results)
            {
                if(results != null)
                    output.writeObject(3, results, Result.getSchema(), true);
            }
        }


        if(message.setup != null)
            output.writeObject(4, message.setup, MeasurementSetup.getSchema(), false);


        if(message.comment != null)
            output.writeObject(5, message.comment, Comment.getSchema(), false);


        if(message.calculatedKFactors != null)
            output.writeObject(6, message.calculatedKFactors, CalculatedKFactors.getSchema(), false);


        // Written last because its number, 1000, is the highest.
        if(message.metaData != null)
            output.writeObject(1000, message.metaData, MeasurementMetaData.getSchema(), false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            case 2: return "settings";
            case 3: return "results";
            case 4: return "setup";
            case 5: return "comment";
            case 6: return "calculatedKFactors";
            // The only name outside the 1 to 6 range.
            case 1000: return "metaData";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        // Example: "metaData" gives 1000, while a name not in the map, such as "meta", gives 0.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled once in the static block below and only read afterwards, by getFieldNumber.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("settings", 2);
        __fieldMap.put("results", 3);
        __fieldMap.put("setup", 4);
        __fieldMap.put("comment", 5);
        __fieldMap.put("calculatedKFactors", 6);
        __fieldMap.put("metaData", 1000);
    }
   
}
