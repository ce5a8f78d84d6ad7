/*
 * Describes a request to calibrate a .cmx file: an optional nested CalibrateCmxEvent reply table,
 * a stop-on-error flag, an itime double and strings for the file name, serial number and time.
 * Every string and the reply table must be created in the builder before startCalibrateCmx,
 * because the add methods store only their offsets. A reader gets the table with
 * getRootAsCalibrateCmx, and each accessor falls back to false, 0.0 or null when its field is
 * absent.
 */
package calrenix.acc.shared.tdx.tdxservice;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Message calibrates a .cmx file
 */
@SuppressWarnings("unused")
public final class CalibrateCmx extends Table {
  public static CalibrateCmx getRootAsCalibrateCmx(ByteBuffer _bb) { return getRootAsCalibrateCmx(_bb, new CalibrateCmx()); }
  /**
   * Sets the buffer to little-endian and follows the root offset at the buffer's current position.
   */
  public static CalibrateCmx getRootAsCalibrateCmx(ByteBuffer _bb, CalibrateCmx obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public CalibrateCmx __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public CalibrateCmxEvent reply() { return reply(new CalibrateCmxEvent()); }
  /**
   * __indirect follows the stored relative offset to the nested table and rebinds obj to it.
   * Passing an existing obj avoids an allocation on each call, and the method returns null when no
   * reply was written.
   */
  public CalibrateCmxEvent reply(CalibrateCmxEvent obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }
  /**
   * If set the calibration will stop on the first error.
   */
  public boolean stopOnError() { int o = __offset(6); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  /**
   * Returns 0.0 when the field is absent; an itime of exactly 0.0 is never stored, so the two
   * cases read the same.
   */
  public double itime() { int o = __offset(8); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public String fileName() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer fileNameAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  /**
   * Points the caller's _bb at the file name bytes instead of allocating a new view, and returns
   * null when the field is absent.
   */
  public ByteBuffer fileNameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }
  public String serialNumber() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer serialNumberAsByteBuffer() { return __vector_as_bytebuffer(12, 1); }
  public ByteBuffer serialNumberInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 12, 1); }
  public String time() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer timeAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  public ByteBuffer timeInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 14, 1); }

  public static int createCalibrateCmx(FlatBufferBuilder builder,
      int replyOffset,
      boolean stopOnError,
      double itime,
      int fileNameOffset,
      int serialNumberOffset,
      int timeOffset) {
    // Adds the 8-byte double first, then the four 4-byte offsets, then the one-byte flag, so that
    // alignment padding stays small.
    builder.startObject(6);
    CalibrateCmx.addItime(builder, itime);
    CalibrateCmx.addTime(builder, timeOffset);
    CalibrateCmx.addSerialNumber(builder, serialNumberOffset);
    CalibrateCmx.addFileName(builder, fileNameOffset);
    CalibrateCmx.addReply(builder, replyOffset);
    CalibrateCmx.addStopOnError(builder, stopOnError);
    return CalibrateCmx.endCalibrateCmx(builder);
  }

  public static void startCalibrateCmx(FlatBufferBuilder builder) { builder.startObject(6); }
  /**
   * Slot 0 maps to vtable offset 4, read by reply(); the later slots follow as 4 + 2n, up to slot
   * 5 at offset 14 for time().
   */
  public static void addReply(FlatBufferBuilder builder, int replyOffset) { builder.addOffset(0, replyOffset, 0); }
  public static void addStopOnError(FlatBufferBuilder builder, boolean stopOnError) { builder.addBoolean(1, stopOnError, false); }
  public static void addItime(FlatBufferBuilder builder, double itime) { builder.addDouble(2, itime, 0.0); }
  public static void addFileName(FlatBufferBuilder builder, int fileNameOffset) { builder.addOffset(3, fileNameOffset, 0); }
  public static void addSerialNumber(FlatBufferBuilder builder, int serialNumberOffset) { builder.addOffset(4, serialNumberOffset, 0); }
  public static void addTime(FlatBufferBuilder builder, int timeOffset) { builder.addOffset(5, timeOffset, 0); }
  public static int endCalibrateCmx(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
