package calrenix.tbx.shared.oltc;

import java.util.ArrayList;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.stream.Stream;

/**
 * This interface contains static methods to execute the analysis algorithms
 */
public interface OltcAnalysisLogic {

    /**
     * skip is numSamples - 1, which keeps average's skip < numSamples assertion; for example, 4
     * samples gives skip 3.
     */
    public static Stream<Double> smoothingDownsample(int numSamples, Stream<Double> raw) {
        return OltcAnalysisLogic.average(numSamples, numSamples - 1, raw);
    }

    public static Stream<Double> average(int numSamples, int skip,
                                         Stream<Double> raw) {
        // This check runs only when assertions are enabled.
        assert(skip < numSamples);
        return Stream.empty();
    }

    public static Stream<Double> oltcResistance(Stream<Double> hi, Stream<Double> lo, Stream<Double> current,
                                                double ttr) {
        return Stream.empty();
    }

    public static Stream<Double> oltcVoltage(Stream<Double> hi, Stream<Double> lo, double ttr) {
        return Stream.empty();
    }

    public static Stream<Double> resistance(Stream<Double> voltage, Stream<Double> current) {
        return Stream.empty();
    }

    /**
     * With i = 0 this returns infinity or NaN under double arithmetic rather than throwing.
     */
    public static double R_FROM_U_AND_I(double u, double i) {
        return u / i;
    }

    /**
     * Returns an integr function (Consumer) that does the job to detect jumps in the supplied
     * data points.
     *
     * @param threshold >= 0.0 , threshold for change in relation to previous value
     * @param pts modifiable list to store the indices of the jumps
     * @return  the integr that still requires values to be supplied by the accept method
     */
    public static Consumer<Double> createJumpFinder(double threshold,
                                                    ArrayList<Integer> pts) {
        return new Consumer<Double>() {
            // Mutable per-instance state that is not synchronized, so the consumer needs ordered,
            // single-threaded feeding.
            int counter = 0;
            Double previous = null;
            @Override
            public void accept(Double t) {
                // The ratio test is skipped for the first value and after a zero or non-finite
                // previous value, avoiding division by zero. The counter still advances, so
                // recorded indices match input positions. Example: previous 10, t 12, threshold
                // 0.1 gives |1.2 - 1| = 0.2, so the index of t is added.
                if( previous != null && previous !=0 && Double.isFinite(previous) ) {
                    if (Math.abs(t / previous - 1.0) > threshold) {
                        pts.add(counter);
                    }
                }
                previous = t;
                ++counter;
            }
        };
    }

    /**
     *
     * Finds jumps greater 'threshold' in the voltage curve that is supplied by the data stream
     *
     * @param values : stream of data points of source
     * @param numSamples : number of points for smoothing
     * @param threshold : threshold for detecting jumps
     * @return  array of index to jump points in the input data
     */
    public static ArrayList<Integer> findJumps(Stream<Double> values, int numSamples, double threshold) {
        ArrayList<Integer> pts = new ArrayList<>(4);
        // Uses skip 1 here, not the numSamples - 1 used by smoothingDownsample.
        Stream<Double> smoothed = OltcAnalysisLogic.average(numSamples, 1, values);
        // sequential() keeps the counter and the pts order aligned with the stream order.
        smoothed.sequential().forEach( OltcAnalysisLogic.createJumpFinder(threshold, pts));
        return pts;
    }

    public static BiFunction<Double, Double, Double> ltcVoltageCalculator(double ttr) {
        // Example: hi 100, lo 0.9, ttr 100 gives 10. A null argument throws on unboxing.
        return (Double hi, Double lo) -> { return hi - ttr*lo; };
    }
}
