/*
 * Carries a single boolean enable flag in slot 0. It is read with getRootAsSetEnableOutput and
 * enable(), and written with createSetEnableOutput, or startSetEnableOutput, addEnable and
 * endSetEnableOutput in that order. The end call's offset is then finished or nested by the
 * caller.
 */
package calrenix.acc.shared.tdx.tdxservice;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class SetEnableOutput extends Table {
  public static SetEnableOutput getRootAsSetEnableOutput(ByteBuffer _bb) { return getRootAsSetEnableOutput(_bb, new SetEnableOutput()); }
  public static SetEnableOutput getRootAsSetEnableOutput(ByteBuffer _bb, SetEnableOutput obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public SetEnableOutput __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Any nonzero stored byte reads as true. An absent field, which is what a false value produces,
   * reads as false.
   */
  public boolean enable() { int o = __offset(4); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }

  public static int createSetEnableOutput(FlatBufferBuilder builder,
      boolean enable) {
    builder.startObject(1);
    SetEnableOutput.addEnable(builder, enable);
    return SetEnableOutput.endSetEnableOutput(builder);
  }

  public static void startSetEnableOutput(FlatBufferBuilder builder) { builder.startObject(1); }
  /**
   * Passing false writes nothing, since it matches the default, unless the builder is set to force
   * defaults.
   */
  public static void addEnable(FlatBufferBuilder builder, boolean enable) { builder.addBoolean(0, enable, false); }
  public static int endSetEnableOutput(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
