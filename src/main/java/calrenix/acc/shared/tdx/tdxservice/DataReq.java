/*
 * Holds an optional offset to a nested DataEvent table plus an enable flag. The DataEvent must be
 * built first, and its offset is then passed with the flag to createDataReq, or to addReply and
 * addEnable between startDataReq and endDataReq. Reading goes through getRootAsDataReq, then
 * reply(), which is null when absent, and enable(), which is false when absent.
 */
package calrenix.acc.shared.tdx.tdxservice;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class DataReq extends Table {
  public static DataReq getRootAsDataReq(ByteBuffer _bb) { return getRootAsDataReq(_bb, new DataReq()); }
  public static DataReq getRootAsDataReq(ByteBuffer _bb, DataReq obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public DataReq __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public DataEvent reply() { return reply(new DataEvent()); }
  /**
   * The nested table lives in the same buffer, located by adding the stored relative offset to the
   * field's own position.
   */
  public DataEvent reply(DataEvent obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }
  /**
   * Slot 1 is read at vtable offset 6. A false flag is not written by addEnable, so it reads back
   * from the missing slot as false.
   */
  public boolean enable() { int o = __offset(6); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }

  public static int createDataReq(FlatBufferBuilder builder,
      int replyOffset,
      boolean enable) {
    builder.startObject(2);
    // The offset field is added before the one-byte flag, which keeps the four-byte value aligned
    // with less padding.
    DataReq.addReply(builder, replyOffset);
    DataReq.addEnable(builder, enable);
    return DataReq.endDataReq(builder);
  }

  public static void startDataReq(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addReply(FlatBufferBuilder builder, int replyOffset) { builder.addOffset(0, replyOffset, 0); }
  public static void addEnable(FlatBufferBuilder builder, boolean enable) { builder.addBoolean(1, enable, false); }
  public static int endDataReq(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
