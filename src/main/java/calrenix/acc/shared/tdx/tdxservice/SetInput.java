/*
 * FlatBuffers table holding one byte, read through getRootAsSetInput and written by createSetInput
 * or by the start, add and end sequence on one builder.
 */
package calrenix.acc.shared.tdx.tdxservice;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SetInput extends Table {
  public static SetInput getRootAsSetInput(ByteBuffer _bb) { return getRootAsSetInput(_bb, new SetInput()); }
  public static SetInput getRootAsSetInput(ByteBuffer _bb, SetInput obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public SetInput __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Returns 0 both for a stored 0 and for an absent field, because addInput with the default 0
   * leaves the field unwritten unless the builder forces defaults.
   */
  public byte input() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }

  public static int createSetInput(FlatBufferBuilder builder,
      byte input) {
    builder.startObject(1);
    SetInput.addInput(builder, input);
    return SetInput.endSetInput(builder);
  }

  public static void startSetInput(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addInput(FlatBufferBuilder builder, byte input) { builder.addByte(0, input, 0); }
  public static int endSetInput(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
