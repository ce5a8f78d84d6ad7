/*
 * Base class for the Res test, built on BasicTest and typed with ResEvent, ResReq and ResListener.
 * Subclasses supply the lifecycle: initialize with a listener, setup, setupIntegration,
 * setSimParams, start and unInitialize. addData wraps each sample in a MEAS event and stores it
 * through the shared test data. handleEvent sends each event to the listener callback that matches
 * its type.
 */
package calrenix.tbx.shared.test.res;

import java.util.List;

import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.test.BasicTest;
import calrenix.tbx.shared.test.ITestData;
import calrenix.tbx.shared.test.TestListener;

public abstract class Res extends BasicTest<ResEvent, ResReq, Res.ResListener> {

    public Res(ITestData<ResEvent, ResReq> testData) {
        super(testData);
    }

    public abstract void initialize(ResListener listener);

    public abstract void unInitialize();

    public abstract void setup(ResReq.Output output, boolean autoRange);

    public abstract void setupIntegration(double avgTime, int numberOfPoints, double calculationsPerSecond);

    public abstract void setSimParams(double res);

    public abstract void start(double current, double ctRatio, double c1, double c2, boolean twoWire);

    /**
     * Takes a request from the factory in testData and sets only its action, so callers fill any
     * further fields. testData must not be null here, since this method reads it without the check
     * addData makes.
     */
    public ResReq createReq(ResReq.Action action) {
        ResReq req = testData.getFactory().resReq().as();
        req.setAction(action);
        return req;
    }

    /**
     * Turns one sample into a MEAS event and stores it through testData, and drops the sample
     * without notice when testData is null. Position is not set, so only GEN events carry a
     * meaningful position.
     */
    protected void addData(double current, double voltage, double res, double time, double voltage2) {
        if (testData == null) {
            return;
        }

        ResEvent ev = testData.getFactory().resEvent().as();
        ev.setCurrent(current);
        ev.setVoltage(voltage);
        ev.setVoltage2(voltage2);
        ev.setRes(res);
        ev.setTimeRunning(time);
        ev.setEventType(ResEvent.EventType.MEAS);

        testData.addData(ev);

    }

    @Override
    protected void handleEvent(ResEvent result) {
        // With no listener, every event is only logged and then discarded.
        if (listener != null) {
            switch (result.getEventType()) {
                // A GEN event gives two callbacks in order: first generator current and voltage,
                // then position.
                case GEN -> {
                    listener.onResGenerator(result.getCurrent(), result.getVoltage());
                    listener.onResPosition(result.getPosition());
                }
                // The switch covers all three EventType values; onResDataEvent is never called
                // from this method.
                case MEAS ->
                    listener.onResData(result.getCurrent(), result.getVoltage(), result.getRes(), result.getTimeRunning(), result.getVoltage2());
                case ERROR ->
                    listener.onResError(result.getError());
            }
        } else {
            log.log("No eventlistener");
        }
    }

    @Override
    protected double getEventTime(ResEvent ev) {
        return ev.getTimeRunning();
    }

    public static interface ResListener extends TestListener {

        public void onResGenerator(double current, double voltage);

        public void onResData(double current, double voltage, double res, double time, double voltage2);

        public void onResPosition(ResEvent.Position position);

        public void onResDataEvent(List<Double> currents, List<Double> voltages, List<Integer> invs, List<Integer> times);

        public void onResError(TraxError.Error error);
    }

}
