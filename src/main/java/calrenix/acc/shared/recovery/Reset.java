/*
 * Defines a table with no fields, so the message is identified by its type alone. It is built with
 * startReset then endReset, and located in a buffer with getRootAsReset.
 */
package calrenix.acc.shared.recovery;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Reset extends Table {
  public static Reset getRootAsReset(ByteBuffer _bb) { return getRootAsReset(_bb, new Reset()); }
  public static Reset getRootAsReset(ByteBuffer _bb, Reset obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public Reset __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * A table with zero slots still gets a vtable, so the offset from endReset is valid to nest or
   * finish.
   */
  public static void startReset(FlatBufferBuilder builder) { builder.startObject(0); }
  public static int endReset(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
