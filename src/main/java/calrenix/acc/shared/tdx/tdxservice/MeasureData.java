/*
 * Streams one measurement: valid and calibrated flags, an id, a frequency and four vectors of
 * 16-byte ComplexNumber structs named IR, IX, UR and UX. The structs sit inline in their vectors,
 * so an element accessor computes the vector start plus j * 16 and rebinds a ComplexNumber there,
 * which lets one instance be reused. A writer builds each vector before startMeasureData: it calls
 * the matching start-vector method, adds the elements with ComplexNumber.createComplexNumber from
 * last to first, then calls endVector, and finally passes the four offsets to the add methods.
 */
package calrenix.acc.shared.tdx.tdxservice;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import calrenix.acc.shared.common.ComplexNumber;

/**
 * Streams measure data
 */
@SuppressWarnings("unused")
public final class MeasureData extends Table {
  public static MeasureData getRootAsMeasureData(ByteBuffer _bb) { return getRootAsMeasureData(_bb, new MeasureData()); }
  /**
   * Sets the buffer to little-endian and follows the root offset at the buffer's current position.
   */
  public static MeasureData getRootAsMeasureData(ByteBuffer _bb, MeasureData obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public MeasureData __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public boolean valid() { int o = __offset(4); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public boolean calibrated() { int o = __offset(6); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  /**
   * Returns 0 when the id is absent, which cannot be told apart from an id of 0.
   */
  public int id() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * measured frequency
   */
  public double freq() { int o = __offset(10); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public ComplexNumber IR(int j) { return IR(new ComplexNumber(), j); }
  /**
   * j is not checked against IRLength(), so callers keep it in range; for example j = 2 reads the
   * struct 32 bytes past the vector start. Returns null when the vector was never written.
   */
  public ComplexNumber IR(ComplexNumber obj, int j) { int o = __offset(12); return o != 0 ? obj.__assign(__vector(o) + j * 16, bb) : null; }
  /**
   * Returns 0 when the vector is absent, so a loop up to IRLength() simply runs no times.
   */
  public int IRLength() { int o = __offset(12); return o != 0 ? __vector_len(o) : 0; }
  public ComplexNumber IX(int j) { return IX(new ComplexNumber(), j); }
  /**
   * Uses the same indexing as IR, over the vector in slot offset 14.
   */
  public ComplexNumber IX(ComplexNumber obj, int j) { int o = __offset(14); return o != 0 ? obj.__assign(__vector(o) + j * 16, bb) : null; }
  public int IXLength() { int o = __offset(14); return o != 0 ? __vector_len(o) : 0; }
  public ComplexNumber UR(int j) { return UR(new ComplexNumber(), j); }
  /**
   * Uses the same indexing as IR, over the vector in slot offset 16.
   */
  public ComplexNumber UR(ComplexNumber obj, int j) { int o = __offset(16); return o != 0 ? obj.__assign(__vector(o) + j * 16, bb) : null; }
  public int URLength() { int o = __offset(16); return o != 0 ? __vector_len(o) : 0; }
  public ComplexNumber UX(int j) { return UX(new ComplexNumber(), j); }
  /**
   * Uses the same indexing as IR, over the vector in slot offset 18.
   */
  public ComplexNumber UX(ComplexNumber obj, int j) { int o = __offset(18); return o != 0 ? obj.__assign(__vector(o) + j * 16, bb) : null; }
  public int UXLength() { int o = __offset(18); return o != 0 ? __vector_len(o) : 0; }

  public static int createMeasureData(FlatBufferBuilder builder,
      boolean valid,
      boolean calibrated,
      int id,
      double freq,
      int I_ROffset,
      int I_XOffset,
      int U_ROffset,
      int U_XOffset) {
    // Adds the double first, then the four vector offsets and the int, then the two flags, from
    // largest to smallest to keep padding low. All four vectors must be finished before this call.
    builder.startObject(8);
    MeasureData.addFreq(builder, freq);
    MeasureData.addUX(builder, U_XOffset);
    MeasureData.addUR(builder, U_ROffset);
    MeasureData.addIX(builder, I_XOffset);
    MeasureData.addIR(builder, I_ROffset);
    MeasureData.addId(builder, id);
    MeasureData.addCalibrated(builder, calibrated);
    MeasureData.addValid(builder, valid);
    return MeasureData.endMeasureData(builder);
  }

  public static void startMeasureData(FlatBufferBuilder builder) { builder.startObject(8); }
  public static void addValid(FlatBufferBuilder builder, boolean valid) { builder.addBoolean(0, valid, false); }
  public static void addCalibrated(FlatBufferBuilder builder, boolean calibrated) { builder.addBoolean(1, calibrated, false); }
  public static void addId(FlatBufferBuilder builder, int id) { builder.addInt(2, id, 0); }
  public static void addFreq(FlatBufferBuilder builder, double freq) { builder.addDouble(3, freq, 0.0); }
  public static void addIR(FlatBufferBuilder builder, int IROffset) { builder.addOffset(4, IROffset, 0); }
  /**
   * Reserves numElems elements of 16 bytes each, aligned to 8; three elements take 48 bytes. The
   * elements go in last to first, and endVector on the builder then yields the offset for addIR.
   */
  public static void startIRVector(FlatBufferBuilder builder, int numElems) { builder.startVector(16, numElems, 8); }
  public static void addIX(FlatBufferBuilder builder, int IXOffset) { builder.addOffset(5, IXOffset, 0); }
  /**
   * Uses the same layout and steps as startIRVector; its result goes to addIX.
   */
  public static void startIXVector(FlatBufferBuilder builder, int numElems) { builder.startVector(16, numElems, 8); }
  public static void addUR(FlatBufferBuilder builder, int UROffset) { builder.addOffset(6, UROffset, 0); }
  /**
   * Uses the same layout and steps as startIRVector; its result goes to addUR.
   */
  public static void startURVector(FlatBufferBuilder builder, int numElems) { builder.startVector(16, numElems, 8); }
  public static void addUX(FlatBufferBuilder builder, int UXOffset) { builder.addOffset(7, UXOffset, 0); }
  /**
   * Uses the same layout and steps as startIRVector; its result goes to addUX.
   */
  public static void startUXVector(FlatBufferBuilder builder, int numElems) { builder.startVector(16, numElems, 8); }
  /**
   * Returns the table offset, which can then be placed in a parent table or finished as a buffer
   * root.
   */
  public static int endMeasureData(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
