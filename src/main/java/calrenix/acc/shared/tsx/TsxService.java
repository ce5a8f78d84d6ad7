/*
 * Serves as the root message around a request union. A one-byte tag names the request's table
 * type, an offset points at that table, and the table also carries a long key, an int id, and a
 * stream flag. A writer builds the request table, then this table, then calls a finish method so
 * readers can locate the root. A reader calls getRootAsTsxService, checks requestType(), and
 * passes request() an instance of the matching class.
 */
package calrenix.acc.shared.tsx;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class TsxService extends Table {
  public static TsxService getRootAsTsxService(ByteBuffer _bb) { return getRootAsTsxService(_bb, new TsxService()); }
  public static TsxService getRootAsTsxService(ByteBuffer _bb, TsxService obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public TsxService __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Returns 0 when the tag is absent, the same as a stored 0.
   */
  public byte requestType() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
  /**
   * __union re-points obj at the table named by the stored offset. Nothing compares obj's class
   * with requestType(), so a mismatched class reads unrelated bytes. The result is null when no
   * request exists.
   */
  @SuppressWarnings("unchecked")
  public <R extends Table> R request(R obj) { int o = __offset(6); return o != 0 ? (R) __union(obj, o) : null; }
  /**
   * The key is eight bytes at slot 8; a missing field and a written 0 both give 0L.
   */
  public long key() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public int id() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean stream() { int o = __offset(12); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }

  public static int createTsxService(FlatBufferBuilder builder,
      byte request_type,
      int requestOffset,
      long key,
      int id,
      boolean stream) {
    // Adds the eight-byte key first, then the four-byte id and request offset, then the one-byte
    // flag and tag. Going from largest to smallest alignment keeps padding low.
    builder.startObject(5);
    TsxService.addKey(builder, key);
    TsxService.addId(builder, id);
    TsxService.addRequest(builder, requestOffset);
    TsxService.addStream(builder, stream);
    TsxService.addRequestType(builder, request_type);
    return TsxService.endTsxService(builder);
  }

  public static void startTsxService(FlatBufferBuilder builder) { builder.startObject(5); }
  public static void addRequestType(FlatBufferBuilder builder, byte requestType) { builder.addByte(0, requestType, 0); }
  public static void addRequest(FlatBufferBuilder builder, int requestOffset) { builder.addOffset(1, requestOffset, 0); }
  public static void addKey(FlatBufferBuilder builder, long key) { builder.addLong(2, key, 0L); }
  public static void addId(FlatBufferBuilder builder, int id) { builder.addInt(3, id, 0); }
  public static void addStream(FlatBufferBuilder builder, boolean stream) { builder.addBoolean(4, stream, false); }
  public static int endTsxService(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  /**
   * Stores the root offset at the front of the buffer. getRootAsTsxService reads that first int to
   * find the table, so this must run once after endTsxService and before the builder's bytes are
   * taken.
   */
  public static void finishTsxServiceBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
  /**
   * Also puts the total size in front as a four-byte int. getRootAsTsxService treats the first int
   * at the position as the root offset, so a reader must skip the four size bytes before calling
   * it.
   */
  public static void finishSizePrefixedTsxServiceBuffer(FlatBufferBuilder builder, int offset) { builder.finishSizePrefixed(offset); }
}
