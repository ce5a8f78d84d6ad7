/*
 * Compares two CMX calibration results against per-parameter design limits read from configuration
 * and records the outcome as a fixed-width text report. The constructor loads nominal, accuracy
 * and precision values for each of the 16 Mp entries and then runs the whole check, so good() and
 * log() are ready as soon as construction returns. Each checked value counts as an accuracy
 * failure when the new value strays from nominal by more than its limit. It counts as a precision
 * failure when it moves from the old value by more than its limit.
 */
package calrenix.trax.acc.main;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import calrenix.trax.acc.tdx.calibration.TdxCalibrationFile;
import calrenix.trax.common.ComplexHelper;
import calrenix.trax.common.ManifestHelper;
import calrenix.trax.common.UserConfiguration;

import org.apache.commons.lang.text.StrBuilder;
import org.apache.commons.math3.complex.Complex;
import org.apache.commons.math3.exception.MathParseException;

/**
 * Performs TDX CMX calibration check.
 */
public class TdxCalCheck {

    /**
     * Mp indices run from 1 to 16 inclusive, both in the configuration keys and in the calibration
     * files' mpMap.
     */
    private static final int MP_COUNT = 16;

    private static final String MP_NOMINAL_KEY = "mp%d.nominal";

    private static final String MP_ACCURACY_KEY = "mp%d.accuracy";

    private static final String MP_PRECISION_KEY = "mp%d.precision";

    /**
     * Each design key and each Mp data list supplies three complex coefficients, indexed 0 to 2.
     */
    private static final int MP_POLY = 3;

    /**
     * Report text, built by verify during construction and returned by log().
     */
    private StrBuilder log = new StrBuilder();

    private static class MpDesign {
        List<Complex> nominal;
        List<Complex> accuracy;
        List<Complex> precision;
    }

    private Map<Integer, MpDesign> mpDesigns = new HashMap<>();

    /**
     * Counts individual failed checks, not parameters; a single value failing both accuracy and
     * precision adds two.
     */
    private int failures;

    /**
     * Constructor.
     */
    public TdxCalCheck(UserConfiguration config, TdxCalibrationFile firstCal,
                       TdxCalibrationFile secondCal) throws IOException {
        for (int i = 1; i <= MP_COUNT; i++) {
            MpDesign mpDesign = new MpDesign();
            try {
                mpDesign.nominal =
                        toComplexList(config.getStringArray(String.format(MP_NOMINAL_KEY, i)), MP_POLY);
                mpDesign.accuracy =
                        toComplexList(config.getStringArray(String.format(MP_ACCURACY_KEY, i)), MP_POLY);
                mpDesign.precision =
                        toComplexList(config.getStringArray(String.format(MP_PRECISION_KEY, i)), MP_POLY);
            } catch (IllegalArgumentException | MathParseException e) {
                // Wrong element counts and parse errors reach callers as IOException.
                throw new IOException(e);
            }
            mpDesigns.put(i, mpDesign);
        }
        verify(firstCal, secondCal);
    }

    boolean good() {
        return failures == 0;
    }

    /**
     * Verify two calibration objects against defined limits.
     */
    private void verify(TdxCalibrationFile firstCal, TdxCalibrationFile secondCal) throws IOException {
        TdxCalibrationFile.Root first = firstCal.root;
        TdxCalibrationFile.Root second = secondCal.root;

        log.appendln("trax-acc version " + ManifestHelper.getVersion(this));
        log.append("Serial number: ");
        log.appendln(second.serial);
        log.append("Old calibration time: ");
        log.appendln(first.time);
        log.append("New calibration time: ");
        log.appendln(second.time);
        log.appendln("");

        logText("Parameter");
        logText("Nominal");
        logText("Old");
        logText("New");
        logText("Accuracy");
        logText("Acc limit");
        logText("Precision");
        logText("Prec limit");
        logText("Acc result");
        logText("Prec result");
        log.appendln("");

        for (int i = 1; i <= MP_COUNT; i++) {
            MpDesign mpDesign = mpDesigns.get(i);
            if (mpDesign == null) {
                throw new IOException("Missing Mp design data for index " + i);
            }
            TdxCalibrationFile.MpEntry mpFirst = first.mpMap.get(i);
            TdxCalibrationFile.MpEntry mpSecond = second.mpMap.get(i);
            if (mpFirst == null) {
                throw new IOException("Missing first Mp data for index " + i);
            }
            if (mpSecond == null) {
                throw new IOException("Missing second Mp data for index " + i);
            }
            // Each entry's dataList must have at least three elements, otherwise get throws
            // IndexOutOfBoundsException.
            checkParam(i, mpDesign, mpFirst.dataList, mpSecond.dataList);
        }
        log.appendln("");
        if (good()) {
            log.appendln("SUCCESS");
        } else {
            log.append("FAILED checks: ");
            log.appendln(failures);
        }
    }

    /**
     * Four values are checked per Mp: the real part of coefficient 0, both parts of coefficient 1,
     * and the real part of coefficient 2. The imaginary parts of coefficients 0 and 2 are not
     * checked.
     */
    private void checkParam(int i, MpDesign mpDesign, List<Complex> first, List<Complex> second) {
        checkParam(i, 0, "", mpDesign, first, second, false);
        checkParam(i, 1, "Re", mpDesign, first, second, false);
        checkParam(i, 1, "Im", mpDesign, first, second, true);
        checkParam(i, 2, "", mpDesign, first, second, false);
        log.appendln("");
    }

    private void checkParam(int i, int x, String prefix, MpDesign mpDesign,
                            List<Complex> firstComplex, List<Complex> secondComplex, boolean imaginary) {
        logText(String.format("Mp%d_%d %s", i, x, prefix));
        double nominal = toDouble(mpDesign.nominal.get(x), imaginary);
        double accuracyLimit = toDouble(mpDesign.accuracy.get(x), imaginary);
        double precisionLimit = toDouble(mpDesign.precision.get(x), imaginary);
        double first = toDouble(firstComplex.get(x), imaginary);
        double second = toDouble(secondComplex.get(x), imaginary);

        // Worked example: nominal 1.00, old 1.02, new 1.05, accuracy limit 0.10 and precision
        // limit 0.02 give accuracy 0.05 (pass) and precision 0.03 (fail), adding one failure. A
        // value exactly equal to its limit passes.
        double accuracy = Math.abs(second - nominal);
        double precision = Math.abs(second - first);
        boolean accuracyPass = accuracy <= accuracyLimit;
        boolean precisionPass = precision <= precisionLimit;
        if (!accuracyPass) {
            failures++;
        }
        if (!precisionPass) {
            failures++;
        }
        logValue(nominal);
        logValue(first);
        logValue(second);
        logValue(accuracy);
        logValue(accuracyLimit);
        logValue(precision);
        logValue(precisionLimit);
        logValue(accuracyPass ? "PASS" : "FAIL");
        logValue(precisionPass ? "PASS" : "FAIL");
        log.appendln("");
    }

    private List<Complex> toComplexList(String[] arr, int length)
            throws IllegalArgumentException, MathParseException {
        // Any count other than length is rejected before parsing, so a key with two or four values
        // makes construction fail.
        if (arr.length != length) {
            throw new IllegalArgumentException("Array size differs from length parameter");
        }
        List<Complex> list = new ArrayList<>();
        for (String str : arr) {
            list.add(ComplexHelper.parse(str.trim()));
        }
        return list;
    }

    private double toDouble(Complex c, boolean imaginary) {
        return imaginary ? c.getImaginary() : c.getReal();
    }

    private void logValue(String str) {
        log.append(String.format(Locale.US, "%16s", str));
    }

    private void logText(String str) {
        // Prefixes a space and left-aligns to 16 columns so labels line up with the value columns;
        // a longer label overflows and shifts the rest of the row.
        log.append(String.format(Locale.US, "%-16s", " " + str));
    }

    private void logValue(double value) {
        // Scientific notation with six fraction digits, right-aligned in 16 columns, so 0.03
        // becomes 3.000000e-02. Locale.US fixes the decimal point regardless of the system locale.
        log.append(String.format(Locale.US, "%16.6e", value));
    }

    public String log() {
        return log.toString();
    }

}
