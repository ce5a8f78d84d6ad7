/*
 * Simulates a transformer turns-ratio test driven by a repeating timer. start() rounds the
 * requested update interval down to a multiple of the 10 ms tick, stores the test voltage, resets
 * the voltages, arms the timer and stores a start request in the test data. On each update tick
 * run() raises the primary voltage exponentially toward the target, derives secondary voltage,
 * current, ratio and a jittered phase, then records the sample and notifies the listener. stop()
 * only cancels the timer.
 */
package calrenix.tbx.shared.simulator;

import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.power.AcPower;
import calrenix.tbx.shared.test.ITestData;
import calrenix.tbx.shared.test.ttr.RatioUEvent;
import calrenix.tbx.shared.test.ttr.RatioUReq;
import calrenix.tbx.shared.test.ttr.Ttr;
import calrenix.tbx.shared.util.SharedLogger;
import calrenix.tbx.shared.util.SharedProvider;
import calrenix.tbx.shared.util.SharedTimer;

//! TTR measurement simulation
public class TtrSim extends Ttr implements Runnable {
	// Communication interfaces

	SharedTimer m_timer;
	SharedLogger log;
    //Simulated TTR
    double m_simTtr;
    double m_simPhase;
    /**
     * Divides the simulated primary voltage to give the reported current.
     */
    double m_simImpedence = 1230;
    /**
     * Time constant in seconds of the exponential voltage rise.
     */
    double m_simTimeScale = 2;
    //Test variables
    long m_testStartTime = 0;

    int m_timeInt = 10;
    int m_updateInterval;
    int m_intCounter = 0;


	// Temp Variables
	// Test setup
	double m_u1;
	/**
	 * Simulated primary voltage, kept between ticks and reset by start().
	 */
	double m_ouru1 = 0;
    double m_u2;

	//! Constructor
	public TtrSim(ITestData<RatioUEvent, RatioUReq> data, double simTtr, double simPhase) {
        super(data);
        m_timer = SharedProvider.getTimer();
        m_timer.init(this);
        log = SharedProvider.getLogger();
        m_simTtr = simTtr;
        m_simPhase = simPhase;
	}

    //! Sets the parameters for the TTR calculation
    @Override
	public void setSimParams(double simTtr, double simPhase) {
		m_simTtr = simTtr;
        m_simPhase = simPhase;

	}

	@Override
    //! Interrupt service routine
	public void run() {
        double phaseJitter = .1;
        //Calc the time that still relevant to the test time
        long curTime = System.currentTimeMillis();
        long duration = curTime - m_testStartTime;

        // With a 250 ms interval, ticks 0, 25, 50 and so on update, since counter * 10 must be a
        // multiple of 250.
        boolean update = (m_intCounter * m_timeInt) % m_updateInterval == 0;
        m_intCounter ++;

        double mvr = 1, phase = 0, curr = 0;

        if(update){
            // Voltage approaches m_u1 as 1 - e^(-t/scale), rounded to a whole value: m_u1 = 100 at
            // t = 2 s gives 100 * (1 - e^-1) ≈ 63.2, so 63.
            m_ouru1 = Math.round(m_u1 * (1 - Math.exp(-(duration / 1000.0) / m_simTimeScale)));
            m_u2 = m_ouru1 / m_simTtr;
            curr = m_ouru1 / m_simImpedence;
            // At duration zero the primary is 0, making m_u2 zero; the ratio then falls back to
            // m_simTtr instead of dividing 0 by 0.
            mvr = (m_u2 != 0) ? m_ouru1 / m_u2 : m_simTtr;
            // Phase varies by up to ±0.05 around m_simPhase.
            phase = m_simPhase + (Math.random() - .5) * phaseJitter;

        }





        if (update && listener != null){
            double time = (duration / 1000.0);
            addData(curr, m_ouru1, m_u2, mvr, phase, time);
            listener.onTtrEvent(curr, m_ouru1, m_u2, mvr,
                    phase, duration / 1000.0, TraxError.Error.NO_ERROR, false);
        }

	}

    @Override
	public void initialize(TtrListener list) {
        listener = list;
	}

    @Override
	public void unInitialize() {

	}

    @Override
	public void setup(AcPower.OutputMode mode) {
		if (testData != null) {
            testData.clearData();
            testData.setReq(createSetupReq(mode));
		}
	}


    @Override
	public boolean start(double voltage, double updateInterval,
			double frequency, double currentHoldingTime, double rampUp,
			double rampDown, double maxCurrent) {
        m_timeInt = 10;
        // Rounds down to whole ticks: 0.255 s gives 255 - 255 % 10 = 250 ms.
        m_updateInterval = ((int) (updateInterval * 1000.0)) - (((int) (updateInterval * 1000.0)) % m_timeInt);

        m_intCounter = 0;
        m_testStartTime = System.currentTimeMillis();
        m_u1 = voltage;
        m_ouru1 = 0;
        m_u2 = 0;
        m_timer.init(this);
        m_timer.scheduleRepeating(m_timeInt);

		if (testData != null) {
            testData.clearData();
            testData.setReq(createStartReq(voltage, updateInterval, frequency, currentHoldingTime, rampUp, rampDown, maxCurrent));
		}

        if (listener != null)
            listener.onTestReqSuccess();

		return true;
	}

    @Override
	public boolean stop() {
        // The listener stays attached; only the timer stops.
        if (m_timer != null)
            m_timer.cancel();
		return true;
	}

    @Override
    public boolean hasSimulation() {
        return true;
    }
}
