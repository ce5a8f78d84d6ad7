/*
 * Holds a FlatBuffers table with a single boolean status in slot 0. It is read via
 * getRootAsFileRemoveReply and status(), and written via createFileRemoveReply or the start,
 * addStatus, end sequence on one builder. The end call's offset is what gets nested in another
 * table or finished.
 */
package calrenix.acc.shared.recovery;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class FileRemoveReply extends Table {
  public static FileRemoveReply getRootAsFileRemoveReply(ByteBuffer _bb) { return getRootAsFileRemoveReply(_bb, new FileRemoveReply()); }
  public static FileRemoveReply getRootAsFileRemoveReply(ByteBuffer _bb, FileRemoveReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public FileRemoveReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Vtable offset 4 matches slot 0 used in addStatus. A missing field reads as false.
   */
  public boolean status() { int o = __offset(4); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }

  public static int createFileRemoveReply(FlatBufferBuilder builder,
      boolean status) {
    builder.startObject(1);
    FileRemoveReply.addStatus(builder, status);
    return FileRemoveReply.endFileRemoveReply(builder);
  }

  public static void startFileRemoveReply(FlatBufferBuilder builder) { builder.startObject(1); }
  /**
   * The default false is omitted from the buffer unless the builder forces defaults.
   */
  public static void addStatus(FlatBufferBuilder builder, boolean status) { builder.addBoolean(0, status, false); }
  public static int endFileRemoveReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
