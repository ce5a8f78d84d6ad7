/*
 * Carries a double progress in slot 0 and a boolean status in slot 1. A writer calls
 * createCalibrateCmxEvent, or start, addProgress, addStatus and end in that order, on one builder.
 * A reader calls getRootAsCalibrateCmxEvent, then progress(), which gives 0.0 when absent, and
 * status(), which gives false when absent.
 */
package calrenix.acc.shared.tdx.tdxservice;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class CalibrateCmxEvent extends Table {
  public static CalibrateCmxEvent getRootAsCalibrateCmxEvent(ByteBuffer _bb) { return getRootAsCalibrateCmxEvent(_bb, new CalibrateCmxEvent()); }
  public static CalibrateCmxEvent getRootAsCalibrateCmxEvent(ByteBuffer _bb, CalibrateCmxEvent obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CalibrateCmxEvent __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Reads eight bytes little-endian at the field's position. A stored 0.0 is dropped as the
   * default and reads back the same way.
   */
  public double progress() { int o = __offset(4); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public boolean status() { int o = __offset(6); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }

  public static int createCalibrateCmxEvent(FlatBufferBuilder builder,
      double progress,
      boolean status) {
    builder.startObject(2);
    // The eight-byte double goes in before the one-byte bool so the builder pads less when
    // aligning it.
    CalibrateCmxEvent.addProgress(builder, progress);
    CalibrateCmxEvent.addStatus(builder, status);
    return CalibrateCmxEvent.endCalibrateCmxEvent(builder);
  }

  public static void startCalibrateCmxEvent(FlatBufferBuilder builder) { builder.startObject(2); }
  /**
   * Slot 0 maps to vtable offset 4 and slot 1 to offset 6, matching the two accessors.
   */
  public static void addProgress(FlatBufferBuilder builder, double progress) { builder.addDouble(0, progress, 0.0); }
  public static void addStatus(FlatBufferBuilder builder, boolean status) { builder.addBoolean(1, status, false); }
  public static int endCalibrateCmxEvent(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
