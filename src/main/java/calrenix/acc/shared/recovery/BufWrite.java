/*
 * Describes a seven-field FlatBuffers table: a nested BufWriteReply table, the strings name and
 * fallback, a 32-bit addr, an active flag, a type byte and a byte vector named checksum. To build
 * one, first finish the strings, the checksum vector and the reply table on the builder, because
 * FlatBuffers will not start them while an object is open. Then pass their offsets to
 * createBufWrite, or to the add methods between startBufWrite and endBufWrite. Readers locate the
 * table with getRootAsBufWrite. The accessors then return null, 0 or false for fields that were
 * never written.
 */
package calrenix.acc.shared.recovery;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class BufWrite extends Table {
  public static BufWrite getRootAsBufWrite(ByteBuffer _bb) { return getRootAsBufWrite(_bb, new BufWrite()); }
  public static BufWrite getRootAsBufWrite(ByteBuffer _bb, BufWrite obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public BufWrite __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public BufWriteReply reply() { return reply(new BufWriteReply()); }
  /**
   * Follows the stored offset to the nested table and points obj at it, so one BufWriteReply
   * instance can be reused across reads. Returns null when slot 0 is absent.
   */
  public BufWriteReply reply(BufWriteReply obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }
  public String name() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Gives the name's UTF-8 bytes as a ByteBuffer without building a String, or null when the field
   * is absent.
   */
  public ByteBuffer nameAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer nameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public int addr() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String fallback() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer fallbackAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer fallbackInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }
  public boolean active() { int o = __offset(12); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public byte type() { int o = __offset(14); return o != 0 ? bb.get(o + bb_pos) : 0; }
  /**
   * Each element is one byte, masked with 0xFF to 0..255, so a stored -1 reads as 255. j is
   * expected to lie in 0..checksumLength()-1.
   */
  public int checksum(int j) { int o = __offset(16); return o != 0 ? bb.get(__vector(o) + j * 1) & 0xFF : 0; }
  public int checksumLength() { int o = __offset(16); return o != 0 ? __vector_len(o) : 0; }
  public ByteBuffer checksumAsByteBuffer() { return __vector_as_bytebuffer(16, 1); }
  public ByteBuffer checksumInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 16, 1); }

  public static int createBufWrite(FlatBufferBuilder builder,
      int replyOffset,
      int nameOffset,
      int addr,
      int fallbackOffset,
      boolean active,
      byte type,
      int checksumOffset) {
    // Fields go in from four-byte values down to one-byte values so the builder needs less
    // padding. Each field's slot number, not this order, decides where readers find it.
    builder.startObject(7);
    BufWrite.addChecksum(builder, checksumOffset);
    BufWrite.addFallback(builder, fallbackOffset);
    BufWrite.addAddr(builder, addr);
    BufWrite.addName(builder, nameOffset);
    BufWrite.addReply(builder, replyOffset);
    BufWrite.addType(builder, type);
    BufWrite.addActive(builder, active);
    return BufWrite.endBufWrite(builder);
  }

  public static void startBufWrite(FlatBufferBuilder builder) { builder.startObject(7); }
  /**
   * Slots 0 through 6 correspond to vtable offsets 4 through 16 used by the accessors (offset = 4
   * + 2 × slot), so the two must change together.
   */
  public static void addReply(FlatBufferBuilder builder, int replyOffset) { builder.addOffset(0, replyOffset, 0); }
  public static void addName(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(1, nameOffset, 0); }
  public static void addAddr(FlatBufferBuilder builder, int addr) { builder.addInt(2, addr, 0); }
  public static void addFallback(FlatBufferBuilder builder, int fallbackOffset) { builder.addOffset(3, fallbackOffset, 0); }
  public static void addActive(FlatBufferBuilder builder, boolean active) { builder.addBoolean(4, active, false); }
  public static void addType(FlatBufferBuilder builder, byte type) { builder.addByte(5, type, 0); }
  public static void addChecksum(FlatBufferBuilder builder, int checksumOffset) { builder.addOffset(6, checksumOffset, 0); }
  /**
   * The builder writes back to front, so bytes are pushed last to first to leave data[0] at the
   * vector's start. For example, {1,2,3} is pushed as 3,2,1 and reads back as 1,2,3.
   */
  public static int createChecksumVector(FlatBufferBuilder builder, byte[] data) { builder.startVector(1, data.length, 1); for (int i = data.length - 1; i >= 0; i--) builder.addByte(data[i]); return builder.endVector(); }
  /**
   * After this, push numElems bytes in reverse order and call endVector on the builder to get the
   * offset for addChecksum.
   */
  public static void startChecksumVector(FlatBufferBuilder builder, int numElems) { builder.startVector(1, numElems, 1); }
  public static int endBufWrite(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
