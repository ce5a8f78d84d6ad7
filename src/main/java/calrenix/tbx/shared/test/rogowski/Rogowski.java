/*
 * Base class for the Rogowski test, built on BasicTest with RogowskiEvent, RogowskiReq and
 * RogowskiListener. createReq puts the test settings into a request from the factory in testData.
 * addData wraps one set of results in an event and stores it there. handleEvent passes each event
 * to the listener either as one scalar result or as raw sample series, depending on whether the
 * event holds current samples.
 */
package calrenix.tbx.shared.test.rogowski;

import java.util.List;

import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.measure.Measure;
import calrenix.tbx.shared.test.BasicTest;
import calrenix.tbx.shared.test.ITestData;
import calrenix.tbx.shared.test.TestListener;

public abstract class Rogowski extends BasicTest<RogowskiEvent, RogowskiReq, Rogowski.RogowskiListener> {

    public Rogowski(ITestData<RogowskiEvent, RogowskiReq> testData) {
        super(testData);
    }

    /**
     * Copies all seven settings onto a new request, with alCorr and plCorr going to the amplitude
     * and phase correction factors. Returns null when testData is null, so callers must check the
     * result before they use it.
     */
    public RogowskiReq createReq(double primaryCurrent, double freq, Measure.Channel voltageChannel, double voltPerAmp, double integrationTime, double alCorr, double plCorr) {
        if (testData != null) {
            RogowskiReq req = testData.getFactory().rogowskiReq().as();
            req.setPrimaryCurrent(primaryCurrent);
            req.setFreq(freq);
            req.setVoltageChannel(voltageChannel);
            req.setVoltPerAmp(voltPerAmp);
            req.setIntegrationTime(integrationTime);
            req.setAmplitudeCorrectionFactor(alCorr);
            req.setPhaseCorrectionFactor(plCorr);
            return req;
        }
        return null;
    }

    /**
     * Returns false without reading any argument; the arguments are those of createReq plus a
     * listener.
     */
    public boolean start(double primaryCurrent, double freq, Measure.Channel voltageChannel, double voltPerAmp, double integrationTime, double alCorr, double plCorr, RogowskiListener listener) {
        return false;
    }

        /**
         * Builds one result event from the seven values and stores it through testData, and does
         * nothing when testData is null. No sample lists or running time are set on the event
         * here.
         */
        protected void addData(double primaryCurrent, double secVoltage, double intVoltage, double secCurrent, double phaseDiff, boolean polOk, TraxError.Error status) {

        if (testData == null) {
            return;
        }

        RogowskiEvent ev = testData.getFactory().rogowskiEvent().as();

        ev.setPrimaryCurrent(primaryCurrent);
        ev.setSecondaryVoltage(secVoltage);
        ev.setIntegratedVoltage(intVoltage);
        ev.setSecondaryCurrent(secCurrent);
        ev.setPhaseDiff(phaseDiff);
        ev.setPolarityOk(polOk);
        ev.setStatus(status);

        testData.addData(ev);
    }

    @Override
    protected void handleEvent(RogowskiEvent ev) {
        // Every field is read first, before the listener check, so the getters run even when no
        // listener is set.
        double primaryCurrent = ev.getPrimaryCurrent();
        double secondaryVoltage = ev.getSecondaryVoltage();
        double integratedVoltage = ev.getIntegratedVoltage();
        double secondaryCurrent = ev.getSecondaryCurrent();
        double phaseDiff = ev.getPhaseDiff();
        boolean polarityOk = ev.getPolarityOk();
        double time = ev.getTimeRunning();
        TraxError.Error error = ev.getStatus();
        List<Double> currents = ev.getCurrentData();
        List<Double> voltages = ev.getVoltageData();
        List<Integer> invs = ev.getInverterData();
        List<Integer> times = ev.getTimeData();

        // Without a listener the event is dropped with no log entry, unlike Res.handleEvent.
        if (listener != null) {
            // An event whose current list is null or empty counts as a single result and sends the
            // eight scalar values to onRogowskiEvent.
            if (currents == null || currents.isEmpty()) {
                listener.onRogowskiEvent(primaryCurrent, secondaryVoltage, integratedVoltage, secondaryCurrent, phaseDiff, polarityOk, time, error);
            } else {
                // Only currents is checked, so voltages, invs and times are passed on as they are
                // and may be null or differ in length.
                listener.onRogowskiDataEvent(currents, voltages, invs, times);
            }
        }
    }

    @Override
    protected double getEventTime(RogowskiEvent ev) {
        return ev.getTimeRunning();
    }

    /**
     * Its two callbacks match the two branches of handleEvent: a scalar result, or raw sample
     * series.
     */
    public static interface RogowskiListener extends TestListener {

        public void onRogowskiEvent(double primaryCurrent, double secondaryVoltage, double integratedVoltage, double secondaryCurrent, double phaseDiff, boolean polarityOk, double time, TraxError.Error error);

        public void onRogowskiDataEvent(List<Double> currents, List<Double> voltages, List<Integer> invs, List<Integer> times);
    }
}
