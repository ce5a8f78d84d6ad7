/*
 * Simulates a Magbal test by ticking every timeInt on the shared timer. start sets u1, the update
 * interval, the tick counter and the start time. On each update tick, run ramps ouru1
 * exponentially toward u1 and derives u2 and u3 as fixed fractions of it, recording and reporting
 * them only while a listener set by initialize exists.
 */
package calrenix.tbx.shared.simulator;

import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.power.AcPower;
import calrenix.tbx.shared.test.ITestData;
import calrenix.tbx.shared.test.magbal.Magbal;
import calrenix.tbx.shared.test.magbal.MagbalEvent;
import calrenix.tbx.shared.test.magbal.MagbalReq;
import calrenix.tbx.shared.util.SharedLogger;
import calrenix.tbx.shared.util.SharedProvider;
import calrenix.tbx.shared.util.SharedTimer;

public class MagbalSim extends Magbal implements Runnable {

	SharedTimer timer;

	SharedLogger log;

	/**
	 * Time constant of the ouru1 ramp, in seconds of elapsed time.
	 */
	double simTimeScale = 2.0;
	/**
	 * Fractions of ouru1 reported as u2 and u3; the constructor and setSimParams replace these
	 * defaults.
	 */
	double simU2 = 0.110;
	double simU3 = 0.150;

	double u1;
	double ouru1 = 0.0;
	double u2;
	double u3;

	public MagbalSim(ITestData<MagbalEvent, MagbalReq> testData, double simU2, double simU3) {
		super(testData);

		// Create the timer
		timer = SharedProvider.getTimer();
		timer.init(this);

		log = SharedProvider.getLogger();

		this.simU2 = simU2;
		this.simU3 = simU3;
	}

	@Override
	public void setSimParams(double simU2, double simU3) {
		this.simU2 = simU2;
		this.simU3 = simU3;
	}

	long testStartTime = 0L;
	int timeInt = 10;
	int updateInterval;
	int intCounter = 0;

	@Override
	public void run() {

		double mvr = 1.0;
		double phase = 0.0;
		double current = 0.0;
		double phaseJitter = 0.1;

		long duration = System.currentTimeMillis() - testStartTime;

		// True on every (updateInterval / timeInt)-th tick counted from 0; with updateInterval 500
		// that is ticks 0, 50 and 100. A zero updateInterval makes the modulo throw
		// ArithmeticException.
		boolean update = (((intCounter * timeInt) % updateInterval) == 0);
		intCounter++;

		if (update) {

			// For example, u1 100, 2000 ms elapsed and simTimeScale 2 give 100 * (1 - e^-1) ≈
			// 63.2, which rounds to 63; with simU2 0.110, u2 becomes 6.93.
			ouru1 = Math.round(u1*(1.0 - Math.exp((-duration / 1000.0) / this.simTimeScale)));
			
			u2 = ouru1*simU2;
			u3 = ouru1*simU3;
			
		}

		if (update && listener != null) {
			double time = duration / 1000.0;
			addData(ouru1, u2, u3, time);
			listener.onMagbalEvent(ouru1, u2, u3, time, TraxError.Error.NO_ERROR,
					false);
		}

	}

	@Override
	public void initialize(calrenix.tbx.shared.test.magbal.Magbal.MagbalListener list) {
		this.listener = list;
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
	public boolean start(double u1, double updateInt, double freq,
			double intTime, double rampUp, double rampDown, double iMax) {
		timeInt = 10;
		// Rounds updateInt * 1000 down to a multiple of timeInt: 0.525 gives 525 - 5 = 520, and
		// values below 0.01 give 0.
		updateInterval = (int) (updateInt * 1000.0) - ((int) (updateInt * 1000.0) % timeInt);
		intCounter = 0;

		testStartTime = System.currentTimeMillis();

		this.u1 = u1;
		// Clears the ramp so the first update starts from the new start time.
		ouru1 = 0.0;
		u2 = 0.0;

		timer.init(this);
		timer.scheduleRepeating(timeInt);

		if (testData != null) {
			testData.clearData();
			testData.setReq(createStartReq(u1, updateInt, freq, intTime, rampUp,
					rampDown, iMax));
		}

		if (listener != null) {
			listener.onTestReqSuccess();
		}

		return true;
	}

	@Override
	public boolean stop() {
		if (timer != null)
		timer.cancel();
		return true;
	}

	@Override
	public boolean hasSimulation() {
		return true;
	}

}
