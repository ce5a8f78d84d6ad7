package calrenix.trax.common.recordfile;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class OltcAnalysisResult.
 */
public class OltcAnalysisResult {

	/**
	 * Segments 0 and 2 supply the A and B resistances.
	 */
	public static final int OLTC_NUM_SEQ = 3;

	/**
	 * The Class OltcSegmentData.
	 */
	public class OltcSegmentData {

		private double rAvg = 0.0;
		private double rMin = 0.0;
		private double rMax = 0.0;

		/**
		 * These are sample indices. Dividing by the sample rate turns them into seconds.
		 */
		private long sampleStart = 0;
		private long sampleEnd = 0;

		public double getrAvg() {
			return rAvg;
		}

		public void setrAvg(double rAvg) {
			this.rAvg = rAvg;
		}

		public double getrMin() {
			return rMin;
		}

		public void setrMin(double rMin) {
			this.rMin = rMin;
		}

		public double getrMax() {
			return rMax;
		}

		public void setrMax(double rMax) {
			this.rMax = rMax;
		}

		public long getSampleStart() {
			return sampleStart;
		}

		public void setSampleStart(long sampleStart) {
			this.sampleStart = sampleStart;
		}

		public long getSampleEnd() {
			return sampleEnd;
		}

		public void setSampleEnd(long sampleEnd) {
			this.sampleEnd = sampleEnd;
		}
	}

	/**
	 * The Class MotorCurrent.
	 */
	public class MotorCurrent {
		/**
		 * The sample fields are ints. getSampleEnd widens its value to long.
		 */
		private int sampleStart = 0;
		private int sampleEnd = 0;
		private double nominalCurrent;
		private double inrushCurrent;
		private int inrushSample = 0;
		private boolean isAc = false;

		public double getNominalCurrent() {
			return nominalCurrent;
		}

		public void setNominalCurrent(double nominalCurrent) {
			this.nominalCurrent = nominalCurrent;
		}

		public double getInrushCurrent() {
			return inrushCurrent;
		}

		public void setInrushCurrent(double inrushCurrent) {
			this.inrushCurrent = inrushCurrent;
		}

		public int getInrushSample() {
			return inrushSample;
		}

		public void setInrushSample(int inrushSample) {
			this.inrushSample = inrushSample;
		}

		public int getSampleStart() {
			return sampleStart;
		}

		public void setSampleStart(int sampleStart) {
			this.sampleStart = sampleStart;
		}

		public long getSampleEnd() {
			return sampleEnd;
		}

		public void setSampleEnd(int sampleEnd) {
			this.sampleEnd = sampleEnd;
		}

		public boolean isAcMotor() {
			return isAc;
		}

		public void setAcMotor(boolean isAc) {
			this.isAc = isAc;
		}
	}

	private int sampleRate = 0;
	private List<OltcSegmentData> oltcSegmentData;
	private MotorCurrent motorCurrent;
	private double ttr;
	private double slope;
	private double ripple;

	/**
	 * Instantiates a new oltc analysis result.
	 */
	public OltcAnalysisResult() {
	}

	/**
	 * Instantiates a new oltc analysis result.
	 *
	 * @param sampleRate the sample rate
	 * @param oltcSegmentData the oltc segment data
	 * @param motorCurrent the motor current
	 * @param ttr the ttr
	 * @param slope the slope
	 * @param ripple the ripple
	 */
	public OltcAnalysisResult(int sampleRate, List<OltcSegmentData> oltcSegmentData, MotorCurrent motorCurrent,
			double ttr, double slope, double ripple) {
		// The size check runs only when assertions are enabled.
		assert oltcSegmentData.size() == OLTC_NUM_SEQ;
		this.sampleRate = sampleRate;
		this.motorCurrent = motorCurrent;
		this.oltcSegmentData = oltcSegmentData;
		this.ttr = ttr;
		this.slope = slope;
		this.ripple = ripple;
	}

	/**
	 * Sets the sample rate.
	 *
	 * @param sampleRate the new sample rate
	 */
	public void setSampleRate(int sampleRate) {
		this.sampleRate = sampleRate;
	}

	/**
	 * Gets the sample rate.
	 *
	 * @return the sample rate
	 */
	public double getSampleRate() {
		// Returning a double keeps the sample-to-seconds divisions in floating point. For example,
		// sample 500 at rate 1000 gives 0.5.
		return this.sampleRate;
	}

	/**
	 * Gets the times.
	 *
	 * @return the times
	 */
	public List<Double> getTimes() {
		// Yields one start time per segment plus the last segment's end. With 3 segments that
		// makes 4 times. The list is empty when there is no segment data.
		List<Double> times = new ArrayList<>();
		if (oltcSegmentData != null && oltcSegmentData.size() > 0) {
			for (int i = 0; i < oltcSegmentData.size(); i++) {
				times.add(oltcSegmentData.get(i).getSampleStart() / getSampleRate());
			}
			times.add(oltcSegmentData.get(oltcSegmentData.size() - 1).getSampleEnd() / getSampleRate());
		}
		return times;
	}

	/**
	 * Gets the r A.
	 *
	 * @return the r A
	 */
	public double getRA() {
		// Needs the segment list from the full constructor. The no-argument constructor leaves it
		// null.
		return oltcSegmentData.get(0).getrAvg();
	}

	/**
	 * Gets the r B.
	 *
	 * @return the r B
	 */
	public double getRB() {
		return oltcSegmentData.get(2).getrAvg();
	}

	/**
	 * Gets the resistances.
	 *
	 * @param windingResistance the winding resistance
	 * @return the resistances
	 */
	public List<Double> getResistances(double windingResistance) {
		List<Double> resistances = new ArrayList<>();
		// An average of exactly 0.0 in the first segment counts as no result, and the list is
		// returned empty.
		if (oltcSegmentData != null && oltcSegmentData.size() > 0 && (oltcSegmentData.get(0).getrAvg() != 0.0)) {
			resistances.add(oltcSegmentData.get(0).getrAvg() - windingResistance);
			if (oltcSegmentData.size() > 1) {
				// The second resistance comes from segment index 2.
				resistances.add(oltcSegmentData.get(2).getrAvg() - windingResistance);
			}
		}
		return resistances;
	}

	/**
	 * Gets the ttr.
	 *
	 * @return the ttr
	 */
	public double getTtr() {
		return ttr;
	}

	/**
	 * Gets the ripple.
	 *
	 * @return the ripple
	 */
	public double getRipple() {
		return ripple;
	}

	/**
	 * Gets the slope.
	 *
	 * @return the slope
	 */
	public double getSlope() {
		return slope;
	}

	/**
	 * Gets the motor duration.
	 *
	 * @return the motor duration
	 */
	public double getMotorDuration() {
		// A zero sample rate is not checked here. The division then gives Infinity, or NaN for a
		// zero length.
		return motorCurrent == null ? 0.0 : (motorCurrent.getSampleEnd() - motorCurrent.getSampleStart()) / getSampleRate();
	}

	/**
	 * Gets the inrush motor current.
	 *
	 * @return the inrush motor current
	 */
	public double getInrushMotorCurrent() {
		return motorCurrent == null ? 0.0 : motorCurrent.getInrushCurrent();
	}

	/**
	 * Gets the nominal motor current.
	 *
	 * @return the nominal motor current
	 */
	public double getNominalMotorCurrent() {
		return motorCurrent == null ? 0.0 : motorCurrent.getNominalCurrent();
	}

	/**
	 * Gets the motor start time.
	 *
	 * @return the motor start time
	 */
	public double getMotorStartTime() {
		// Returns 0.0 when there is no rate or no motor data. Callers cannot tell this apart from
		// a start at sample 0.
		return getSampleRate() == 0.0 || motorCurrent == null ? 0.0 : ((double) (motorCurrent.getSampleStart()))/ getSampleRate();
	}

	/**
	 * Gets the motor end time.
	 *
	 * @return the motor end time
	 */
	public double getMotorEndTime() {
		return getSampleRate() == 0.0 || motorCurrent == null ? 0.0 : (double) (motorCurrent.getSampleEnd()) / getSampleRate();
	}

	/**
	 * Gets the inrush motor time.
	 *
	 * @return the inrush motor time
	 */
	public double getInrushMotorTime() {
		return getSampleRate() == 0.0 || motorCurrent == null ? 0.0 : (double) (motorCurrent.getInrushSample()) / getSampleRate();
	}

}
