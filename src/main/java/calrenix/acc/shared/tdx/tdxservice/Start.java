/*
 * Stores two doubles and an int in a little-endian FlatBuffers table. Readers wrap a buffer and
 * find each field through the table's vtable. Writers open the table on a FlatBufferBuilder, add
 * the fields, and close it to get the table's offset. A field that was omitted reads back as zero.
 */
package calrenix.acc.shared.tdx.tdxservice;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Start extends Table {
  public static Start getRootAsStart(ByteBuffer _bb) { return getRootAsStart(_bb, new Start()); }
  /**
   * Switches the caller's buffer to little-endian order, which stays in effect after the call. It
   * then adds the int stored at the current position to that position to find the root table. For
   * example, position 0 holding 12 puts the table at byte 12.
   */
  public static Start getRootAsStart(ByteBuffer _bb, Start obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public Start __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Slot 4 is field 0, and each later slot adds 2 per field index. __offset gives 0 when the field
   * is absent, so 0.0 is returned.
   */
  public double itime() { int o = __offset(4); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double freq() { int o = __offset(6); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public int mode() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

  public static int createStart(FlatBufferBuilder builder,
      double itime,
      double freq,
      int mode) {
    // The eight-byte doubles go in before the four-byte int to keep alignment padding small. Slots
    // come from each add method's index, not from call order.
    builder.startObject(3);
    Start.addFreq(builder, freq);
    Start.addItime(builder, itime);
    Start.addMode(builder, mode);
    return Start.endStart(builder);
  }

  public static void startStart(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addItime(FlatBufferBuilder builder, double itime) { builder.addDouble(0, itime, 0.0); }
  public static void addFreq(FlatBufferBuilder builder, double freq) { builder.addDouble(1, freq, 0.0); }
  public static void addMode(FlatBufferBuilder builder, int mode) { builder.addInt(2, mode, 0); }
  public static int endStart(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
