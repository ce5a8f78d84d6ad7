/*
 * Defines a measurement record and its nested settings, reading and calculated-result records as
 * protostuff messages. Each class is also its own Schema, and its static DEFAULT_INSTANCE is
 * handed out as the schema that writes and merges instances of that class. A CrMeasurement holds
 * an id, one CrSettings, a repeated list of CrData, a Comment and MeasurementMetaData. Its writeTo
 * emits these in field-number order, and its mergeFrom rebuilds them, passing nested objects to
 * their own schemas. Java serialization goes through the same code, because readExternal and
 * writeExternal wrap the protostuff graph format in a length-delimited block.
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
import java.util.ArrayList;

/**
 * Top-level message holding one measurement. Within each class here, the numbers used by
 * mergeFrom, writeTo, getFieldName and __fieldMap must stay in step, or data written under one
 * number will be read into the wrong field or skipped.
 */
public final  class CrMeasurement implements Externalizable, Message<CrMeasurement>, Schema<CrMeasurement>
{
    
  /**
   * Wire values for the generator setting. CrSettings writes the public number field directly, and
   * it reads values back through the int-based valueOf below.
   */
  public enum Generator implements EnumLite<Generator>
  {
  
    
    /**
     * These numbers are what reaches the stream. Renumbering a constant changes how every stored
     * setting that uses it is read back.
     */
    GEN_16A(1),GEN_100A(2);
    public final int number;

		private Generator (int number)
		{
			this.number = number;
		}
		
		@Override
        public int getNumber()
		{
			return number;
		}
		
		/**
		 * Overloads the enum's built-in valueOf(String) with a lookup by wire number. For example,
		 * 2 returns GEN_100A, while 7 matches no case and returns null.
		 */
		public static Generator valueOf(int number)
	    {
	        switch(number)
	        {
	                case 1: return GEN_16A;
                    case 2: return GEN_100A;
                    
	            // Null is stored as is by CrSettings.mergeFrom, and getGenerator then reports
	            // GEN_100A for it.
	            default: return null;
	        }
	    }
  }

  /**
   * Settings for one measurement run. Most fields start at a shared boxed default object. writeTo
   * omits a field while it still holds that exact object, so a reader's fresh instance picks the
   * same default back up from its own field initializers.
   */
  public final static class CrSettings implements Externalizable, Message<CrSettings>, Schema<CrSettings>
  {
	  
	    public static Schema<CrSettings> getSchema()
	    {
	        return DEFAULT_INSTANCE;
	    }

	    public static CrSettings getDefaultInstance()
	    {
	        return DEFAULT_INSTANCE;
	    }

	    /**
	     * Each default is created with new, so it is a distinct object that no autoboxed or parsed
	     * value can be identical to. writeTo compares fields against these objects with !=
	     * (reference identity), not by value.
	     */
	    static final java.lang.Double DEFAULT_TEST_CURRENT = new java.lang.Double(50D);
	    static final java.lang.Boolean DEFAULT_R2 = new java.lang.Boolean(false);
	    static final java.lang.Boolean DEFAULT_CONTINOUS_MODE = new java.lang.Boolean(false);
        
	    static final java.lang.Integer DEFAULT_RAMP_START = new java.lang.Integer(1);
	    static final java.lang.Integer DEFAULT_RAMP_FIX = new java.lang.Integer(3);
	    static final java.lang.Double DEFAULT_RAMP_STOP = new java.lang.Double(1D);
	       
	    static final java.lang.Boolean DEFAULT_SHOW_OBJ_TEMP = new java.lang.Boolean(false);
	    static final java.lang.Double DEFAULT_OBJECT_TEMP = new java.lang.Double(20D);
	    static final java.lang.Double DEFAULT_REF_TEMP = new java.lang.Double(85D);
	    
	    static final java.lang.Double DEFAULT_CUSTOM_COEFF = new java.lang.Double(381.9D);

	    static final java.lang.Integer DEFAULT_AVG = new java.lang.Integer(3);
	    static final java.lang.Double DEFAULT_INTEGRATION = new java.lang.Double(1D);
	    static final java.lang.Double DEFAULT_UPDATE = new java.lang.Double(2D);
	    static final java.lang.Boolean DEFAULT_R2CURRENT = new java.lang.Boolean(false);
	    /**
	     * Must stay below the DEFAULT_* constants. Static initializers run in textual order, and
	     * this constructor's field initializers copy those references. Declared earlier, it would
	     * copy nulls, and the shared schema instance would hold null settings.
	     */
	    static final CrSettings DEFAULT_INSTANCE = new CrSettings();
	    
	    private java.lang.Double testCurrent = DEFAULT_TEST_CURRENT;
	    private java.lang.Boolean r2 = DEFAULT_R2;
	    private java.lang.Boolean continousMode = DEFAULT_CONTINOUS_MODE;
		/**
		 * generator, material, clamponVA and testObjectType start as null. They are written only
		 * once they are set or read. The getters for generator, material and testObjectType hide
		 * the null behind a fallback value.
		 */
		private Generator generator;
		private java.lang.Integer rampStart = DEFAULT_RAMP_START;
		private java.lang.Integer rampFix = DEFAULT_RAMP_FIX;
		private java.lang.Double rampStop = DEFAULT_RAMP_STOP;
		private java.lang.Boolean showObjTemp = DEFAULT_SHOW_OBJ_TEMP;
		private java.lang.Double objectTemp = DEFAULT_OBJECT_TEMP;
		private java.lang.Double refTemp = DEFAULT_REF_TEMP;
		private Material material;
		private java.lang.Double customCoeff = DEFAULT_CUSTOM_COEFF;
		private java.lang.Double clamponVA;
		private java.lang.Integer avg = DEFAULT_AVG;
		private java.lang.Double integration = DEFAULT_INTEGRATION;
		private java.lang.Double update = DEFAULT_UPDATE;
		private java.lang.Boolean r2Current = DEFAULT_R2CURRENT;
		private TestObjectType testObjectType;

	    /**getter for testCurrent*/
	    public java.lang.Double getTestCurrent() {return testCurrent;}
        /**setter for testCurrent*/
	    public void setTestCurrent(java.lang.Double testCurrent) {this.testCurrent = testCurrent;}

	    /**getter for r2*/
	    public java.lang.Boolean getR2() {return r2;}
        /**setter for r2*/
	    public void setR2(java.lang.Boolean r2) {this.r2 = r2;}

	    /**
	     * Returns the stored object as is, with no fallback. It is null only after
	     * setContinousMode(null), and in that case writeTo omits field 3 and a reader gets false
	     * back.
	     */
	    public java.lang.Boolean getContinousMode() {return continousMode;}
	    public void setContinousMode(java.lang.Boolean continousMode) {this.continousMode = continousMode;}
	    
	    /**getter for generator*/
	    public Generator getGenerator() {return generator == null ? Generator.GEN_100A : generator;}
        /**setter for generator*/
	    public void setGenerator(Generator generator) {this.generator = generator;}

	    /**getter for rampStart*/
	    public java.lang.Integer getRampStart() {return rampStart;}
        /**setter for rampStart*/
	    public void setRampStart(java.lang.Integer rampStart) {this.rampStart = rampStart;}

	    /**getter for rampFix*/
	    public java.lang.Integer getRampFix() {return rampFix;}
        /**setter for rampFix*/
	    public void setRampFix(java.lang.Integer rampFix) {this.rampFix = rampFix;}
	    
	    /**getter for rampStop*/
	    public java.lang.Double getRampStop() {return rampStop;}
        /**setter for rampStop*/
	    public void setRampStop(java.lang.Double rampStop) {this.rampStop = rampStop;}
	    
	    /**getter for showObjTemp*/
	    public java.lang.Boolean getShowObjTemp() {return showObjTemp;}
        /**setter for showObjTemp*/
	    public void setShowObjTemp(java.lang.Boolean showObjTemp) {this.showObjTemp = showObjTemp;}

	    /**getter for objectTemp*/
	    public java.lang.Double getObjectTemp() {return objectTemp;}
        /**setter for objectTemp*/
	    public void setObjectTemp(java.lang.Double objectTemp) {this.objectTemp = objectTemp;}

	    /**getter for refTemp*/
	    public java.lang.Double getRefTemp() {return refTemp;}
        /**setter for refTemp*/
	    public void setRefTemp(java.lang.Double refTemp) {this.refTemp = refTemp;}
	    
	    /**
	     * Reports CU when nothing is stored, but the field itself stays null. writeTo therefore
	     * omits field 11, and a reader also sees CU through this getter.
	     */
	    public Material getMaterial() {return material == null ? Material.CU : material;}
        public void setMaterial(Material material) {this.material = material;}

	    /**getter for customCoeff*/
	    public java.lang.Double getCustomCoeff() {return customCoeff;}
        /**setter for customCoeff*/
	    public void setCustomCoeff(java.lang.Double customCoeff) {this.customCoeff = customCoeff;}


	    /**
	     * Has no default, so null means absent. Field 13 is written only once a value is set.
	     */
	    public java.lang.Double getClamponVA() {return clamponVA;}
        public void setClamponVA(java.lang.Double clamponVA) {this.clamponVA = clamponVA;}
	    
	    /**getter for avg*/
	    public java.lang.Integer getAvg() {return avg;}
        /**setter for avg*/
	    public void setAvg(java.lang.Integer avg) {this.avg = avg;}
	    
	    /**getter for integration*/
	    public java.lang.Double getIntegration() {return integration;}
        /**setter for integration*/
	    public void setIntegration(java.lang.Double integration) {this.integration = integration;}
	    
	    /**getter for update*/
	    public java.lang.Double getUpdate() {return update;}
	    /**setter for update*/
	    public void setUpdate(java.lang.Double update) {this.update = update;}
	    
	    /**getter for r2Current*/
        public java.lang.Boolean getR2Current() {return r2Current;}
        /**setter for r2Current*/
        public void setR2Current(java.lang.Boolean r2Current) {this.r2Current = r2Current;}

        /**
         * Falls back to CUSTOM_OVERALL when nothing is stored. The null field means field 18 is
         * not written.
         */
        public TestObjectType getTestObjectType() {return testObjectType == null ? TestObjectType.CUSTOM_OVERALL : testObjectType;}
        public void setTestObjectType(TestObjectType testObjectType) {this.testObjectType = testObjectType;}

        /**
         * Merges into this object rather than replacing it. Any setting absent from the stream
         * keeps its current value, which is the default on a freshly constructed instance.
         */
        @Override
        public void readExternal(ObjectInput in) throws IOException { GraphIOUtil.mergeDelimitedFrom(in, this, this); }
        /**
         * Uses this object as its own schema. The bytes are the delimited graph encoding of
         * writeTo's output.
         */
        @Override
        public void writeExternal(ObjectOutput out) throws IOException { GraphIOUtil.writeDelimitedTo(out, this, this); }
        /**
         * Every instance reports the same shared DEFAULT_INSTANCE as its schema.
         */
        public Schema<CrSettings> cachedSchema(){ return DEFAULT_INSTANCE; }

        /**
         * The fresh instance already carries every DEFAULT_* value, which is what lets writeTo
         * omit untouched defaults.
         */
        public CrSettings newMessage() { return new CrSettings(); }
        public Class<CrSettings> typeClass() { return CrSettings.class; }
        public java.lang.String messageName() { return CrSettings.class.getSimpleName(); }
        public java.lang.String messageFullName() { return CrSettings.class.getName(); }
    
        /**
         * CrSettings has no required fields, so any message counts as complete.
         */
        public boolean isInitialized(CrSettings message) { return true;}
        /**
         * Reads field numbers until the end marker and assigns each value straight onto the
         * message. If a number appears twice, the later value wins. For example, a stream holding
         * field 1 = 75.0 and then field 14 = 5 yields testCurrent 75.0 and avg 5, and everything
         * else keeps its prior value.
         */
        public void mergeFrom(Input input, CrSettings message) throws IOException
        {
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                // Zero means the message has ended, and it is the only way out of the loop.
                case 0:
                    return;
                case 1:
                    message.testCurrent = input.readDouble();
                    break;
                case 2:
                    message.r2 = input.readBool();
                    break;
                case 3:
                    message.continousMode = input.readBool();
                    break;
                case 4:
                    // A number that Generator does not define leaves the field null rather than
                    // failing. getGenerator then reports GEN_100A.
                    message.generator = Generator.valueOf(input.readEnum());
                    break;
                case 5:
                    message.rampStart = input.readInt32();
                    break;
                case 6:
                    message.rampFix = input.readInt32();
                    break;
                case 7:
                    message.rampStop = input.readDouble();
                    break;
                case 8:
                    message.showObjTemp = input.readBool();
                    break;
                case 9:
                    message.objectTemp = input.readDouble();
                    break;
                case 10:
                    message.refTemp = input.readDouble();
                    break;
                case 11:
                    message.material = Material.valueOf(input.readEnum());
                    break;
                case 12:
                    message.customCoeff = input.readDouble();
                    break;
                case 13:
                    message.clamponVA = input.readDouble();
                    break;
                case 14:
                    message.avg = input.readInt32();
                    break;
                case 15:
                    message.integration = input.readDouble();
                    break;
                case 16:
                    message.update = input.readDouble();
                    break;
                case 17:
                    message.r2Current = input.readBool();
                    break;
                case 18:
                    message.testObjectType = TestObjectType.valueOf(input.readEnum());
                    break;
                // Numbers with no case, such as ones added by a newer writer, go to the input's
                // unknown-field handling. The loop then carries on with the next number.
                default:
                    input.handleUnknownField(number, this);
                }   
            }
        }


        /**
         * Writes each setting only when it is non-null and not the untouched default object.
         * Example: a new CrSettings with only setTestCurrent(75.0) writes field 1 alone, and a
         * reader rebuilds 75.0 plus all the other defaults. Note that setTestCurrent(null) is also
         * omitted, so the reader gets 50.0 back, not null.
         */
        public void writeTo(Output output, CrSettings message) throws IOException
        {
            // The comparison is by reference. After setTestCurrent(50.0), or after a value has
            // been read from a stream, the field holds a different Double, so 50.0 is written even
            // though it equals the default.
            if(message.testCurrent != null && message.testCurrent != DEFAULT_TEST_CURRENT)
                output.writeDouble(1, message.testCurrent, false);

            if(message.r2 != null && message.r2 != DEFAULT_R2)
                output.writeBool(2, message.r2, false);

            if(message.continousMode != null && message.continousMode != DEFAULT_CONTINOUS_MODE)
                output.writeBool(3, message.continousMode, false);

            // Enums have no default object, so any non-null value is written, including GEN_100A.
            // A null field writes nothing, even though the getter reports GEN_100A.
            if(message.generator != null)
                output.writeEnum(4, message.generator.number, false);
             
            // Integer defaults are compared by reference as well. The constant comes from new
            // Integer, so a value from setRampStart(1) or readInt32 is never the same object and
            // is written.
            if(message.rampStart != null && message.rampStart != DEFAULT_RAMP_START)
                output.writeInt32(5, message.rampStart, false);

            if(message.rampFix != null && message.rampFix != DEFAULT_RAMP_FIX)
                output.writeInt32(6, message.rampFix, false);

            if(message.rampStop != null && message.rampStop != DEFAULT_RAMP_STOP)
                output.writeDouble(7, message.rampStop, false);

            if(message.showObjTemp != null && message.showObjTemp != DEFAULT_SHOW_OBJ_TEMP)
                output.writeBool(8, message.showObjTemp, false);

            if(message.objectTemp != null && message.objectTemp != DEFAULT_OBJECT_TEMP)
                output.writeDouble(9, message.objectTemp, false);

            if(message.refTemp != null && message.refTemp != DEFAULT_REF_TEMP)
                output.writeDouble(10, message.refTemp, false);
            
            // Written through the constant's number field, mirroring how generator is written.
            if(message.material != null)
                output.writeEnum(11, message.material.number, false);
            
            if(message.customCoeff != null && message.customCoeff != DEFAULT_CUSTOM_COEFF)
                output.writeDouble(12, message.customCoeff, false);
            
            // Has no default object, so the only test is for null.
            if(message.clamponVA != null)
                output.writeDouble(13, message.clamponVA, false);
            
            if(message.avg != null && message.avg != DEFAULT_AVG)
                output.writeInt32(14, message.avg, false);
            
            if(message.integration != null && message.integration != DEFAULT_INTEGRATION)
                output.writeDouble(15, message.integration, false);
            
            // Same reference test as the fields above. An update read back as 2.0 is written again
            // on the next save, because it is no longer the default object.
            if(message.update != null && message.update != DEFAULT_UPDATE)
            output.writeDouble(16, message.update, false);
            
            if(message.r2Current != null && message.r2Current != DEFAULT_R2CURRENT)
            output.writeBool(17, message.r2Current, false);
            
            // Written only when explicitly set; the CUSTOM_OVERALL fallback is never emitted.
            if(message.testObjectType != null)
            output.writeEnum(18, message.testObjectType.number, false);
        }

        /**
         * Maps a wire number back to its name, and returns null for any number outside 1 to 18.
         */
        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "testCurrent";
                case 2: return "r2";
                case 3: return "continousMode";
                case 4: return "generator";
                case 5: return "rampStart";
                case 6: return "rampFix";
                case 7: return "rampStop";
                case 8: return "showObjTemp";
                case 9: return "objectTemp";
                case 10: return "refTemp";
                case 11: return "material";
                case 12: return "customCoeff";
                case 13: return "clamponVA";
                case 14: return "avg";
                case 15: return "integration";
                case 16: return "update";
                case 17: return "r2Current";
                case 18: return "testObjectType";
                default: return null;
            }
        }

        /**
         * Returns 0 for an unknown name. Zero is also the end-of-message marker in mergeFrom, so
         * callers must treat 0 as "no such field".
         */
        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        /**
         * Name-to-number lookup for getFieldNumber. Its entries must mirror getFieldName exactly,
         * and each class keeps its own map.
         */
        private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
        static
        {
            __fieldMap.put("testCurrent", 1);
            __fieldMap.put("r2", 2);
            __fieldMap.put("continousMode", 3);
            __fieldMap.put("generator", 4);
            __fieldMap.put("rampStart", 5);
            __fieldMap.put("rampFix", 6);
            __fieldMap.put("rampStop", 7);
            __fieldMap.put("showObjTemp", 8);
            __fieldMap.put("objectTemp", 9);
            __fieldMap.put("refTemp", 10);
            __fieldMap.put("material", 11);
            __fieldMap.put("customCoeff", 12);
            __fieldMap.put("clamponVA", 13);
            __fieldMap.put("avg", 14);
            __fieldMap.put("integration", 15);
            __fieldMap.put("update", 16);
            __fieldMap.put("r2Current", 17);
            __fieldMap.put("testObjectType", 18);
        }
  }
  
  /**
   * Holds a result derived from a reading, which CrData carries as nested field 7.
   */
  public final static class Calculated implements Externalizable, Message<Calculated>, Schema<Calculated>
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
     * Shared instance that serves as the schema for every Calculated.
     */
    static final Calculated DEFAULT_INSTANCE = new Calculated();

    
    
    private java.lang.Double correctedR;

    
    /**getter for correctedR*/
    public java.lang.Double getCorrectedR() {return correctedR;}
    
    /**setter for correctedR*/
    public void setCorrectedR(java.lang.Double correctedR) {this.correctedR = correctedR;}
    

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<Calculated> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public Calculated newMessage()
    {
        return new Calculated();
    }

    public Class<Calculated> typeClass()
    {
        return Calculated.class;
    }

    public java.lang.String messageName()
    {
        return Calculated.class.getSimpleName();
    }

    public java.lang.String messageFullName()
    {
        return Calculated.class.getName();
    }

    public boolean isInitialized(Calculated message)
    {
        return true;
    }

    /**
     * The only known field is 1. Every other number, other than the 0 end marker, goes to
     * unknown-field handling.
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
                    message.correctedR = input.readDouble();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    /**
     * Writes field 1 only when it is set. An empty Calculated writes no fields at all, yet CrData
     * still writes it as a nested object, so a reader gets back an empty Calculated rather than
     * null.
     */
    public void writeTo(Output output, Calculated message) throws IOException
    {
        if(message.correctedR != null)
             output.writeDouble(1, message.correctedR, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "correctedR";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Holds only correctedR, and must match getFieldName.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("correctedR", 1);
    }
    
}
  
  /**
   * One reading within a measurement. Each field is null until it is set or read, and null fields
   * are left out of the stream.
   */
  public final static class CrData implements Externalizable, Message<CrData>, Schema<CrData>
  {
    
    public static Schema<CrData> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CrData getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared instance that serves as the schema for every CrData.
     */
    static final CrData DEFAULT_INSTANCE = new CrData();

    
    
    private java.lang.Double resistance;
    private java.lang.Double current;
    private java.lang.Double voltage;
    private java.lang.String notes;
    private java.lang.Double voltage2;
    private VersionInformation versionInformation;
    private Calculated calculated;
    private java.lang.String id;
    private SystemInformation systemInformation;

    
    /**getter for resistance*/
    public java.lang.Double getResistance() {return resistance;}
    
    /**setter for resistance*/
    public void setResistance(java.lang.Double resistance) {this.resistance = resistance;}
    
    /**getter for current*/
    public java.lang.Double getCurrent() {return current;}
    
    /**setter for current*/
    public void setCurrent(java.lang.Double current) {this.current = current;}
    
    /**getter for voltage*/
    public java.lang.Double getVoltage() {return voltage;}
    
    /**setter for voltage*/
    public void setVoltage(java.lang.Double voltage) {this.voltage = voltage;}
    
    /**getter for notes*/
    public java.lang.String getNotes() {return notes;}
    
    /**setter for notes*/
    public void setNotes(java.lang.String notes) {this.notes = notes;}
    
    /**getter for voltage2*/
    public java.lang.Double getVoltage2() {return voltage2;}
    
    /**setter for voltage2*/
    public void setVoltage2(java.lang.Double voltage2) {this.voltage2 = voltage2;}
    
    /**getter for versionInformation*/
    public VersionInformation getVersionInformation() {return versionInformation;}
    
    /**setter for versionInformation*/
    public void setVersionInformation(VersionInformation versionInformation) {this.versionInformation = versionInformation;}
    
    /**getter for calculated*/
    public Calculated getCalculated() {return calculated;}
    
    /**setter for calculated*/
    public void setCalculated(Calculated calculated) {this.calculated = calculated;}
    
    /**getter for id*/
    public java.lang.String getId() {return id;}
    
    /**setter for id*/
    public void setId(java.lang.String id) {this.id = id;}
    
    /**getter for systemInformation*/
    public SystemInformation getSystemInformation() {return systemInformation;}
    
    /**setter for systemInformation*/
    public void setSystemInformation(SystemInformation systemInformation) {this.systemInformation = systemInformation;}
    

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<CrData> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public CrData newMessage()
    {
        return new CrData();
    }

    public Class<CrData> typeClass()
    {
        return CrData.class;
    }

    public java.lang.String messageName()
    {
        return CrData.class.getSimpleName();
    }

    public java.lang.String messageFullName()
    {
        return CrData.class.getName();
    }

    public boolean isInitialized(CrData message)
    {
        return true;
    }

    /**
     * Scalar and string fields are overwritten by each occurrence. Nested fields are merged into
     * whatever object is already there.
     */
    public void mergeFrom(Input input, CrData message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.resistance = input.readDouble();
                    break;
                case 2:
                    message.current = input.readDouble();
                    break;
                case 3:
                    message.voltage = input.readDouble();
                    break;
                case 4:
                    message.notes = input.readString();
                    break;
                case 5:
                    message.voltage2 = input.readDouble();
                    break;
                case 6:
                    // Passing the current value lets mergeObject update the existing
                    // VersionInformation in place when one is present. A second occurrence of
                    // field 6 therefore merges into the same object instead of replacing it.
                    message.versionInformation = input.mergeObject(message.versionInformation, VersionInformation.getSchema());
                    break;

                case 7:
                    // Calculated is merged through its own shared schema. If the field was null, a
                    // new Calculated is created.
                    message.calculated = input.mergeObject(message.calculated, Calculated.getSchema());
                    break;

                case 8:
                    message.id = input.readString();
                    break;

                case 9:
                    message.systemInformation = input.mergeObject(message.systemInformation, SystemInformation.getSchema());
                    break;

                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    /**
     * Writes only non-null fields. Nested objects are written through the static schema of their
     * own type.
     */
    public void writeTo(Output output, CrData message) throws IOException
    {
        if(message.resistance != null)
             output.writeDouble(1, message.resistance, false);
        
        if(message.current != null)
             output.writeDouble(2, message.current, false);
        
        if(message.voltage != null)
             output.writeDouble(3, message.voltage, false);
        
        if(message.notes != null)
             output.writeString(4, message.notes, false);
        
        if(message.voltage2 != null)
             output.writeDouble(5, message.voltage2, false);
        
        if(message.versionInformation != null)
             output.writeObject(6, message.versionInformation, VersionInformation.getSchema(), false);


        if(message.calculated != null)
             output.writeObject(7, message.calculated, Calculated.getSchema(), false);

        if(message.id != null)
             output.writeString(8, message.id, false);

        if(message.systemInformation != null)
             output.writeObject(9, message.systemInformation, SystemInformation.getSchema(), false);

    }

    /**
     * Returns null for any number outside 1 to 9.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "resistance";
            case 2: return "current";
            case 3: return "voltage";
            case 4: return "notes";
            case 5: return "voltage2";
            case 6: return "versionInformation";
            case 7: return "calculated";
            case 8: return "id";
            case 9: return "systemInformation";
            default: return null;
        }
    }

    /**
     * Returns 0, the end marker, for an unknown name.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Must mirror getFieldName for the nine CrData fields.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("resistance", 1);
        __fieldMap.put("current", 2);
        __fieldMap.put("voltage", 3);
        __fieldMap.put("notes", 4);
        __fieldMap.put("voltage2", 5);
        __fieldMap.put("versionInformation", 6);
        __fieldMap.put("calculated", 7);
        __fieldMap.put("id", 8);
        __fieldMap.put("systemInformation", 9);
    }
    
}

    
  
  
  
  /**
   * Lets callers obtain the CrMeasurement schema without creating an instance.
   */
  public static Schema<CrMeasurement> getSchema()
  {
      return DEFAULT_INSTANCE;
  }

  public static CrMeasurement getDefaultInstance()
  {
      return DEFAULT_INSTANCE;
  }

  /**
   * Shared instance returned by getSchema, getDefaultInstance and cachedSchema.
   */
  static final CrMeasurement DEFAULT_INSTANCE = new CrMeasurement();

  
  
  private java.lang.String id;
  private CrSettings settings;
  /**
   * Stays null until data is added or read. getDataCount reports 0 and getData returns null for
   * any index while it is null.
   */
  private java.util.List<CrData> data;
  private Comment comment;
  private MeasurementMetaData metaData;
  
  /**getter for id*/
  public java.lang.String getId() {return id;}
  
  /**setter for id*/
  public void setId(java.lang.String id) {this.id = id;}
  
  /**getter for settings*/
  public CrSettings getSettings() {return settings;}
  
  /**setter for settings*/
  public void setSettings(CrSettings settings) {this.settings = settings;}
  
  /**getter for data*/
  public java.util.List<CrData> getDataList() {return data;}
  
  /**setter for data*/
  public void setDataList(java.util.List<CrData> data) {this.data = data;}

  /**getter for data*/
  public CrData getData(int index) { return data == null ? null : data.get(index); }
  
  /**getter for data*/
  public int getDataCount() { return data == null ? 0 : data.size(); }
    
  /**setter for data*/
  public void addData(CrData data) {
      // The list is created lazily on the first add, so a measurement with no readings keeps a
      // null list and writes no field 3.
      if (this.data == null)
          this.data = new ArrayList<CrData>();
      // A null reading is accepted here, but writeTo drops it.
      this.data.add(data);
  }

  /**getter for comment*/
  public Comment getComment() {return comment;}
  
  /**setter for comment*/
  public void setComment(Comment comment) {this.comment = comment;}
  
  /**getter for metaData*/
  public MeasurementMetaData getMetaData() {return metaData;}
  
  /**setter for metaData*/
  public void setMetaData(MeasurementMetaData metaData) {this.metaData = metaData;}
  

  /**
   * Merges into this object, so a reused instance that already has readings gets the stream's
   * readings appended after its own.
   */
  @Override
  public void readExternal(ObjectInput in) throws IOException
  {
      GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }
  @Override
  public void writeExternal(ObjectOutput out) throws IOException
  {
      GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  public Schema<CrMeasurement> cachedSchema()
  {
      return DEFAULT_INSTANCE;
  }

  public CrMeasurement newMessage()
  {
      return new CrMeasurement();
  }

  public Class<CrMeasurement> typeClass()
  {
      return CrMeasurement.class;
  }

  public java.lang.String messageName()
  {
      return CrMeasurement.class.getSimpleName();
  }

  public java.lang.String messageFullName()
  {
      return CrMeasurement.class.getName();
  }

  public boolean isInitialized(CrMeasurement message)
  {
      return true;
  }

  /**
   * Rebuilds a measurement from fields 1 to 4 and 1000. Singular fields are set or merged in
   * place, while each field-3 occurrence adds one reading.
   */
  public void mergeFrom(Input input, CrMeasurement message) throws IOException
  {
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
                  // If settings are already present, the stream's settings are merged into them.
                  // Any setting missing from the stream keeps its current value.
                  message.settings = input.mergeObject(message.settings, CrSettings.getSchema());
                  break;

              case 3:
                  // Creates the list on the first reading, mirroring addData.
                  if(message.data == null)
                      message.data = new ArrayList<CrData>();
                  // Passing null instead of an existing element makes mergeObject build a new
                  // CrData for every occurrence. For example, three field-3 entries read into a
                  // message that already holds two readings leave five, in stream order after the
                  // old ones.
                  message.data.add(input.mergeObject(null, CrData.getSchema()));
                  break;

              case 4:
                  message.comment = input.mergeObject(message.comment, Comment.getSchema());
                  break;

              // The metadata sits at number 1000, far above the others. getFieldName and
              // __fieldMap use the same number.
              case 1000:
                  message.metaData = input.mergeObject(message.metaData, MeasurementMetaData.getSchema());
                  break;

              default:
                  input.handleUnknownField(number, this);
          }   
      }
  }


  /**
   * Writes the fields in the order 1, 2, 3, 4, 1000, and skips any that are null.
   */
  public void writeTo(Output output, CrMeasurement message) throws IOException
  {
      if(message.id != null)
           output.writeString(1, message.id, false);

      if(message.settings != null)
           output.writeObject(2, message.settings, CrSettings.getSchema(), false);

      // A null list writes nothing, and so does an empty one, since the loop body never runs.
      if(message.data != null)
      {
          for(CrData data : message.data)
          {
              // Null elements are skipped, and the true flag marks field 3 as repeated. A list of
              // a, null, b is therefore read back as a, b, which shifts the index of b from 2 to
              // 1.
              if(data != null)
                  output.writeObject(3, data, CrData.getSchema(), true);
          }
      }


      if(message.comment != null)
           output.writeObject(4, message.comment, Comment.getSchema(), false);

      // Written last, under the same number that mergeFrom reads.
      if(message.metaData != null)
           output.writeObject(1000, message.metaData, MeasurementMetaData.getSchema(), false);

  }

  /**
   * Returns null for any number other than 1 to 4 and 1000.
   */
  public String getFieldName(int number)
  {
      switch(number)
      {
          case 1: return "id";
          case 2: return "settings";
          case 3: return "data";
          case 4: return "comment";
          case 1000: return "metaData";
          default: return null;
      }
  }

  /**
   * Returns 0 for an unknown name, the same value mergeFrom treats as the end of the message.
   */
  public int getFieldNumber(String name)
  {
      final Integer number = __fieldMap.get(name);
      return number == null ? 0 : number.intValue();
  }

  /**
   * Must mirror getFieldName, including the 1000 entry for metaData.
   */
  private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
  static
  {
      __fieldMap.put("id", 1);
      __fieldMap.put("settings", 2);
      __fieldMap.put("data", 3);
      __fieldMap.put("comment", 4);
      __fieldMap.put("metaData", 1000);
  }
  
}
