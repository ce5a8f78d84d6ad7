package calrenix.trax.common.recordfile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import calrenix.tbx.shared.error.OltcAnalyzerException;
import calrenix.tbx.shared.file.recording.RecordingTag;
import calrenix.tbx.shared.oltc.OltcSpec;
import calrenix.trax.common.filterBuf.MedianBuffer;
import calrenix.trax.common.filterBuf.MovingAverageBuffer;

public class OltcAnalyzer {

    
    private final static int SMOOTHING = 20;
    private final static int NUMBER_OF_STEPS_RESISTIVE = 4;
    private final static int NUMBER_OF_STEPS_VACUUM_R = 2;
    private final static int MAX_NUMBER_OF_STEPS_SEARCH = 4;
    private final static int MIN_NUMBER_OF_STEPS_SEARCH_V = 2;
    private final static int MIN_NUMBER_OF_STEPS_SEARCH_R = 4;
    private final static int SOFT_STEP_DIVIDER_NONVALID = 2;
    private final static int SOFT_STEP_DIVIDER_SHORTCIRCUIT = 5;
    private final static int TOKEN_SIZE = 4;
    private final static int SAMPLES_WIDTH = 50;

    private final static int SAMPLES_FINER_WIDTH = 20;
    private final static int CLUSTER_CRITERIA = 9;

    
    // Constant used for computing the Start and End sample of the Motor current
    static final int N_SAMPLES_FOR_START_REF = 300;
    static final int N_SAMPLES_FOR_RAMP_DETECT = 200;
    static final int N_SMOOTH_BUFFER = 100;
    
    static final int N_RMS_INTEGRATION_FACTOR = 1000;
    static final double SLOPE_FACTOR = 0.1;

    /**
     * Calculates the OLTC analysis parameters, choosing the analysis according
     * to the validity of the configuration, the secondary circuit and the OLTC
     * type.
     * 
     * @param ttr
     *            The TTR specified.
     * @param oltcSpec
     *            The OLTC specification.
     * @return The analysis result, an empty result if no analysis applies, or
     *         null if the analysis was not successful.
     * @throws OltcAnalyzerException
     * @throws IOException
     */
    public static OltcAnalysisResult calcOltcParam(OltcFileExtractedData extractedData, double ttr, OltcSpec oltcSpec)
            throws OltcAnalyzerException, IOException {
        boolean isAcMotor = oltcSpec.getMotorCurrentType() == OltcSpec.MotorCurrentType.AC;

        // The checks run in order. Invalid configurations are only analysed for OPEN resistive
        // types. Every other combination not matched below gets an empty result, not null.
        if (oltcSpec.getValidConf() && oltcSpec.getSecondaryCircuit() == OltcSpec.SecondaryCircuit.OPEN
                && oltcSpec.getOltcType() == OltcSpec.OltcType.NON_VACUUM_R) {
            return calcCalrenixAnalysisParam(extractedData, ttr, NUMBER_OF_STEPS_RESISTIVE, SMOOTHING, isAcMotor, oltcSpec);
        }

        if (oltcSpec.getValidConf() && oltcSpec.getSecondaryCircuit() == OltcSpec.SecondaryCircuit.OPEN
                && oltcSpec.getOltcType() == OltcSpec.OltcType.VACUUM_R) {
            return calcCalrenixAnalysisParam(extractedData, ttr, NUMBER_OF_STEPS_VACUUM_R, SMOOTHING, isAcMotor, oltcSpec);
        }

        if (!oltcSpec.getValidConf() && oltcSpec.getSecondaryCircuit() == OltcSpec.SecondaryCircuit.OPEN
                && (oltcSpec.getOltcType() == OltcSpec.OltcType.NON_VACUUM_R
                || oltcSpec.getOltcType() == OltcSpec.OltcType.VACUUM_R)) {
            if (oltcSpec.getOltcType() == OltcSpec.OltcType.NON_VACUUM_R) {
                // Vacuum and non-vacuum types differ only in the minimum step count, 2 or 4. The
                // divider gives a soft-step width of 50 / 2 = 25 samples for an invalid OPEN
                // configuration, and 50 / 5 = 10 samples for SHORT.
                return calcTimesRippleAndSlopeParam(extractedData, ttr, MAX_NUMBER_OF_STEPS_SEARCH, MIN_NUMBER_OF_STEPS_SEARCH_R,
                        SOFT_STEP_DIVIDER_NONVALID, isAcMotor, oltcSpec);
            }
            return calcTimesRippleAndSlopeParam(extractedData, ttr, MAX_NUMBER_OF_STEPS_SEARCH, MIN_NUMBER_OF_STEPS_SEARCH_V,
                    SOFT_STEP_DIVIDER_NONVALID, isAcMotor, oltcSpec);
        }

        if (oltcSpec.getValidConf() && oltcSpec.getSecondaryCircuit() == OltcSpec.SecondaryCircuit.OPEN
                && (oltcSpec.getOltcType() == OltcSpec.OltcType.NON_VACUUM_X
                || oltcSpec.getOltcType() == OltcSpec.OltcType.VACUUM_X)) {
            return calcTimesAndRippleParam(extractedData, ttr, isAcMotor);
        }

        if (oltcSpec.getValidConf() && oltcSpec.getSecondaryCircuit() == OltcSpec.SecondaryCircuit.SHORT
                && (oltcSpec.getOltcType() == OltcSpec.OltcType.NON_VACUUM_R
                || oltcSpec.getOltcType() == OltcSpec.OltcType.VACUUM_R)) {
            if (oltcSpec.getOltcType() == OltcSpec.OltcType.NON_VACUUM_R) {
                return calcTimesRippleAndSlopeParam(extractedData, ttr, MAX_NUMBER_OF_STEPS_SEARCH, MIN_NUMBER_OF_STEPS_SEARCH_R,
                        SOFT_STEP_DIVIDER_SHORTCIRCUIT, isAcMotor, oltcSpec);
            }
            return calcTimesRippleAndSlopeParam(extractedData, ttr, MAX_NUMBER_OF_STEPS_SEARCH, MIN_NUMBER_OF_STEPS_SEARCH_V,
                    SOFT_STEP_DIVIDER_SHORTCIRCUIT, isAcMotor, oltcSpec);
        }

        if (oltcSpec.getValidConf() && oltcSpec.getSecondaryCircuit() == OltcSpec.SecondaryCircuit.SHORT
                && (oltcSpec.getOltcType() == OltcSpec.OltcType.NON_VACUUM_X
                || oltcSpec.getOltcType() == OltcSpec.OltcType.VACUUM_X)) {
            return calcTimesAndRippleParam(extractedData, ttr, isAcMotor);
        }

        return new OltcAnalysisResult();
    }

    
    /**
     * Class encapsulating the results from DRM calculation and oltc Analysis.
     * 
     *
     * @param <T>
     *            Data type for the drmList.
     */
    private static class DrmResult<T> {
        /**
         * list index 0 corresponds to the first sample of the DRM range. ttr is copied from the
         * input, and a ttr of 0 makes callers drop the result.
         */
        private double ttr, ripple, slope;
        private List<T> list;

        public DrmResult() {
            list = new ArrayList<>();
        }

        public void setTtr(double ttr) {
            this.ttr = ttr;
        }

        public double getTtr() {
            return ttr;
        }

        public void setRipple(double ripple) {
            this.ripple = ripple;
        }

        public double getRipple() {
            return ripple;
        }

        public void setSlope(double slope) {
            this.slope = slope;
        }

        public double getSlope() {
            return slope;
        }

        public List<T> getList() {
            return list;
        }
    }

    
    /**
     * Internal class encapsulating the result of findMotorSample function.
     * 
     *
     */
    private static class FindMotorSampleResult {
        /**
         * sample is -1 when no motor transition was found. positiveSlope holds the direction at
         * the point where the search stopped.
         */
        public int sample;
        public boolean positiveSlope;
    }

    /**
     * Calculates the DRM in case the connection is OPEN.
     * 
     * The ripple of the smoothed current and the maximum current slope between
     * steps are calculated, and optionally the dynamic resistance for each
     * sample.
     * 
     * @param ttr
     *            The TTR specified.
     * @param fromSample
     *            The first sample of the time span in which to search.
     * @param toSample
     *            The last sample of the time span in which to search
     *            (inclusive)
     * @param numberOfSteps
     *            The number of steps in total.
     * @param smoothing
     *            The smoothing parameter for the moving average filter.
     * @param sampleIndexAtSteps
     *            The list containing the index of the samples where each step
     *            occurs.
     * @param computeDRM
     *            Flag to compute the DRM.
     * @return The DRM result with ttr, ripple, slope and resistances.
     */
    private static DrmResult<Double> calcOCResistiveParam(OltcFileExtractedData extractedData, double ttr, int fromSample, int toSample,
            int numberOfSteps, int smoothing, List<Integer> sampleIndexAtSteps, boolean computeDRM)
            throws OltcAnalyzerException, IOException {

        // make the end sample inclusive
        toSample++;

        DrmResult<Double> result = new DrmResult<>();

        // get the current intensity values at the sampleIndex steps
        double[] iAtSteps = extractedData.getValuesAtSamples(RecordingTag.OLTC_CURRENT, sampleIndexAtSteps);

        // smoothed current with its minimum and maximum in the given range
        OltcFileExtractedData.TraverseResult current_tr = extractedData.getSmoothValuesMinMax(
                extractedData.getSampleValues(RecordingTag.OLTC_CURRENT), smoothing, fromSample, toSample);

        // ripple in percent of the maximum current
        result.setRipple((current_tr.max - current_tr.min) / current_tr.max * 100);
        // calculate the maximum slope between the steps.
        result.setSlope(calcSlope(iAtSteps, sampleIndexAtSteps, extractedData.getSampleRate(), numberOfSteps));

        if (computeDRM) {

            // current from fromSample to toSample
            double[] currentSmooth = current_tr.resultArray;
            
            // Filtered voltage1 and voltage2 from fromSample to toSample.
            double[] voltage1Smooth = extractedData.getSmoothValues(RecordingTag.OLTC_VOLTAGE1,  smoothing, fromSample, toSample);
            double[] voltage2Smooth = extractedData.getSmoothValues(RecordingTag.OLTC_VOLTAGE2, smoothing, fromSample, toSample);

            // The loop stops at the shortest of the three smoothed arrays.
            for (int i = 0; i < voltage1Smooth.length && i < voltage2Smooth.length && i < currentSmooth.length; i++) {
                
                // dynamic resistance at this sample
                double r = Math.abs((voltage1Smooth[i] - voltage2Smooth[i] * ttr)/ currentSmooth[i]);
                
                result.getList().add(r);

            }

        }

        result.setTtr(ttr);
        return result;
    }

    /**
     * Locates the motor current start sample and end sample.
     * 
     * @param fromSample
     *            The first sample of the time span in which to search.
     * @param toSample
     *            The first sample of the time span where to stop the search
     *            (exclusive)
     * @param t1
     *            The first sample of the serie whose current values are used
     *            for calculating the reference current for end sample search.
     * @param t4
     *            The last sample (exclusive) of the serie whose current values
     *            are used for calculating the reference current for end sample
     *            search.
     *
     * @param isAc
     *            If TRUE, AC motor current will be calculated otherwise ir will
     *            be a DC motor signal.
     * @return The start and end motor samples, together with the nominal motor
     *         current, the inrush motor current and their corresponding
     *         samples.
     */
    private static OltcAnalysisResult.MotorCurrent calcMotorSamples(OltcFileExtractedData extractedData, int fromSample, int toSample, int t1, int t4, boolean isAc)
            throws IOException {

        // Every early return hands back this MotorCurrent with no samples set. A missing motor
        // current channel gives the same result.
        OltcAnalysisResult.MotorCurrent result = (new OltcAnalysisResult()).new MotorCurrent();
        int startSample, endSample;

        if (!extractedData.exist(RecordingTag.OLTC_MOTOR_CURRENT)) {
        	return result;
        }

        // For AC motors, the RMS value of the motor current is
        // calculated with an integration factor of N_RMS_INTEGRATION_FACTOR.
        // Everything is reduced to fromSample and toSample.
        double[] motorCurrentArray;
        if (isAc)
            motorCurrentArray = extractedData.getRmsAcValues(RecordingTag.OLTC_MOTOR_CURRENT, N_RMS_INTEGRATION_FACTOR, fromSample, toSample);
        else
            motorCurrentArray = extractedData.getSampleValues(RecordingTag.OLTC_MOTOR_CURRENT, fromSample, toSample);

        // Compute reference current for start sample. Use the first
        // 300
        // samples
        MovingAverageBuffer uBuf = new MovingAverageBuffer(N_SAMPLES_FOR_START_REF);
        // Requires motorCurrentArray to hold at least N_SAMPLES_FOR_START_REF samples. These
        // leading samples are taken as the motor-off level.
        for (int i = 0; i < N_SAMPLES_FOR_START_REF; i++) {
            uBuf.add(motorCurrentArray[i]);
        }
        final double refMotorCurrentStart = uBuf.getAverage();

        // The reference current for end sample is calculated
        // between t1 and t4.
        uBuf = new MovingAverageBuffer(t4 - t1);
        for (int i = t1; i < t4; i++) {
            uBuf.add(motorCurrentArray[i]);
        }
        final double refMotorCurrentT1T4 = uBuf.getAverage();

        // start sample. The start
        // sample is sought before the actual step start t1 in
        // order to
        // avoid borderline cases.
        // Reference value is refMotorCurrentStart
        FindMotorSampleResult resultStartSample = findMotorSample(N_SAMPLES_FOR_START_REF, t1, N_SAMPLES_FOR_RAMP_DETECT, 
        		 																		motorCurrentArray, refMotorCurrentStart, Math.abs(SLOPE_FACTOR * refMotorCurrentT1T4));
        // The start search runs from sample 300 up to t1 (exclusive), with a tolerance of 10% of
        // the T1-T4 reference. Example: a reference of 2.0 gives a band of ±0.2. If no start is
        // found, or it falls within 200 samples of t1, the early return leaves the MotorCurrent
        // with only its default values.
        startSample = resultStartSample.sample;

        // end sample. Search starts at the end
        if (startSample == -1 || t1 - startSample <= N_SAMPLES_FOR_RAMP_DETECT)
            return result;

        // The end search expects the current to move back toward the start level. The direction
        // comes from whether the start reference is below the T1-T4 reference.
        int endSampleStartIndex = getEndSampleStartIndex(t1, N_SAMPLES_FOR_RAMP_DETECT, motorCurrentArray,
                refMotorCurrentStart < refMotorCurrentT1T4, refMotorCurrentT1T4);

        FindMotorSampleResult resultEndSample = findMotorSample(endSampleStartIndex, motorCurrentArray.length, N_SAMPLES_FOR_RAMP_DETECT, 
        																								motorCurrentArray, refMotorCurrentT1T4, Math.abs(SLOPE_FACTOR * refMotorCurrentT1T4));

        endSample = resultEndSample.sample;
        if (endSample == -1)
            return result;

        if (!isAc) {
            // Filtered motor current is needed only if analysis is for a DC motor.
            final MovingAverageBuffer smoothingBuffer = new MovingAverageBuffer(N_SMOOTH_BUFFER);
            // The smoothed copy covers only startSample to t1. Its index 0 is startSample, which
            // is why the search below adds startSample back.
            final double[] smoothedMotorArray = new double[t1 - startSample];
            for (int i = startSample; i < t1; i++) {
                smoothingBuffer.add(motorCurrentArray[i]);
                smoothedMotorArray[i - startSample] = smoothingBuffer.getAverage();
            }

            // Inrush current is calculated as the motor current
            // first maxima found.

            int firstSlopeChange = findSlopeChange(0, 10, smoothedMotorArray, !resultStartSample.positiveSlope);
            if (firstSlopeChange < 0) {
                return result;
            }

            int secondSlopeChange = findSlopeChange(firstSlopeChange, 10, smoothedMotorArray, resultStartSample.positiveSlope);
            if (secondSlopeChange < 0) {
                return result;
            }

            // look for the maximimum value in the interval
            // [0,secondSlopeChange]
            double maxI = resultStartSample.positiveSlope ? Double.MIN_VALUE : Double.MAX_VALUE;
            int maxSample = 0;
            for (int i = startSample; i < secondSlopeChange + startSample; i++) {
                if (resultStartSample.positiveSlope) {
                    if (motorCurrentArray[i] > maxI) {
                        maxI = motorCurrentArray[i];
                        maxSample = i;
                    }
                } else {
                    if (motorCurrentArray[i] < maxI) {
                        maxI = motorCurrentArray[i];
                        maxSample = i;
                    }
                }
            }

            result.setInrushCurrent(maxI);
            result.setInrushSample(maxSample);
        }
        /*
         * Nominal current is the average motor current value
         * around the middle
         * of the search interval
         */
        double nominalCurrent = calcNominalCurrent(fromSample, startSample, endSample, motorCurrentArray);

        result.setAcMotor(isAc);
        result.setSampleEnd(endSample);
        result.setSampleStart(startSample);
        result.setNominalCurrent(nominalCurrent);
        return result;
    }

    /**
     * Walks backward from the last sample toward end, counting samples beyond refMotorCurrent in
     * the expected direction. The counted samples need not be consecutive. Returns the index where
     * the count reaches nSamplesUnderOverReference, or end if the scan runs out first. The forward
     * end-sample search starts from this index.
     */
    private static int getEndSampleStartIndex(int end, int nSamplesUnderOverReference, double[] motorCurrentArr, boolean positiveSlope,
            double refMotorCurrent) {
        int counter = 0;
        // Set the index for the start of the polling samples.
        int endSampleStartIndex;
        for (endSampleStartIndex = motorCurrentArr.length - 1; endSampleStartIndex > end; endSampleStartIndex--) {
            if (positiveSlope && motorCurrentArr[endSampleStartIndex] > refMotorCurrent) {
                counter++;
            }
            if (!positiveSlope && motorCurrentArr[endSampleStartIndex] < refMotorCurrent) {
                counter++;
            }

            // Stop polling after nSamplesUnderOverReference samples
            // beyond reference to avoid long loops looking for a
            // sample
            if (counter >= nSamplesUnderOverReference) {
                break;
            }
        }
        return endSampleStartIndex;
    }

    /**
     * Finds a motor sample (either start or end sample, depending on the input
     * params) inside a set of samples
     * 
     * @param start
     *            The first sample of the search range
     * @param stop
     *            The last sample of the search range.
     * @param samplesUnderOverReference
     *            The number of samples over or under the
     *            reference that assures a change in the slope.
     * @param motorCurrentArr
     *            The motor current array over which the start and end sample
     *            are searched.
     * @param refMotorCurrent
     *            The reference current to which the signal must pass through to
     *            assign the start/end sample. It can be either the start
     *            reference current or the one for end sample.
     * @param epsOverUnder
     *            The tolerance value that assures a change in the motor current
     *            is caused because the motor actually started working.
     * @return The resulting start or end (depending on the input params) sample
     *         of the motor current within the specified range.
     */
    private static FindMotorSampleResult findMotorSample(int start, int stop, int samplesUnderOverReference, double[] motorCurrentArr,
            double refMotorCurrent, double epsOverUnder) {

        // Requires start + 1 < motorCurrentArr.length. sample tracks the last index where the
        // signal crossed refMotorCurrent, or was inside the ±epsOverUnder band. The search ends
        // once samplesUnderOverReference samples pass with neither happening.
        FindMotorSampleResult result = new FindMotorSampleResult();

        // positivSlope is true when values are ascending
        boolean positiveSlope = motorCurrentArr[start + 1] > motorCurrentArr[start];

        int sample = start + 1;
        boolean underEps = true;
        // An epsOverUnder of zero, below zero or NaN turns off the band check, so only crossings
        // of the reference move sample.
        boolean epsZero = !(epsOverUnder > 0);
        int i;
        // Loop for calculating motor Start/End sample.
        for (i = start + 1; i < Math.min(motorCurrentArr.length, stop); i++) {
            double u = motorCurrentArr[i];

            // keep the last time the slope changes
            if (positiveSlope) {
                if (u < refMotorCurrent) {
                    sample = i;
                    positiveSlope = false;
                }
            } else {
                if (u > refMotorCurrent) {
                    sample = i;
                    positiveSlope = true;
                }
            }

            // measured value inside interval: sample = last point
            // outside of interval
            underEps = (Math.abs(u - refMotorCurrent)) < epsOverUnder;
            if (underEps && !epsZero) {
                sample = i;
            }

            // Stop polling after nSamplesUnderOverReference
            // samples below reference to avoid long
            // loops looking for a sample.

            int numberOfSamplesUnderOverReference = i - sample;
            if (numberOfSamplesUnderOverReference >= samplesUnderOverReference) {
                break;
            }

        }

        // Could not find a motor current signal.
        // Need to avoid default case
        result.sample = (sample == start + 1) && (underEps || epsZero) ? -1 : sample;
        result.positiveSlope = positiveSlope;

        return result;
    }

    /**
     * @param start
     *            The first sample of the search range
     * @param samplesUnderOverReference
     *            The number of samples over or under the
     *            reference that assures a change in the slope.
     * @param motorCurrentArray
     *            The motor current array over which the start and end sample
     *            are searched.
     * @param positiveSlope
     *            The sample slope at the first sample. True if positive.
     * @return The first slope change onset.
     */
    private static int findSlopeChange(int start, int samplesUnderOverReference, double[] motorCurrentArray, boolean positiveSlope) {
        // Returns the last index where the series turned against positiveSlope before 10 quiet
        // samples (the samplesUnderOverReference value) passed. Returns -1 if no turn was seen
        // after start + 1, or if the only turn was at start + 1. Indices are relative to the array
        // passed in.
        int sample = start + 1;

        // find first slope change
        for (int i = start + 1; i < motorCurrentArray.length; i++) {
            double u = motorCurrentArray[i];
            if (positiveSlope) {
                if (u < motorCurrentArray[i - 1]) {
                    sample = i;
                }
            } else {
                if (u > motorCurrentArray[i - 1]) {
                    sample = i;
                }
            }
            // Stop polling after nSamplesUnderOverReference samples below reference to avoid long loops looking for a sample
            int numberOfSamplesUnderOverReference = i - sample;
            if (numberOfSamplesUnderOverReference >= samplesUnderOverReference) {
                break;

            }

        }
        return sample == start + 1 ? -1 : sample;

    }

    /**
     * Calculate the nominal current value of the motor.
     * 
     * @param range0
     *            The sample offset of the motor current array.
     * @param resultStartSample
     *            The motor start sample.
     * @param resultEndSample
     *            The motor end sample.
     * @param motorCurrentArray
     *            The motor current array over which the start and end sample
     *            are searched.
     * @return The nominal current value of the motor.
     */
    private static double calcNominalCurrent(final int range0, final int resultStartSample, final int resultEndSample, final double[] motorCurrentArray) {

        long numResSamples = resultEndSample - resultStartSample;
        final double dataRangeFrac = 0.70;
        double sum = 0;
        long start = resultStartSample;
        long end = resultEndSample;

        // Keep only the middle 70% of the total amount of samples:
        numResSamples = (long) (numResSamples * dataRangeFrac);

        // Halving start and end before adding keeps the sum inside the long range. With odd
        // values, up to one sample is lost. Example: start 1000, end 2000 gives 700 kept samples
        // centred on 1500, from 1150 to 1850.
        final long middleSample = (start / 2) + (end / 2);
        start = middleSample - (numResSamples / 2);
        end = middleSample + (numResSamples / 2);
        numResSamples = end - start;

        for (long j = start; j < end; j++) {
            // Samples are absolute indices, and subtracting range0 maps them into
            // motorCurrentArray.
            sum += motorCurrentArray[(int) (j - range0)];
        }

        return numResSamples == 0 ? 0 : sum / numResSamples;
    }


    /**
     * The Slope is calculated between consecutive steps, since the current
     * intensity doesn't stabilize instantaneously
     * 
     * @param iOffsets
     *            The intensity values for each step.
     * @param tOffsets
     *            The sample offset at that step.
     * @param sampleRate
     *            The file sample rate.
     * @param numberOfSteps
     *            The number of steps performed.
     * @return The largest magnitude of the falling slopes between consecutive
     *         steps, or 0 if the sizes do not match the number of steps.
     */
    private static double calcSlope(double[] iOffsets, List<Integer> tOffsets, int sampleRate, int numberOfSteps) {
        // Returns 0 when either input does not have numberOfSteps entries. If no step-to-step
        // change is falling, it returns Double.MIN_VALUE, the smallest positive double.
        if (iOffsets.length != numberOfSteps || tOffsets.size() != numberOfSteps)
            return 0.0;

        double maxSlope = Double.MIN_VALUE;

        for (int i = 0; i < numberOfSteps - 1; i++) {
            // The sample gap divided by sampleRate gives seconds, so the slope is in current units
            // per second. Example: a change from 5 to 3 over 1000 samples at 10000 Hz is -2 / 0.1
            // = -20, which is kept as 20.
            double slope = (iOffsets[i + 1] - iOffsets[i]) / (((double) (tOffsets.get(i + 1) - tOffsets.get(i))) / sampleRate);
            if (slope < 0) {
                // only falling slopes are considered, by their magnitude
                slope = Math.abs(slope);

                maxSlope = Math.max(slope, maxSlope);
            }

        }

        return maxSlope;
    }

    /**
     * Builds numberOfSteps - 1 segments, each running from one step sample to the next.
     * Resistances need samplesResult to hold a DRM list that starts at sampleIndexAtSteps.get(0).
     */
    private static List<OltcAnalysisResult.OltcSegmentData> calcOltcSegmentData(int numberOfSteps, List<Integer> sampleIndexAtSteps,
            DrmResult<Double> samplesResult, boolean computeResistances) {

        List<OltcAnalysisResult.OltcSegmentData> oltcSegmentDataList = new ArrayList<>();

        int fromSample = sampleIndexAtSteps.get(0);
        for (int i = 0; i < numberOfSteps - 1; i++) {
            // calculate resistances

            OltcAnalysisResult.OltcSegmentData oltcSegmentData = (new OltcAnalysisResult()).new OltcSegmentData();
            oltcSegmentData.setSampleStart(sampleIndexAtSteps.get(i));
            oltcSegmentData.setSampleEnd(sampleIndexAtSteps.get(i + 1));

            // Only the middle 60% of each segment is averaged. Example: a segment from 1000 to
            // 2000 keeps 600 samples, from 1200 to 1800.
            if (computeResistances) {
                long numResSamples = oltcSegmentData.getSampleEnd() - oltcSegmentData.getSampleStart();
                final double dataRangeFrac = 0.60;
                double sum = 0;
                double rMin = 100_000_000;
                double rMax = 0;
                long start = oltcSegmentData.getSampleStart();
                long end = oltcSegmentData.getSampleEnd();

                // Remove first and last 20% of the total amount
                // of samples:
                numResSamples = (long) (numResSamples * dataRangeFrac);

                final long middleSample = (start / 2) + (end / 2);
                start = middleSample - (numResSamples / 2);
                end = middleSample + (numResSamples / 2);
                // To avoid rounding errors:
                numResSamples = end - start;

                int guard = 10;
                // The average uses every kept sample. rMin and rMax skip guard = 10 samples at
                // each end of the kept window. A window of 21 samples or fewer leaves rMin at
                // 100_000_000 and rMax at 0.
                for (long j = start; j < end; j++) {
                    // Samples now take the offset of fromSample into
                    // account
                    double r = samplesResult.getList().get((int) (j - fromSample));
                    sum += r;

                    // given the worse segment sample behavior a garding factor is
                    // introduced ...
                    if (!(j > start + guard && j < end - guard)) {
                        continue;
                    }

                    rMax = Math.max(rMax, r);
                    rMin = Math.min(rMin, r);

                }

                final double avgR = sum / numResSamples;
                oltcSegmentData.setrAvg(avgR);
                oltcSegmentData.setrMin(rMin);
                oltcSegmentData.setrMax(rMax);
            }

            oltcSegmentDataList.add(oltcSegmentData);
        }
        return oltcSegmentDataList;
    }

    /**
     * Requires inputData.length >= 2 * n. Example: n = 30 gives a 60-sample window. Each median is
     * written 30 places earlier so that it is centred, and the last n outputs all take the final
     * window's median.
     */
    private static double[] medianFilter(double[] inputData, int n) {
        // Initialize the resulting array 
        double[] outputData = new double[inputData.length];

        // Median buffer
        MedianBuffer medianBuf = new MedianBuffer(2 * n);

        // Fill the buffer with the first 2n samples; the first n outputs take the running median
        for (int k = 0; k < 2 * n; k++) {
            medianBuf.add(inputData[k]);

            if (k < n)
                outputData[k] = medianBuf.getMedian();
        }

        // The resulting data points are shifted back by n indices, so data is centered
        for (int k = 2 * n; k < inputData.length; k++) {
            medianBuf.add(inputData[k]);

            outputData[k - n] = medianBuf.getMedian();
        }

        // Handle tail case.
        for (int k = inputData.length - n; k < inputData.length; k++) {
            outputData[k] = medianBuf.getMedian();
        }

        return outputData;
    }

    /**
     * Narrows range in place to the first run of closely spaced steps and returns true if such a
     * run exists. Fewer than two steps give no gaps and return false. Example: steps 0, 900, 950,
     * 1000, 1900 give gaps 900, 50, 50, 900 and a threshold of 900 / 9 = 100. range[0] becomes
     * (900 + 950) / 2 = 925 and range[1] becomes (1000 + 1900) / 2 = 1450.
     */
    private static boolean findCluster(List<Integer> stepSearchData, int[] range, int clusterCriteria) {

        final int fromSample = range[0];
        final int toSample = range[1];

        // create diff sample list
        List<Integer> diffSampleList = new ArrayList<>();
        for (int k = 1; k < stepSearchData.size(); k++) {
            diffSampleList.add(stepSearchData.get(k) - stepSearchData.get(k - 1));
        }

        if (diffSampleList.isEmpty()) {
            return false;
        }
        int maxDiff = Collections.max(diffSampleList);
        int clusterCriteriaSamples = maxDiff / clusterCriteria;
        boolean clusterFound = false;

        for (int k = 0; k < diffSampleList.size(); k++) {
            if (diffSampleList.get(k) < clusterCriteriaSamples) {
                // A short gap at k == 0 cannot open a run, because there is no earlier step to
                // take a midpoint with. If the run lasts to the final gap, range[1] keeps its
                // incoming value.
                if (k > 0 && !clusterFound) {
                    range[0] = (stepSearchData.get(k - 1) + stepSearchData.get(k)) / 2;
                    clusterFound = true;
                }
            } else {
                if (clusterFound) {
                    // When the gap that closes the run is the last one, the end is halfway between
                    // the last step and toSample.
                    if (k + 1 > stepSearchData.size() - 1) {
                        range[1] = (stepSearchData.get(k) + toSample) / 2;
                        break;
                    }
                    range[1] = (stepSearchData.get(k) + stepSearchData.get(k + 1)) / 2;
                    break;
                }
            }
        }

        return clusterFound;
    }

    /**
     * This method detects step positions by extracting all signal parts which
     * are higher or lower the given limit. Starting from startLimit, the limit
     * is decreased step by step down to endLimit in order to find the number
     * of steps.
     * 
     * @param stepSearchData
     *            The filtered value at each sample.
     * @param fromSample
     *            Index within stepSearchData of the first sample where to start
     *            the search from (inclusive)
     * @param toSample
     *            Index within stepSearchData of the last sample where to stop
     *            the search (exclusive)
     * @param minNumSteps
     *            The minimum number of identified steps.
     * @param maxNumSteps
     *            The maximum number of identified steps.
     * @param minDistance
     *            Minimum distance in number of samples between two steps.
     * @param minWidth
     *            Width in number of samples the signal outside the limit must
     *            at least have.
     * @param startLimit
     *            The initial signal limit.
     * @param endLimit
     *            The signal limit at which the search stops.
     * @param softStepWidth
     *            Width of the smooth step transition in number of samples
     * @throws OltcAnalyzerException
     * @return a list with the samples for each step.
     */

    private static List<Integer> findStepsAutoLimit(double[] stepSearchData, int fromSample, int toSample, int minNumSteps, int maxNumSteps,
            int minDistance, int minWidth, double startLimit, double endLimit, int softStepWidth) throws OltcAnalyzerException {
        List<Integer> sampleList = new ArrayList<>();
        double limit;
        limit = startLimit;
        int signDiff;
        int prevSignDiff = 0;

        // A toSample of zero or less means the search runs to the end of stepSearchData.
        if (toSample <= 0) {
            toSample = stepSearchData.length;
        }

        // Each round rescans the whole range with a limit 10% lower than the last one. It stops at
        // the first limit that yields at least minNumSteps steps, or once the limit drops to
        // endLimit. For example, going from 10 down to 0.001 takes about 88 rounds. The returned
        // list can therefore hold fewer or more steps than requested, and callers check its size.
        while (limit > endLimit) {

            sampleList.clear();
            prevSignDiff = 0;

            int lastIndex = -1;

            // The first candidate is fromSample + minDistance, so i - 1 is never below fromSample;
            // stopping at toSample - softStepWidth keeps the read at i + softStepWidth inside the
            // search range. A candidate must lie more than minDistance after the last accepted
            // step, and it is recorded at i + softStepWidth, not at i.
            for (int i = fromSample + minDistance; i < toSample - softStepWidth; i++) {

                // if signal is beyond a limit, classify at step candidate.
                if (i > lastIndex + minDistance && Math.abs(stepSearchData[i + softStepWidth] - stepSearchData[i - 1]) > limit) {
                    signDiff = (stepSearchData[i + softStepWidth] - stepSearchData[i - 1]) > 0 ? 1 : -1;

                    // accept only samples higher or smaller the limit for at least minWidth samples
                    boolean minWidthOk = true;
                    // The signal must stay at least limit away from the pre-step value
                    // stepSearchData[i - 1] for every offset from softStepWidth up to minWidth -
                    // 1. Near the array end the check is simply cut short, so a late step can pass
                    // with fewer samples.
                    for (int j = softStepWidth; j < minWidth && i + j < stepSearchData.length; j++) {

                        if (Math.abs(stepSearchData[i + j] - stepSearchData[i - 1]) < limit) {
                            minWidthOk = false;
                            break;
                        }
                    }
                    if (minWidthOk) {
                        // Consecutive accepted steps must alternate in sign, so a rise must be
                        // followed by a fall. A second jump in the same direction is dropped and
                        // does not move lastIndex.
                        if (prevSignDiff == 0 || signDiff != prevSignDiff) {
                            lastIndex = i;
                            sampleList.add(i + softStepWidth);
                            prevSignDiff = signDiff;
                        }
                    }
                }

            }

            if (sampleList.size() < minNumSteps) {
                // less than minimum amount of steps found...decrease limit
                limit *= 0.9;
            } else {
                // number of sample list objects matches minimum, i.e. limit range is ok
                break;
            }

        }

        return sampleList;
    }

    /**
     * Calculates Analysis parameters for valid resistive OLTC with open
     * secondary circuit.
     * 
     * @param ttr
     *            The TTR specified.
     * @param numberOfSteps
     *            The number of steps in total.
     * @param smoothing
     *            The smoothing parameter for the moving average filter.
     * @param isAcMotor
     *            If TRUE, AC motor current will be calculated otherwise ir will
     *            be a DC motor signal.
     * @return {@link OltcAnalysisResult} object containing the extracted values.
     * @throws OltcAnalyzerException
     * @throws IOException
     */
    private static OltcAnalysisResult calcCalrenixAnalysisParam(OltcFileExtractedData extractedData, double ttr, final int numberOfSteps,
            final int smoothing, boolean isAcMotor, OltcSpec oltcSpec) throws OltcAnalyzerException, IOException {

        // filtered voltage2 from 0 to all samples is used for the step search
        OltcFileExtractedData.TraverseResult tr = extractedData.getSmoothValuesMinMax(extractedData.getSampleValues(RecordingTag.OLTC_VOLTAGE2), smoothing);
        double[] stepSearchData = tr.resultArray;
        double min = tr.min;
        double max = tr.max;

        // The start limit is the voltage2 span capped at 10. Example: a span of 4 gives startLimit
        // 4 and endLimit 0.001, because 4 / 200 = 0.02 is more than the 0.001 cap.
        double startLimit = Math.min(max - min, 10);
        double endLimit = Math.min(startLimit / 200, 0.001);

        boolean computeDrm = true;
        boolean computeResistances = true;

        final int softStepDistance = 0;
        List<Integer> sampleIndexAtSteps = null;

        if (isValidManualAnalysis(oltcSpec)) {
            // get manual sample indexes from manual times
            sampleIndexAtSteps = getManualSamples(extractedData, oltcSpec);
        } else {

            // The first pass uses 50-sample spacing over the whole recording. If the steps contain
            // a close-set run, a second pass with 20-sample spacing searches only inside the
            // narrowed range.
            sampleIndexAtSteps = findStepsAutoLimit(stepSearchData, 0, 0, numberOfSteps, numberOfSteps, SAMPLES_WIDTH, SAMPLES_WIDTH, startLimit, endLimit,
                    softStepDistance);

    		int[] range = { 0, stepSearchData.length - 1 };
    		if (findCluster(sampleIndexAtSteps, range, CLUSTER_CRITERIA))
    			sampleIndexAtSteps = findStepsAutoLimit(stepSearchData, range[0], range[1], numberOfSteps, numberOfSteps, SAMPLES_FINER_WIDTH,
    					SAMPLES_FINER_WIDTH, startLimit, endLimit, softStepDistance);
        }

        // Manual times must also give exactly numberOfSteps positive entries, or the analysis
        // returns null.
        if (sampleIndexAtSteps == null || sampleIndexAtSteps.size() != numberOfSteps)
            return null;

        final int fromSample = sampleIndexAtSteps.get(0);
        final int toSample = sampleIndexAtSteps.get(numberOfSteps - 1);

        /*
         * Locate the start and end samples for calculating motor current
         */
        OltcAnalysisResult.MotorCurrent motorSamplesResult = calcMotorSamples(extractedData, 0, extractedData.getNumSamples(), fromSample, toSample, isAcMotor);

        /*
         * Calculate the DRM
         */

        DrmResult<Double> drmResult = calcOCResistiveParam(extractedData, ttr, fromSample, toSample, numberOfSteps, smoothing, sampleIndexAtSteps,
                computeDrm);

        if (drmResult == null || drmResult.getTtr() == 0)
            return null;

        // =============================================================================================================

        // oltcSegmentDataList is list of OltcSegmentData
        // wich contains samples for each step
        List<OltcAnalysisResult.OltcSegmentData> oltcSegmentDataList = calcOltcSegmentData(numberOfSteps, sampleIndexAtSteps, drmResult, computeResistances);

        // =============================================================================================================
        // Stuff the results in OltcAnalysysResult

        return new OltcAnalysisResult(extractedData.getSampleRate(), oltcSegmentDataList, motorSamplesResult,
                ttr, drmResult.getSlope(), drmResult.getRipple());
    }


    /**
     * Times of zero or less are dropped. Seconds are turned into samples by truncation. Example:
     * 0.25 s at 10000 Hz gives sample 2500.
     */
    private static List<Integer> getManualSamples(OltcFileExtractedData extractedData, OltcSpec oltcSpec) {

        return oltcSpec.getManualAnalysisTimes().stream().filter(i -> i > 0)
                .mapToInt(t -> new Double(t * extractedData.getSampleRate()).intValue())
                .boxed().collect(Collectors.toList());
    }

    private static boolean isValidManualAnalysis(OltcSpec oltcSpec) {
        return oltcSpec.getOltcAnalysisTimesType() != null
                && oltcSpec.getOltcAnalysisTimesType().equals(OltcSpec.OltcAnalysisTimesType.MANUAL_ANALYSIS_TIMES);

    }


    /**
     * Calculates Analysis parameters for resistive OLTC: time measurement,
     * ripple and maximum current slope.
     * 
     * @param ttr
     *            The TTR specified.
     * @param maxNumberOfSteps
     *            The maximum number of steps in total.
     * @param minNumberOfSteps
     *            The minimum number of steps in total.
     * @param softStepDivider
     *            the divider to calculate soft step distance which will be used
     *            to find the current
     *            half slope.
     * @param isAcMotor
     *            If TRUE, AC motor current will be calculated otherwise ir will
     *            be a DC motor signal.
     * @param oltcSpec
     *            The OLTC specification.
     * @return Two OLTC Steps for a nominal Analysis.
     */
    private static OltcAnalysisResult calcTimesRippleAndSlopeParam(OltcFileExtractedData extractedData, double ttr, int maxNumberOfSteps, int minNumberOfSteps,
            int softStepDivider, boolean isAcMotor, OltcSpec oltcSpec) throws OltcAnalyzerException, IOException {
        final int smoothing = 10;
        final int filterDepth = 30;

        // filtered first derivative current

        double[] diffCurrentSmooth = extractedData.getSmoothDiffValues(RecordingTag.OLTC_CURRENT, smoothing);
        // filterDepth 30 gives a 60-sample median window. The recording must therefore be at least
        // 60 samples long.
        final double[] diffCurrentSmoothFiltered = medianFilter(diffCurrentSmooth, filterDepth);

        // A smoothing of 0 is passed here. The call is used for the min and max of the filtered
        // derivative, which set the start limit for the step search.
        OltcFileExtractedData.TraverseResult tr = extractedData.getSmoothValuesMinMax(diffCurrentSmoothFiltered, 0);
        double min = tr.min;
        double max = tr.max;

        double startLimit = max - min;
        double endLimit = startLimit / 200;
        boolean computeDrm = false;
        boolean computeResistances = false;

        int softStepDistance = SAMPLES_WIDTH / softStepDivider;

        List<Integer> sampleIndexAtSteps = null;


        if (isValidManualAnalysis(oltcSpec)) {
            // get manual sample indexes from manual times
            sampleIndexAtSteps = getManualSamples(extractedData, oltcSpec);
        } else {
            // find the max number of steps which are expected to be found in any way
            sampleIndexAtSteps = findStepsAutoLimit(diffCurrentSmoothFiltered, 0, 0, minNumberOfSteps, maxNumberOfSteps, SAMPLES_WIDTH, SAMPLES_WIDTH, startLimit, endLimit, softStepDistance);
        }

        // The automatic search only enforces the minimum count. Both manual and automatic lists
        // are rejected outside [minNumberOfSteps, maxNumberOfSteps].
        if (sampleIndexAtSteps.size() < minNumberOfSteps || sampleIndexAtSteps.size() > maxNumberOfSteps) {
            return null;
        }


        // Only the first and last detected steps are kept. Slope, ripple and the single segment
        // therefore span the whole step sequence, and with computeDrm false the segment holds only
        // its start and end samples.
        int nominalNumberOfSteps = 2;

        final int fromSample = sampleIndexAtSteps.get(0);
        final int toSample = sampleIndexAtSteps.get(sampleIndexAtSteps.size() - 1);

        List<Integer> sampleIndexAtStepsNominal = new ArrayList<>();
        sampleIndexAtStepsNominal.add(fromSample);
        sampleIndexAtStepsNominal.add(toSample);
        // Calculate the motor Current:

        OltcAnalysisResult.MotorCurrent motorSamplesResult = calcMotorSamples(extractedData, 0, extractedData.getNumSamples(), fromSample, toSample, isAcMotor);

        /*
         * Calculate the DRM
         */

        DrmResult<Double> drmResult = calcOCResistiveParam(extractedData, ttr, fromSample, toSample, nominalNumberOfSteps, smoothing,
                sampleIndexAtStepsNominal, computeDrm);

        if (drmResult == null || drmResult.getTtr() == 0)
            return null;


        // =============================================================================================================

        // oltcSegmentDataList is list of OltcSegmentData
        // wich contains samples for each step
        List<OltcAnalysisResult.OltcSegmentData> oltcSegmentDataList = calcOltcSegmentData(nominalNumberOfSteps, sampleIndexAtStepsNominal, drmResult, computeResistances);

        // =============================================================================================================
        // Stuff the results in OltcAnalysysResult
        return new OltcAnalysisResult(extractedData.getSampleRate(), oltcSegmentDataList, motorSamplesResult,
                ttr, drmResult.getSlope(), drmResult.getRipple());
    }

    /**
     * Calculates Analysis parameters for reactive OLTC (timing / ripple).
     */

    private static OltcAnalysisResult calcTimesAndRippleParam(OltcFileExtractedData extractedData, double ttr, boolean isAcMotor) throws OltcAnalyzerException, IOException {


        // Preliminary: returns an empty result.

        return new OltcAnalysisResult();

    }


}
