/*
 * Carries one int status in a one-field table. A status of 0 equals the default, so it is normally
 * not written and reads back as 0, the same as when no status was set. Writers end this table
 * before starting the SetupRelays table that refers to it.
 */
package calrenix.acc.shared.tsx;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class SetupRelaysReply extends Table {
  public static SetupRelaysReply getRootAsSetupRelaysReply(ByteBuffer _bb) { return getRootAsSetupRelaysReply(_bb, new SetupRelaysReply()); }
  public static SetupRelaysReply getRootAsSetupRelaysReply(ByteBuffer _bb, SetupRelaysReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public SetupRelaysReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Reads four bytes at slot 4, which is field 0.
   */
  public int status() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

  public static int createSetupRelaysReply(FlatBufferBuilder builder,
      int status) {
    // Builds the table in a single call and returns its offset for use as a reply offset.
    builder.startObject(1);
    SetupRelaysReply.addStatus(builder, status);
    return SetupRelaysReply.endSetupRelaysReply(builder);
  }

  public static void startSetupRelaysReply(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addStatus(FlatBufferBuilder builder, int status) { builder.addInt(0, status, 0); }
  public static int endSetupRelaysReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
