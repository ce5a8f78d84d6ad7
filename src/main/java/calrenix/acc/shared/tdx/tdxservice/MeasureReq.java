/*
 * Holds an optional offset to a nested MeasureReply table, a double itime and a boolean raw. Build
 * the MeasureReply first, then call createMeasureReq, or startMeasureReq, the three add methods
 * and endMeasureReq, on the same builder. Readers call getRootAsMeasureReq and then the accessors.
 * These return null, 0.0 and false for slots that were never written.
 */
package calrenix.acc.shared.tdx.tdxservice;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class MeasureReq extends Table {
  public static MeasureReq getRootAsMeasureReq(ByteBuffer _bb) { return getRootAsMeasureReq(_bb, new MeasureReq()); }
  public static MeasureReq getRootAsMeasureReq(ByteBuffer _bb, MeasureReq obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public MeasureReq __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public MeasureReply reply() { return reply(new MeasureReply()); }
  public MeasureReply reply(MeasureReply obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }
  /**
   * Slot 1 at vtable offset 6 holds an eight-byte double. Because addItime skips 0.0, a zero itime
   * and a missing one read the same.
   */
  public double itime() { int o = __offset(6); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public boolean raw() { int o = __offset(8); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }

  public static int createMeasureReq(FlatBufferBuilder builder,
      int replyOffset,
      double itime,
      boolean raw) {
    builder.startObject(3);
    // Fields go in from widest to narrowest (double, offset, bool) so alignment padding stays
    // small. Slot numbers keep the meaning regardless of order.
    MeasureReq.addItime(builder, itime);
    MeasureReq.addReply(builder, replyOffset);
    MeasureReq.addRaw(builder, raw);
    return MeasureReq.endMeasureReq(builder);
  }

  public static void startMeasureReq(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addReply(FlatBufferBuilder builder, int replyOffset) { builder.addOffset(0, replyOffset, 0); }
  /**
   * The slot index must stay in step with vtable offset 6 in itime(): offset = 4 + 2 × slot.
   */
  public static void addItime(FlatBufferBuilder builder, double itime) { builder.addDouble(1, itime, 0.0); }
  public static void addRaw(FlatBufferBuilder builder, boolean raw) { builder.addBoolean(2, raw, false); }
  public static int endMeasureReq(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
