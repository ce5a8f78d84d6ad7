/*
 * Wraps a single optional offset to a nested ExecBufReply table. A writer finishes the
 * ExecBufReply on the builder first, then passes its offset to createExecBuf, or to addReply
 * between startExecBuf and endExecBuf. A reader calls getRootAsExecBuf and then reply(), which
 * gives null when no reply was stored.
 */
package calrenix.acc.shared.recovery;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class ExecBuf extends Table {
  public static ExecBuf getRootAsExecBuf(ByteBuffer _bb) { return getRootAsExecBuf(_bb, new ExecBuf()); }
  public static ExecBuf getRootAsExecBuf(ByteBuffer _bb, ExecBuf obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public ExecBuf __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public ExecBufReply reply() { return reply(new ExecBufReply()); }
  /**
   * __indirect turns the stored relative offset into the nested table's absolute position in the
   * same buffer; obj is reused rather than allocated.
   */
  public ExecBufReply reply(ExecBufReply obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }

  public static int createExecBuf(FlatBufferBuilder builder,
      int replyOffset) {
    builder.startObject(1);
    ExecBuf.addReply(builder, replyOffset);
    return ExecBuf.endExecBuf(builder);
  }

  public static void startExecBuf(FlatBufferBuilder builder) { builder.startObject(1); }
  /**
   * A replyOffset of 0 equals the default and is not written, so reply() on the result returns
   * null.
   */
  public static void addReply(FlatBufferBuilder builder, int replyOffset) { builder.addOffset(0, replyOffset, 0); }
  public static int endExecBuf(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
