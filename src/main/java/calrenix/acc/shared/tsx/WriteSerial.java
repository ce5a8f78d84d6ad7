/*
 * FlatBuffers table pairing a nested WriteSerialReply table with a serial string, both stored as
 * offsets. A builder cannot start a table while another is open, so the reply table and the serial
 * string are finished first. Their offsets then go to createWriteSerial, or to the add methods
 * called between startWriteSerial and endWriteSerial.
 */
package calrenix.acc.shared.tsx;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class WriteSerial extends Table {
  public static WriteSerial getRootAsWriteSerial(ByteBuffer _bb) { return getRootAsWriteSerial(_bb, new WriteSerial()); }
  public static WriteSerial getRootAsWriteSerial(ByteBuffer _bb, WriteSerial obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public WriteSerial __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public WriteSerialReply reply() { return reply(new WriteSerialReply()); }
  /**
   * __indirect follows the stored relative offset to the nested table's start, and an absent reply
   * gives null. Passing the same obj on repeated calls avoids allocation but re-points it, so any
   * reference returned earlier changes as well.
   */
  public WriteSerialReply reply(WriteSerialReply obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }
  public String serial() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer serialAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer serialInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }

  public static int createWriteSerial(FlatBufferBuilder builder,
      int replyOffset,
      int serialOffset) {
    builder.startObject(2);
    WriteSerial.addSerial(builder, serialOffset);
    WriteSerial.addReply(builder, replyOffset);
    return WriteSerial.endWriteSerial(builder);
  }

  public static void startWriteSerial(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addReply(FlatBufferBuilder builder, int replyOffset) { builder.addOffset(0, replyOffset, 0); }
  public static void addSerial(FlatBufferBuilder builder, int serialOffset) { builder.addOffset(1, serialOffset, 0); }
  public static int endWriteSerial(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
