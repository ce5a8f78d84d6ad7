/*
 * Holds limit constants for tan delta tests and helpers that filter lists of test frequencies by
 * test voltage. frequencyListFromVoltage drops frequencies that are too low for the voltage or
 * outside the overall range, then sorts the rest from highest to lowest.
 * frequencyListStringFromVoltage turns that result into whole-number text. The two clamp overloads
 * bound a value to a closed range.
 */
package calrenix.tbx.shared.test.tandelta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import calrenix.tbx.shared.util.StringUtils;

public class SharedTdxUtils {
	private static Logger logger = Logger.getLogger("SharedTdxUtils");

	public static final double MAX_FREQUENCY = 505.0;
	public static final double MAX_VOLTAGE = 12000.0;
	public static final double MIN_VOLTAGE = 25.0;
	public static final double MIN_FREQUENCY = 1.0;
	public static final double MIN_RAMP_TIME = 5000.0;
	public static final int TDX_DEFAULT_ITIME = 200;
	public static final double TDX_MC_MIN_FREQUENCY = 10.0;
	public static final double TDX_MC_MAX_FREQUENCY = 505.0;
	public static final double TDX_MC_MAX_RUNNING_FREQUENCY = 110.0;
	public static final double TDX_MC_DEF_VOLTAGE = 800.0; // Default voltage
	public static final double TDX_TEMPERATURE_WARN = 90.0;
	public static final double TDX_TEMPERATURE_SHUTDOWN = 110.0;
	public static final double TBX_TEMPERATURE_WARN = 100.0;
	public static final double TBX_TEMPERATURE_SHUTDOWN = 125.0;
	public static final Double HIGH_VOLTAGE_MIN_FREQUENCY = 45.0;

	/**
	 * Each kept frequency is truncated toward zero, so 50.7 becomes "50". For voltage 5000 and
	 * freqs [1, 50.7, 60], the parts are "60" then "50". The caller's list is also changed,
	 * because the filtering works in place.
	 */
	public static String frequencyListStringFromVoltage(double testVoltage,
			List<Double> freqs) {
		List<Double> fs = frequencyListFromVoltage(testVoltage, freqs);
		ArrayList<String> parts = new ArrayList<String>(fs.size());
		for (double f : fs)
			parts.add(Integer.toString((int) f));
		return StringUtils.join(parts, ", ");
	}

	/**
	 * Removes entries from the given list and returns that same list, so freqs must be modifiable.
	 * A fixed-size list such as one from Arrays.asList throws UnsupportedOperationException on
	 * remove. A null element throws when it is unboxed for the comparisons.
	 */
	public static List<Double> frequencyListFromVoltage(double testVoltage,
			List<Double> freqs) {
		logger.fine("frequencyListFromVoltage, testVoltage: " + testVoltage);
		for (Iterator<Double> it = freqs.iterator(); it.hasNext();) {
			Double freq = it.next();
			// Bands are checked from the highest voltage down and the first match wins. In effect
			// each voltage sets a minimum frequency: 45 above 4000, 15 above 2666, 10 above 1333,
			// 5 above 500 and 2 above 250. For example, at 3000 V a frequency of 12 is removed by
			// the 15 rule and 20 is kept. The MAX_FREQUENCY and MIN_FREQUENCY bounds apply at
			// every voltage.
			if (freq < HIGH_VOLTAGE_MIN_FREQUENCY && testVoltage > 4000.0)
				it.remove();
			else if (freq < 15.0 && testVoltage > 2666.0)
				it.remove();
			else if (freq < 10.0 && testVoltage > 1333.0)
				it.remove();
			else if (freq < 5.0 && testVoltage > 500.0)
				it.remove();
			else if (freq < 2.0 && testVoltage > 250.0)
				it.remove();
			else if (freq > MAX_FREQUENCY)
				it.remove();
			else if (freq < MIN_FREQUENCY)
				it.remove();
		}
		// Sorting ascending and then reversing leaves the highest frequency first.
		Collections.sort(freqs);
		Collections.reverse(freqs);
		return freqs;
	}

    /**
     * Returns min when value is below it and max when value is above it. If min is greater than
     * max, the result is always min.
     */
    public static double clamp(double value, final double min, final double max) {
        return Math.max(min, Math.min(value, max));
    }

    public static int clamp(int value, final int min, final int max) {
        return Math.max(min, Math.min(value, max));
    }
}
