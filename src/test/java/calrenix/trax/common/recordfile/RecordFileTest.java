/*
 * Builds a two-channel, two-chunk .raw recording by hand, converts it to .xrec with
 * ChunkFileConverter, and reads it back with XRecFileReader, checking the channels, sample count,
 * rate and scaled sample values.
 */
package calrenix.trax.common.recordfile;

import static org.testng.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.testng.annotations.Test;

import calrenix.tbx.shared.measure.Measure.Channel;

public class RecordFileTest {

  /** A .raw chunk recording of R1 and DC16I in two chunks, converted to .xrec and read back. */
  @Test
  public void rawRecordingIsConvertedAndReadBack() throws Exception {
    // 120-byte file header, two 200-byte chunk headers, and per chunk 2 channels × 3 int16
    // samples.
    ByteBuffer raw = ByteBuffer.allocate(120 + 2 * 200 + 2 * 2 * 3 * 2).order(ByteOrder.LITTLE_ENDIAN);
    raw.putInt(120).putInt(1).putInt(2).putInt(2).putInt(1000).putInt(0);
    raw.putInt(Channel.R1.ordinal()).putInt(Channel.DC16I.ordinal()).position(120);
    short[][][] chunks = { { { 10, 20, 30 }, { -4, 8, 12 } }, { { 40, 50, 60 }, { 16, 20, -24 } } };
    for (short[][] chunk : chunks) {
      int start = raw.position();
      raw.putInt(200).putInt(3).putInt(start + 8, 1).putInt(start + 8 + 4, 1);        // gains
      // Scales sit 96 bytes after the gains, past 24 int slots: 10 for R1 and 4 for DC16I.
      raw.putInt(start + 8 + 96, 10).putInt(start + 8 + 100, 4).position(start + 200); // scales
      for (short[] samples : chunk) {
        for (short s : samples) {
          raw.putShort(s);
        }
      }
    }
    raw.flip();
    Path xrec = Files.createTempFile("rec", ".xrec");
    ChunkFileConverter.convert(raw, xrec);

    XRecFileReader reader = new XRecFileReader(ByteBuffer.wrap(Files.readAllBytes(xrec)));
    Files.delete(xrec);
    assertEquals(reader.getChannels(), Arrays.asList(Channel.R1, Channel.DC16I));
    assertEquals(reader.getNumSamples(), 6);
    assertEquals(reader.getSampleRate(), 1000);
    ByteBuffer rows = ByteBuffer.wrap(reader.readSamples(0, 6, 6));
    rows.getInt(); // slot for the token
    // Rows interleave the channels, each value being int16/scale: 10/10 = 1 and -4/4 = -1, up to
    // 60/10 = 6 and -24/4 = -6.
    float[] expected = { 1, -1, 2, 2, 3, 3, 4, 4, 5, 5, 6, -6 };
    for (float value : expected) {
      assertEquals(rows.getFloat(), value, 1e-6);
    }
  }
}
