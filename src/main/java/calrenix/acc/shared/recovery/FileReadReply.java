/*
 * Holds a reply with a status flag, a 32-bit count named remaining, and a byte vector named data.
 * A writer first builds the data vector with createDataVector, or startDataVector, reverse pushes
 * and endVector, and then calls createFileReadReply or the start, add and end methods. A reader
 * calls getRootAsFileReadReply, then status(), remaining(), and either dataLength() with data(j)
 * or dataAsByteBuffer().
 */
package calrenix.acc.shared.recovery;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class FileReadReply extends Table {
  public static FileReadReply getRootAsFileReadReply(ByteBuffer _bb) { return getRootAsFileReadReply(_bb, new FileReadReply()); }
  public static FileReadReply getRootAsFileReadReply(ByteBuffer _bb, FileReadReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public FileReadReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public boolean status() { int o = __offset(4); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  /**
   * Absent reads as 0. A stored 0 is also dropped by addInt as the default, so the two look the
   * same.
   */
  public int remaining() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Masking with 0xFF gives an unsigned value, e.g. a stored -128 reads as 128. j is expected
   * below dataLength().
   */
  public int data(int j) { int o = __offset(8); return o != 0 ? bb.get(__vector(o) + j * 1) & 0xFF : 0; }
  public int dataLength() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }
  /**
   * Returns a buffer over the vector's bytes, or null when data was never written, which lets
   * callers read the bytes without calling data(j) per byte.
   */
  public ByteBuffer dataAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer dataInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }

  public static int createFileReadReply(FlatBufferBuilder builder,
      boolean status,
      int remaining,
      int dataOffset) {
    builder.startObject(3);
    // The offset and the int are added before the one-byte bool so four-byte values stay aligned
    // with less padding.
    FileReadReply.addData(builder, dataOffset);
    FileReadReply.addRemaining(builder, remaining);
    FileReadReply.addStatus(builder, status);
    return FileReadReply.endFileReadReply(builder);
  }

  public static void startFileReadReply(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addStatus(FlatBufferBuilder builder, boolean status) { builder.addBoolean(0, status, false); }
  public static void addRemaining(FlatBufferBuilder builder, int remaining) { builder.addInt(1, remaining, 0); }
  public static void addData(FlatBufferBuilder builder, int dataOffset) { builder.addOffset(2, dataOffset, 0); }
  /**
   * Pushing bytes from the end keeps data[0] first in the finished vector, because the builder
   * fills from back to front.
   */
  public static int createDataVector(FlatBufferBuilder builder, byte[] data) { builder.startVector(1, data.length, 1); for (int i = data.length - 1; i >= 0; i--) builder.addByte(data[i]); return builder.endVector(); }
  public static void startDataVector(FlatBufferBuilder builder, int numElems) { builder.startVector(1, numElems, 1); }
  public static int endFileReadReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
