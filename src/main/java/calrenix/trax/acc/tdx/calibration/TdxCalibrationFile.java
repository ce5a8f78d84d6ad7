package calrenix.trax.acc.tdx.calibration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.math3.complex.Complex;

/**
 * TDX calibration file (calibration.json on the TDX), read and written with {@link TdxGson}.
 */
public class TdxCalibrationFile {
    public Root root = new Root();

    public static class Root {
        public String serial;
        /** ISO date-time of the CMX calibration */
        public String time;
        public double rref;
        public double zrefNominal;
        /** Zref by frequency */
        public Map<Double, Complex> zrefIntMap = new HashMap<>();
        /** measurement points 1..16 */
        public Map<Integer, MpEntry> mpMap = new HashMap<>();
    }

    public static class MpEntry {
        public List<Complex> dataList = new ArrayList<>();
    }
}
