package calrenix.tbx.shared.test.impedence;

import java.util.List;

import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.measure.Measure;
import calrenix.tbx.shared.power.AcPower;
import calrenix.tbx.shared.test.BasicTest;
import calrenix.tbx.shared.test.ITestData;
import calrenix.tbx.shared.test.TestListener;

/**
 * The Imp class is an implementation of the BasicTest class
 */
@SuppressWarnings("EmptyMethod")
public abstract class Imp extends BasicTest<ImpEvent, ImpReq, Imp.ImpListener>
{
    /**
     * Constructor
     * @param data An implementation of the ITestData interface
     */
    public Imp (ITestData<ImpEvent, ImpReq> data)
    {
        super (data);
    }

    /**
     * Base-level request creation.
     * @param action Action
     * @return ImpReq
     */
    public ImpReq createReq(ImpReq.Action action)
    {
        if (testData!=null)
        {
            // Only the action is set here; callers fill in the rest of the request.
            ImpReq req = testData.getFactory().impReq().as();
            req.setAction(action);
            return req;
        }

        return null;
    }

    /**
     * Form a setup request.
     * @param testType Test type
     * @param voltageChannel Voltage channel
     * @param currentChannel Current channel
     * @param output Output
     * @return ImpReq (null if testData is null)
     */
    public ImpReq createSetupReq(ImpReq.TestType testType, Measure.Channel voltageChannel, Measure.Channel currentChannel,
                                 AcPower.OutputMode output)
    {
        // createReq returns null when there is no test data, so this check is the only guard
        // before the setters.
        ImpReq req = createReq(ImpReq.Action.SETUP);

        if (req == null)
            return null;

        req.setTestType(testType);
        req.setVoltageChannel(voltageChannel);
        req.setCurrentChannel(currentChannel);
        req.setOutput(output);

        return req;
    }

    /**
     * @param rampUpTime Ramp up time
     * @param maxVoltage Max voltage
     * @param maxCurrent Max current
     * @param freq Frequency
     * @param freqs Frequencies
     * @param measUType Voltage measurement Type
     * @param measIType Current measurement Type
     * @param rampInc Ramp increase
     * @param vCtrl Voltage control
     * @param findKnee Find knee voltage
     * @return False
     */
    public boolean start (double rampUpTime, double maxVoltage, double maxCurrent, double freq, List<Double> freqs, ImpReq.MeasType measUType,
                       ImpReq.MeasType measIType, boolean rampInc, boolean vCtrl, boolean findKnee){return false;}

    /**
     * Form a start request
     * @param rampUpTime Ramp up time
     * @param maxVoltage Max voltage
     * @param maxCurrent Max current
     * @param freq Frequency
     * @param freqs Frequencies
     * @param measUType Voltage measurement type
     * @param measIType Current measurement Type
     * @param rampInc Ramp increase
     * @param vCtrl Voltage control
     * @param findKnee Find knee voltage
     * @return ImpReq (null if testData is null)
     */
    public ImpReq createStartReq(double rampUpTime, double maxVoltage, double maxCurrent, double freq, List<Double> freqs, ImpReq.MeasType measUType,
                              ImpReq.MeasType measIType, boolean rampInc, boolean vCtrl, boolean findKnee)
    {
        if (testData!=null)
        {
            // testData was checked just above, so createReq returns a request here and the setters
            // need no null check.
            ImpReq req = createReq(ImpReq.Action.RUN);
            req.setRampUpTime(rampUpTime);
            req.setMaxVoltage(maxVoltage);
            req.setMaxCurrent(maxCurrent);
            req.setFreq(freq);
            req.setFreqList(freqs);
            req.setUMeasType(measUType);
            req.setIMeasType(measIType);
            req.setRampIncrease(rampInc);
            req.setVoltageCtrl(vCtrl);
            req.setFindKnee(findKnee);
            return req;
        }

        return null;
    }

    /**
     * Add data to the TestData object
     * @param voltage Voltage
     * @param current Current
     * @param phaseDiff Phase difference
     * @param timeRunning Time running
     * @param status Status code
     */
    protected void addData(double voltage, double current, double phaseDiff, double timeRunning,
                           TraxError.Error status)
    {
        if (testData == null)
            return;

        // With no test data the sample is dropped silently, as the early return above shows.
        ImpEvent ev = testData.getFactory().impEvent().as();
        ev.setVoltage(voltage);
        ev.setCurrent(current);
        // The same voltage and current are stored as both instantaneous and RMS values. A sample
        // of 10 V and 2 A reaches the listener as volt = inst_volt = 10 and curr = inst_curr = 2.
        ev.setRMSVoltage(voltage);
        ev.setRMSCurrent(current);
        ev.setPhaseDiff(phaseDiff);
        ev.setTimeRunning(timeRunning);
        ev.setStatus(status);

        testData.addData(ev);
    }

    /**
     * Handle an imp event.
     * Events carrying current data are forwarded as data events, all others as single values.
     * @param ev The event.
     */
    @Override
    protected void handleEvent(ImpEvent ev)
    {
        // All fields are read before the listener check, so the event is read the same way whether
        // or not anyone listens.
        double curr = ev.getRMSCurrent();
        double volt = ev.getRMSVoltage();
        double inst_curr = ev.getCurrent();
        double inst_volt = ev.getVoltage();
        double phaseDiff = ev.getPhaseDiff();
        double freq = ev.getFreq();
        double time = ev.getTimeRunning();
        TraxError.Error error = ev.getStatus();
        boolean isfinal = ev.getFinalEvent();
        List<Double> currData = ev.getCurrentData();
        List<Double> voltData = ev.getVoltageData();
        List<Integer> invData = ev.getInverterData();
        List<Double> freqData = ev.getFreqData();
        List<Integer> timeData = ev.getTimeData();
        // With no listener the event is dropped.
        if(listener != null)
        {
            // Only the current list picks the path. A non-empty list sends the bulk lists, and the
            // voltage, inverter, frequency and time lists go through unchecked. A null or empty
            // list falls back to single values.
            if(currData != null && currData.size() != 0)
            {
                listener.onImpDataEvent(currData, voltData,
                        invData,
                        freqData, timeData,
                        isfinal);
            }
            else
            {
                // The single-value path does not forward the final-event flag, so listeners only
                // see isFinal on bulk data.
                listener.onImpEvent(volt, curr, inst_volt, inst_curr,
                        phaseDiff,
                        freq, time, error);
            }
        }
    }

    /**
     * Get event time.
     * @param ev The event.
     * @return The time.
     */
    @Override
    protected double getEventTime(ImpEvent ev)
    {
        // Running time is the event time handed to BasicTest; addData sets it from its timeRunning
        // argument.
        return ev.getTimeRunning();
    }

    /**
     * Initialize the getImp.
     *
     * @param listener Event listener
     */
    public void initialize(ImpListener listener) {}
    /** Uninitialize the getImp. */
    public void unInitialize() {}

    /** Setup the getImp. */
    public void setup(ImpReq.TestType testType, Measure.Channel voltageChannel, Measure.Channel currentChannel,
                      AcPower.OutputMode output) {}

    /**
     * The ImpListener interface defines the events produced by the getImp.
     */
    public interface ImpListener extends TestListener
    {
        /**
         * ImpEvent
         * @param voltage voltage
         * @param current current
         * @param voltage_inst voltage_inst
         * @param current_inst current_inst
         * @param phaseDiff phaseDiff
         * @param frequency frequency
         * @param timeRunning timeRunning
         * @param status status
         */
        void onImpEvent(double voltage, double current, double voltage_inst,
                        double current_inst, double phaseDiff,
                        double frequency, double timeRunning, TraxError.Error status );
        
        /**
         * Called only when the event carries a non-empty current list; isFinal marks the last
         * batch of a run.
         */
        void onImpDataEvent (List<Double> current, List<Double> voltage,
                             List<Integer> inverter, List<Double> frequency,
                             List<Integer> time, boolean isFinal);
    }

}
