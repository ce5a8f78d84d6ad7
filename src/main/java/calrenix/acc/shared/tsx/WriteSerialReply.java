/*
 * Reads and builds a FlatBuffers table that holds a single boolean status, found through the root
 * offset of a little-endian buffer and built between startWriteSerialReply and
 * endWriteSerialReply.
 */
package calrenix.acc.shared.tsx;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class WriteSerialReply extends Table {
  public static WriteSerialReply getRootAsWriteSerialReply(ByteBuffer _bb) { return getRootAsWriteSerialReply(_bb, new WriteSerialReply()); }
  public static WriteSerialReply getRootAsWriteSerialReply(ByteBuffer _bb, WriteSerialReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public WriteSerialReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * An absent slot reads as false, which matches the default passed to addBoolean.
   */
  public boolean status() { int o = __offset(4); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }

  public static int createWriteSerialReply(FlatBufferBuilder builder,
      boolean status) {
    builder.startObject(1);
    WriteSerialReply.addStatus(builder, status);
    return WriteSerialReply.endWriteSerialReply(builder);
  }

  public static void startWriteSerialReply(FlatBufferBuilder builder) { builder.startObject(1); }
  /**
   * Because the default is false, the builder may leave a false status out of the table entirely;
   * readers still see false through the fallback in status().
   */
  public static void addStatus(FlatBufferBuilder builder, boolean status) { builder.addBoolean(0, status, false); }
  public static int endWriteSerialReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
