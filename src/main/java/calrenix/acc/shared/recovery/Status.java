/*
 * Holds an optional offset to a nested StatusReply table and a 32-bit version. The StatusReply
 * must be finished on the builder before createStatus or startStatus is called. Readers use
 * getRootAsStatus, then reply(), which gives null when absent, and version(), which gives 0 when
 * absent.
 */
package calrenix.acc.shared.recovery;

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
  public StatusReply reply(StatusReply obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }
  /**
   * Slot 1 is at vtable offset 6. Since addInt skips the default, a version of 0 is never stored
   * and is read back as 0 from the missing slot.
   */
  public int version() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

  public static int createStatus(FlatBufferBuilder builder,
      int replyOffset,
      int version) {
    builder.startObject(2);
    // Both values are four bytes wide, so this order only changes their placement, not how the
    // accessors find them.
    Status.addVersion(builder, version);
    Status.addReply(builder, replyOffset);
    return Status.endStatus(builder);
  }

  public static void startStatus(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addReply(FlatBufferBuilder builder, int replyOffset) { builder.addOffset(0, replyOffset, 0); }
  public static void addVersion(FlatBufferBuilder builder, int version) { builder.addInt(1, version, 0); }
  public static int endStatus(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
