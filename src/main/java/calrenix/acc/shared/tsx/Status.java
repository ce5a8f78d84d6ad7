/*
 * Holds a reference to a StatusReply table, a byte vector of checksum data, and an int version.
 * The reply table and the vector are written to the builder first. Their offsets then go into
 * createStatus or into the add calls made between startStatus and endStatus. Readers follow the
 * reply reference, walk the vector by index, or take a ByteBuffer view of it. A missing version
 * reads as 0.
 */
package calrenix.acc.shared.tsx;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Status extends Table {
  public static Status getRootAsStatus(ByteBuffer _bb) { return getRootAsStatus(_bb, new Status()); }
  public static Status getRootAsStatus(ByteBuffer _bb, Status obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public Status __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public StatusReply reply() { return reply(new StatusReply()); }
  /**
   * Returns null when the reply is absent; otherwise re-points obj at the nested table.
   */
  public StatusReply reply(StatusReply obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }
  /**
   * Returns byte j as 0 to 255 by masking with 0xFF, so stored -128 gives 128. j must stay below
   * checksumLength(); absence gives 0.
   */
  public int checksum(int j) { int o = __offset(6); return o != 0 ? bb.get(__vector(o) + j * 1) & 0xFF : 0; }
  public int checksumLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }
  /**
   * Gives a view over the vector's bytes in the same buffer, or null when the field is absent.
   */
  public ByteBuffer checksumAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer checksumInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * Slot 8 maps to field 2, the index addVersion uses.
   */
  public int version() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

  public static int createStatus(FlatBufferBuilder builder,
      int replyOffset,
      int checksumOffset,
      int version) {
    // The int version is added before the two offsets; all three are four bytes wide, so this
    // order adds no padding. checksumOffset and replyOffset must already be built on this builder.
    builder.startObject(3);
    Status.addVersion(builder, version);
    Status.addChecksum(builder, checksumOffset);
    Status.addReply(builder, replyOffset);
    return Status.endStatus(builder);
  }

  public static void startStatus(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addReply(FlatBufferBuilder builder, int replyOffset) { builder.addOffset(0, replyOffset, 0); }
  public static void addChecksum(FlatBufferBuilder builder, int checksumOffset) { builder.addOffset(1, checksumOffset, 0); }
  /**
   * Bytes are pushed last to first because the builder writes toward the front, so {9,8} reads
   * back as 9 then 8. An empty array still yields an empty vector.
   */
  public static int createChecksumVector(FlatBufferBuilder builder, byte[] data) { builder.startVector(1, data.length, 1); for (int i = data.length - 1; i >= 0; i--) builder.addByte(data[i]); return builder.endVector(); }
  /**
   * Must be followed by numElems builder.addByte calls in reverse order and builder.endVector(),
   * all before startStatus.
   */
  public static void startChecksumVector(FlatBufferBuilder builder, int numElems) { builder.startVector(1, numElems, 1); }
  public static void addVersion(FlatBufferBuilder builder, int version) { builder.addInt(2, version, 0); }
  public static int endStatus(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
