/*
 * Pairs a reference to a nested TemperatureEvent table with an enable flag. A writer finishes the
 * TemperatureEvent on the same builder first and passes its offset, because only one table can be
 * open at once. A reader gets the event from the same buffer through reply(), or null if none was
 * stored. The flag reads false both when absent and when written as false.
 */
package calrenix.acc.shared.tdx.tdxservice;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class TemperatureReq extends Table {
  public static TemperatureReq getRootAsTemperatureReq(ByteBuffer _bb) { return getRootAsTemperatureReq(_bb, new TemperatureReq()); }
  public static TemperatureReq getRootAsTemperatureReq(ByteBuffer _bb, TemperatureReq obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public TemperatureReq __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public TemperatureEvent reply() { return reply(new TemperatureEvent()); }
  /**
   * The stored field holds an offset relative to its own position. __indirect adds that offset to
   * get the nested table's absolute start, and obj is reused there.
   */
  public TemperatureEvent reply(TemperatureEvent obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }
  /**
   * Compares the stored byte with zero; 2 or 255 read as true just like 1.
   */
  public boolean enable() { int o = __offset(6); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }

  public static int createTemperatureReq(FlatBufferBuilder builder,
      int replyOffset,
      boolean enable) {
    // The four-byte reply offset is added before the one-byte flag to limit padding. A replyOffset
    // of 0 omits the reply field.
    builder.startObject(2);
    TemperatureReq.addReply(builder, replyOffset);
    TemperatureReq.addEnable(builder, enable);
    return TemperatureReq.endTemperatureReq(builder);
  }

  public static void startTemperatureReq(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addReply(FlatBufferBuilder builder, int replyOffset) { builder.addOffset(0, replyOffset, 0); }
  public static void addEnable(FlatBufferBuilder builder, boolean enable) { builder.addBoolean(1, enable, false); }
  public static int endTemperatureReq(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
