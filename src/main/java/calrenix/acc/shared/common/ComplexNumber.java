/*
 * Reads and writes a fixed 16-byte FlatBuffers struct of two doubles, with the real part at offset
 * 0 and the imaginary part at offset 8, viewed in place inside a ByteBuffer.
 */
package calrenix.acc.shared.common;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Struct;

import java.nio.ByteBuffer;

@SuppressWarnings("unused")
public final class ComplexNumber extends Struct {
  /**
   * Only rebinds the position and the buffer, so one instance can be reused across vector elements
   * without allocating.
   */
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public ComplexNumber __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public double real() { return bb.getDouble(bb_pos + 0); }
  public double imag() { return bb.getDouble(bb_pos + 8); }

  public static int createComplexNumber(FlatBufferBuilder builder, double real, double imag) {
    // The builder writes back to front, so after prep aligns to 8 and reserves 16 bytes, imag is
    // put first; real then lands at the lower address that real() reads at +0.
    builder.prep(8, 16);
    builder.putDouble(imag);
    builder.putDouble(real);
    return builder.offset();
  }
}
