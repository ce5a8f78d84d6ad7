/*
 * Holds only a reference to a DischargeEvent table. The DischargeEvent is built and ended on the
 * builder first, and its offset is then stored here. Readers call reply(), which gives null when
 * the reference is absent, for example when 0 was passed.
 */
package calrenix.acc.shared.tsx;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class DischargeEventReq extends Table {
  public static DischargeEventReq getRootAsDischargeEventReq(ByteBuffer _bb) { return getRootAsDischargeEventReq(_bb, new DischargeEventReq()); }
  public static DischargeEventReq getRootAsDischargeEventReq(ByteBuffer _bb, DischargeEventReq obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public DischargeEventReq __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public DischargeEvent reply() { return reply(new DischargeEvent()); }
  /**
   * Follows the relative offset in slot 4 into the same buffer and re-points obj there. No new
   * buffer is read or allocated.
   */
  public DischargeEvent reply(DischargeEvent obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }

  public static int createDischargeEventReq(FlatBufferBuilder builder,
      int replyOffset) {
    // replyOffset must already exist in the builder; a table cannot be started while another is
    // still open.
    builder.startObject(1);
    DischargeEventReq.addReply(builder, replyOffset);
    return DischargeEventReq.endDischargeEventReq(builder);
  }

  public static void startDischargeEventReq(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addReply(FlatBufferBuilder builder, int replyOffset) { builder.addOffset(0, replyOffset, 0); }
  public static int endDischargeEventReq(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
