/*
 * Reads and writes a two-field table holding a reference to a nested StatusEvent table and a
 * boolean flag. The StatusEvent must be ended on the same builder before this table is started,
 * because a builder holds only one open table at a time. Its offset is then passed in. reply()
 * follows the stored relative offset to a table in the same buffer.
 */
package calrenix.acc.shared.tdx.tdxservice;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class StatusReq extends Table {
  public static StatusReq getRootAsStatusReq(ByteBuffer _bb) { return getRootAsStatusReq(_bb, new StatusReq()); }
  public static StatusReq getRootAsStatusReq(ByteBuffer _bb, StatusReq obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StatusReq __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public StatusEvent reply() { return reply(new StatusEvent()); }
  /**
   * __indirect turns the stored relative offset into an absolute position, and the given obj is
   * re-pointed there instead of allocating. The result is null when the field was never written.
   */
  public StatusEvent reply(StatusEvent obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }
  /**
   * Reads a single byte; any non-zero value is true.
   */
  public boolean enable() { int o = __offset(6); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }

  public static int createStatusReq(FlatBufferBuilder builder,
      int replyOffset,
      boolean enable) {
    // An offset of 0 equals the field default, so the builder leaves the reply out and reply()
    // later returns null.
    builder.startObject(2);
    StatusReq.addReply(builder, replyOffset);
    StatusReq.addEnable(builder, enable);
    return StatusReq.endStatusReq(builder);
  }

  public static void startStatusReq(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addReply(FlatBufferBuilder builder, int replyOffset) { builder.addOffset(0, replyOffset, 0); }
  public static void addEnable(FlatBufferBuilder builder, boolean enable) { builder.addBoolean(1, enable, false); }
  public static int endStatusReq(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
