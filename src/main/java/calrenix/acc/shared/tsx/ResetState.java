/*
 * Holds a single reference to a ResetStateReply table. The reply table must be ended on the same
 * builder before this table opens, and its offset is passed in. Readers get the reply via reply(),
 * which returns null when the field was left out, such as when offset 0 was given.
 */
package calrenix.acc.shared.tsx;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class ResetState extends Table {
  public static ResetState getRootAsResetState(ByteBuffer _bb) { return getRootAsResetState(_bb, new ResetState()); }
  public static ResetState getRootAsResetState(ByteBuffer _bb, ResetState obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public ResetState __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public ResetStateReply reply() { return reply(new ResetStateReply()); }
  /**
   * Turns the relative offset stored at slot 4 into an absolute position with __indirect and
   * re-points obj at it.
   */
  public ResetStateReply reply(ResetStateReply obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }

  public static int createResetState(FlatBufferBuilder builder,
      int replyOffset) {
    // Only one slot is opened because the reply is the sole field at index 0.
    builder.startObject(1);
    ResetState.addReply(builder, replyOffset);
    return ResetState.endResetState(builder);
  }

  public static void startResetState(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addReply(FlatBufferBuilder builder, int replyOffset) { builder.addOffset(0, replyOffset, 0); }
  public static int endResetState(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
