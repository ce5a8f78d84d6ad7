/*
 * Reads and writes a FlatBuffers table with a single boolean status field. A reader calls
 * getRootAsBufAppendReply on a received buffer and then status(). A writer either calls
 * createBufAppendReply, or calls startBufAppendReply, addStatus and endBufAppendReply in that
 * order on one builder. The returned offset is then passed to a containing table or to the
 * builder's finish.
 */
package calrenix.acc.shared.recovery;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class BufAppendReply extends Table {
  public static BufAppendReply getRootAsBufAppendReply(ByteBuffer _bb) { return getRootAsBufAppendReply(_bb, new BufAppendReply()); }
  /**
   * The four bytes at the buffer's position hold the root table's offset relative to that
   * position; for example, position 0 holding 12 puts the table at byte 12. Setting little-endian
   * order here also changes the caller's buffer.
   */
  public static BufAppendReply getRootAsBufAppendReply(ByteBuffer _bb, BufAppendReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public BufAppendReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Field slot 0 sits at vtable offset 4. __offset returns 0 when the slot is missing, which reads
   * as false.
   */
  public boolean status() { int o = __offset(4); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }

  public static int createBufAppendReply(FlatBufferBuilder builder,
      boolean status) {
    builder.startObject(1);
    BufAppendReply.addStatus(builder, status);
    return BufAppendReply.endBufAppendReply(builder);
  }

  public static void startBufAppendReply(FlatBufferBuilder builder) { builder.startObject(1); }
  /**
   * A false value equals the default, so the builder skips it unless defaults are forced; readers
   * still get false.
   */
  public static void addStatus(FlatBufferBuilder builder, boolean status) { builder.addBoolean(0, status, false); }
  public static int endBufAppendReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
