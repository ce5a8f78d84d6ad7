/*
 * Holds a single 32-bit mode in slot 0. Writers call createSetTestMode, or the start, addMode and
 * end sequence, and readers call getRootAsSetTestMode followed by mode(). A mode of 0 and a
 * missing field both read as 0.
 */
package calrenix.acc.shared.tdx.tdxservice;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class SetTestMode extends Table {
  public static SetTestMode getRootAsSetTestMode(ByteBuffer _bb) { return getRootAsSetTestMode(_bb, new SetTestMode()); }
  public static SetTestMode getRootAsSetTestMode(ByteBuffer _bb, SetTestMode obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public SetTestMode __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Reads four little-endian bytes at vtable offset 4 and returns 0 when the slot is not present.
   */
  public int mode() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

  public static int createSetTestMode(FlatBufferBuilder builder,
      int mode) {
    builder.startObject(1);
    SetTestMode.addMode(builder, mode);
    return SetTestMode.endSetTestMode(builder);
  }

  public static void startSetTestMode(FlatBufferBuilder builder) { builder.startObject(1); }
  /**
   * Zero matches the default and is left out of the buffer, so only nonzero modes take space.
   */
  public static void addMode(FlatBufferBuilder builder, int mode) { builder.addInt(0, mode, 0); }
  public static int endSetTestMode(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
