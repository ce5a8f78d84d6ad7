/*
 * Writes the recording layout that XRecFileReader parses, through a seekable little-endian stream.
 * writeHeader emits the RIFF tag, a zero placeholder for the file size and an XS02 setup chunk.
 * Each writeData call appends one XD01 chunk, and close patches the file size. Each size field is
 * first written as zero, then filled in by seeking back once the end position is known. So
 * writeHeader has to come before writeData and close.
 */
package calrenix.trax.common.recordfile;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.BufferUnderflowException;
import java.nio.file.Path;
import java.util.List;

import calrenix.tbx.shared.measure.Measure.Channel;
import calrenix.trax.common.io.BufferedLittleEndianDataOutputStream;

public class XRecFileWriter extends XRecFile implements AutoCloseable {

    /**
     * Offset of the RIFF size placeholder, patched in close.
     */
    private long fileSizePos;
    private BufferedLittleEndianDataOutputStream os;

    public XRecFileWriter(Path path) throws IOException {
        RandomAccessFile file = new RandomAccessFile(path.toFile(), "rw");
        os = new BufferedLittleEndianDataOutputStream(file);
    }

    public void writeHeader(List<Channel> channelId, int sampleRate) throws IOException {
        writeRiff();
        writeRecordingSetup(channelId, sampleRate);
    }

    private void writeRiff() throws IOException {
        os.write("RIFF".getBytes(UTF8));
        // File size
        fileSizePos = os.position();
        os.writeInt(0);
        os.write("XR01".getBytes(UTF8));
    }

    private void writeRecordingSetup(List<Channel> channelId, int sampleRate) throws IOException {
        os.write("XS02".getBytes(UTF8));
        // Chunk size
        long chunkSizePos = os.position();
        os.writeInt(0);
        // Number of channels
        os.writeInt(channelId.size());
        // Channel Ids
        for (Channel ch : channelId) {
            os.writeInt(ch.ordinal());
        }
        // Tags
        for (int i = 0; i < channelId.size(); i++) {
            // Writes EMPTY_TAG for every channel; the reader maps a blank tag to the channel's
            // default tag.
            os.write(EMPTY_TAG.getBytes(UTF8));
        }

        // Sample type
        for (int i = 0; i < channelId.size(); i++) {
            os.writeInt(SampleType.FLOAT.ordinal());
        }
        os.writeInt(sampleRate);

        long pos = os.position();
        os.seek(chunkSizePos);
        // The chunk size excludes the size field itself, which is what the reader adds to the
        // position after it.
        os.writeInt((int) (pos - chunkSizePos - 4));
        os.seek(pos);
    }

    /**
     * The reader skips one gain int per channel, so gains needs exactly one entry per channel for
     * later chunks to parse. The samples value is written as given.
     */
    public void writeData(int samples, List<Integer> gains, List<ChunkFileData> dataList) throws IOException {
        os.write("XD01".getBytes(UTF8));
        // Chunk size
        long chunkSizePos = os.position();
        os.writeInt(0);
        os.writeInt(samples);
        os.writeLong(0); // Reserved

        for (Integer gain : gains) {
            os.writeInt(gain);
        }
        boolean next = true;
        // Rows are interleaved: one float from each dataList entry per pass. The next flag
        // accumulates over all passes, so writing stops after the first pass in which any entry
        // reports no more values.
        do {
            for (ChunkFileData data : dataList) {
                try {
                    os.writeFloat(data.getNext());

                } catch (BufferUnderflowException e) {
                    // An underflow from a data source is rethrown as an IOException.
                    throw new IOException(e);
                }
                next &= data.hasNext();
            }
        } while (next);

        long pos = os.position();
        os.seek(chunkSizePos);
        os.writeInt((int) (pos - chunkSizePos - 4));
        os.seek(pos);
    }

    @Override
    public void close() throws IOException {
        if (os != null) {
            // Update File size
            os.flush();
            // After flushing, the current position is the file's end. The RIFF size stored at
            // fileSizePos is that end minus the 8 bytes of tag and size field.
            long last = os.position();
            os.seek(fileSizePos);
            os.writeInt((int) (last - 8));
            os.close();
        }
    }
}
