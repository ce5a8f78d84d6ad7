/*
 * Holds a request carrying an optional nested FileReadReply table and a name string. Both must be
 * finished on the builder before startFileRead or createFileRead, since no string or table may be
 * started while this object is open. The reader gets the table from getRootAsFileRead, then name()
 * and reply(); either returns null if its slot is empty.
 */
package calrenix.acc.shared.recovery;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class FileRead extends Table {
  public static FileRead getRootAsFileRead(ByteBuffer _bb) { return getRootAsFileRead(_bb, new FileRead()); }
  public static FileRead getRootAsFileRead(ByteBuffer _bb, FileRead obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public FileRead __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public FileReadReply reply() { return reply(new FileReadReply()); }
  public FileReadReply reply(FileReadReply obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }
  /**
   * Slot 1 is read at vtable offset 6. The string is decoded from UTF-8 on every call, so callers
   * that need it repeatedly may keep the result.
   */
  public String name() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer nameAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  /**
   * Copies the location of the name bytes into the supplied buffer instead of allocating a new
   * view.
   */
  public ByteBuffer nameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }

  public static int createFileRead(FlatBufferBuilder builder,
      int replyOffset,
      int nameOffset) {
    builder.startObject(2);
    // Both fields are four-byte offsets. Adding name first only affects placement in the table;
    // readers find each field through its slot.
    FileRead.addName(builder, nameOffset);
    FileRead.addReply(builder, replyOffset);
    return FileRead.endFileRead(builder);
  }

  public static void startFileRead(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addReply(FlatBufferBuilder builder, int replyOffset) { builder.addOffset(0, replyOffset, 0); }
  public static void addName(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(1, nameOffset, 0); }
  public static int endFileRead(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
