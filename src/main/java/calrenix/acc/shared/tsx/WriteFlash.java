/*
 * Reads and builds a FlatBuffers table with three slots: a nested reply table, a byte vector and a
 * boolean flag. getRootAsWriteFlash sets the buffer to little-endian and follows the root offset
 * to the table. Each accessor then looks up its slot in the vtable and returns null, 0 or false
 * when the slot is absent. The data vector and the reply table must be finished before
 * startWriteFlash or createWriteFlash opens this object, because the builder cannot build two
 * objects at once.
 */
package calrenix.acc.shared.tsx;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class WriteFlash extends Table {
  public static WriteFlash getRootAsWriteFlash(ByteBuffer _bb) { return getRootAsWriteFlash(_bb, new WriteFlash()); }
  public static WriteFlash getRootAsWriteFlash(ByteBuffer _bb, WriteFlash obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public WriteFlash __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public WriteFlashReply reply() { return reply(new WriteFlashReply()); }
  public WriteFlashReply reply(WriteFlashReply obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }
  /**
   * Each element is one byte, and the & 0xFF turns a stored -1 into 255, so results run from 0 to
   * 255; j is not checked against dataLength.
   */
  public int data(int j) { int o = __offset(6); return o != 0 ? bb.get(__vector(o) + j * 1) & 0xFF : 0; }
  public int dataLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }
  public ByteBuffer dataAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer dataInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public boolean create() { int o = __offset(8); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }

  public static int createWriteFlash(FlatBufferBuilder builder,
      int replyOffset,
      int dataOffset,
      boolean create) {
    builder.startObject(3);
    // The two four-byte offsets go in before the one-byte boolean, so the larger fields are packed
    // first.
    WriteFlash.addData(builder, dataOffset);
    WriteFlash.addReply(builder, replyOffset);
    WriteFlash.addCreate(builder, create);
    return WriteFlash.endWriteFlash(builder);
  }

  public static void startWriteFlash(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addReply(FlatBufferBuilder builder, int replyOffset) { builder.addOffset(0, replyOffset, 0); }
  public static void addData(FlatBufferBuilder builder, int dataOffset) { builder.addOffset(1, dataOffset, 0); }
  /**
   * The builder writes from back to front, so the bytes are added from last to first and end up in
   * their original order.
   */
  public static int createDataVector(FlatBufferBuilder builder, byte[] data) { builder.startVector(1, data.length, 1); for (int i = data.length - 1; i >= 0; i--) builder.addByte(data[i]); return builder.endVector(); }
  public static void startDataVector(FlatBufferBuilder builder, int numElems) { builder.startVector(1, numElems, 1); }
  public static void addCreate(FlatBufferBuilder builder, boolean create) { builder.addBoolean(2, create, false); }
  public static int endWriteFlash(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
