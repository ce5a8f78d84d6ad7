/*
 * Wraps one optional offset to a nested MeasureData table. The MeasureData must already be
 * finished on the builder when createDataEvent or startDataEvent is called, since objects cannot
 * be nested while open. Readers call getRootAsDataEvent and then data(), which gives null when
 * slot 0 is empty.
 */
package calrenix.acc.shared.tdx.tdxservice;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class DataEvent extends Table {
  public static DataEvent getRootAsDataEvent(ByteBuffer _bb) { return getRootAsDataEvent(_bb, new DataEvent()); }
  public static DataEvent getRootAsDataEvent(ByteBuffer _bb, DataEvent obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public DataEvent __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public MeasureData data() { return data(new MeasureData()); }
  /**
   * Follows the stored offset to the nested table and assigns it to obj. This avoids a new
   * allocation per read when the same MeasureData instance is passed each time.
   */
  public MeasureData data(MeasureData obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }

  public static int createDataEvent(FlatBufferBuilder builder,
      int dataOffset) {
    builder.startObject(1);
    DataEvent.addData(builder, dataOffset);
    return DataEvent.endDataEvent(builder);
  }

  public static void startDataEvent(FlatBufferBuilder builder) { builder.startObject(1); }
  /**
   * An offset of 0 is the default and is not written, leaving data() to return null.
   */
  public static void addData(FlatBufferBuilder builder, int dataOffset) { builder.addOffset(0, dataOffset, 0); }
  public static int endDataEvent(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
