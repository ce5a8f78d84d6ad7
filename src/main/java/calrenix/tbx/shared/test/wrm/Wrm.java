package calrenix.tbx.shared.test.wrm;

import java.util.List;

import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.measure.Measure;
import calrenix.tbx.shared.simulator.RLModel;
import calrenix.tbx.shared.test.BasicTest;
import calrenix.tbx.shared.test.ITestData;
import calrenix.tbx.shared.test.TestListener;

/**
 * Defines WRM test behaviour
 */
public abstract class Wrm extends BasicTest<WrmEvent, WrmReq, Wrm.WrmListener>
{
    /**
     * Constructs Wrm object wit provided {@link ITestData}
     *
     * @param testData Wrm test data
     */
    public Wrm(ITestData<WrmEvent, WrmReq> testData)
    {
        super(testData);
    }

    /**
     * Listener interface for Wrm test events.
     */
    public interface WrmListener extends TestListener
    {
        /**
         * Method that is called when event is propagated.
         *
         * @param current       Current value
         * @param voltage       Voltage value
         * @param res           Resistance value
         * @param delta         Delta
         * @param deltaCurrent  Delta current
         * @param time          Time
         * @param invRate       Rate
         * @param status        Status
         * @param errStr        Error string
         * @param currEventType Event type
         */
        void onWrmEvent(double current, double voltage, double voltage2, double res, double res2, double delta, double delta2, double deltaCurrent,
                        double time, double invRate, TraxError.Error status, String errStr, WrmEvent.EventType currEventType);

        /**
         * Method that is called when data event is propagated.
         *
         * @param current Current value
         * @param voltage Voltage value
         * @param where   Inverter data
         * @param time    Time of measurement
         * @param extraV  Measurement made on extra channel
         */
        void onWrmDataEvent(List<Double> current, List<Double> voltage, List<Integer> where, List<Integer> time, List<Double> header2, List<Double> extraV);
    }


    /**
     * Sets test parameters.
     *
     * @param model        The model to be used
     * @param cNominal     Load current
     * @param uResNominal  U divider
     * @param rTransformer Transformer nominal value
     * @param r1Max        Maximum allowed resistance on r1
     */
    public abstract void setSimParams(RLModel.RlSimModel model, double cNominal, double uResNominal, double rTransformer, double r1Max);

    /**
     * Initializes Wrm test.
     *
     * @param testListener Listener for Wrm test
     */
    public void initialize(WrmListener testListener)
    {
    }

    /**
     * Does nothing in this class.
     */
    public void setup(WrmReq.Output output, Measure.Channel extraChannel, boolean isR2Enabled)
    {
    }

    /**
     * Returns null when there is no test data. Otherwise it returns a fresh request from the test
     * data factory with only the action set.
     */
    public WrmReq createReq(WrmReq.Action action)
    {
        if (testData != null)
        {
            WrmReq request = testData.getFactory().wrmReq().as();
            request.setAction(action);
            return request;

        } else
        {
            return null;
        }
    }

    /**
     * Builds a SETUP request carrying the output, the extra channel and the R2 flag. Returns null
     * without test data, and then none of these values is applied.
     */
    public WrmReq createSetupReq(WrmReq.Output output, Measure.Channel extraChannel, boolean isR2Enabled)
    {
        WrmReq req = createReq(WrmReq.Action.SETUP);
        if (req != null)
        {
            req.setOutput(output);
            req.setR2Enabled(isR2Enabled);
            req.setExtraChannel(extraChannel);

        }
        return req;
    }

    /**
     * Builds a RUN request. The priority flag is stored through setRunning. maxVoltage and
     * maxVoltage2 are stored as the R1 and R2 limits. Returns null when there is no test data.
     */
    public WrmReq createStartReq(boolean volatage_priority, double targetCurrent, double extraChannelMaxVoltage, double maxVoltage, double maxVoltage2, double targetStability, int stabilityTime)
    {
        if (testData != null)
        {
            WrmReq req = createReq(WrmReq.Action.RUN);
            req.setRunning(volatage_priority);
            req.setCurrent(targetCurrent);
            req.setExtraChannelMaxVoltage(extraChannelMaxVoltage);
            req.setR1Max(maxVoltage);
            req.setR2Max(maxVoltage2);
            req.setTargetStability(targetStability);
            req.setStabilityTime(stabilityTime);
            return req;
        }
        return null;
    }

    /**
     * Creates a Wrm event from the given values and adds it to the test data.
     */
    protected void addData(double currentIs, double maxVoltage, double voltage2, double extraChannelV, double resistance, double delta, double deltaCurrent, double sec,
                           double invRate, TraxError.Error status, String errStr, WrmEvent.EventType currEventType)
    {
        // Without test data the values are dropped and no event is created.
        if (testData == null)
            return;

        // Resistance2 and delta2 are not set here, so events built by this method carry whatever
        // the factory gives them for those fields.
        WrmEvent testResult = testData.getFactory().wrmEvent().as();
        testResult.setCurrent(currentIs);
        testResult.setVoltage(maxVoltage);
        testResult.setVoltage2(voltage2);
        testResult.setExtraVoltage(extraChannelV);
        testResult.setResistance(resistance);
        testResult.setDelta(delta);
        testResult.setCurrentDelta(deltaCurrent);
        testResult.setTimeRunning(sec);
        testResult.setInvRate(invRate);
        testResult.setStatus(status);
        testResult.setErrStr(errStr);
        testResult.setEventType(currEventType);

        testData.addData(testResult);
    }

    /**
     * Starts Wrm test.
     * When WrmListener onWrmEvent() callback is called, information on current progress on test is propagated through event object.
     *
     * @return True if Wrm test has start successfully, false otherwise.
     */
    public boolean start(double maxCurrent, double maxResistance, double extraChannelV, double maxResistance_r2, int recFlags, String recFileName, double recMaxTime, boolean stopWhenMaxResistanceReached, double minStableFactor, int minStableTime)
    {
        // Always reports failure here.
        return false;
    }

    /**
     * Handle Wrm event.
     * If WrmListener is set, callback method to inform test progress is called.
     *
     * @param result Wrm event
     */
    @Override
    protected void handleEvent(WrmEvent result)
    {
        double currentIs = result.getCurrent();
        double maxVoltage = result.getVoltage();
        double maxVoltage2 = result.getVoltage2();
        double maxResistance = result.getResistance();
        double maxResistance2 = result.getResistance2();
        double rDiff = result.getDelta();
        double rDiff2 = result.getDelta2();
        double deltaCurrent = result.getCurrentDelta();
        double sec = result.getTimeRunning();
        double invRate = result.getInvRate();
        TraxError.Error status = result.getStatus();
        String errStr = result.getErrStr();
        WrmEvent.EventType currEventType = result.getEventType();
        List<Double> current = result.getCurrentData();
        List<Double> maxV = result.getVoltageData();
        List<Integer> where = result.getInverterData();
        List<Integer> time = result.getTimeData();
        List<Double> header2 = result.getVoltage2Data();
        List<Double> extraChV = result.getExtraVoltageData();

        // Without a listener, events are consumed silently.
        if (listener != null)
        {
            // A non-empty current data list marks a bulk data event. Only onWrmDataEvent is called
            // for it, so its scalar fields are not delivered. Any other event, including one with
            // a null or empty current list, goes to onWrmEvent.
            if (current != null && current.size() != 0)
            {
                // The other data lists are passed on as the event holds them. They may be null.
                listener.onWrmDataEvent(current, maxV, where, time, header2, extraChV);

            } else
            {
                listener.onWrmEvent(currentIs, maxVoltage, maxVoltage2, maxResistance, maxResistance2, rDiff, rDiff2, deltaCurrent, sec, invRate, status, errStr, currEventType);
            }
        }
    }

    /**
     * Return duration for provided Wrm event.
     *
     * @param event Wrm event
     * @return running time of the event.
     */
    @Override
    protected double getEventTime(WrmEvent event)
    {
        // The running time stored in the event serves as its time.
        return event.getTimeRunning();
    }

    /**
     * Uninitializes Wrm test.
     */
    public void unInitialize()
    {
    }
}
