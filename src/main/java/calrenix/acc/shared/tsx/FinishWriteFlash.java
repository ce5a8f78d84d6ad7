/*
 * Combines a reference to a FinishWriteFlashReply table with a byte vector of checksum data. Both
 * nested values are written to the builder before the table is started. The vector comes from
 * createChecksumVector, or from startChecksumVector, then the bytes, then endVector. Readers index
 * the vector one byte at a time, ask its length, or take a ByteBuffer view over its bytes.
 */
package calrenix.acc.shared.tsx;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class FinishWriteFlash extends Table {
  public static FinishWriteFlash getRootAsFinishWriteFlash(ByteBuffer _bb) { return getRootAsFinishWriteFlash(_bb, new FinishWriteFlash()); }
  public static FinishWriteFlash getRootAsFinishWriteFlash(ByteBuffer _bb, FinishWriteFlash obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public FinishWriteFlash __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public FinishWriteFlashReply reply() { return reply(new FinishWriteFlashReply()); }
  /**
   * Returns null when no reply was stored; otherwise re-points obj at the nested table.
   */
  public FinishWriteFlashReply reply(FinishWriteFlashReply obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }
  /**
   * Reads byte j of the vector and masks it with 0xFF, so values come back as 0 to 255. For
   * example, a stored byte of -1 returns 255. j must be below checksumLength(), since no bounds
   * check is done here. An absent vector returns 0.
   */
  public int checksum(int j) { int o = __offset(6); return o != 0 ? bb.get(__vector(o) + j * 1) & 0xFF : 0; }
  /**
   * Gives 0 when the vector is absent, so an empty vector and a missing one look alike here.
   */
  public int checksumLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }
  /**
   * Gives a view of the vector's bytes over the same underlying buffer, with one byte per element.
   * It is null when the field is absent.
   */
  public ByteBuffer checksumAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer checksumInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }

  public static int createFinishWriteFlash(FlatBufferBuilder builder,
      int replyOffset,
      int checksumOffset) {
    // Both fields are four-byte offsets, so adding checksum before reply has no effect on padding.
    // Both offsets must come from this builder.
    builder.startObject(2);
    FinishWriteFlash.addChecksum(builder, checksumOffset);
    FinishWriteFlash.addReply(builder, replyOffset);
    return FinishWriteFlash.endFinishWriteFlash(builder);
  }

  public static void startFinishWriteFlash(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addReply(FlatBufferBuilder builder, int replyOffset) { builder.addOffset(0, replyOffset, 0); }
  public static void addChecksum(FlatBufferBuilder builder, int checksumOffset) { builder.addOffset(1, checksumOffset, 0); }
  /**
   * Bytes are added from last to first because the builder fills its buffer from the back toward
   * the front. For example, {1,2,3} is pushed as 3, 2, 1 and reads back as 1, 2, 3. An empty array
   * still produces a vector of length 0.
   */
  public static int createChecksumVector(FlatBufferBuilder builder, byte[] data) { builder.startVector(1, data.length, 1); for (int i = data.length - 1; i >= 0; i--) builder.addByte(data[i]); return builder.endVector(); }
  /**
   * After this call, the caller adds exactly numElems bytes in reverse order and calls
   * builder.endVector() to get the offset.
   */
  public static void startChecksumVector(FlatBufferBuilder builder, int numElems) { builder.startVector(1, numElems, 1); }
  public static int endFinishWriteFlash(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
