/*
 * Defines a FlatBuffers table with no fields, so a message of this type carries nothing beyond its
 * type. startExecBlockReply followed by endExecBlockReply builds one, and getRootAsExecBlockReply
 * locates it in a received buffer.
 */
package calrenix.acc.shared.recovery;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class ExecBlockReply extends Table {
  public static ExecBlockReply getRootAsExecBlockReply(ByteBuffer _bb) { return getRootAsExecBlockReply(_bb, new ExecBlockReply()); }
  public static ExecBlockReply getRootAsExecBlockReply(ByteBuffer _bb, ExecBlockReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public ExecBlockReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * startObject(0) still writes a vtable and table header, so the end call returns a real offset
   * to nest or finish.
   */
  public static void startExecBlockReply(FlatBufferBuilder builder) { builder.startObject(0); }
  public static int endExecBlockReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
