/*
 * Holds a vector of strings. To build it, create each string with the builder's createString,
 * collect the offsets into an int array, turn that into a vector with createListVector, and pass
 * the vector offset to createFileListReply. To read it, call listLength() and then list(j) for
 * each j from 0 upward.
 */
package calrenix.acc.shared.recovery;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class FileListReply extends Table {
  public static FileListReply getRootAsFileListReply(ByteBuffer _bb) { return getRootAsFileListReply(_bb, new FileListReply()); }
  public static FileListReply getRootAsFileListReply(ByteBuffer _bb, FileListReply obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public FileListReply __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Each vector element is a 4-byte offset to a string, hence j * 4; __string follows that offset
   * and decodes UTF-8. Returns null when the field is absent.
   */
  public String list(int j) { int o = __offset(4); return o != 0 ? __string(__vector(o) + j * 4) : null; }
  /**
   * Returns 0 when the field is absent, so a loop up to this length simply runs zero times.
   */
  public int listLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }

  public static int createFileListReply(FlatBufferBuilder builder,
      int listOffset) {
    builder.startObject(1);
    FileListReply.addList(builder, listOffset);
    return FileListReply.endFileListReply(builder);
  }

  public static void startFileListReply(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addList(FlatBufferBuilder builder, int listOffset) { builder.addOffset(0, listOffset, 0); }
  /**
   * Offsets go in last to first because the builder grows downward, keeping data[0] as element 0.
   * Every string must already be on the builder.
   */
  public static int createListVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startListVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endFileListReply(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
