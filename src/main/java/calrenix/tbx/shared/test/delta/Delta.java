package calrenix.tbx.shared.test.delta;

import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.simulator.RLModel;
import calrenix.tbx.shared.test.BasicTest;
import calrenix.tbx.shared.test.ITestData;
import calrenix.tbx.shared.test.TestListener;
import calrenix.tbx.shared.test.tandelta.TestMode;

/**
 * The Class Delta.
 */
public abstract class Delta extends BasicTest<DeltaEvent, DeltaReq, calrenix.tbx.shared.test.delta.Delta.DeltaListener> {
    /**
     * The listener interface for receiving delta events.
     *
     * @see DeltaEvent
     */
    public interface DeltaListener extends TestListener {
        
        /**
         * Delta event.
         *
         * @param frequency the frequency
         * @param current the current
         * @param pf the power factor
         * @param vdf the VDF
         * @param voltage the voltage
         * @param c the capacitance
         * @param p the power
         * @param error the error
         * @param errStr the error string
         * @param running if the test is running
         */
        void onDeltaEvent(double frequency, double current, double pf, double vdf, double voltage, double c, double p,
                TraxError.Error error, String errStr, boolean running);
    }

    /**
     * The Enum TestType.
     */
    public enum TestType { 
        
        /** Power factor */
        PowerFactor, 
        
        /** Excitation current */
        ExcitationCurrent, 
        
        /** Auto-tip up */
        AutoTipupTest, 
        
        /** Manual */
        Manual 
    }

    /**
     * Instantiates a new delta.
     * @param testData The testData.
     */
    public Delta(ITestData<DeltaEvent, DeltaReq> testData) {
        // createReq and addData both check testData for null, so this class does not rely on it
        // being set.
        super(testData);
    }

    /**
     * Start the test.
     * @param testMode The test mode.
     * @param freq The frequency.
     * @param temp The temperature.
     * @param voltage The voltage.
     * @param testType The test type.
     * @param listener The listener.
     * @return True if the test was started.
     */
    public boolean start(TestMode testMode, double freq, double temp, double voltage, TestType testType, DeltaListener listener) {
        return false;
    }
    
    /**
     * Sets the simulator parameters.
     * @param model The model.
     * @param p1 The p1.
     * @param p2 The p2.
     * @param p3 The p3.
     * @param p4 The p4.
     */
    abstract public void setSimParams(RLModel.RlSimModel model, double p1, double p2, double p3, double p4);
    
    /**
     * Creates the request.
     * @param testMode The test mode.
     * @param freq The frequency.
     * @param temp The temperature.
     * @param voltage The voltage.
     * @param testType The test type.
     * @return The request.
     */
    public DeltaReq createReq(TestMode testMode, double freq, double temp, double voltage, TestType testType) {
        // Returns null instead of a request when there is no test data, so callers must check the
        // result before using it.
        if (testData != null) {
            DeltaReq req = testData.getFactory().deltaReq().as();
            req.setTestMode(testMode);
            req.setFreq(freq);
            req.setTemp(temp);
            req.setVoltage(voltage);
            req.setTestType(testType);
            return req;
        } else
            return null;
    }

    /**
     * Adds the data.
     * @param frequency The frequency.
     * @param current The current.
     * @param pf The power factor.
     * @param vdf The VDF.
     * @param voltage The voltage.
     * @param c The capacitance.
     * @param p The power.
     * @param status The status.
     * @param errStr The error string.
     */
    protected void addData(double frequency, double current, double pf, double vdf, double voltage, double c, double p,
            TraxError.Error status, String errStr) {
        // Without test data there is nowhere to store the point, so the values are dropped with no
        // signal to the caller.
        if (testData == null)
            return;
        DeltaEvent ev = testData.getFactory().deltaEvent().as();
        ev.setFrequency(frequency);
        ev.setCurrent(current);
        ev.setPF(pf);
        ev.setVDF(vdf);
        ev.setVoltage(voltage);
        ev.setC(c);
        ev.setP(p);
        ev.setStatus(status);
        ev.setErrStr(errStr);
        testData.addData(ev);
    }

    /**
     * Passes each DeltaEvent on as separate arguments in the order onDeltaEvent declares:
     * frequency, current, pf, vdf, voltage, c, p, error, errStr, running. Most are doubles, so
     * changing either order swaps values without any compile error.
     */
    @Override
    protected void handleEvent(DeltaEvent result) {
        double frequency = result.getFrequency();
        double current = result.getCurrent();
        double pf = result.getPF();
        double vdf = result.getVDF();
        double voltage = result.getVoltage();
        double c = result.getC();
        double p = result.getP();
        boolean running = result.getRunning();

        TraxError.Error error = result.getStatus();
        String errStr = result.getErrStr();

        // With no listener the event is read and then discarded; this method keeps nothing for a
        // listener set later.
        if (listener != null)
            listener.onDeltaEvent(frequency, current, pf, vdf, voltage, c, p, error, errStr, running);
    }


}
