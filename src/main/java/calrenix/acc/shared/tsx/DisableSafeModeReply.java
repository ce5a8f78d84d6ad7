/*
 * Carries a single boolean status in a one-field table. false is the default, so a false status is
 * normally not written. status() then finds no field and returns false, which means a missing
 * field and a false value cannot be told apart.
 */
package calrenix.acc.shared.tsx;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class DisableSafeModeReply extends Table {
  public static DisableSafeModeReply getRootAsDisableSafeModeReply(ByteBuffer _bb) { return getRootAsDisableSafeModeReply(_bb, new DisableSafeModeReply()); }
  public static DisableSafeModeReply getRootAsDisableSafeModeReply(ByteBuffer _bb, DisableSafeModeReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public DisableSafeModeReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Reads the one-byte field at slot 4; any non-zero byte counts as true.
   */
  public boolean status() { int o = __offset(4); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }

  public static int createDisableSafeModeReply(FlatBufferBuilder builder,
      boolean status) {
    // Opens one slot for field 0, adds the flag, and ends the table, returning its offset for a
    // parent's addReply.
    builder.startObject(1);
    DisableSafeModeReply.addStatus(builder, status);
    return DisableSafeModeReply.endDisableSafeModeReply(builder);
  }

  public static void startDisableSafeModeReply(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addStatus(FlatBufferBuilder builder, boolean status) { builder.addBoolean(0, status, false); }
  public static int endDisableSafeModeReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
