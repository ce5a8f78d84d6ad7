/*
 * Defines a measurement record and its nested analysis and result records as protostuff messages.
 * Each class serves as its own Schema through a shared DEFAULT_INSTANCE, so one stateless object
 * writes and reads every instance of that class. On the way out, writeTo emits each non-null field
 * under a fixed field number, and nested records are handed to their own schema. On the way in,
 * mergeFrom reads field numbers until it gets 0 and assigns each known number back to its field.
 * Java serialization goes through readExternal and writeExternal, which call the same schema
 * methods through GraphIOUtil's delimited form.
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
import java.util.HashMap;
import java.util.List;

/**
 * Top-level record. Its schema methods always act on the message argument, never on this, which
 * lets the single DEFAULT_INSTANCE act as schema for every measurement. The field numbers used in
 * writeTo, mergeFrom, getFieldName and __fieldMap must agree, or data written by one method will
 * be misread by another.
 */
@SuppressWarnings("unused")
public final class OltcMeasurement implements Externalizable, com.dyuproject.protostuff.Message<OltcMeasurement>, Schema<OltcMeasurement>
{

	/**
	 * Selects how the analysis times were obtained. On the wire only the explicit number travels,
	 * not the name or ordinal, so reordering constants is harmless but changing a number changes
	 * what stored data decodes to.
	 */
	public enum OltcAnalysisTimesType implements EnumLite<OltcAnalysisTimesType>
	{
		MANUAL_ANALYSIS_TIMES(0),
		CALCULATED_ANALYSIS_TIMES(1);
		
		/**
		 * The value that writeEnum stores and valueOf maps back; it is kept separate from
		 * ordinal() so the wire value stays fixed if constants move.
		 */
		public final int number;
		
		private OltcAnalysisTimesType (int number)
		{
			this.number = number;
		}
		
		public int getNumber()
		{
			return number;
		}
		
		/**
		 * Reverse of number: 0 gives MANUAL_ANALYSIS_TIMES and 1 gives CALCULATED_ANALYSIS_TIMES.
		 * Any other value, such as 2, gives null rather than throwing, so callers must accept
		 * null.
		 */
		public static OltcAnalysisTimesType valueOf(int number)
		{
			switch (number)
			{
				case 0: return MANUAL_ANALYSIS_TIMES;
				case 1: return CALCULATED_ANALYSIS_TIMES;
				// The caller receives null for an unknown number; AnalysisParams stores it as
				// "unset".
				default: return null;
			}
		}
	}
	
	/**
	 * Analysis inputs and derived values for one result. Every value is a boxed Double or an enum
	 * reference, so null means "not present" and writeTo leaves that field out of the output
	 * entirely instead of writing 0.
	 */
	public static final class AnalysisParams implements Externalizable, Message<AnalysisParams>, Schema<AnalysisParams>
	{
	
	    public static Schema<AnalysisParams> getSchema()
	    {
	        return DEFAULT_INSTANCE;
	    }
	    
	    public static AnalysisParams getDefaultInstance()
	    {
	        return DEFAULT_INSTANCE;
	    }
	    
	    public Schema<AnalysisParams> cachedSchema()
	    {
	        return DEFAULT_INSTANCE;
	    }
	    
	    /**
	     * Shared instance returned by getSchema, getDefaultInstance and cachedSchema. It is
	     * created before __fieldMap is filled, which is harmless because the constructor touches
	     * no static state.
	     */
	    static final AnalysisParams DEFAULT_INSTANCE = new AnalysisParams();
	
	    
	    /**
	     * Field number 1 on the wire. Like every field below, it stays null until it is set or
	     * read.
	     */
	    private Double t1;
	    private Double t2;
	    private Double t3;
	    private Double t4;
	    private Double r1;
	    private Double r2;
	    private Double approximatedTtr;
		private Double tMotor;
	    private Double slope;
	    private Double ripple;
	    private Double inrushMotorCurrent;
	    private Double nominalMotorCurrent;
		/**
		 * Raw stored enum. It may be null either because field 13 was absent or because the number
		 * read was unknown; the getter hides the difference.
		 */
		private OltcMeasurement.OltcAnalysisTimesType oltcAnalysisTimesType;
	    
	    public AnalysisParams()
	    {
	        
	    }
	    
	    // getters and setters
	
		// t1
	    public Double getT1()
	    {
	        return t1;
	    }
	
	    public void setT1(Double t1)
	    {
	        this.t1 = t1;
	    }
	
	    // t2
		public Double getT2()
	    {
	        return t2;
	    }
	
	    public void setT2(Double t2)
	    {
	        this.t2 = t2;
	    }
	
	    // t3
		public Double getT3()
	    {
	        return t3;
	    }
	
	    public void setT3(Double t3)
	    {
	        this.t3 = t3;
	    }
	
	    // t4
		public Double getT4()
	    {
	        return t4;
	    }
	
	    public void setT4(Double t4)
	    {
	        this.t4 = t4;
	    }
	
	    // r1
		public Double getR1()
	    {
	        return r1;
	    }
	
	    public void setR1(Double r1)
	    {
	        this.r1 = r1;
	    }
	
	    // r2
		public Double getR2()
	    {
	        return r2;
	    }
	
	    public void setR2(Double r2)
	    {
	        this.r2 = r2;
	    }

		// approximatedTTR
	    public Double getApproximatedTtr()
	    {
	        return approximatedTtr;
	    }
	
	    public void setApproximatedTtr(Double approximatedTtr)
	    {
	        this.approximatedTtr = approximatedTtr;
	    }

		// tMotor
		public Double getTMotor()
		{
			return tMotor;
		}
	
	    public void setTMotor(Double tMotor)
		{
			this.tMotor = tMotor;
		}
	
		// Slope
	    public Double getSlope()
	    {
	        return slope;
	    }
	
	    public void setSlope(Double slope)
	    {
	        this.slope = slope;
	    }

		// Ripple
	    public Double getRipple()
	    {
			return ripple;
	    }
	
	    public void setRipple(Double ripple)
	    {
			this.ripple = ripple;
	    }

		// Inrush motor current
	    public Double getInrushMotorCurrent()
	    {
	        return inrushMotorCurrent;
	    }
	
	    public void setInrushMotorCurrent(Double inrushMotorCurrent)
	    {
	        this.inrushMotorCurrent = inrushMotorCurrent;
	    }
	
	    // Nominal motor current
		public Double getNominalMotorCurrent()
	    {
	        return nominalMotorCurrent;
	    }
	
	    public void setNominalMotorCurrent(Double nominalMotorCurrent)
	    {
	        this.nominalMotorCurrent = nominalMotorCurrent;
	    }
	
		// OltcAnalysisTimesType oltcAnalysisTimesType
	    public OltcAnalysisTimesType getOltcAnalysisTimesType()
	    {
			// Falls back to CALCULATED_ANALYSIS_TIMES when unset, so a message without field 13
			// reads as calculated. writeTo uses the raw field, so this default is never written
			// back out.
			return this.oltcAnalysisTimesType == null ? OltcAnalysisTimesType.CALCULATED_ANALYSIS_TIMES : this.oltcAnalysisTimesType;
		}
	
	    public void setOltcAnalysisTimesType(OltcAnalysisTimesType oltcAnalysisTimesType)
	    {
			this.oltcAnalysisTimesType = oltcAnalysisTimesType;
	    }
	    
	    /**
	     * Merges into this object rather than replacing it, so any field already set keeps its
	     * value unless the stream carries that field.
	     */
	    public void readExternal(ObjectInput input) throws IOException
	    {
	        GraphIOUtil.mergeDelimitedFrom(input, this, this);
	    }
	    
	    /**
	     * Writes the delimited form that readExternal expects; the two must stay paired.
	     */
	    public void writeExternal(ObjectOutput output) throws IOException
	    {
	        GraphIOUtil.writeDelimitedTo(output, this, this);
	    }    
	    
	    // schema methods
	    
	    public AnalysisParams newMessage()
	    {
	        return new AnalysisParams();
	    }
	    
	    public Class<AnalysisParams> typeClass()
	    {
	        return AnalysisParams.class;
	    }
	    
	    public String messageName()
	    {
	        return AnalysisParams.class.getSimpleName();
	    }
	    
	    public String messageFullName()
	    {
	        return AnalysisParams.class.getName();
	    }
	    
	    /**
	     * No required fields are checked, so a message with every field null is accepted and
	     * written as an empty message.
	     */
	    public boolean isInitialized(AnalysisParams message)
	    {
	        return true;
	    }
	    
	    /**
	     * Reads field numbers until readFieldNumber returns 0, which marks the end of the message.
	     * A number that appears twice overwrites the earlier value, so the last one wins. Numbers
	     * outside 1..13 go to handleUnknownField instead of stopping the loop.
	     */
	    public void mergeFrom(Input input, AnalysisParams message) throws IOException
	    {
	        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
	        {
	            switch(number)
	            {
	                case 0:
	                    return;
	                case 1:
	                    message.t1 = input.readDouble();
	                    break;
	                case 2:
					    message.t2 = input.readDouble();
					    break;
	                case 3:
					    message.t3 = input.readDouble();
					    break;
	                case 4:
					    message.t4 = input.readDouble();
					    break;
	                case 5:
					    message.r1 = input.readDouble();
					    break;
	                case 6:
					    message.r2 = input.readDouble();
					    break;
	                case 7:
					    message.approximatedTtr = input.readDouble();
					    break;
					case 8:
						message.tMotor = input.readDouble();
						break;
	                case 9:
					    message.slope = input.readDouble();
					    break;
	                case 10:
					    message.ripple = input.readDouble();
					    break;
	                case 11:
					    message.inrushMotorCurrent = input.readDouble();
					    break;
	                case 12:
					    message.nominalMotorCurrent = input.readDouble();
					    break;
	                case 13:
	                	// readEnum yields the raw int; valueOf turns an unknown value into null.
	                	// That null is stored and later reported as CALCULATED_ANALYSIS_TIMES by
	                	// the getter.
	                	message.oltcAnalysisTimesType = OltcAnalysisTimesType.valueOf(input.readEnum());
	                	break;
	                // Unknown field numbers are handed back to the input so it can skip their
	                // payload. The loop then continues with the next number.
	                default:
	                    input.handleUnknownField(number, this);
	            }   
	        }
	    }
	    
	
	    /**
	     * Emits only non-null fields, in ascending field-number order; the false argument marks
	     * each field as non-repeated. For example, with only t1 and slope set, the output holds
	     * fields 1 and 9 and nothing else.
	     */
	    public void writeTo(Output output, AnalysisParams message) throws IOException
	    {
	        if(message.t1 != null)
	            output.writeDouble(1, message.t1, false);
	
	        if(message.t2 != null)
	            output.writeDouble(2, message.t2, false);
	        
	        if(message.t3 != null)
	            output.writeDouble(3, message.t3, false);

	        if(message.t4 != null)
	            output.writeDouble(4, message.t4, false);
	        
	        if(message.r1 != null)
	            output.writeDouble(5, message.r1, false);
	        
	        if(message.r2 != null)
	            output.writeDouble(6, message.r2, false);
	        
	        if(message.approximatedTtr != null)
	            output.writeDouble(7, message.approximatedTtr, false);

			if(message.tMotor != null)
				output.writeDouble(8, message.tMotor, false);
	
	        if(message.slope != null)
	            output.writeDouble(9, message.slope, false);
	        
	        if(message.ripple != null)
	            output.writeDouble(10, message.ripple, false);
	        
	        if(message.inrushMotorCurrent != null)
	            output.writeDouble(11, message.inrushMotorCurrent, false);
	        
	        if(message.nominalMotorCurrent != null)
	            output.writeDouble(12, message.nominalMotorCurrent, false);
	
	        // Writes the enum's number, not its ordinal, so the value matches what valueOf accepts
	        // on read.
	        if(message.oltcAnalysisTimesType != null)
	            output.writeEnum (13, message.oltcAnalysisTimesType.number, false);
	    }
	
	    /**
	     * Maps a field number to the name used by name-based formats; it must match __fieldMap.
	     * Any number outside 1..13 yields null.
	     */
	    public String getFieldName(int number)
	    {
	        switch(number)
	        {
	            case 1: return "t1";
	            case 2: return "t2";
	            case 3: return "t3";
	            case 4: return "t4";
	            case 5: return "r1";
	            case 6: return "r2";
	            case 7: return "approximatedTtr";
				case 8: return "tMotor";
	            case 9: return "slope";
	            case 10: return "ripple";
	            case 11: return "inrushMotorCurrent";
	            case 12: return "nominalMotorCurrent";
	            case 13: return "oltcAnalysisTimesType";
	            default: return null;
	        }
	    }
	    
	    /**
	     * Looks the name up in __fieldMap and returns 0 for an unknown name. The lookup is
	     * case-sensitive, so "T1" gives 0 while "t1" gives 1.
	     */
	    public int getFieldNumber(String fieldName)
	    {
	        Integer fieldNumber = __fieldMap.get(fieldName);   
	        return fieldNumber == null ? 0 : fieldNumber;
	    }
	    
	    /**
	     * Reverse of getFieldName, filled once in the static block; adding a field means updating
	     * both, plus mergeFrom and writeTo.
	     */
	    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
	    static
	    {
	        __fieldMap.put("t1", 1);
	        __fieldMap.put("t2", 2);
	        __fieldMap.put("t3", 3);
	        __fieldMap.put("t4", 4);
	        __fieldMap.put("r1", 5);
	        __fieldMap.put("r2", 6);
	        __fieldMap.put("approximatedTtr", 7);
			__fieldMap.put("tMotor", 8);
	        __fieldMap.put("slope", 9);
	        __fieldMap.put("ripple", 10);
	        __fieldMap.put("inrushMotorCurrent", 11);
	        __fieldMap.put("nominalMotorCurrent", 12);
	        __fieldMap.put("oltcAnalysisTimesType", 13);
	    }

	}

	/**
	 * Values computed for one result: a numeric corrR and a connection text. Both are optional,
	 * and a null field is omitted on write.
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

		public Schema<Calculated> cachedSchema()
		{
			return DEFAULT_INSTANCE;
		}

		/**
		 * Shared stateless schema instance, used in the same way as in AnalysisParams.
		 */
		static final Calculated DEFAULT_INSTANCE = new Calculated();

		private Double corrR;
		private String connection;

		public Calculated()
		{

		}

		// getters and setters

		// corrR
		public Double getCorrR()
		{
			return corrR;
		}

		public void setCorrR(Double corrR)
		{
			this.corrR = corrR;
		}

		// connection
		public String getConnection()
		{
			return connection;
		}

		public void setConnection(String connection)
		{
			this.connection = connection;
		}

		/**
		 * Merges the stream into this instance; fields absent from the stream keep their current
		 * values.
		 */
		public void readExternal(ObjectInput input) throws IOException
		{
			GraphIOUtil.mergeDelimitedFrom(input, this, this);
		}

		public void writeExternal(ObjectOutput output) throws IOException
		{
			GraphIOUtil.writeDelimitedTo(output, this, this);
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
		 * Same end-on-0 loop as the other schemas. Field 1 is read as a double and field 2 as a
		 * string. A repeated number overwrites the earlier value, and other numbers are skipped
		 * through handleUnknownField.
		 */
		public void mergeFrom(Input input, Calculated message) throws IOException
		{
			for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this))
			{
				switch (number)
				{
					case 0:
						return;
					case 1:
						message.corrR = input.readDouble();
						break;
					case 2:
						message.connection = input.readString();
						break;
					default:
						input.handleUnknownField(number, this);
				}
			}
		}


		/**
		 * Writes corrR as field 1 and connection as field 2, but only when each is non-null.
		 */
		public void writeTo(Output output, Calculated message) throws IOException
		{
			if (message.corrR != null)
				output.writeDouble(1, message.corrR, false);

			if (message.connection != null)
				output.writeString(2, message.connection, false);
		}

		public String getFieldName(int number)
		{
			switch (number)
			{
				case 1:
					return "corrR";
				case 2:
					return "connection";
				default:
					return null;
			}
		}

		/**
		 * Returns 0 for any name other than "corrR" or "connection".
		 */
		public int getFieldNumber(String fieldName)
		{
			Integer fieldNumber = __fieldMap.get(fieldName);
			return fieldNumber == null ? 0 : fieldNumber;
		}

		private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();

		static
		{
			__fieldMap.put("corrR", 1);
			__fieldMap.put("connection", 2);
		}

	}

	/**
	 * One result entry: identifies its winding configuration and tap, and bundles version, test
	 * data, analysis parameters, calculated values and system information. Each part is a nested
	 * message written and read through that type's own getSchema().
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
	    
	    public Schema<Result> cachedSchema()
	    {
	        return DEFAULT_INSTANCE;
	    }
	    
	    static final Result DEFAULT_INSTANCE = new Result();
	
	    
	    private WindingConfigurationId windingConfigurationId;
	    private TapId tapId;
	    private VersionInformation versionInformation;
	    private TestData data;
	    /**
	     * Nested AnalysisParams under field 5. It is absent (null) unless set or read.
	     */
	    private AnalysisParams analysis;
		private Calculated calculated;
	    private SystemInformation systemInformation;
	    
	    public Result()
	    {
	        
	    }
	    
	    // getters and setters
	
	    // windingConfigurationId
	    public WindingConfigurationId getWindingConfigurationId()
	    {
	        return windingConfigurationId;
	    }
	
	    public void setWindingConfigurationId(WindingConfigurationId windingConfigurationId)
	    {
	        this.windingConfigurationId = windingConfigurationId;
	    }
	    
	    // tapId
	    public TapId getTapId()
	    {
	        return tapId;
	    }
	
	    public void setTapId(TapId tapId)
	    {
	        this.tapId = tapId;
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
	    public TestData getData()
	    {
	        return data;
	    }
	
	    public void setData(TestData data)
	    {
	        this.data = data;
	    }
	
	    // analysis
		public AnalysisParams getAnalysis()
	    {
	        return analysis;
	    }
	
	    public void setAnalysis(AnalysisParams analysis)
	    {
	        this.analysis = analysis;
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
	
	    /**
	     * Merges into this object, so nested messages already present are merged into rather than
	     * replaced.
	     */
	    public void readExternal(ObjectInput input) throws IOException
	    {
	        GraphIOUtil.mergeDelimitedFrom(input, this, this);
	    }
	    
	    public void writeExternal(ObjectOutput output) throws IOException
	    {
	        GraphIOUtil.writeDelimitedTo(output, this, this);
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
	    
	    /**
	     * mergeObject receives the current field value, so if a field number appears twice the
	     * second occurrence merges into the object built from the first instead of replacing it.
	     * When the field is still null, a new instance is created. The loop ends when
	     * readFieldNumber returns 0.
	     */
	    public void mergeFrom(Input input, Result message) throws IOException
	    {
	        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
	        {
	            switch(number)
	            {
	                case 0:
	                    return;
	                case 1:
	                    message.windingConfigurationId = input.mergeObject(message.windingConfigurationId, WindingConfigurationId.getSchema());
	                    break;
	
	                case 2:
	                    message.tapId = input.mergeObject(message.tapId, TapId.getSchema());
	                    break;
	
	                case 3:
	                    message.versionInformation = input.mergeObject(message.versionInformation, VersionInformation.getSchema());
	                    break;
	                case 4:
	                    message.data = input.mergeObject(message.data, TestData.getSchema());
	                    break;
	
	                case 5:
	                    message.analysis = input.mergeObject(message.analysis, AnalysisParams.getSchema());
						break;
					case 6:
						message.calculated = input.mergeObject(message.calculated, Calculated.getSchema());
						break;
	                case 7:
	                    message.systemInformation = input.mergeObject(message.systemInformation, SystemInformation.getSchema());
					    break;
	                // Numbers outside 1..7 are skipped through the input so that the rest of the
	                // message still decodes.
	                default:
	                    input.handleUnknownField(number, this);
	            }   
	        }
	    }
	    
	
	    /**
	     * Each non-null part is written as an embedded message under its fixed number, using the
	     * schema of its type. Null parts produce no output.
	     */
	    public void writeTo(Output output, Result message) throws IOException
	    {
	        if(message.windingConfigurationId != null)
	            output.writeObject(1, message.windingConfigurationId, WindingConfigurationId.getSchema(), false);
	
	         
	        if(message.tapId != null)
	            output.writeObject(2, message.tapId, TapId.getSchema(), false);

	
	        if(message.versionInformation != null)
	            output.writeObject(3, message.versionInformation, VersionInformation.getSchema(), false);
	
	        
	        if(message.data != null)
	            output.writeObject(4, message.data, TestData.getSchema(), false);
	
	        
	        if(message.analysis != null)
	            output.writeObject(5, message.analysis, AnalysisParams.getSchema(), false);
	
			if(message.calculated != null)
				output.writeObject(6, message.calculated, Calculated.getSchema(), false);

	        if(message.systemInformation != null)
	            output.writeObject(7, message.systemInformation, SystemInformation.getSchema(), false);
	
	    }
	
	    /**
	     * Name lookup for field numbers 1..7; it returns null for any other number and must match
	     * __fieldMap.
	     */
	    public String getFieldName(int number)
	    {
	        switch(number)
	        {
	            case 1: return "windingConfigurationId";
	            case 2: return "tapId";
	            case 3: return "versionInformation";
	            case 4: return "data";
	            case 5: return "analysis";
				case 6: return "calculated";
	            case 7: return "systemInformation";
	            default: return null;
	        }
	    }
	    
	    /**
	     * Returns 0 for names not in __fieldMap; the lookup is case-sensitive.
	     */
	    public int getFieldNumber(String fieldName)
	    {
	        Integer fieldNumber = __fieldMap.get(fieldName);   
	        return fieldNumber == null ? 0 : fieldNumber;
	    }
	    
	    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
	    static
	    {
	        __fieldMap.put("windingConfigurationId", 1);
	        __fieldMap.put("tapId", 2);
	        __fieldMap.put("versionInformation", 3);
	        __fieldMap.put("data", 4);
	        __fieldMap.put("analysis", 5);
			__fieldMap.put("calculated", 6);
	        __fieldMap.put("systemInformation", 7);
	    }

	}

    /**
     * Returns the shared instance, which also serves as this class's Schema.
     */
    public static Schema<OltcMeasurement> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static OltcMeasurement getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    /**
     * Single schema instance for the top-level record. It holds no field data that the schema
     * methods read.
     */
    static final OltcMeasurement DEFAULT_INSTANCE = new OltcMeasurement();
    
    private String id;
    private WrmSettings settings;
    /**
     * Repeated field 3. It may be null; getResults, getResultsCount and addResults treat null as
     * an empty list.
     */
    private List<Result> results;
    private TestSetup setup;
    private Comment comment;
    private MeasurementMetaData metaData;
    
    public OltcMeasurement()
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

    // device settings
    public WrmSettings getSettings()
    {
        return settings;
    }
    
    public void setSettings(WrmSettings settings)
    {
        this.settings = settings;
    }

    // repeated Result results = 3;
    public List<Result> getResultsList()
    {
        return results;
    }
        
    public void setResultsList(List<Result> results)
    {
        this.results = results;
    }
    
    /**
     * Returns null when no list exists. Otherwise it delegates to List.get, which throws
     * IndexOutOfBoundsException for an index outside 0..size-1.
     */
    public Result getResults(int index)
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
     * Creates the list on first use, then appends. The argument is added as given, even if null.
     */
    public void addResults(Result results)
    {
        if(this.results == null)
            this.results = new ArrayList<Result>();
        this.results.add(results);
    }
    // test setup
    public TestSetup getSetup()
    {
        return setup;
    }
    
    public void setSetup(TestSetup setup)
    {
        this.setup = setup;
    }

    // comments
    public Comment getComment()
    {
        return comment;
    }
    
    public void setComment(Comment comment)
    {
        this.comment = comment;
    }
    
    public MeasurementMetaData getMetaData()
    {
        return metaData;
    }
    
    public void setMetaData(MeasurementMetaData metaData)
    {
        this.metaData = metaData;
    }

    /**
     * Merges into this instance. Results read from the stream are appended after any entries
     * already in the list.
     */
    public void readExternal(ObjectInput input) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }
    
    public void writeExternal(ObjectOutput output) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }    
    
    // schema methods
    
    public Schema<OltcMeasurement> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public OltcMeasurement newMessage()
    {
        return new OltcMeasurement();
    }
    
    public Class<OltcMeasurement> typeClass()
    {
        return OltcMeasurement.class;
    }
    
    public String messageName()
    {
        return OltcMeasurement.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return OltcMeasurement.class.getName();
    }
    
    public boolean isInitialized(OltcMeasurement message)
    {
        return true;
    }
    
    /**
     * Decodes fields until readFieldNumber returns 0. Single-valued nested fields merge into their
     * current value, while each field-3 occurrence becomes a new list entry. Numbers other than
     * 1..5 and 1000 are skipped.
     */
    public void mergeFrom(Input input, OltcMeasurement message) throws IOException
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
                    message.settings = input.mergeObject(message.settings, WrmSettings.getSchema());
                    break;

                case 3:
                    // The list is created lazily, only when the first result arrives.
                    if(message.results == null)
                        message.results = new ArrayList<OltcMeasurement.Result>();
                    // Passing null makes each occurrence decode into a new Result instead of
                    // merging into the previous one. Three field-3 entries on the wire therefore
                    // add three results.
                    message.results.add(input.mergeObject(null, OltcMeasurement.Result.getSchema()));
                    break;

                case 4:
                    message.setup = input.mergeObject(message.setup, TestSetup.getSchema());
                    break;

                case 5:
                    message.comment = input.mergeObject(message.comment, Comment.getSchema());
                    break;

                // Metadata uses the separate number 1000; it must match writeTo, getFieldName and
                // __fieldMap.
                case 1000:
                    message.metaData = input.mergeObject(message.metaData, MeasurementMetaData.getSchema());
                    break;
                default:
                    // Unknown numbers are skipped without ending the loop.
                    input.handleUnknownField(number, this);
            }   
        }
    }
    

    /**
     * Writes fields in ascending number order with metadata last. Results are written one embedded
     * message per entry, with repeated set to true.
     */
    public void writeTo(Output output, OltcMeasurement message) throws IOException
    {
        if(message.id != null)
            output.writeString(1, message.id, false);
                
        if(message.settings != null)
            output.writeObject(2, message.settings, WrmSettings.getSchema(), false);
                
        if(message.results != null)
        {
            for(OltcMeasurement.Result results : message.results)
            {
                // Null entries are dropped on write. A list of [a, null, b] is written as two
                // results and reads back with a size of 2.
                if(results != null)
                    output.writeObject(3, results, OltcMeasurement.Result.getSchema(), true);
            }
        }
                
        if(message.setup != null)
            output.writeObject(4, message.setup, TestSetup.getSchema(), false);
                
        if(message.comment != null)
            output.writeObject(5, message.comment, Comment.getSchema(), false);
        
        if(message.metaData != null)
            output.writeObject(1000, message.metaData, MeasurementMetaData.getSchema(), false);
    }

    /**
     * Name lookup for numbers 1..5 and 1000; it returns null for any other number.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            case 2: return "settings";
            case 3: return "results";
            case 4: return "setup";
            case 5: return "comment";
            case 1000: return "metaData";
            default: return null;
        }
    }
    
    /**
     * Returns 0 for any name not in __fieldMap.
     */
    public int getFieldNumber(String fieldName)
    {
        Integer fieldNumber = __fieldMap.get(fieldName);   
        return fieldNumber == null ? 0 : fieldNumber;
    }
    
    /**
     * Reverse of getFieldName for the top-level record. It is filled once in the static block, and
     * every entry must match the numbers used in mergeFrom and writeTo.
     */
    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("settings", 2);
        __fieldMap.put("results", 3);
        __fieldMap.put("setup", 4);
        __fieldMap.put("comment", 5);
        __fieldMap.put("metaData", 1000);
    }
    
}
