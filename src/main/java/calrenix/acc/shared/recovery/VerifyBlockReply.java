/*
 * Holds a FlatBuffers table with one boolean status field. It is read by calling
 * getRootAsVerifyBlockReply and then status(). It is written by calling createVerifyBlockReply, or
 * startVerifyBlockReply, addStatus and endVerifyBlockReply in that order. The resulting offset is
 * what the caller passes on to a parent table or to finish.
 */
package calrenix.acc.shared.recovery;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class VerifyBlockReply extends Table {
  public static VerifyBlockReply getRootAsVerifyBlockReply(ByteBuffer _bb) { return getRootAsVerifyBlockReply(_bb, new VerifyBlockReply()); }
  /**
   * The table position is the 32-bit value at the buffer's position plus that position. The byte
   * order is set to little-endian on the caller's buffer.
   */
  public static VerifyBlockReply getRootAsVerifyBlockReply(ByteBuffer _bb, VerifyBlockReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public VerifyBlockReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Any nonzero stored byte reads as true; an absent field reads as false.
   */
  public boolean status() { int o = __offset(4); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }

  public static int createVerifyBlockReply(FlatBufferBuilder builder,
      boolean status) {
    builder.startObject(1);
    VerifyBlockReply.addStatus(builder, status);
    return VerifyBlockReply.endVerifyBlockReply(builder);
  }

  public static void startVerifyBlockReply(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addStatus(FlatBufferBuilder builder, boolean status) { builder.addBoolean(0, status, false); }
  public static int endVerifyBlockReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
