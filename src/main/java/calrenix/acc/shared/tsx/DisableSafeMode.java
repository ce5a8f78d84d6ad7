/*
 * Holds only a reference to a DisableSafeModeReply table. The writer ends the reply table first,
 * then passes the offset it got to createDisableSafeMode or to addReply between
 * startDisableSafeMode and endDisableSafeMode. Reading back through reply() gives null when the
 * field was omitted, including when 0 was passed as the offset.
 */
package calrenix.acc.shared.tsx;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class DisableSafeMode extends Table {
  public static DisableSafeMode getRootAsDisableSafeMode(ByteBuffer _bb) { return getRootAsDisableSafeMode(_bb, new DisableSafeMode()); }
  public static DisableSafeMode getRootAsDisableSafeMode(ByteBuffer _bb, DisableSafeMode obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public DisableSafeMode __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public DisableSafeModeReply reply() { return reply(new DisableSafeModeReply()); }
  /**
   * Re-points the supplied obj rather than allocating one, so a caller can reuse one reply object
   * across many reads.
   */
  public DisableSafeModeReply reply(DisableSafeModeReply obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }

  public static int createDisableSafeMode(FlatBufferBuilder builder,
      int replyOffset) {
    // replyOffset must be an offset this same builder returned for a table that is already ended.
    builder.startObject(1);
    DisableSafeMode.addReply(builder, replyOffset);
    return DisableSafeMode.endDisableSafeMode(builder);
  }

  public static void startDisableSafeMode(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addReply(FlatBufferBuilder builder, int replyOffset) { builder.addOffset(0, replyOffset, 0); }
  public static int endDisableSafeMode(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
