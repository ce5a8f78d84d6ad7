/*
 * Reads and builds a FlatBuffers table that reports a recovery flag, a version number, a build
 * string and an uptime. A reader calls getRootAsStatusReply on a finished buffer; each accessor
 * then looks up its vtable slot and returns a default (false, 0 or null) when the field is absent.
 * A writer first creates the build string in the builder, then uses createStatusReply, or
 * startStatusReply with the add methods and endStatusReply, and passes the returned offset on.
 */
package calrenix.acc.shared.recovery;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Status Reply
 */
@SuppressWarnings("unused")
public final class StatusReply extends Table {
  public static StatusReply getRootAsStatusReply(ByteBuffer _bb) { return getRootAsStatusReply(_bb, new StatusReply()); }
  /**
   * Switches the caller's buffer to little-endian as a side effect. The int at the current
   * position is a relative offset: a stored 12 at position 0 puts the table at 12.
   */
  public static StatusReply getRootAsStatusReply(ByteBuffer _bb, StatusReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public StatusReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * True when in recovery mode 
   */
  public boolean recovery() { int o = __offset(4); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  /**
   * Version Number
   */
  public int version() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Returns null when no build string was written, and decodes the string from the buffer again on
   * every call.
   */
  public String build() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns a view over the raw bytes of the build string (element size 1), or null when the field
   * is absent.
   */
  public ByteBuffer buildAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer buildInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  /**
   * Because addUptime passes 0 as the default, an uptime of 0 is not stored and reads back through
   * the absent-field path.
   */
  public int uptime() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

  public static int createStatusReply(FlatBufferBuilder builder,
      boolean recovery,
      int version,
      int buildOffset,
      int uptime) {
    // Fields go in largest first, ints and the offset before the one-byte flag, so the builder
    // needs less alignment padding. buildOffset must come from a string finished before this call,
    // because an object under construction cannot have another built inside it.
    builder.startObject(4);
    StatusReply.addUptime(builder, uptime);
    StatusReply.addBuild(builder, buildOffset);
    StatusReply.addVersion(builder, version);
    StatusReply.addRecovery(builder, recovery);
    return StatusReply.endStatusReply(builder);
  }

  public static void startStatusReply(FlatBufferBuilder builder) { builder.startObject(4); }
  /**
   * Slot n maps to vtable offset 4 + 2n, so slot 0 is the offset 4 that recovery() reads and slot
   * 3 is the offset 10 that uptime() reads. A false value equals the default and is left out.
   */
  public static void addRecovery(FlatBufferBuilder builder, boolean recovery) { builder.addBoolean(0, recovery, false); }
  public static void addVersion(FlatBufferBuilder builder, int version) { builder.addInt(1, version, 0); }
  public static void addBuild(FlatBufferBuilder builder, int buildOffset) { builder.addOffset(2, buildOffset, 0); }
  public static void addUptime(FlatBufferBuilder builder, int uptime) { builder.addInt(3, uptime, 0); }
  /**
   * endObject writes the vtable and returns the table offset, which the caller hands to a parent
   * table or to the builder's finish.
   */
  public static int endStatusReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
