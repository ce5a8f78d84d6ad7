/*
 * Simulates a delta test. start stores the test settings, records a request in the test data,
 * reports a first event with NaN readings and schedules this object once on the shared timer. When
 * the timer runs it, run derives readings from the stored voltage and test mode, reports them and
 * appends them to the data. stop clears the listener and cancels the timer.
 */
package calrenix.tbx.shared.simulator;

import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.test.ITestData;
import calrenix.tbx.shared.test.delta.Delta;
import calrenix.tbx.shared.test.delta.DeltaEvent;
import calrenix.tbx.shared.test.delta.DeltaReq;
import calrenix.tbx.shared.test.tandelta.TestMode;
import calrenix.tbx.shared.util.SharedLogger;
import calrenix.tbx.shared.util.SharedProvider;
import calrenix.tbx.shared.util.SharedTimer;

public class DeltaSim extends Delta implements Runnable {

	SharedTimer timer;

	SharedLogger log;

	static class L {

		public static void log(String s) { SharedProvider.getLogger().log(s); }
	}

	double r = 0.0;
	double l = 0.0;
	double thCurr = 0.0;
	double maxCurr = 0.0;

	RLModel.RlSimModel model;

	public DeltaSim(ITestData<DeltaEvent, DeltaReq> testData) {
		super(testData);

		// Create the timer
		timer = SharedProvider.getTimer();
		// Registers this object as the timer's task; start registers it again before scheduling.
		timer.init(this);
		
		log = SharedProvider.getLogger();
	
	}

	@Override
	public void setSimParams(RLModel.RlSimModel model, double r, double l, double thCurr, double maxCurr) {
		this.model = model;
		this.r = r;
		this.l = l;
		this.thCurr = thCurr;
		this.maxCurr = maxCurr;
	}

	@Override
	public boolean start(TestMode testMode, double freq, double temp, double voltage, TestType testType,
			DeltaListener listener) {
		
		L.log("DeltaSim start()");
		
		this.listener = listener;

		this.testMode = testMode;
		this.freq = freq;
		this.temp = temp;
		this.voltage = voltage;
		this.testType = testType;

		timer.init(this);
		// Scheduled once per start, so each start yields a single simulated result after a delay
		// of 3000.
		timer.schedule(3000);

		// Without test data no request is recorded, but the listener is still notified.
		if (testData != null) {
			testData.clearData();
			DeltaReq r = createReq(testMode, freq, temp, voltage, testType);
			testData.setReq(r);
		}

		if (this.listener != null) {
			this.listener.onTestReqSuccess();
			// The first event carries only the requested frequency and voltage; every measured
			// value is NaN.
			this.listener.onDeltaEvent(freq, Double.NaN, Double.NaN, Double.NaN, voltage,
					Double.NaN, Double.NaN, TraxError.Error.NO_ERROR, "", true);
		}
		
		return true;
	}

	@Override
	public boolean stop() {
		// A run that fires after this reports and records nothing, since run acts only while a
		// listener is set.
		listener = null;
		if (timer != null)
		timer.cancel();
		return true;
	}

	TestMode testMode;
	double freq = 0.0;
	double temp = 0.0;
	double voltage = 0.0;
	TestType testType = TestType.PowerFactor;

	@Override
	public void run() {
		
		
		
		double frequency = freq;
		// Defaults for modes not matched below: current scales with voltage, while pf, vdf and c
		// are random values in [0, 1).
		double current = voltage / 12.0 * 0.2;
		double pf = Math.random();
		double vdf = Math.random();
		double voltageret = voltage / 1000.0;
		double c = Math.random();
		double p = voltageret * current / 1000.0;
		TraxError.Error status = TraxError.Error.NO_ERROR;
		String errStr = "";
		
		
		
		L.log("run() : testMode = " + testMode + ", testType = " + testType);
		
		// Each mode gives a fixed current per 12 of voltageret; voltage 12000 gives voltageret 12,
		// so GST_GND yields current 28.3209 and p = 12 * 28.3209 / 1000 ≈ 0.340.
		if (testMode == TestMode.GST_GND) {
			current = 28.3209 * (voltageret / 12.0);
			pf = 0.19;
			vdf = 0.3;
			c = 9016.42;
			p = voltageret * current / 1000.0;
		} else if (testMode == TestMode.GSTG_RB) {
			current = 8.5168 * (voltageret / 12.0);
			pf = 0.19;
			vdf = 0.03;
			c = 2712.91;
			p = voltageret * current / 1000.0;
		} else if (testMode == TestMode.UST_R) {
			current = 19.7811 * (voltageret / 12.0);
			pf = 0.19;
			vdf = 0.03;
			c = 6302.53;
			p = voltageret * current / 1000.0;
		}

		// Overrides any mode: pf and vdf become NaN and voltageret is reset to the unscaled
		// voltage, so p uses the full voltage while current was computed from the scaled one.
		if (testType == TestType.ExcitationCurrent) {
			current = 18.3743 * (voltageret / 12.0);
			pf = Double.NaN;
			vdf = Double.NaN;
			voltageret = voltage;
			c = 1032.72;
			p = voltageret * current / 1000.0;
		}

		// Data is appended only while a listener is set.
		if (listener != null) {
			listener.onDeltaEvent(frequency, current, pf, vdf, voltageret,
					c, p, status, errStr, false);
			addData(frequency, current, pf, vdf, voltageret, c, p, status, errStr);
		}

	}

	@Override
	protected double getEventTime(DeltaEvent ev) {
		// Every event gets time 0.
		return 0;
	}
}
