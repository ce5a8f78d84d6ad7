/*
 * Holds one double in a one-field table. Writers start the table, add the value, and end it to get
 * an offset that a parent table can reference. A 0.0 temperature equals the default, so it is
 * normally not written and still reads back as 0.0.
 */
package calrenix.acc.shared.tdx.tdxservice;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class TemperatureEvent extends Table {
  public static TemperatureEvent getRootAsTemperatureEvent(ByteBuffer _bb) { return getRootAsTemperatureEvent(_bb, new TemperatureEvent()); }
  public static TemperatureEvent getRootAsTemperatureEvent(ByteBuffer _bb, TemperatureEvent obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public TemperatureEvent __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Slot 4 maps to field 0. The eight bytes are read at the table position plus the field's offset
   * from the vtable.
   */
  public double temperature() { int o = __offset(4); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }

  public static int createTemperatureEvent(FlatBufferBuilder builder,
      double temperature) {
    // One slot is enough because the only field has index 0.
    builder.startObject(1);
    TemperatureEvent.addTemperature(builder, temperature);
    return TemperatureEvent.endTemperatureEvent(builder);
  }

  public static void startTemperatureEvent(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addTemperature(FlatBufferBuilder builder, double temperature) { builder.addDouble(0, temperature, 0.0); }
  public static int endTemperatureEvent(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
