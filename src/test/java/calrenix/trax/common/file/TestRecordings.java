package calrenix.trax.common.file;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;

import calrenix.tbx.shared.measure.Measure.Channel;
import calrenix.trax.common.recordfile.ChunkFileConverter;

/**
 * Recordings for the tests: a tap change of a resistive OLTC measured with a DC test current, as the
 * instrument records it in a .raw chunk file, and the same recording as .xrec.
 */
final class TestRecordings {

    /**
     * 10 kHz for 20000 samples, 2 s in all.
     */
    static final int RATE = 10000;
    static final int SAMPLES = 20000;
    /** Channels in file order (not in id order), and their int16 scale */
    static final Channel[] CHANNELS = { Channel.R1, Channel.R2, Channel.DC16I, Channel.CH1U };
    /**
     * Scaled values must fit int16. The largest, R1 at RA, is 0.96 × 4.5 + 0.4 = 4.72 → 4720.
     */
    static final int[] SCALES = { 1000, 10000, 1000, 1000 };
    /** Samples where the diverter switch opens the main contact, bridges, opens the first resistor, closes the next main contact */
    static final int[] STEPS = { 10000, 10200, 10400, 10600 };
    static final double TTR = 10, R_WINDING = 0.5, RA = 4, RB = 6;
    static final int MOTOR_START = 2000, MOTOR_END = 16000;

    private TestRecordings() {
    }

    /** Resistance the transition resistors add at sample i: RA, RA || RB, RB, else none */
    static double transition(int i) {
        if (i < STEPS[0] || i >= STEPS[3]) {
            return 0;
        }
        // RA || RB = 4 × 6 / 10 = 2.4.
        return i < STEPS[1] ? RA : i < STEPS[2] ? RA * RB / (RA + RB) : RB;
    }

    /** Values of channel ch at sample i: voltage across the HV side, induced LV voltage, test current, motor current */
    static double value(int ch, int i) {
        double r = transition(i);
        // The test current drops as resistance is added, e.g. 0.96 at RA.
        double current = 1 - 0.01 * r;
        double lv = 0.01 * r;
        switch (ch) {
            case 0:
                return current * (R_WINDING + r) + lv * TTR;
            case 1:
                return lv;
            case 2:
                return current;
            default:
                if (i < MOTOR_START || i >= MOTOR_END) {
                    return 0;
                }
                int t = i - MOTOR_START;
                // Rises 0.06 per sample to 3 at t = 50, falls 0.01 per sample to 1 at t = 250,
                // then holds until MOTOR_END.
                return t < 50 ? 0.06 * t : t < 250 ? 3 - 0.01 * (t - 50) : 1;
        }
    }

    /** The value as the instrument stores it (int16 / scale) */
    static float stored(int ch, int i) {
        // Quantised through short exactly as raw() writes it, so expected values match the stored
        // ones.
        return (float) (short) Math.round(value(ch, i) * SCALES[ch]) / SCALES[ch];
    }

    /** The recording as a .raw chunk file of two chunks */
    static byte[] raw() {
        int chunk = SAMPLES / 2;
        // 120 + 2 × (200 + 4 × 10000 × 2) = 160520 bytes.
        ByteBuffer buf = ByteBuffer.allocate(120 + 2 * (200 + CHANNELS.length * chunk * 2)).order(ByteOrder.LITTLE_ENDIAN);
        // 6 ints and 24 channel slots make up the 120-byte header.
        buf.putInt(120).putInt(1).putInt(CHANNELS.length).putInt(2).putInt(RATE).putInt(0);
        for (int ch = 0; ch < 24; ch++) {
            buf.putInt(ch < CHANNELS.length ? CHANNELS[ch].ordinal() : 0);
        }
        for (int start = 0; start < SAMPLES; start += chunk) {
            // 200 = two ints + 24 gains + 24 scales.
            buf.putInt(200).putInt(chunk);
            for (int ch = 0; ch < 24; ch++) {
                buf.putInt(1); // gain
            }
            for (int ch = 0; ch < 24; ch++) {
                buf.putInt(ch < CHANNELS.length ? SCALES[ch] : 1);
            }
            // Within a chunk the samples go channel after channel, not interleaved.
            for (int ch = 0; ch < CHANNELS.length; ch++) {
                for (int i = start; i < start + chunk; i++) {
                    buf.putShort((short) Math.round(value(ch, i) * SCALES[ch]));
                }
            }
        }
        return buf.array();
    }

    /** The recording as .xrec */
    static byte[] xrec(Path dir) throws IOException {
        Path file = dir.resolve("convert.xrec");
        // Built by the converter, so it matches what the server makes from raw(); the temp file is
        // removed.
        ChunkFileConverter.convert(ByteBuffer.wrap(raw()), file);
        byte[] data = Files.readAllBytes(file);
        Files.delete(file);
        return data;
    }
}
