/*
 * FlatBuffers table with an int version, a build string, a checksum flag and a serial string. Each
 * string is stored as an offset to a separate vector, so a writer creates both strings in the
 * builder first. It then calls createStatusReply, or startStatusReply, the add methods and
 * endStatusReply. A reader wraps the finished buffer with getRootAsStatusReply and decodes each
 * string only when its accessor is called.
 */
package calrenix.acc.shared.tsx;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StatusReply extends Table {
  public static StatusReply getRootAsStatusReply(ByteBuffer _bb) { return getRootAsStatusReply(_bb, new StatusReply()); }
  public static StatusReply getRootAsStatusReply(ByteBuffer _bb, StatusReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StatusReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public int version() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * An absent build field gives null, not an empty string; the two ByteBuffer variants expose the
   * raw bytes of the vector at vtable offset 6, with an element size of 1.
   */
  public String build() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer buildAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer buildInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public boolean checksumStatus() { int o = __offset(8); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public String serial() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer serialAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer serialInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }

  public static int createStatusReply(FlatBufferBuilder builder,
      int version,
      int buildOffset,
      boolean checksumStatus,
      int serialOffset) {
    // Both four-byte offsets and the int are added before the one-byte flag to limit padding; an
    // offset of 0 equals the default and is not written, so that string later reads back as null.
    builder.startObject(4);
    StatusReply.addSerial(builder, serialOffset);
    StatusReply.addBuild(builder, buildOffset);
    StatusReply.addVersion(builder, version);
    StatusReply.addChecksumStatus(builder, checksumStatus);
    return StatusReply.endStatusReply(builder);
  }

  public static void startStatusReply(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addVersion(FlatBufferBuilder builder, int version) { builder.addInt(0, version, 0); }
  public static void addBuild(FlatBufferBuilder builder, int buildOffset) { builder.addOffset(1, buildOffset, 0); }
  public static void addChecksumStatus(FlatBufferBuilder builder, boolean checksumStatus) { builder.addBoolean(2, checksumStatus, false); }
  public static void addSerial(FlatBufferBuilder builder, int serialOffset) { builder.addOffset(3, serialOffset, 0); }
  public static int endStatusReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
