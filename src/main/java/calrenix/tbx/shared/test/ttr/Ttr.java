/*
 * Base class for ratio tests on top of BasicTest, typed to RatioUEvent events and RatioUReq
 * requests. addData wraps measured values in a factory-built event and hands it to the test data.
 * handleEvent unpacks an event and forwards its fields to the listener, and getEventTime reports
 * the event's running time. createReq, createSetupReq and createStartReq build requests from the
 * test data's factory and return null when there is no test data. initialize, unInitialize, setup
 * and start do nothing here, and start returns false.
 */
package calrenix.tbx.shared.test.ttr;

import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.power.AcPower;
import calrenix.tbx.shared.test.BasicTest;
import calrenix.tbx.shared.test.ITestData;
import calrenix.tbx.shared.test.TestListener;

public abstract class Ttr extends BasicTest<RatioUEvent, RatioUReq, Ttr.TtrListener> {
    public interface TtrListener extends TestListener {
        void onTtrEvent(double current, double u1, double u2, double mvr, double phase, double time, TraxError.Error status, boolean isFinalEvent);
    }

    public Ttr(ITestData<RatioUEvent, RatioUReq> testData) {
        super(testData);
    }

    /**
     * Every concrete subclass must implement this, taking the U1 and mvr values.
     */
    public abstract void setSimParams(double U1, double mvr);

    /**
     * Does nothing when testData is null. The event's type, status and final flag are not set
     * here, so they keep whatever the factory gives them.
     */
    protected void addData(double current, double u1, double u2, double mvr, double phase, double time) {
        if (testData == null)
            return;
        RatioUEvent ev = testData.getFactory().ratioUEvent().as();
        ev.setCurrent(current);
        ev.setU1(u1);
        ev.setU2(u2);
        ev.setMvr(mvr);
        ev.setPhase(phase);
        ev.setTimeRunning(time);
        testData.addData(ev);
    }

    /**
     * All fields are read before the listener check. Status and the final flag go to the listener
     * as the event holds them, and with no listener the event is dropped.
     */
    @Override
    protected void handleEvent(RatioUEvent ev) {
        double current = ev.getCurrent();
        double u1 = ev.getU1();
        double u2 = ev.getU2();
        double mvr = ev.getMvr();
        double phase = ev.getPhase();
        double time = ev.getTimeRunning();
        if (listener != null)
            listener.onTtrEvent(current, u1, u2, mvr, phase, time, ev.getStatus(), ev.getIsFinalEvent());
    }

    /**
     * The time comes from the event's own running-time field.
     */
    @Override
    protected double getEventTime(RatioUEvent ev) {
        return ev.getTimeRunning();
    }

    public void initialize(final TtrListener listener) {
    }

    public void unInitialize() {
    }

    public void setup(final AcPower.OutputMode output) {
    }

    /**
     * Ignores all seven arguments and returns false. createStartReq takes the same arguments in
     * the same order.
     */
    public boolean start(double u1, double update, double freq, double intTime,
                         double rampUp, double rampDown, double iMax) {
        return false;
    }

    /**
     * The request gets only its action. Every other field keeps the value the factory gives it.
     */
    public RatioUReq createReq(RatioReq.Action action) {
        if (testData != null) {
            RatioUReq req = testData.getFactory().ratioUReq().as();
            req.setAction(action);
            return req;

        }
        return null;
    }

    /**
     * This null check repeats the one in createReq, so req is never null when setOutput runs.
     */
    public RatioUReq createSetupReq(AcPower.OutputMode output) {
        if (testData != null) {
            RatioUReq req = createReq(RatioReq.Action.SETUP);
            req.setOutput(output);
            return req;
        }
        return null;
    }

    /**
     * Copies each argument into the matching field of a RUN request, so createStartReq(100, ...)
     * gives U1 = 100. All seven arguments are doubles, so swapped arguments still compile and the
     * order must match these setters.
     */
    public RatioUReq createStartReq(double u1, double update, double freq, double intTime, double rampUp, double rampDown, double iMax) {
        if (testData != null) {
            RatioUReq req = createReq(RatioReq.Action.RUN);
            req.setU1(u1);
            req.setUpdateInterval(update);
            req.setFreq(freq);
            req.setIntTime(intTime);
            req.setRampUpTime(rampUp);
            req.setRampDownTime(rampDown);
            req.setIMax(iMax);
            return req;
        }
        return null;
    }
}
