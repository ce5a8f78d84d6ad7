/*
 * Simulates a resistance measurement driven by a repeating timer. start() records the start time
 * and target current, allocates the averaging buffer and schedules run() every m_timeInt ms. Each
 * run() draws a noisy resistance around m_simRes into a ring buffer; on update ticks it averages
 * the buffer, ramps the current, derives voltage as resistance times current, then records and
 * reports the sample. stop() detaches the listener and cancels the timer.
 */
package calrenix.tbx.shared.simulator;

import calrenix.tbx.shared.test.ITestData;
import calrenix.tbx.shared.test.res.Res;
import calrenix.tbx.shared.test.res.ResEvent;
import calrenix.tbx.shared.test.res.ResReq;
import calrenix.tbx.shared.util.SharedLogger;
import calrenix.tbx.shared.util.SharedProvider;
import calrenix.tbx.shared.util.SharedTimer;

//! Simulation of RES measurement
public class ResSim extends Res implements Runnable {
    SharedTimer m_timer;
    SharedLogger log;;
    double m_simRes;
    double m_current;
    double m_rampTime;

    int m_numAvg = 1;
    double m_currCurrent;
    double[] m_resValues;
    long m_testStartTime = 0;
    int m_timeInt = 10;
    int m_updateIntervalms;
    int m_intCounter = 0;

    //! Constructor
	public ResSim(ITestData<ResEvent, ResReq> data, double simRes) {
        super(data);

        m_simRes = simRes;
        m_timer = SharedProvider.getTimer();
        m_timer.init(this);
        log = SharedProvider.getLogger();
	}

    //! Sets simulated parameters
    @Override
	public void setSimParams(double simRes) {
        m_simRes = simRes;

	}




	@Override
    //! Interrupt service routine
	public void run() {
        double resJitter = .005;

        //Calc the time that still relevant to the test time
        long curTime = System.currentTimeMillis();
        long duration = curTime - m_testStartTime;

        // Evaluated before the increment, so the first tick always updates; with the 5 ms interval
        // set by start() and 10 ms ticks, every product is a multiple of 5 (counter 3 gives 30 % 5
        // = 0), so every tick updates.
        boolean update = (m_intCounter * m_timeInt) % m_updateIntervalms == 0;
        m_intCounter ++;

        double res = 0, voltage = 0, voltage2 = 0;



        double jitter;

        // Scales the relative noise so the voltage noise stays at about ±2.5e-6 regardless of
        // level: R = 0.01 and I = 100 give jitter 5e-6. Before the current rises, a fixed ±0.25%
        // noise is used.
        if(m_currCurrent != 0)
            jitter = 5e-6 / (m_simRes * m_currCurrent);
        else
            jitter = resJitter;

        res = (m_simRes) * (1 + (Math.random() - .5) * jitter);
        // Index uses the already incremented counter; with m_numAvg = 1 every sample goes to slot
        // 0.
        m_resValues[m_intCounter % m_numAvg] = res;

        if(update) {
            res = 0;
            for(int i = 0 ; i < m_numAvg ; i ++)
                res += m_resValues[i];

            res /=  m_numAvg;

            // Ramp the current up linearly until the ramp time has passed
            if (duration > m_rampTime * 1000) {
                m_currCurrent = m_current;
            } else {
                // Linear ramp: current 10, m_rampTime 2 s and 500 ms elapsed give 10 * 500 / 2000
                // = 2.5.
                m_currCurrent = (m_current * (duration) / (m_rampTime * 1000));
            }

            voltage = res  * m_currCurrent;
            voltage2 = res * m_currCurrent;
        }


        if (update && listener != null){
            double time = (duration / 1000.0);
            addData(m_currCurrent, voltage, res, time, voltage2);
            listener.onResData(m_currCurrent, voltage, res, duration / 1000.0, voltage2);
        }
	}

    @Override
	public boolean stop() {
        // Clearing the listener stops run() from recording or reporting even if a tick still
        // fires.
        listener = null;
        if (m_timer != null)
            m_timer.cancel();
        return true;
	}

    @Override
	public void initialize(ResListener list) {
        listener = list;
	}


    @Override
	public void unInitialize() {

	}

    @Override
	public void setup(calrenix.tbx.shared.test.res.ResReq.Output req, boolean r2Enabled) {
	}

    @Override
	public void start(double current, double rampup,
			double currentHoldingTime, double rampDown, boolean indefMode) {
        m_timeInt = 10;
        m_updateIntervalms = 5;
        m_intCounter = 0;
        m_testStartTime = System.currentTimeMillis();
        m_current = current;
        // run() writes into this buffer, so start() must come before the first tick.
        m_resValues = new double[m_numAvg];
        m_timer.init(this);
        m_timer.scheduleRepeating(m_timeInt);

        if (testData != null) {
            testData.clearData();
        }

        if (listener != null)
            listener.onTestReqSuccess();
	}

    @Override
	public void setupIntegration(double intTime, int avgWindow, double timeOut) {
        // Converts seconds to milliseconds; start() assigns 5 to the same field, so a value set
        // here is replaced when start() runs afterwards.
        m_updateIntervalms = (int) (timeOut * 1000);
	}

}
