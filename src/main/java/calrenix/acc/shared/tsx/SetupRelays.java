/*
 * Describes a relay setup as a fifteen-field table. It holds a reference to a SetupRelaysReply
 * table, several int settings, an int vector, and several boolean flags. Each value is read
 * through its own vtable slot and yields 0 or false when absent. A writer first builds the reply
 * table and the powerJmp vector. It then either calls createSetupRelays with every value, or opens
 * the table with startSetupRelays, adds fields one at a time, and closes it with endSetupRelays.
 */
package calrenix.acc.shared.tsx;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class SetupRelays extends Table {
  public static SetupRelays getRootAsSetupRelays(ByteBuffer _bb) { return getRootAsSetupRelays(_bb, new SetupRelays()); }
  public static SetupRelays getRootAsSetupRelays(ByteBuffer _bb, SetupRelays obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public SetupRelays __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public SetupRelaysReply reply() { return reply(new SetupRelaysReply()); }
  /**
   * Null when the reply field is absent; otherwise obj is re-pointed at the nested table in the
   * same buffer.
   */
  public SetupRelaysReply reply(SetupRelaysReply obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }
  /**
   * Slots start at 4 and rise by 2 per field index. Slot 6 is therefore field 1, matching
   * addPowerPos, and the rule holds for every accessor below. For example, slot 32 gives (32 - 4)
   * / 2 = 14, the index used by addSenseGndLv.
   */
  public int powerPos() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int powerNeg() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Element j sits at the vector start plus j * 4 bytes, so j = 2 reads 8 bytes past the start. j
   * must be below powerJmpLength(), as no bounds check is made. An absent vector gives 0.
   */
  public int powerJmp(int j) { int o = __offset(10); return o != 0 ? bb.getInt(__vector(o) + j * 4) : 0; }
  /**
   * An absent vector and an empty vector both report 0 elements.
   */
  public int powerJmpLength() { int o = __offset(10); return o != 0 ? __vector_len(o) : 0; }
  /**
   * Gives a view of the vector's raw bytes with 4 bytes per element in little-endian order. It is
   * null when the field is absent.
   */
  public ByteBuffer powerJmpAsByteBuffer() { return __vector_as_bytebuffer(10, 4); }
  public ByteBuffer powerJmpInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 4); }
  /**
   * Any non-zero byte is true; a missing field is false.
   */
  public boolean powerGndHv() { int o = __offset(12); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public boolean powerGndLv() { int o = __offset(14); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  /**
   * Like every int field here, it returns 0 both when left out and when written as 0.
   */
  public int senseChanHv() { int o = __offset(16); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int senseChanLv() { int o = __offset(18); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean senseCtMode() { int o = __offset(20); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public int sensePosHv() { int o = __offset(22); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int senseNegHv() { int o = __offset(24); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int sensePosLv() { int o = __offset(26); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int senseNegLv() { int o = __offset(28); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean senseGndHv() { int o = __offset(30); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public boolean senseGndLv() { int o = __offset(32); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }

  public static int createSetupRelays(FlatBufferBuilder builder,
      int replyOffset,
      int powerPos,
      int powerNeg,
      int powerJmpOffset,
      boolean powerGndHv,
      boolean powerGndLv,
      int senseChanHv,
      int senseChanLv,
      boolean senseCtMode,
      int sensePosHv,
      int senseNegHv,
      int sensePosLv,
      int senseNegLv,
      boolean senseGndHv,
      boolean senseGndLv) {
    // The four-byte values go in first: ints, the vector offset, and the reply offset. The
    // one-byte booleans follow, so the booleans pack together at the end with little padding. Each
    // value still lands in the slot fixed by its add method, whatever the call order.
    builder.startObject(15);
    SetupRelays.addSenseNegLv(builder, senseNegLv);
    SetupRelays.addSensePosLv(builder, sensePosLv);
    SetupRelays.addSenseNegHv(builder, senseNegHv);
    SetupRelays.addSensePosHv(builder, sensePosHv);
    SetupRelays.addSenseChanLv(builder, senseChanLv);
    SetupRelays.addSenseChanHv(builder, senseChanHv);
    SetupRelays.addPowerJmp(builder, powerJmpOffset);
    SetupRelays.addPowerNeg(builder, powerNeg);
    SetupRelays.addPowerPos(builder, powerPos);
    SetupRelays.addReply(builder, replyOffset);
    SetupRelays.addSenseGndLv(builder, senseGndLv);
    SetupRelays.addSenseGndHv(builder, senseGndHv);
    SetupRelays.addSenseCtMode(builder, senseCtMode);
    SetupRelays.addPowerGndLv(builder, powerGndLv);
    SetupRelays.addPowerGndHv(builder, powerGndHv);
    return SetupRelays.endSetupRelays(builder);
  }

  /**
   * Opens room for fields 0 through 14. Every add call that follows must come before
   * endSetupRelays, and no other table may be started in between.
   */
  public static void startSetupRelays(FlatBufferBuilder builder) { builder.startObject(15); }
  public static void addReply(FlatBufferBuilder builder, int replyOffset) { builder.addOffset(0, replyOffset, 0); }
  public static void addPowerPos(FlatBufferBuilder builder, int powerPos) { builder.addInt(1, powerPos, 0); }
  public static void addPowerNeg(FlatBufferBuilder builder, int powerNeg) { builder.addInt(2, powerNeg, 0); }
  /**
   * powerJmpOffset must come from createPowerJmpVector or startPowerJmpVector, built before the
   * table was opened.
   */
  public static void addPowerJmp(FlatBufferBuilder builder, int powerJmpOffset) { builder.addOffset(3, powerJmpOffset, 0); }
  /**
   * Ints are added from last to first because the builder fills backwards, so the vector reads in
   * the array's order. For example, {5,7} reads back as 5 then 7. An empty array gives a
   * zero-length vector.
   */
  public static int createPowerJmpVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  /**
   * The caller then adds numElems ints in reverse with builder.addInt and calls
   * builder.endVector() before startSetupRelays.
   */
  public static void startPowerJmpVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static void addPowerGndHv(FlatBufferBuilder builder, boolean powerGndHv) { builder.addBoolean(4, powerGndHv, false); }
  public static void addPowerGndLv(FlatBufferBuilder builder, boolean powerGndLv) { builder.addBoolean(5, powerGndLv, false); }
  public static void addSenseChanHv(FlatBufferBuilder builder, int senseChanHv) { builder.addInt(6, senseChanHv, 0); }
  public static void addSenseChanLv(FlatBufferBuilder builder, int senseChanLv) { builder.addInt(7, senseChanLv, 0); }
  public static void addSenseCtMode(FlatBufferBuilder builder, boolean senseCtMode) { builder.addBoolean(8, senseCtMode, false); }
  public static void addSensePosHv(FlatBufferBuilder builder, int sensePosHv) { builder.addInt(9, sensePosHv, 0); }
  public static void addSenseNegHv(FlatBufferBuilder builder, int senseNegHv) { builder.addInt(10, senseNegHv, 0); }
  public static void addSensePosLv(FlatBufferBuilder builder, int sensePosLv) { builder.addInt(11, sensePosLv, 0); }
  public static void addSenseNegLv(FlatBufferBuilder builder, int senseNegLv) { builder.addInt(12, senseNegLv, 0); }
  public static void addSenseGndHv(FlatBufferBuilder builder, boolean senseGndHv) { builder.addBoolean(13, senseGndHv, false); }
  public static void addSenseGndLv(FlatBufferBuilder builder, boolean senseGndLv) { builder.addBoolean(14, senseGndLv, false); }
  public static int endSetupRelays(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
