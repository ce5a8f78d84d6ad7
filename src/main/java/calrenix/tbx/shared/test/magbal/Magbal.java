package calrenix.tbx.shared.test.magbal;

import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.power.AcPower;
import calrenix.tbx.shared.test.BasicTest;
import calrenix.tbx.shared.test.ITestData;
import calrenix.tbx.shared.test.TestListener;

/**
 * The Magbal class is an implementation of the BasicTest class
 */
public abstract class Magbal extends BasicTest<MagbalEvent, MagbalReq, Magbal.MagbalListener>
{
    /**
     * Constructor

     * @param data Test data
     */
    public Magbal (ITestData<MagbalEvent, MagbalReq> data)
    {
        super (data);
    }

    /**
     * Every concrete Magbal must implement this; nothing in this class calls it.
     */
    public abstract void setSimParams(double sim2, double sim3);

    /**
     * Add data to the TestData object.
     * @param u1 U1
     * @param u2 U2
     * @param u3 U3
     * @param time Time running
     */
    protected void addData (double u1, double u2, double u3, double time)
    {
        if (testData == null)
            return;

        // With no test data the sample is dropped. Status and the final-event flag are left unset
        // on stored events.
        MagbalEvent ev = testData.getFactory().magbalEvent().as();
        ev.setU1 (u1);
        ev.setU2 (u2);
        ev.setU3 (u3);
        ev.setTimeRunning (time);
        testData.addData (ev);
    }

    /**
     * Handle an magbal event.
     * @param ev The event.
     */
    @Override
    protected void handleEvent(MagbalEvent ev)
    {
        double u1 = ev.getU1();
        double u2 = ev.getU2();
        double u3 = ev.getU3();
        double time = ev.getTimeRunning();

        if(listener != null)
        {
            // Status and the final flag come straight from the event. Events built by addData
            // carry neither.
            listener.onMagbalEvent(u1, u2, u3, time, ev.getStatus(), ev.getIsFinalEvent());
        }
    }
    /**
     * Get event time.
     * @param ev The event.
     * @return The time.
     */
    @Override
    protected double getEventTime(MagbalEvent ev)
    {
        // Running time is the event time handed to BasicTest.
        return ev.getTimeRunning();
    }

    /**
     * Base-level request form.
     * @param action Action
     * @return MagbalReq (null if testData is null)
     */
    public MagbalReq createReq(MagbalReq.Action action)
    {
        if (testData!=null)
        {
            MagbalReq req = testData.getFactory().magbalReq().as();
            req.setAction(action);
            return req;
        }

        return null;
    }

    /**
     * Form a start request
     * @param u1Factor U1 factor
     * @param updateInterval Update interval
     * @param freq Frequency
     * @param intTime Integration time
     * @param rampUp Ramp up time
     * @param rampDown Ramp down time
     * @param iMax Maximum current
     * @return MagbalReq (null if testData is null)
     */
    public MagbalReq createStartReq(double u1Factor, double updateInterval, double freq,
                                    double intTime, double rampUp, double rampDown, double iMax)
    {
        if (testData!=null)
        {
            // testData was checked just above, so createReq returns a request here.
            MagbalReq req = createReq(MagbalReq.Action.RUN);
            // The factor goes into the request's U1 field.
            req.setU1(u1Factor);
            req.setUpdateInterval(updateInterval);
            req.setFreq(freq);
            req.setIntTime(intTime);
            req.setRampUpTime(rampUp);
            req.setRampDownTime(rampDown);
            req.setIMax(iMax);
            return req;
        }

        return null;
    }

    /**
     * Form a setup request
     * @param output Output mode
     * @return MagbalReq (null if testData is null)
     */
    public MagbalReq createSetupReq(AcPower.OutputMode output)
    {
        if (testData!=null)
        {
            // testData was checked just above, so createReq returns a request here.
            MagbalReq req = createReq(MagbalReq.Action.SETUP);
            req.setOutput(output);
            return req;
        }

        return null;
    }

    /**
     * Initialize the magbal.
     * @param listener Event listener
     */
    public void initialize(MagbalListener listener){}
    /**
     * Uninitialize the magbal.
     */
    public void unInitialize(){}

    /**
     * Setup the magbal.
     * @param output Output mode
     */
    public void setup(AcPower.OutputMode output){}

    /**
     * Start magbal.
     * @param u1Factor U1 factor
     * @param updateInterval Update interval
     * @param freq Frequency
     * @param intTime Integration time
     * @param rampUp Ramp up time
     * @param rampDown Ramp down time
     * @param iMax Maximum current
     * @return True on success, false otherwise.
     */
    public boolean start(double u1Factor, double updateInterval, double freq,
                         double intTime, double rampUp, double rampDown, double iMax){return false;}


    /**
     * The MagbalListener interface defines the events produced by the magbal.
     */
    public interface MagbalListener extends TestListener
    {
        /**
         * MagbalEvent
         * @param u1 u1
         * @param u2 u2
         * @param u3 u3
         * @param timeRunning Time running
         * @param status status
         * @param isFinalEvent isFinalEvent
         */
        void onMagbalEvent(double u1, double u2, double u3, double timeRunning,
                           TraxError.Error status, boolean isFinalEvent);
    }
}
