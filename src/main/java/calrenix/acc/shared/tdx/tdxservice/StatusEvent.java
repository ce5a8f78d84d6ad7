/*
 * FlatBuffers table for a status snapshot: an int test mode, an auto-gain flag and a one-byte gain
 * for R and for X, and a relay trip flag. A reader wraps a finished buffer, and each accessor
 * looks up its slot in the vtable, falling back to 0 or false when the slot is absent. Writing
 * goes through createStatusEvent, or through startStatusEvent, any of the six add methods and
 * endStatusEvent on the same builder.
 */
package calrenix.acc.shared.tdx.tdxservice;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StatusEvent extends Table {
  public static StatusEvent getRootAsStatusEvent(ByteBuffer _bb) { return getRootAsStatusEvent(_bb, new StatusEvent()); }
  public static StatusEvent getRootAsStatusEvent(ByteBuffer _bb, StatusEvent obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StatusEvent __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Slot n sits at vtable offset 4 + 2n, so testMode is slot 0 at offset 4 and relayTrip is slot 5
   * at offset 4 + 10 = 14; the add methods use the bare slot numbers.
   */
  public int testMode() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean autoGainR() { int o = __offset(6); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public byte gainR() { int o = __offset(8); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public boolean autoGainX() { int o = __offset(10); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public byte gainX() { int o = __offset(12); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public boolean relayTrip() { int o = __offset(14); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }

  public static int createStatusEvent(FlatBufferBuilder builder,
      int testMode,
      boolean autoGainR,
      byte gainR,
      boolean autoGainX,
      byte gainX,
      boolean relayTrip) {
    // The four-byte int goes in before the one-byte fields so that less alignment padding is
    // needed; the 6 passed to startObject must cover slots 0 to 5.
    builder.startObject(6);
    StatusEvent.addTestMode(builder, testMode);
    StatusEvent.addRelayTrip(builder, relayTrip);
    StatusEvent.addGainX(builder, gainX);
    StatusEvent.addAutoGainX(builder, autoGainX);
    StatusEvent.addGainR(builder, gainR);
    StatusEvent.addAutoGainR(builder, autoGainR);
    return StatusEvent.endStatusEvent(builder);
  }

  public static void startStatusEvent(FlatBufferBuilder builder) { builder.startObject(6); }
  public static void addTestMode(FlatBufferBuilder builder, int testMode) { builder.addInt(0, testMode, 0); }
  public static void addAutoGainR(FlatBufferBuilder builder, boolean autoGainR) { builder.addBoolean(1, autoGainR, false); }
  public static void addGainR(FlatBufferBuilder builder, byte gainR) { builder.addByte(2, gainR, 0); }
  public static void addAutoGainX(FlatBufferBuilder builder, boolean autoGainX) { builder.addBoolean(3, autoGainX, false); }
  public static void addGainX(FlatBufferBuilder builder, byte gainX) { builder.addByte(4, gainX, 0); }
  public static void addRelayTrip(FlatBufferBuilder builder, boolean relayTrip) { builder.addBoolean(5, relayTrip, false); }
  public static int endStatusEvent(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
