/*
 * Wraps one service message in a header table that holds a union type byte, the union payload, a
 * 64-bit key, an int id and a stream flag. A reader parses the buffer with getRootAsTdx, checks
 * serviceType() against the Service tags, and then passes a Table of the matching class to
 * service() to view the payload. A writer builds the payload first, then the header with createTdx
 * or the start, add and end methods, and seals the buffer with finishTdxBuffer or its
 * size-prefixed variant.
 */
package calrenix.acc.shared.tdx;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * TDX header wrapping a service message
 */
@SuppressWarnings("unused")
public final class Tdx extends Table {
  public static Tdx getRootAsTdx(ByteBuffer _bb) { return getRootAsTdx(_bb, new Tdx()); }
  /**
   * Sets the buffer to little-endian and adds the root offset stored at the current position to
   * that position to locate the table.
   */
  public static Tdx getRootAsTdx(ByteBuffer _bb, Tdx obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public Tdx __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public byte serviceType() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
  /**
   * __union binds obj to the table the stored offset points to; no type check is made here, so
   * obj's class has to match serviceType(). Returns null when no payload is stored.
   */
  public Table service(Table obj) { int o = __offset(6); return o != 0 ? __union(obj, o) : null; }
  /**
   * Returns 0 both when the key is absent and when a key of 0 was passed, because 0 is the default
   * and is not written.
   */
  public long key() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  public int id() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean stream() { int o = __offset(12); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }

  public static int createTdx(FlatBufferBuilder builder,
      byte service_type,
      int serviceOffset,
      long key,
      int id,
      boolean stream) {
    // Adds fields from the 8-byte key down to the one-byte stream flag and type to keep padding
    // small. serviceOffset must point to a payload table that is already finished.
    builder.startObject(5);
    Tdx.addKey(builder, key);
    Tdx.addId(builder, id);
    Tdx.addService(builder, serviceOffset);
    Tdx.addStream(builder, stream);
    Tdx.addServiceType(builder, service_type);
    return Tdx.endTdx(builder);
  }

  public static void startTdx(FlatBufferBuilder builder) { builder.startObject(5); }
  /**
   * Slot 0 becomes vtable offset 4 and slot 4 becomes offset 12, matching serviceType() and
   * stream().
   */
  public static void addServiceType(FlatBufferBuilder builder, byte serviceType) { builder.addByte(0, serviceType, 0); }
  public static void addService(FlatBufferBuilder builder, int serviceOffset) { builder.addOffset(1, serviceOffset, 0); }
  public static void addKey(FlatBufferBuilder builder, long key) { builder.addLong(2, key, 0); }
  public static void addId(FlatBufferBuilder builder, int id) { builder.addInt(3, id, 0); }
  public static void addStream(FlatBufferBuilder builder, boolean stream) { builder.addBoolean(4, stream, false); }
  public static int endTdx(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  /**
   * finish writes the root offset that getRootAsTdx reads. The size-prefixed variant puts a 4-byte
   * length in front, so a reader must move past it before it parses the root.
   */
  public static void finishTdxBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
  public static void finishSizePrefixedTdxBuffer(FlatBufferBuilder builder, int offset) { builder.finishSizePrefixed(offset); }
}
