/*
 * FlatBuffers table with two optional fields, an auto-gain flag and a one-byte gain. Readers wrap
 * a finished buffer with getRootAsSetGainX and read each field on demand; writers call
 * createSetGainX, or startSetGainX, the add methods and endSetGainX, in that order on one builder.
 */
package calrenix.acc.shared.tdx.tdxservice;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SetGainX extends Table {
  public static SetGainX getRootAsSetGainX(ByteBuffer _bb) { return getRootAsSetGainX(_bb, new SetGainX()); }
  /**
   * The int at the buffer's position is the root table's offset relative to that position, so
   * adding the position gives the table's absolute start.
   */
  public static SetGainX getRootAsSetGainX(ByteBuffer _bb, SetGainX obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public SetGainX __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Vtable offset 4 is slot 0 and offset 6 is slot 1; __offset returns 0 for a field that was
   * never stored, and the default false or 0 is returned instead.
   */
  public boolean autoGain() { int o = __offset(4); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public byte gain() { int o = __offset(6); return o != 0 ? bb.get(o + bb_pos) : 0; }

  public static int createSetGainX(FlatBufferBuilder builder,
      boolean autoGain,
      byte gain) {
    builder.startObject(2);
    SetGainX.addGain(builder, gain);
    SetGainX.addAutoGain(builder, autoGain);
    return SetGainX.endSetGainX(builder);
  }

  public static void startSetGainX(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addAutoGain(FlatBufferBuilder builder, boolean autoGain) { builder.addBoolean(0, autoGain, false); }
  public static void addGain(FlatBufferBuilder builder, byte gain) { builder.addByte(1, gain, 0); }
  public static int endSetGainX(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
