/*
 * Carries one optional field: an offset to a nested FileListReply table. The FileListReply must be
 * fully built before startFileList or createFileList, because nested objects cannot be started
 * while this one is open. Reading goes through getRootAsFileList and reply(); the reply accessor
 * returns null when slot 0 is absent.
 */
package calrenix.acc.shared.recovery;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class FileList extends Table {
  public static FileList getRootAsFileList(ByteBuffer _bb) { return getRootAsFileList(_bb, new FileList()); }
  public static FileList getRootAsFileList(ByteBuffer _bb, FileList obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public FileList __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public FileListReply reply() { return reply(new FileListReply()); }
  /**
   * Points obj at the nested table found by following the offset in slot 0, so callers can reuse
   * one FileListReply across many messages.
   */
  public FileListReply reply(FileListReply obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }

  public static int createFileList(FlatBufferBuilder builder,
      int replyOffset) {
    builder.startObject(1);
    FileList.addReply(builder, replyOffset);
    return FileList.endFileList(builder);
  }

  public static void startFileList(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addReply(FlatBufferBuilder builder, int replyOffset) { builder.addOffset(0, replyOffset, 0); }
  public static int endFileList(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
