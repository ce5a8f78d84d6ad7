/*
 * Holds one mutable set of test parameters and maps it to and from the protostuff wire format by
 * field number, with the class acting as both Message and Schema. The shared DEFAULT_INSTANCE is
 * the schema object: getSchema, getDefaultInstance and cachedSchema all return it, and its writeTo
 * and mergeFrom work on the message passed in rather than on itself. Fields with a DEFAULT_
 * constant start at that value, enum fields start null and their getters substitute a fallback,
 * and writeTo leaves out nulls and untouched defaults. Java serialization is routed through
 * GraphIOUtil, so both paths share the same field numbering.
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

/**
 * Data structure representing setup of a specific test.
 * 
 */
public final class TestSetup implements Externalizable, 
    Message<TestSetup>, Schema<TestSetup>
{
    
    /**
     * Returns the shared instance because the class implements Schema itself; writeTo and
     * mergeFrom read and write their message argument, so one instance serves every TestSetup.
     */
    public static Schema<TestSetup> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    /**
     * Returns the same shared object as getSchema; its fields hold the initializer defaults, as in
     * any freshly constructed TestSetup.
     */
    public static TestSetup getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
            
    
    /**
     * Each DEFAULT_ constant serves twice: as the initial value of its field and as the exact
     * object writeTo compares against by reference, so a field still holding this object is left
     * out of the output. Test voltage starts at 80.0.
     */
    static final Double DEFAULT_TEST_VOLTAGE = new Double(80.0);
    
    /**
     * Boolean defaults such as this one are separate objects from Boolean.FALSE, so only a field
     * that was never reassigned still matches it in writeTo.
     */
    static final Boolean DEFAULT_USE_TRANSFORMER_CONFIGURATION = new Boolean(false);
    
    
    static final Boolean DEFAULT_REVERSED_TAPS = new Boolean(false);
    
    static final Boolean DEFAULT_ALTERNATING_TAPS = new Boolean(false);
    
    
    
    /**
     * Target stability starts at 0.9995; writeTo skips field 17 while targetStability still refers
     * to this object.
     */
    static final Double DEFAULT_TARGET_STABILITY = new Double(0.9995);
    
    /**
     * Stability time starts at 5; the field comment gives the unit as seconds.
     */
    static final Integer DEFAULT_STABILITY_TIME = new Integer(5);
    
    /**
     * The one Boolean default that is true; setting impedanceNameplate to false, or to any Boolean
     * other than this object, makes writeTo emit field 19.
     */
    static final Boolean DEFAULT_IMPEDANCE_NAMEPLATE = new Boolean(true);
    
    
    
    static final Boolean DEFAULT_MANUAL_R2 = new Boolean(false);
    
    /**
     * The default list is one string of eight numbers separated by spaces; it is built in a static
     * block through ByteString.stringDefaultValue and is the reference writeTo compares freqList
     * against.
     */
    static final String DEFAULT_FREQ_LIST;
    static {
        DEFAULT_FREQ_LIST = ByteString.stringDefaultValue("20 40 70 100 200 300 400 500");
    }
    
    /**
     * Built with the same helper; every new TestSetup shares this one object until setUuid or
     * mergeFrom replaces it.
     */
    static final String DEFAULT_UUID;
    static {
        DEFAULT_UUID = ByteString.stringDefaultValue("");
    }
    
    static final Boolean DEFAULT_FRSL_REF = new Boolean(false);
    
    static final Double DEFAULT_REF_X = new Double(0.0);
    
    static final Boolean DEFAULT_SHOW_VDF = new Boolean(false);
    
    /**
     * Temperature starts at 273.15; see writeTo for when field 31 is emitted.
     */
    static final Double DEFAULT_TEMPERATURE = new Double(273.15);
    
    /**
     * Default for the voltage field (field 33), separate from testVoltage and dfrTestVoltage,
     * which start at 80.0 and 250.0.
     */
    static final Double DEFAULT_VOLTAGE = new Double(1000.0);
    
    /**
     * Number of tip-up steps starts at 6.
     */
    static final Integer DEFAULT_NUM_TIPUP_STEPS = new Integer(6);
    
    static final Double DEFAULT_DFR_TEST_VOLTAGE = new Double(250.0);
    
    /**
     * The index defaults for CT, core, VT, secondary and both CVT indexes are all 0; each is
     * compared by reference in writeTo, so an index set to 0 by autoboxing is written even though
     * it equals the default.
     */
    static final Integer DEFAULT_CTINDEX = new Integer(0);
    
    static final Integer DEFAULT_CORE_INDEX = new Integer(0);
    
    static final Integer DEFAULT_VTINDEX = new Integer(0);
    
    static final Integer DEFAULT_SECONDARY_INDEX = new Integer(0);
    
    
    
    /**
     * Demagnetising resistance starts at 0.0.
     */
    static final Double DEFAULT_DEMAG_RESISTANCE = new Double(0.0);
    
    static final Integer DEFAULT_CVTINDEX = new Integer(0);
    
    static final Integer DEFAULT_CVTSECONDARY_INDEX = new Integer(0);
    /**
     * Must stay below every DEFAULT_ constant: static initializers run in textual order and this
     * constructor call runs the field initializers that read those constants, so moving it higher
     * would leave its defaulted fields null.
     */
    static final TestSetup DEFAULT_INSTANCE = new TestSetup();
    

    //fields

    /** 
     * Winding from which the measurement current is injected.
     */
    private WindingIndex fromIndex;

    /** 
     * Winding to which the measurement current is returned.
     */
    private WindingIndex toIndex;

    /** 
     * Tested winding index.
     */
    private WindingIndex testIndex;

    /** 
     * Tap-changer test voltage in Volts.
     */
    private Double testVoltage = DEFAULT_TEST_VOLTAGE;

    /** 
     * Diverse test frequency in Hz.
     */
    private Double testFrequency;

    /** 
     * Diverse test current in Ampères.
     */
    private Double testCurrent;

    /**
     * Left null by default; getDcGenerator then reports GEN_16A, but writeTo omits field 9 until a
     * value is set, so the fallback is never put on the wire.
     */
    private DCGenerator dcGenerator;

    /**
     * Same pattern as dcGenerator: null reads back as OUTPUT250 through the getter and is not
     * written.
     */
    private ACGenerator acGenerator;

    /** 
     * Use winding configuration (required for some transformation ratios).
     */
    private Boolean useTransformerConfiguration = DEFAULT_USE_TRANSFORMER_CONFIGURATION;

    /** 
     * Order of results.
     */
    private ResultsSortOrder resultsSortOrder;

    /**
     * Null reads as Standard.IEC via getStandard; written as field 13 only once set.
     */
    private Standard standard;

    /** 
     * Reversed taps?
     */
    private Boolean reversedTaps = DEFAULT_REVERSED_TAPS;

    /** 
     * Alternating taps?
     */
    private Boolean alternatingTaps = DEFAULT_ALTERNATING_TAPS;

    /** 
     * Automatically stop the measurement when the result is stable.
     */
    private Boolean autostop;

    /** 
     * Target stability.
     */
    private Double targetStability = DEFAULT_TARGET_STABILITY;

    /** 
     * Stability time in seconds.
     */
    private Integer stabilityTime = DEFAULT_STABILITY_TIME;

    /** 
     * Use nameplate for impedance?
     */
    private Boolean impedanceNameplate = DEFAULT_IMPEDANCE_NAMEPLATE;

    /** 
     * Information about the OLTC operation.
     */
    private java.util.List<calrenix.tbx.shared.file.server.TapInfo> tapInfo;

    /** 
     * Requested operation mode of TL-Multi.
     */
    private OltcTestParams oltcParams;

    /** 
     * Automatic recording of measurement.
     */
    private RecordingParams recordingParams;

    /** 
     * Manual R2?
     */
    private Boolean manualR2 = DEFAULT_MANUAL_R2;

    /** 
     * List of test frequencies for the FRSL number crossing frequency test.
     */
    private String freqList = DEFAULT_FREQ_LIST;

    /** 
     * Unique id
     */
    private String uuid = DEFAULT_UUID;

    /** 
     * Use standard reference impedance for the FRSL test?
     */
    private Boolean frslRef = DEFAULT_FRSL_REF;

    /** 
     * Value of the standard reference leakage reactance for the FRSL test in Ohms.
     */
    private Double refX = DEFAULT_REF_X;

    /** 
     * Show vector difference in diagrams?
     */
    private Boolean showVDF = DEFAULT_SHOW_VDF;

    /** 
     * Measurement mode for FRA or Power-Factor tests (determined by test frequency).
     */
    private TestMode testMode;

    /** 
     * Legacy test frequency (for diverse test).
     */
    private Double frequency;

    /** 
     * Reference temperature of the calculated values.
     */
    private Double temperature = DEFAULT_TEMPERATURE;

    /** 
     * To store different test type together (bit mask).
     */
    private Integer testTypeMask;

    /**
     * Starts at DEFAULT_VOLTAGE (1000.0) and maps to field 33.
     */
    private Double voltage = DEFAULT_VOLTAGE;

    /**
     * Null means FREQ_VARIATION to callers of getSuppression; field 34 on the wire.
     */
    private Suppression suppression;

    /**
     * Null means TAN_DELTA via getDisplayMode; field 35 on the wire.
     */
    private DisplayMode displayMode;

    /**
     * Null means NO_RECALCULATION via getRecalculation; field 36 on the wire.
     */
    private ResultRecalculation recalculation;

    /**
     * Starts at 6 and maps to field 37.
     */
    private Integer numTipupSteps = DEFAULT_NUM_TIPUP_STEPS;

    /**
     * Null means NONE via getTemperatureCorrectionType; field 38 on the wire.
     */
    private TempCorrectionType temperatureCorrectionType;

    /** 
     * Instability of the transformation ratio?
     */
    private Boolean itc;

    /** 
     * Tested object (for TL7_5 only).
     */
    private TestObjectType testObjectType;

    /** 
     * Multiple tests?
     */
    private Boolean multiple;

    /** 
     * Test voltage for DFR test in Volts.
     */
    private Double dfrTestVoltage = DEFAULT_DFR_TEST_VOLTAGE;

    /** 
     * Number of columns in the report.
     */
    private calrenix.tbx.shared.file.server.ColumnsFilter columnsFilter;

    /**
     * These four index fields map to fields 44 to 47 and all start at 0.
     */
    private Integer cTIndex = DEFAULT_CTINDEX;

    private Integer coreIndex = DEFAULT_CORE_INDEX;

    private Integer vTIndex = DEFAULT_VTINDEX;

    private Integer secondaryIndex = DEFAULT_SECONDARY_INDEX;

    /** 
     * Graph settings for frequencies diagram
     */
    private calrenix.tbx.shared.file.server.GraphSettings frequenciesGraphSettings;

    /** 
     * Graph settings for tip up diagram
     */
    private calrenix.tbx.shared.file.server.GraphSettings tipupGraphSettings;

    /** 
     * AC generator for AC-I tests.
     */
    private ACIGenerator aciGenerator;

    /** 
     * Start current (AC-I tests)
     */
    private Double startCurrent;

    /** 
     * Ramp time (AC-I tests)
     */
    private Double rampTime;

    /** 
     * Current drop percent (AC-I tests)
     */
    private Double currentDropPercent;

    /** 
     * De-magnetizing resistance [Ω] (AC-I tests)
     */
    private Double demagResistance = DEFAULT_DEMAG_RESISTANCE;

    /** 
     * CVT primary winding index.
     */
    private Integer cVTIndex = DEFAULT_CVTINDEX;

    /** 
     * CVT secondary winding index.
     */
    private Integer cVTSecondaryIndex = DEFAULT_CVTSECONDARY_INDEX;

    /** 
     * Parameter for SGF calculation
     */
    private MaterialType materialType;

    /**
     * The public no-argument constructor is required by Externalizable, which instantiates the
     * class before calling readExternal, and newMessage uses it too; the field initializers supply
     * all defaults.
     */
    public TestSetup()
    {
        
    }
    
    // getters

    public WindingIndex getFromIndex()
    {
        // Enum getters return a fallback when the field is null instead of storing it, so the
        // field stays null and writeTo keeps omitting it; here an unset source winding reads as
        // PRIMARY.
        return fromIndex == null ? WindingIndex.PRIMARY : fromIndex;
    }
    
    public WindingIndex getToIndex()
    {
        // An unset target winding reads as SECONDARY, so with nothing set the pair reads PRIMARY
        // to SECONDARY.
        return toIndex == null ? WindingIndex.SECONDARY : toIndex;
    }
    
    public WindingIndex getTestIndex()
    {
        return testIndex == null ? WindingIndex.PRIMARY : testIndex;
    }
    
    public Double getTestVoltage()
    {
        // Returns the field as stored, so it is null after setTestVoltage(null) rather than 80.0;
        // writeTo then omits field 6, and a reader decoding into a fresh instance ends up with
        // 80.0 again.
        return testVoltage;
    }
    
    public Double getTestFrequency()
    {
        // No default: null until set or read from field 7.
        return testFrequency;
    }
    
    public Double getTestCurrent()
    {
        return testCurrent;
    }
    
    public DCGenerator getDcGenerator()
    {
        return dcGenerator == null ? DCGenerator.GEN_16A : dcGenerator;
    }
    
    public ACGenerator getAcGenerator()
    {
        return acGenerator == null ? ACGenerator.OUTPUT250 : acGenerator;
    }
    
    public Boolean getUseTransformerConfiguration()
    {
        return useTransformerConfiguration;
    }
    
    public ResultsSortOrder getResultsSortOrder()
    {
        return resultsSortOrder == null ? ResultsSortOrder.BY_TAP : resultsSortOrder;
    }
    
    public Standard getStandard()
    {
        return standard == null ? Standard.IEC : standard;
    }
    
    public Boolean getReversedTaps()
    {
        return reversedTaps;
    }
    
    public Boolean getAlternatingTaps()
    {
        return alternatingTaps;
    }
    
    /**
     * Null until set; autostop has no DEFAULT_ constant, so a caller that unboxes the result gets
     * a NullPointerException on an unset message.
     */
    public Boolean getAutostop()
    {
        return autostop;
    }
    
    public Double getTargetStability()
    {
        return targetStability;
    }
    
    public Integer getStabilityTime()
    {
        return stabilityTime;
    }
    
    public Boolean getImpedanceNameplate()
    {
        return impedanceNameplate;
    }
    
    public java.util.List<calrenix.tbx.shared.file.server.TapInfo> getTapInfoList()
    {
        // Returns the live list, not a copy, or null when nothing was added, set or read; changes
        // made through it show up in this message.
        return tapInfo;
    }
    
    public calrenix.tbx.shared.file.server.TapInfo getTapInfo(int index)
    {
        // Returns null when the list was never created, otherwise delegates to List.get, which
        // throws IndexOutOfBoundsException for an index outside 0 to count minus one.
        return tapInfo == null ? null : tapInfo.get(index);
    }
    
    public int getTapInfoCount()
    {
        // Treats a null list as empty, so a loop from 0 to getTapInfoCount() works whether or not
        // the list exists.
        return tapInfo == null ? 0 : tapInfo.size();
    }
    
    public OltcTestParams getOltcParams()
    {
        return oltcParams;
    }
    
    public RecordingParams getRecordingParams()
    {
        return recordingParams;
    }
    
    public Boolean getManualR2()
    {
        return manualR2;
    }
    
    public String getFreqList()
    {
        // Returns the stored string without parsing it; the default holds numbers separated by
        // spaces.
        return freqList;
    }
    
    public String getUuid()
    {
        // Returns the field as is; the default object is shared by every instance that has not set
        // its own.
        return uuid;
    }
    
    public Boolean getFrslRef()
    {
        return frslRef;
    }
    
    public Double getRefX()
    {
        return refX;
    }
    
    public Boolean getShowVDF()
    {
        return showVDF;
    }
    
    public TestMode getTestMode()
    {
        // Null reads as USTR.
        return testMode == null ? TestMode.USTR : testMode;
    }
    
    public Double getFrequency()
    {
        return frequency;
    }
    
    public Double getTemperature()
    {
        return temperature;
    }
    
    public Integer getTestTypeMask()
    {
        // Returned as stored; this class never interprets the bits, and null means no mask was set
        // or read.
        return testTypeMask;
    }
    
    public Double getVoltage()
    {
        return voltage;
    }
    
    public Suppression getSuppression()
    {
        return suppression == null ? Suppression.FREQ_VARIATION : suppression;
    }
    
    public DisplayMode getDisplayMode()
    {
        return displayMode == null ? DisplayMode.TAN_DELTA : displayMode;
    }
    
    public ResultRecalculation getRecalculation()
    {
        return recalculation == null ? ResultRecalculation.NO_RECALCULATION : recalculation;
    }
    
    public Integer getNumTipupSteps()
    {
        return numTipupSteps;
    }
    
    public TempCorrectionType getTemperatureCorrectionType()
    {
        return temperatureCorrectionType == null ? TempCorrectionType.NONE : temperatureCorrectionType;
    }
    
    public Boolean getItc()
    {
        return itc;
    }
    
    public TestObjectType getTestObjectType()
    {
        // Null reads as CUSTOM_OVERALL.
        return testObjectType == null ? TestObjectType.CUSTOM_OVERALL : testObjectType;
    }
    
    public Boolean getMultiple()
    {
        return multiple;
    }
    
    public Double getDfrTestVoltage()
    {
        return dfrTestVoltage;
    }
    
    public calrenix.tbx.shared.file.server.ColumnsFilter getColumnsFilter()
    {
        // Nested message; null unless set or merged from field 43.
        return columnsFilter;
    }
    
    public Integer getCTIndex()
    {
        return cTIndex;
    }
    
    public Integer getCoreIndex()
    {
        return coreIndex;
    }
    
    public Integer getVTIndex()
    {
        return vTIndex;
    }
    
    public Integer getSecondaryIndex()
    {
        return secondaryIndex;
    }
    
    public calrenix.tbx.shared.file.server.GraphSettings getFrequenciesGraphSettings()
    {
        return frequenciesGraphSettings;
    }
    
    public calrenix.tbx.shared.file.server.GraphSettings getTipupGraphSettings()
    {
        return tipupGraphSettings;
    }
    
    public ACIGenerator getAciGenerator()
    {
        // Null reads as OUTPUT10A.
        return aciGenerator == null ? ACIGenerator.OUTPUT10A : aciGenerator;
    }
    
    public Double getStartCurrent()
    {
        return startCurrent;
    }
    
    public Double getRampTime()
    {
        return rampTime;
    }
    
    public Double getCurrentDropPercent()
    {
        return currentDropPercent;
    }
    
    public Double getDemagResistance()
    {
        return demagResistance;
    }
    
    public Integer getCVTIndex()
    {
        return cVTIndex;
    }
    
    public Integer getCVTSecondaryIndex()
    {
        return cVTSecondaryIndex;
    }
    
    public MaterialType getMaterialType()
    {
        // Null reads as OTHER.
        return materialType == null ? MaterialType.OTHER : materialType;
    }
    
    
    // setters

    public void setFromIndex(WindingIndex fromIndex)
    {
        this.fromIndex = fromIndex;
    }
    
    public void setToIndex(WindingIndex toIndex)
    {
        this.toIndex = toIndex;
    }
    
    public void setTestIndex(WindingIndex testIndex)
    {
        this.testIndex = testIndex;
    }
    
    public void setTestVoltage(Double testVoltage)
    {
        // Setters store the argument as given, with no range check. Example: setTestVoltage(80.0)
        // autoboxes a new Double, so although it equals the default, writeTo now emits field 6.
        this.testVoltage = testVoltage;
    }
    
    public void setTestFrequency(Double testFrequency)
    {
        this.testFrequency = testFrequency;
    }
    
    public void setTestCurrent(Double testCurrent)
    {
        this.testCurrent = testCurrent;
    }
    
    public void setDcGenerator(DCGenerator dcGenerator)
    {
        this.dcGenerator = dcGenerator;
    }
    
    public void setAcGenerator(ACGenerator acGenerator)
    {
        this.acGenerator = acGenerator;
    }
    
    public void setUseTransformerConfiguration(Boolean useTransformerConfiguration)
    {
        this.useTransformerConfiguration = useTransformerConfiguration;
    }
    
    public void setResultsSortOrder(ResultsSortOrder resultsSortOrder)
    {
        this.resultsSortOrder = resultsSortOrder;
    }
    
    public void setStandard(Standard standard)
    {
        this.standard = standard;
    }
    
    public void setReversedTaps(Boolean reversedTaps)
    {
        this.reversedTaps = reversedTaps;
    }
    
    public void setAlternatingTaps(Boolean alternatingTaps)
    {
        this.alternatingTaps = alternatingTaps;
    }
    
    public void setAutostop(Boolean autostop)
    {
        this.autostop = autostop;
    }
    
    public void setTargetStability(Double targetStability)
    {
        this.targetStability = targetStability;
    }
    
    public void setStabilityTime(Integer stabilityTime)
    {
        this.stabilityTime = stabilityTime;
    }
    
    public void setImpedanceNameplate(Boolean impedanceNameplate)
    {
        this.impedanceNameplate = impedanceNameplate;
    }
    
    public void setTapInfoList(java.util.List<calrenix.tbx.shared.file.server.TapInfo> tapInfo)
    {
        // Stores the caller's list itself, so later additions through addTapInfo or mergeFrom
        // modify that same list; passing null clears it and getTapInfoCount returns 0.
        this.tapInfo = tapInfo;
    }
    
    public void addTapInfo(calrenix.tbx.shared.file.server.TapInfo tapInfo)
    {
        // Creates the backing ArrayList on first use, so the list stays null, and writeTo writes
        // nothing for field 20, until a first entry arrives.
        if(this.tapInfo == null)
            this.tapInfo = new java.util.ArrayList<calrenix.tbx.shared.file.server.TapInfo>();
        
        // Null entries are accepted here but skipped by writeTo, so they do not survive a round
        // trip.
        this.tapInfo.add(tapInfo);
    }
    
    public void setOltcParams(OltcTestParams oltcParams)
    {
        this.oltcParams = oltcParams;
    }
    
    public void setRecordingParams(RecordingParams recordingParams)
    {
        this.recordingParams = recordingParams;
    }
    
    public void setManualR2(Boolean manualR2)
    {
        this.manualR2 = manualR2;
    }
    
    public void setFreqList(String freqList)
    {
        // A null freqList is not written, so after a round trip into a fresh instance the reader
        // sees the default list again.
        this.freqList = freqList;
    }
    
    public void setUuid(String uuid)
    {
        // Same rule as freqList: a null uuid round-trips to the default uuid object.
        this.uuid = uuid;
    }
    
    public void setFrslRef(Boolean frslRef)
    {
        this.frslRef = frslRef;
    }
    
    public void setRefX(Double refX)
    {
        this.refX = refX;
    }
    
    public void setShowVDF(Boolean showVDF)
    {
        this.showVDF = showVDF;
    }
    
    public void setTestMode(TestMode testMode)
    {
        this.testMode = testMode;
    }
    
    public void setFrequency(Double frequency)
    {
        this.frequency = frequency;
    }
    
    public void setTemperature(Double temperature)
    {
        this.temperature = temperature;
    }
    
    public void setTestTypeMask(Integer testTypeMask)
    {
        this.testTypeMask = testTypeMask;
    }
    
    public void setVoltage(Double voltage)
    {
        this.voltage = voltage;
    }
    
    public void setSuppression(Suppression suppression)
    {
        this.suppression = suppression;
    }
    
    public void setDisplayMode(DisplayMode displayMode)
    {
        this.displayMode = displayMode;
    }
    
    public void setRecalculation(ResultRecalculation recalculation)
    {
        this.recalculation = recalculation;
    }
    
    public void setNumTipupSteps(Integer numTipupSteps)
    {
        this.numTipupSteps = numTipupSteps;
    }
    
    public void setTemperatureCorrectionType(TempCorrectionType temperatureCorrectionType)
    {
        this.temperatureCorrectionType = temperatureCorrectionType;
    }
    
    public void setItc(Boolean itc)
    {
        this.itc = itc;
    }
    
    public void setTestObjectType(TestObjectType testObjectType)
    {
        this.testObjectType = testObjectType;
    }
    
    public void setMultiple(Boolean multiple)
    {
        this.multiple = multiple;
    }
    
    public void setDfrTestVoltage(Double dfrTestVoltage)
    {
        this.dfrTestVoltage = dfrTestVoltage;
    }
    
    public void setColumnsFilter(calrenix.tbx.shared.file.server.ColumnsFilter columnsFilter)
    {
        this.columnsFilter = columnsFilter;
    }
    
    public void setCTIndex(Integer cTIndex)
    {
        this.cTIndex = cTIndex;
    }
    
    public void setCoreIndex(Integer coreIndex)
    {
        this.coreIndex = coreIndex;
    }
    
    public void setVTIndex(Integer vTIndex)
    {
        this.vTIndex = vTIndex;
    }
    
    public void setSecondaryIndex(Integer secondaryIndex)
    {
        this.secondaryIndex = secondaryIndex;
    }
    
    public void setFrequenciesGraphSettings(calrenix.tbx.shared.file.server.GraphSettings frequenciesGraphSettings)
    {
        this.frequenciesGraphSettings = frequenciesGraphSettings;
    }
    
    public void setTipupGraphSettings(calrenix.tbx.shared.file.server.GraphSettings tipupGraphSettings)
    {
        this.tipupGraphSettings = tipupGraphSettings;
    }
    
    public void setAciGenerator(ACIGenerator aciGenerator)
    {
        this.aciGenerator = aciGenerator;
    }
    
    public void setStartCurrent(Double startCurrent)
    {
        this.startCurrent = startCurrent;
    }
    
    public void setRampTime(Double rampTime)
    {
        this.rampTime = rampTime;
    }
    
    public void setCurrentDropPercent(Double currentDropPercent)
    {
        this.currentDropPercent = currentDropPercent;
    }
    
    public void setDemagResistance(Double demagResistance)
    {
        this.demagResistance = demagResistance;
    }
    
    public void setCVTIndex(Integer cVTIndex)
    {
        this.cVTIndex = cVTIndex;
    }
    
    public void setCVTSecondaryIndex(Integer cVTSecondaryIndex)
    {
        this.cVTSecondaryIndex = cVTSecondaryIndex;
    }
    
    public void setMaterialType(MaterialType materialType)
    {
        this.materialType = materialType;
    }
    
    // java serialization
    
    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads one length-delimited message in protostuff graph format and merges it into this
        // object through mergeFrom, keeping initializer defaults for any field the stream does not
        // carry.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes this object as one length-delimited message in protostuff graph format via
        // writeTo; readExternal reads it back with the matching graph call.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    // message method
    

    public Schema<TestSetup> cachedSchema()
    {
        // Message side of the pairing: returns the shared schema, which serializes whatever
        // TestSetup it is given.
        return DEFAULT_INSTANCE;
    }
    
    // schema methods

    public TestSetup newMessage()
    {
        // Creates the target of a merge; the new object starts with all DEFAULT_ values, so fields
        // absent from the input keep them.
        return new TestSetup();
    }
    
    public Class<TestSetup> typeClass()
    {
        return TestSetup.class;
    }
    
    public String messageName()
    {
        // Derived from the class, so renaming the class changes the reported message name.
        return TestSetup.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return TestSetup.class.getName();
    }
    
    public boolean isInitialized(TestSetup message)
    {
        // Always true because no field is required; a message with nothing set still serializes,
        // as an empty message.
        return true;
    }
    
    public void mergeFrom(Input input, TestSetup message) throws IOException
    {
        // Reads field numbers until the end marker, assigning each value straight into message; a
        // later occurrence of a scalar field overwrites an earlier one, while nested messages
        // merge and field 20 appends.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                // readFieldNumber returns 0 at the end of the message, which is the only normal
                // exit from this loop.
                case 0:
                    return;
                case 1:
                    // Enum values arrive as numbers and are turned back into constants by each
                    // enum's valueOf(int), the inverse of the .number written by writeTo.
                    message.fromIndex = WindingIndex.valueOf(input.readEnum());
                    break;
                case 2:
                    message.toIndex = WindingIndex.valueOf(input.readEnum());
                    break;
                case 3:
                    message.testIndex = WindingIndex.valueOf(input.readEnum());
                    break;
                case 6:
                    // Scalar reads autobox into objects that are never the DEFAULT_ reference, so
                    // a value read here is written out again by writeTo even if it equals the
                    // default.
                    message.testVoltage = input.readDouble();
                    break;
                case 7:
                    message.testFrequency = input.readDouble();
                    break;
                case 8:
                    message.testCurrent = input.readDouble();
                    break;
                case 9:
                    message.dcGenerator = DCGenerator.valueOf(input.readEnum());
                    break;
                case 10:
                    message.acGenerator = ACGenerator.valueOf(input.readEnum());
                    break;
                case 11:
                    message.useTransformerConfiguration = input.readBool();
                    break;
                case 12:
                    message.resultsSortOrder = ResultsSortOrder.valueOf(input.readEnum());
                    break;
                case 13:
                    message.standard = Standard.valueOf(input.readEnum());
                    break;
                case 14:
                    message.reversedTaps = input.readBool();
                    break;
                case 15:
                    message.alternatingTaps = input.readBool();
                    break;
                case 16:
                    message.autostop = input.readBool();
                    break;
                case 17:
                    message.targetStability = input.readDouble();
                    break;
                case 18:
                    message.stabilityTime = input.readInt32();
                    break;
                case 19:
                    message.impedanceNameplate = input.readBool();
                    break;
                case 20:
                    // Repeated field: the list is created on first sight and grows by one entry
                    // per occurrence, in stream order, appended after anything the message already
                    // held.
                    if(message.tapInfo == null)
                        message.tapInfo = new java.util.ArrayList<calrenix.tbx.shared.file.server.TapInfo>();
                    // Passing null makes mergeObject build a new TapInfo rather than merging into
                    // an earlier entry.
                    message.tapInfo.add(input.mergeObject(null, calrenix.tbx.shared.file.server.TapInfo.getSchema()));
                    break;
                case 21:
                    // Singular nested messages merge into the existing object when there is one,
                    // so a second occurrence updates its fields instead of replacing the whole
                    // object.
                    message.oltcParams = input.mergeObject(message.oltcParams, OltcTestParams.getSchema());
                    break;
                case 22:
                    message.recordingParams = input.mergeObject(message.recordingParams, RecordingParams.getSchema());
                    break;
                case 23:
                    message.manualR2 = input.readBool();
                    break;
                case 24:
                    // Replaces the shared default object with the decoded string.
                    message.freqList = input.readString();
                    break;
                case 25:
                    message.uuid = input.readString();
                    break;
                case 26:
                    message.frslRef = input.readBool();
                    break;
                case 27:
                    message.refX = input.readDouble();
                    break;
                case 28:
                    message.showVDF = input.readBool();
                    break;
                case 29:
                    message.testMode = TestMode.valueOf(input.readEnum());
                    break;
                case 30:
                    message.frequency = input.readDouble();
                    break;
                case 31:
                    message.temperature = input.readDouble();
                    break;
                case 32:
                    message.testTypeMask = input.readInt32();
                    break;
                case 33:
                    message.voltage = input.readDouble();
                    break;
                case 34:
                    message.suppression = Suppression.valueOf(input.readEnum());
                    break;
                case 35:
                    message.displayMode = DisplayMode.valueOf(input.readEnum());
                    break;
                case 36:
                    message.recalculation = ResultRecalculation.valueOf(input.readEnum());
                    break;
                case 37:
                    message.numTipupSteps = input.readInt32();
                    break;
                case 38:
                    message.temperatureCorrectionType = TempCorrectionType.valueOf(input.readEnum());
                    break;
                case 39:
                    message.itc = input.readBool();
                    break;
                case 40:
                    message.testObjectType = TestObjectType.valueOf(input.readEnum());
                    break;
                case 41:
                    message.multiple = input.readBool();
                    break;
                case 42:
                    message.dfrTestVoltage = input.readDouble();
                    break;
                case 43:
                    // Same merge rule as oltcParams applies to the columns filter and to both
                    // graph settings below.
                    message.columnsFilter = input.mergeObject(message.columnsFilter, calrenix.tbx.shared.file.server.ColumnsFilter.getSchema());
                    break;
                case 44:
                    message.cTIndex = input.readInt32();
                    break;
                case 45:
                    message.coreIndex = input.readInt32();
                    break;
                case 46:
                    message.vTIndex = input.readInt32();
                    break;
                case 47:
                    message.secondaryIndex = input.readInt32();
                    break;
                case 48:
                    message.frequenciesGraphSettings = input.mergeObject(message.frequenciesGraphSettings, calrenix.tbx.shared.file.server.GraphSettings.getSchema());
                    break;
                case 49:
                    message.tipupGraphSettings = input.mergeObject(message.tipupGraphSettings, calrenix.tbx.shared.file.server.GraphSettings.getSchema());
                    break;
                case 50:
                    message.aciGenerator = ACIGenerator.valueOf(input.readEnum());
                    break;
                case 51:
                    message.startCurrent = input.readDouble();
                    break;
                case 52:
                    message.rampTime = input.readDouble();
                    break;
                case 53:
                    message.currentDropPercent = input.readDouble();
                    break;
                case 54:
                    message.demagResistance = input.readDouble();
                    break;
                case 55:
                    message.cVTIndex = input.readInt32();
                    break;
                case 56:
                    message.cVTSecondaryIndex = input.readInt32();
                    break;
                case 57:
                    message.materialType = MaterialType.valueOf(input.readEnum());
                    break;
                default:
                    // Field numbers with no case, including 4 and 5, which this class never
                    // writes, are handed to handleUnknownField with this schema.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, TestSetup message) throws IOException
    {
        // Each field is written only when non-null; fields with a DEFAULT_ constant are also
        // skipped while they hold that exact object. Enums go out as their number.
        if(message.fromIndex != null)
             output.writeEnum(1, message.fromIndex.number, false);
    
        if(message.toIndex != null)
             output.writeEnum(2, message.toIndex.number, false);
    
        if(message.testIndex != null)
             output.writeEnum(3, message.testIndex.number, false);
    
        // != on two boxed Doubles compares references, not values. Example: a fresh instance keeps
        // testVoltage pointing at DEFAULT_TEST_VOLTAGE and nothing is written; after
        // setTestVoltage(80.0) or a round trip through mergeFrom the field holds another object
        // and 80.0 is written as field 6.
        if(message.testVoltage != null && message.testVoltage != DEFAULT_TEST_VOLTAGE)
            output.writeDouble(6, message.testVoltage, false);
    
        if(message.testFrequency != null)
            output.writeDouble(7, message.testFrequency, false);
    
        if(message.testCurrent != null)
            output.writeDouble(8, message.testCurrent, false);
    
        if(message.dcGenerator != null)
             output.writeEnum(9, message.dcGenerator.number, false);
    
        if(message.acGenerator != null)
             output.writeEnum(10, message.acGenerator.number, false);
    
        if(message.useTransformerConfiguration != null && message.useTransformerConfiguration != DEFAULT_USE_TRANSFORMER_CONFIGURATION)
            output.writeBool(11, message.useTransformerConfiguration, false);
    
        if(message.resultsSortOrder != null)
             output.writeEnum(12, message.resultsSortOrder.number, false);
    
        if(message.standard != null)
             output.writeEnum(13, message.standard.number, false);
    
        if(message.reversedTaps != null && message.reversedTaps != DEFAULT_REVERSED_TAPS)
            output.writeBool(14, message.reversedTaps, false);
    
        if(message.alternatingTaps != null && message.alternatingTaps != DEFAULT_ALTERNATING_TAPS)
            output.writeBool(15, message.alternatingTaps, false);
    
        // autostop has no default constant, so both true and false are written whenever it is
        // non-null; only null omits field 16.
        if(message.autostop != null)
            output.writeBool(16, message.autostop, false);
    
        if(message.targetStability != null && message.targetStability != DEFAULT_TARGET_STABILITY)
            output.writeDouble(17, message.targetStability, false);
    
        if(message.stabilityTime != null && message.stabilityTime != DEFAULT_STABILITY_TIME)
            output.writeInt32(18, message.stabilityTime, false);
    
        if(message.impedanceNameplate != null && message.impedanceNameplate != DEFAULT_IMPEDANCE_NAMEPLATE)
            output.writeBool(19, message.impedanceNameplate, false);
    
        // A null list writes nothing; otherwise each element becomes its own field 20 entry,
        // written with the repeated flag true, unlike every other field here.
        if(message.tapInfo != null)
        {
            for(calrenix.tbx.shared.file.server.TapInfo tapInfo : message.tapInfo)
            {
                // Null elements are dropped, so the list read back can be shorter than the one
                // written.
                if(tapInfo != null)
                    output.writeObject(20, tapInfo, calrenix.tbx.shared.file.server.TapInfo.getSchema(), true);
            }
        }
    
        // Nested messages are written whole through their own schemas, with no default check.
        if(message.oltcParams != null)
             output.writeObject(21, message.oltcParams, OltcTestParams.getSchema(), false);
    
        if(message.recordingParams != null)
             output.writeObject(22, message.recordingParams, RecordingParams.getSchema(), false);
    
        if(message.manualR2 != null && message.manualR2 != DEFAULT_MANUAL_R2)
            output.writeBool(23, message.manualR2, false);
    
        // Reference comparison applies to strings too: a freqList equal in text but built
        // separately is written.
        if(message.freqList != null && message.freqList != DEFAULT_FREQ_LIST)
            output.writeString(24, message.freqList, false);
    
        if(message.uuid != null && message.uuid != DEFAULT_UUID)
            output.writeString(25, message.uuid, false);
    
        if(message.frslRef != null && message.frslRef != DEFAULT_FRSL_REF)
            output.writeBool(26, message.frslRef, false);
    
        if(message.refX != null && message.refX != DEFAULT_REF_X)
            output.writeDouble(27, message.refX, false);
    
        if(message.showVDF != null && message.showVDF != DEFAULT_SHOW_VDF)
            output.writeBool(28, message.showVDF, false);
    
        if(message.testMode != null)
             output.writeEnum(29, message.testMode.number, false);
    
        if(message.frequency != null)
            output.writeDouble(30, message.frequency, false);
    
        // Example: setTemperature(20.0) replaces the default object, so 20.0 goes out as field 31;
        // an untouched instance writes nothing here and the reader keeps 273.15.
        if(message.temperature != null && message.temperature != DEFAULT_TEMPERATURE)
            output.writeDouble(31, message.temperature, false);
    
        // No default; any non-null mask, including 0, is written.
        if(message.testTypeMask != null)
            output.writeInt32(32, message.testTypeMask, false);
    
        if(message.voltage != null && message.voltage != DEFAULT_VOLTAGE)
            output.writeDouble(33, message.voltage, false);
    
        if(message.suppression != null)
             output.writeEnum(34, message.suppression.number, false);
    
        if(message.displayMode != null)
             output.writeEnum(35, message.displayMode.number, false);
    
        if(message.recalculation != null)
             output.writeEnum(36, message.recalculation.number, false);
    
        if(message.numTipupSteps != null && message.numTipupSteps != DEFAULT_NUM_TIPUP_STEPS)
            output.writeInt32(37, message.numTipupSteps, false);
    
        if(message.temperatureCorrectionType != null)
             output.writeEnum(38, message.temperatureCorrectionType.number, false);
    
        if(message.itc != null)
            output.writeBool(39, message.itc, false);
    
        if(message.testObjectType != null)
             output.writeEnum(40, message.testObjectType.number, false);
    
        if(message.multiple != null)
            output.writeBool(41, message.multiple, false);
    
        if(message.dfrTestVoltage != null && message.dfrTestVoltage != DEFAULT_DFR_TEST_VOLTAGE)
            output.writeDouble(42, message.dfrTestVoltage, false);
    
        if(message.columnsFilter != null)
             output.writeObject(43, message.columnsFilter, calrenix.tbx.shared.file.server.ColumnsFilter.getSchema(), false);
    
        // Integer indexes compare by reference as well; setCTIndex(0) boxes through
        // Integer.valueOf, which never returns the object made by new Integer(0), so 0 is written
        // as field 44.
        if(message.cTIndex != null && message.cTIndex != DEFAULT_CTINDEX)
            output.writeInt32(44, message.cTIndex, false);
    
        if(message.coreIndex != null && message.coreIndex != DEFAULT_CORE_INDEX)
            output.writeInt32(45, message.coreIndex, false);
    
        if(message.vTIndex != null && message.vTIndex != DEFAULT_VTINDEX)
            output.writeInt32(46, message.vTIndex, false);
    
        if(message.secondaryIndex != null && message.secondaryIndex != DEFAULT_SECONDARY_INDEX)
            output.writeInt32(47, message.secondaryIndex, false);
    
        if(message.frequenciesGraphSettings != null)
             output.writeObject(48, message.frequenciesGraphSettings, calrenix.tbx.shared.file.server.GraphSettings.getSchema(), false);
    
        if(message.tipupGraphSettings != null)
             output.writeObject(49, message.tipupGraphSettings, calrenix.tbx.shared.file.server.GraphSettings.getSchema(), false);
    
        if(message.aciGenerator != null)
             output.writeEnum(50, message.aciGenerator.number, false);
    
        if(message.startCurrent != null)
            output.writeDouble(51, message.startCurrent, false);
    
        if(message.rampTime != null)
            output.writeDouble(52, message.rampTime, false);
    
        if(message.currentDropPercent != null)
            output.writeDouble(53, message.currentDropPercent, false);
    
        if(message.demagResistance != null && message.demagResistance != DEFAULT_DEMAG_RESISTANCE)
            output.writeDouble(54, message.demagResistance, false);
    
        if(message.cVTIndex != null && message.cVTIndex != DEFAULT_CVTINDEX)
            output.writeInt32(55, message.cVTIndex, false);
    
        if(message.cVTSecondaryIndex != null && message.cVTSecondaryIndex != DEFAULT_CVTSECONDARY_INDEX)
            output.writeInt32(56, message.cVTSecondaryIndex, false);
    
        // Last field written; with only setTestIndex called on a fresh instance, the whole output
        // is field 3, since every other field is null or still its default object.
        if(message.materialType != null)
             output.writeEnum(57, message.materialType.number, false);
    }

    /**
     * Returns the name paired with a field number; __fieldMap holds the same pairs in reverse, so
     * adding a field means updating both along with mergeFrom and writeTo.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "fromIndex";
            case 2: return "toIndex";
            case 3: return "testIndex";
            case 6: return "testVoltage";
            case 7: return "testFrequency";
            case 8: return "testCurrent";
            case 9: return "dcGenerator";
            case 10: return "acGenerator";
            case 11: return "useTransformerConfiguration";
            case 12: return "resultsSortOrder";
            case 13: return "standard";
            case 14: return "reversedTaps";
            case 15: return "alternatingTaps";
            case 16: return "autostop";
            case 17: return "targetStability";
            case 18: return "stabilityTime";
            case 19: return "impedanceNameplate";
            case 20: return "tapInfo";
            case 21: return "oltcParams";
            case 22: return "recordingParams";
            case 23: return "manualR2";
            case 24: return "freqList";
            case 25: return "uuid";
            case 26: return "frslRef";
            case 27: return "refX";
            case 28: return "showVDF";
            case 29: return "testMode";
            case 30: return "frequency";
            case 31: return "temperature";
            case 32: return "testTypeMask";
            case 33: return "voltage";
            case 34: return "suppression";
            case 35: return "displayMode";
            case 36: return "recalculation";
            case 37: return "numTipupSteps";
            case 38: return "temperatureCorrectionType";
            case 39: return "itc";
            case 40: return "testObjectType";
            case 41: return "multiple";
            case 42: return "dfrTestVoltage";
            case 43: return "columnsFilter";
            case 44: return "cTIndex";
            case 45: return "coreIndex";
            case 46: return "vTIndex";
            case 47: return "secondaryIndex";
            case 48: return "frequenciesGraphSettings";
            case 49: return "tipupGraphSettings";
            case 50: return "aciGenerator";
            case 51: return "startCurrent";
            case 52: return "rampTime";
            case 53: return "currentDropPercent";
            case 54: return "demagResistance";
            case 55: return "cVTIndex";
            case 56: return "cVTSecondaryIndex";
            case 57: return "materialType";
            // Unknown numbers, including 4 and 5, give null.
            default: return null;
        }
    }

    /**
     * Looks the name up in __fieldMap and returns 0 when it is absent, the same value mergeFrom
     * treats as end of message.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }
    
    /**
     * Filled once in the static block below and only read afterwards; keys are matched
     * case-sensitively, so cTIndex and CTIndex differ.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        // Each entry here must match getFieldName and the case labels in mergeFrom and writeTo;
        // numbers 4 and 5 have no entry.
        __fieldMap.put("fromIndex", 1);
        __fieldMap.put("toIndex", 2);
        __fieldMap.put("testIndex", 3);
        __fieldMap.put("testVoltage", 6);
        __fieldMap.put("testFrequency", 7);
        __fieldMap.put("testCurrent", 8);
        __fieldMap.put("dcGenerator", 9);
        __fieldMap.put("acGenerator", 10);
        __fieldMap.put("useTransformerConfiguration", 11);
        __fieldMap.put("resultsSortOrder", 12);
        __fieldMap.put("standard", 13);
        __fieldMap.put("reversedTaps", 14);
        __fieldMap.put("alternatingTaps", 15);
        __fieldMap.put("autostop", 16);
        __fieldMap.put("targetStability", 17);
        __fieldMap.put("stabilityTime", 18);
        __fieldMap.put("impedanceNameplate", 19);
        __fieldMap.put("tapInfo", 20);
        __fieldMap.put("oltcParams", 21);
        __fieldMap.put("recordingParams", 22);
        __fieldMap.put("manualR2", 23);
        __fieldMap.put("freqList", 24);
        __fieldMap.put("uuid", 25);
        __fieldMap.put("frslRef", 26);
        __fieldMap.put("refX", 27);
        __fieldMap.put("showVDF", 28);
        __fieldMap.put("testMode", 29);
        __fieldMap.put("frequency", 30);
        __fieldMap.put("temperature", 31);
        __fieldMap.put("testTypeMask", 32);
        __fieldMap.put("voltage", 33);
        __fieldMap.put("suppression", 34);
        __fieldMap.put("displayMode", 35);
        __fieldMap.put("recalculation", 36);
        __fieldMap.put("numTipupSteps", 37);
        __fieldMap.put("temperatureCorrectionType", 38);
        __fieldMap.put("itc", 39);
        __fieldMap.put("testObjectType", 40);
        __fieldMap.put("multiple", 41);
        __fieldMap.put("dfrTestVoltage", 42);
        __fieldMap.put("columnsFilter", 43);
        __fieldMap.put("cTIndex", 44);
        __fieldMap.put("coreIndex", 45);
        __fieldMap.put("vTIndex", 46);
        __fieldMap.put("secondaryIndex", 47);
        __fieldMap.put("frequenciesGraphSettings", 48);
        __fieldMap.put("tipupGraphSettings", 49);
        __fieldMap.put("aciGenerator", 50);
        __fieldMap.put("startCurrent", 51);
        __fieldMap.put("rampTime", 52);
        __fieldMap.put("currentDropPercent", 53);
        __fieldMap.put("demagResistance", 54);
        __fieldMap.put("cVTIndex", 55);
        __fieldMap.put("cVTSecondaryIndex", 56);
        __fieldMap.put("materialType", 57);
    }
    
}
