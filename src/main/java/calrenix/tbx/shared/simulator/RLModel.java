package calrenix.tbx.shared.simulator;

import calrenix.tbx.shared.util.SharedLogger;
import calrenix.tbx.shared.util.SharedProvider;
import calrenix.tbx.shared.util.SharedTimer;

/**
 * A non-linear RL model for simulation. L is current dependent but R is not.
 * A timer is required for notifyOnCurrent.
 *
 */
public class RLModel implements IRL {

	/**
	 * lMin is lMax divided by this. calcI also steps by l/r divided by it, so an l/r of 1 s gives
	 * 1 ms steps.
	 */
	public static final int MIN_LEVEL_FACTOR = 1000; // 1000 times less than the
														// "normal" level.

	public enum RlSimModel {
		CONST_L, GAUSS_L, LIN_L
	}

	/**
	 * The listener must not be null, since run calls it unchecked.
	 */
	public static class Notifier implements Runnable {

		IRLListener listener;
		double current;

		public Notifier(IRLListener listener, double current) {
			this.listener = listener;
			this.current = current;
		}

		@Override
		public void run() {
			listener.onCurrentReached(current);
		}

	}

	public static interface IL {
		double getL(double current);
	}

	public static class ConstL implements IL {
		double l;

		public ConstL(double l) {
			this.l = l;
		}

		@Override
		public double getL(double i) {
			return l;
		}
	}

	public static class SimpleL implements IL {
		double lMax;
		double limitCurr;
		double maxCurr;
		RlSimModel rlModel;

		public SimpleL(RlSimModel model, double lMax, double limitCurr, double maxCurr) {
			this.lMax = lMax;
			this.limitCurr = limitCurr;
			this.maxCurr = maxCurr;
			rlModel = model;
		}

		@Override
		public double getL(double i) {

			final double lMin = (lMax / MIN_LEVEL_FACTOR);

			switch (rlModel) {
			case GAUSS_L:
				if (i < limitCurr) {
					// Below limitCurr, L rises as a half Gaussian to lMax at limitCurr. At i = 0
					// it is lMax·e^-0.5, about 0.61·lMax.
					return lMax * Math.exp(-0.5 * Math.pow((i - limitCurr) / limitCurr, 2));
				} else {
					// Above limitCurr, L falls toward lMin. At maxCurr it is about 0.0025·(lMax -
					// lMin) + lMin.
					return (lMax - lMin) * Math.exp(-6.0 * Math.pow((i - limitCurr) / (maxCurr - limitCurr), 2)) + lMin;
				}
			case LIN_L:
				if (i < limitCurr) {
					return lMax;
				} else if (i <= maxCurr) {
					// Falls linearly from lMax at limitCurr to lMin at maxCurr, so halfway between
					// them it is the mean of the two.
					return -1.0 * ((lMax - lMin)) * ((i - limitCurr) / (maxCurr - limitCurr)) + lMax;
				} else {
					return lMin;
				}
			default:
				return 0.0;
			}
		}
	}

	IL lI;
	double r;

	/**
	 * Only set here, so getI, getI(int) and setVoltage take the table path.
	 */
	boolean useTable = true;
	/**
	 * One current per millisecond, covering 1 s after timeStart.
	 */
	static final int NUM_TABLE_VALUES = 1000;

	double[] currTable;

	SharedLogger log;

	SharedTimer timer;
	long timeStart;
	double U;
	double I;

	public RLModel(double r, double l) {
		this.r = r;
		lI = new ConstL(l);

		log = SharedProvider.getLogger();
		timer = SharedProvider.getTimer();
	}

	public RLModel(RlSimModel model, double r, double l, double limitCurr, double maxCurr) {
		this.r = r;
		lI = new SimpleL(model, l, limitCurr, maxCurr);

		log = SharedProvider.getLogger();
		timer = SharedProvider.getTimer();
	}

	private void fillTable() {

		currTable = new double[NUM_TABLE_VALUES];

		double curr = I;
		currTable[0] = I;
		double l;
		double didt, itemp;

		for (int i = 1; i < NUM_TABLE_VALUES; i++) {

			// Once curr equals U/r, every later entry repeats it.
			if (curr != U / r) {

			l = lI.getL(curr);
			didt = (U - r * curr) / l;

			// A steep fall would overshoot in one step. So the current is first cut by 1% at a
			// time until L is at least 0.001·r. It is then integrated over 1 ms in steps of
			// 1/|didt|, about 1 A each.
			if ((didt < 0) && (Math.abs(didt) * 0.001 > 1)) { // a 1 ms step would change the current by more than 1 A.

				// Move it forward before doing anything...
				double itest = curr;
				do {
					itest *= 0.99;
					l = lI.getL(itest);
				} while (l < 0.001 * r);

				didt = (U - r * itest) / l;
				double inc = 1 / Math.abs(didt);
				itemp = itest;
				double fullInc = 0.0;
				while (fullInc < 0.001) {
					l = lI.getL(itemp);
					didt = (U - r * itemp) / l;
					fullInc += inc;
					itemp += didt * inc;
				}

			} else {

				// Simply "increase" the current for 1 ms and see how the didt changes... i.e. step 1 ms.
				itemp = curr + didt * 0.001;
			}

			// A step never crosses U/r, so the current settles there exactly.
			if ((didt > 0) && (curr < U / r) && (itemp > U / r)) { // Hit the top...
				itemp = U / r;
			} else if ((didt < 0) && (curr > U / r) && (itemp < U / r)) { // bottom limit...
				itemp = U / r;
			}

			curr = itemp;

			}
			
			currTable[i] = curr;
		}

	}

	private double getTableCurrent(long atTime) {
		int msecs = (int) (atTime - timeStart);
		while (msecs >= NUM_TABLE_VALUES) {
			I = currTable[NUM_TABLE_VALUES - 1];
			timeStart += NUM_TABLE_VALUES;
			fillTable();
			msecs = (int) (atTime - timeStart);
		}
		return currTable[msecs];
	}

	// Sets the voltage over the R L serie.
	@Override
	public void setVoltage(double u) {

		// Setting the same voltage again leaves the running table and time base untouched.
		if (u != U) {

			long now = System.currentTimeMillis();
			if (useTable) {
				// The first voltage after construction or reset starts from zero current.
				if (currTable != null) {
					// Set the current to the current one according to the table.
					I = getTableCurrent(now);

				} else {
					// 0 current since this is the first iteration.
					I = 0.0;
				}
			} else {
				if ((timeStart == 0L) || (now < timeStart)) {
					I = 0.0;
				}

				else {
					// Calculate correct current according to the formula.
					I = calcI(now);
				}
			}

			U = u;
			timeStart = now;

			log.log("Voltage: " + u + " set at " + timeStart + " current: " + I);

			if (useTable) {
				// Repopulate the current table.
				fillTable();
			}
		}

	}

	// Gets the current.
	@Override
	public double getI() {

		if (timeStart == 0L) {
			return 0.0;
		}

		if (useTable) {
			long now = System.currentTimeMillis();
			return getTableCurrent(now);
		} else {

			// Moves the time base to now, so each call integrates only since the last one.
			I = calcI(System.currentTimeMillis());
			timeStart = System.currentTimeMillis();

			return I;
		}

	}

	public double getI(int inmsecs) {

		if (timeStart == 0L) {
			return 0.0;
		}

		if (useTable) {
			long now = System.currentTimeMillis();

			// This is the case at the end of the time frame covered by the table... not enough data...
			if (now + inmsecs - timeStart < NUM_TABLE_VALUES) {
				return getTableCurrent(now + inmsecs);
			} else {
				return 0.0;
			}
		} else {
			return calcI(System.currentTimeMillis() + inmsecs);
		}

	}

	@Override
	public void reset() {
		timeStart = 0L;
		U = 0.0;
		I = 0.0;
		currTable = null;
	}

	@Override
	public double getL() {
		return lI.getL(getI());
	}

	// Calculation of correct current in function of time.
	private double calcI(long atTime) {
		// At steady state U/r nothing changes.
		if (I == U / r) { // Nothing will happen from here...
			return I;
		}

		double i = I;
		double inc;

		double tStart = timeStart / 1000.0;
		double tStop = atTime / 1000.0;

		inc = 0.001;

		double time = tStart;
		double l, didt, itemp;

		while (time < tStop) {

			l = lI.getL(i);
			didt = getDiDt(i);

			// The step is a thousandth of the local l/r. For example, l 0.5 and r 10 give 50 µs.
			if (l > 0.001 * r) { // Normal inc...
				inc = l / r / MIN_LEVEL_FACTOR;

			} else {

				// When L is tiny, a rising current takes 1 µs steps. A falling one drops in 1%
				// cuts until L is at least 0.001·r.
				if (didt > 0) { // Perhaps we can get down to normal level?
					inc = 1e-06;

				} else {
					// Move forward...
					double itest = i;
					do {
						itest *= 0.99;
						l = lI.getL(itest);
					} while (l < 0.001 * r);

					inc = l / r / MIN_LEVEL_FACTOR;

					i = itest;
					didt = getDiDt(i);

					log.log("Moved to i: " + itest + " inc: " + inc);

				}
			}

			// The last step is shortened to end exactly at tStop.
			if ((time + inc) > tStop) {
				inc = tStop - time;
			}

			itemp = i + didt * inc;

			// Crossing U/r ends the integration at U/r.
			if ((didt > 0) && (i < U / r) && (itemp > U / r)) { // Hit the top...
				log.log("Hit stop");
				return U / r;
			} else if ((didt < 0) && (i > U / r) && (itemp < U / r)) { // bottom limit...
				log.log("Hit stop");
				return U / r;
			}

			i = itemp;
			time += inc;

		}

		return i;
	}

	private double getDiDt(double i) {
		double l = lI.getL(i);
		return (U - r * i) / l;
	}

	@Override
	public void notifyOnCurrent(IRLListener listener, double current) {

		Notifier notifier = new Notifier(listener, current);

		int delay = calculateTimeToCurrent(current, notifier);

		log.log("Notification after " + delay + " msecs with " + notifier.current + " tick: "
				+ (System.currentTimeMillis() + delay));

		timer.init(notifier);
		timer.schedule(delay);

	}

	/**
	 * Returns whole ms until the target is reached. A target beyond U/r, on the wrong side of i0,
	 * or equal to U/r gives Integer.MAX_VALUE.
	 */
	int calculateTimeToCurrent(double current, Notifier notifier) {

		// getI may roll the table and timeStart forward.
		double i0 = getI();

		// edge cases... impossible to reach the final current...
		if ((i0 == U / r) && (current != U / r) || (current == U / r) || (current > U / r && i0 < U / r)
				|| (current < U / r && i0 > U / r) || (current < i0 && i0 < U / r)
				|| (current > i0 && i0 > U / r)) {

			log.log("Current is unreachable: " + current + " i0: " + i0 + " U/r: " + (U / r));
			log.log("Now: " + System.currentTimeMillis() + " timestart: " + timeStart + " currTable: "
					+ (currTable != null ? currTable[0] + ", " + currTable[1] : "null"));

			return Integer.MAX_VALUE;
		} else if (current == i0) {
			return 0;
		}

		// Calculate the time until current is reached, stepping 1 ms at a time.
		boolean up = (U / r) > i0;

		double l, didt;
		int i = 0;
		double curr = i0;
		double itemp;
		// Uses the same 1 ms steps and clamping as fillTable. The checks above leave the target
		// strictly between i0 and U/r.
		while (true) {

			if (curr != U / r) {

				l = lI.getL(curr);
				didt = (U - r * curr) / l;

				itemp = curr + didt * 0.001;

				if ((didt > 0) && (curr < U / r) && (itemp > U / r)) { // Hit the top...
					itemp = U / r;
				} else if ((didt < 0) && (curr > U / r) && (itemp < U / r)) { // bottom limit...
					itemp = U / r;
				}

				curr = itemp;
			}

			// The first stepped value at or past the target is reported, so notifier.current may
			// slightly overshoot it.
			if ((up && curr >= current) || (!up && curr <= current)) {
				notifier.current = curr;
				return i;
			} else {
				i++;
			}
		}

	}

	@Override
	public double getL(double curr) {
		return lI.getL(curr);
	}

}
