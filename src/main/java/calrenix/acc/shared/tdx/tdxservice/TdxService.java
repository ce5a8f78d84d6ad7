/*
 * Wraps one request in a FlatBuffers union. A one-byte type tag in field 0 says which table the
 * offset in field 1 points to. A reader checks requestType() first and then passes request() an
 * instance of the matching table class. A writer ends the request table first and then stores its
 * offset together with the tag.
 */
package calrenix.acc.shared.tdx.tdxservice;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class TdxService extends Table {
  public static TdxService getRootAsTdxService(ByteBuffer _bb) { return getRootAsTdxService(_bb, new TdxService()); }
  public static TdxService getRootAsTdxService(ByteBuffer _bb, TdxService obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public TdxService __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Returns 0 when the tag field is absent, the same as a stored 0.
   */
  public byte requestType() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
  /**
   * __union re-points obj at the referenced table without checking its class against the tag.
   * Passing the wrong table type makes every accessor read unrelated bytes. The result is null
   * when no request was stored.
   */
  @SuppressWarnings("unchecked")
  public <R extends Table> R request(R obj) { int o = __offset(6); return o != 0 ? (R) __union(obj, o) : null; }

  public static int createTdxService(FlatBufferBuilder builder,
      byte request_type,
      int requestOffset) {
    // The four-byte offset is added before the one-byte tag so the smaller value lands last and
    // needs no padding. Both calls must happen between startObject and endObject.
    builder.startObject(2);
    TdxService.addRequest(builder, requestOffset);
    TdxService.addRequestType(builder, request_type);
    return TdxService.endTdxService(builder);
  }

  public static void startTdxService(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addRequestType(FlatBufferBuilder builder, byte requestType) { builder.addByte(0, requestType, 0); }
  public static void addRequest(FlatBufferBuilder builder, int requestOffset) { builder.addOffset(1, requestOffset, 0); }
  public static int endTdxService(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
