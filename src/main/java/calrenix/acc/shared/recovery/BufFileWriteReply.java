/*
 * Holds a FlatBuffers table with one boolean status field. It is read by locating the root with
 * getRootAsBufFileWriteReply and calling status(). It is written with createBufFileWriteReply, or
 * with start, addStatus and end in that order. The offset returned by the end call is what a
 * caller nests into another table or finishes the buffer with.
 */
package calrenix.acc.shared.recovery;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class BufFileWriteReply extends Table {
  public static BufFileWriteReply getRootAsBufFileWriteReply(ByteBuffer _bb) { return getRootAsBufFileWriteReply(_bb, new BufFileWriteReply()); }
  /**
   * The table start is the stored 32-bit offset plus the buffer's current position. This lets a
   * message sit at any position inside a larger buffer.
   */
  public static BufFileWriteReply getRootAsBufFileWriteReply(ByteBuffer _bb, BufFileWriteReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public BufFileWriteReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * A missing field and a stored false both read as false, so the two cases cannot be told apart
   * here.
   */
  public boolean status() { int o = __offset(4); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }

  public static int createBufFileWriteReply(FlatBufferBuilder builder,
      boolean status) {
    builder.startObject(1);
    BufFileWriteReply.addStatus(builder, status);
    return BufFileWriteReply.endBufFileWriteReply(builder);
  }

  public static void startBufFileWriteReply(FlatBufferBuilder builder) { builder.startObject(1); }
  /**
   * Slot 0 here must match vtable offset 4 in status(), following offset = 4 + 2 × slot.
   */
  public static void addStatus(FlatBufferBuilder builder, boolean status) { builder.addBoolean(0, status, false); }
  public static int endBufFileWriteReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
