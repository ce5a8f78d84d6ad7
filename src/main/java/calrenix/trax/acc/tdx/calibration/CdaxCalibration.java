package calrenix.trax.acc.tdx.calibration;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import calrenix.trax.common.ComplexHelper;

import org.apache.commons.math3.exception.MathParseException;

/**
 * Converts a CDAX calibration file into a TDX calibration file.
 * The CDAX file is read as properties (complex values as "1.0 + 2.0i"):
 * <pre>
 * serial = TDX0001
 * time = 2024-05-01T12:00:00Z
 * rref = 10000.0
 * zrefNominal = 100.0
 * zref.50.0 = 99.9 + 0.1i          (one line per frequency in Hz)
 * mp1 = 1.0 + 0.0i, 0.5 + 0.1i, 0.0 + 0.0i   (mp1 .. mp16, three values each)
 * </pre>
 */
public class CdaxCalibration {
    private static final int MP_COUNT = 16;

    public static TdxCalibrationFile convert(InputStream is) throws IOException {
        Properties cdax = new Properties();
        cdax.load(is);
        TdxCalibrationFile cal = new TdxCalibrationFile();
        try {
            cal.root.serial = cdax.getProperty("serial");
            cal.root.time = cdax.getProperty("time");
            cal.root.rref = Double.parseDouble(get(cdax, "rref"));
            cal.root.zrefNominal = Double.parseDouble(get(cdax, "zrefNominal"));
            for (String key : cdax.stringPropertyNames()) {
                if (key.startsWith("zref.")) {
                    cal.root.zrefIntMap.put(Double.parseDouble(key.substring(5)), ComplexHelper.parse(cdax.getProperty(key).trim()));
                }
            }
            for (int i = 1; i <= MP_COUNT; i++) {
                TdxCalibrationFile.MpEntry mp = new TdxCalibrationFile.MpEntry();
                for (String value : get(cdax, "mp" + i).split(",")) {
                    mp.dataList.add(ComplexHelper.parse(value.trim()));
                }
                cal.root.mpMap.put(i, mp);
            }
        } catch (NumberFormatException | MathParseException e) {
            throw new IOException("Invalid CDAX calibration file: " + e.getMessage(), e);
        }
        return cal;
    }

    private static String get(Properties cdax, String key) throws IOException {
        String value = cdax.getProperty(key);
        if (value == null) {
            throw new IOException("Invalid CDAX calibration file: missing " + key);
        }
        return value.trim();
    }
}
