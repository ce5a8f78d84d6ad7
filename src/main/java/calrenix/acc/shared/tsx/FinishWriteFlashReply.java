/*
 * Defines a table with no fields, so its only information is its presence. A parent's reply field
 * either points at one or is absent. It is built by calling startFinishWriteFlashReply and then
 * endFinishWriteFlashReply with nothing added in between.
 */
package calrenix.acc.shared.tsx;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class FinishWriteFlashReply extends Table {
  public static FinishWriteFlashReply getRootAsFinishWriteFlashReply(ByteBuffer _bb) { return getRootAsFinishWriteFlashReply(_bb, new FinishWriteFlashReply()); }
  public static FinishWriteFlashReply getRootAsFinishWriteFlashReply(ByteBuffer _bb, FinishWriteFlashReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public FinishWriteFlashReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public static void startFinishWriteFlashReply(FlatBufferBuilder builder) { builder.startObject(0); }
  /**
   * Returns the offset of the empty table, which the caller passes to FinishWriteFlash.addReply or
   * createFinishWriteFlash.
   */
  public static int endFinishWriteFlashReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
