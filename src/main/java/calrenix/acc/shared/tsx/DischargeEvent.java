/*
 * Stores a single discharge flag in a one-field table. A reader gets false whether the flag was
 * written as false or left out, since false is the default and is normally skipped by the builder.
 * A writer ends this table before starting any table that refers to it.
 */
package calrenix.acc.shared.tsx;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class DischargeEvent extends Table {
  public static DischargeEvent getRootAsDischargeEvent(ByteBuffer _bb) { return getRootAsDischargeEvent(_bb, new DischargeEvent()); }
  public static DischargeEvent getRootAsDischargeEvent(ByteBuffer _bb, DischargeEvent obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public DischargeEvent __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Slot 4 holds field 0; the byte there is tested against zero.
   */
  public boolean discharge() { int o = __offset(4); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }

  public static int createDischargeEvent(FlatBufferBuilder builder,
      boolean discharge) {
    // The whole table is built in one call that returns its offset, ready to be passed as a reply
    // offset.
    builder.startObject(1);
    DischargeEvent.addDischarge(builder, discharge);
    return DischargeEvent.endDischargeEvent(builder);
  }

  public static void startDischargeEvent(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addDischarge(FlatBufferBuilder builder, boolean discharge) { builder.addBoolean(0, discharge, false); }
  public static int endDischargeEvent(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
