package calrenix.trax.common.file;

import com.github.luben.zstd.Zstd;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

public class FileCompressHelper {

    private static final int ZSTD_LEVEL = 3; // Zstandard compression level

    /**
     * Writes "data.bin" to "data.bin.zst" and deletes the original only after the output is
     * written and closed. If zstd cannot load, the partial output is removed and the original path
     * returned. I/O errors propagate.
     */
    public static Path tryCompress(Path path) throws IOException {

        Path outPath = Paths.get(path.toString() + ".zst");

        try {
            try (FileChannel inCh = FileChannel.open(path, StandardOpenOption.READ)) {
                // SYNC makes the write reach storage before the original is deleted.
                try (FileChannel outCh = FileChannel.open(outPath, StandardOpenOption.WRITE, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.SYNC)) {
                    ByteBuffer inBuf = inCh.map(FileChannel.MapMode.READ_ONLY, 0, Files.size(path));
                    outCh.write(Zstd.compress(inBuf, ZSTD_LEVEL));
                }
            }
            Files.delete(path);
            return outPath;
        }
        catch (UnsatisfiedLinkError | NoClassDefFoundError e) {
            // zstd native library not available
            Files.deleteIfExists(outPath); // clean up output file
            System.out.println("Failed to compress file: " + e.getMessage());
            return path; // return path to original file
        }
    }


    /**
     * Decompresses only when the name ends in ".zst" and the first four little-endian bytes match
     * the zstd magic. Otherwise the buffer is returned as is. The buffer's byte order is left
     * little-endian.
     */
    public static ByteBuffer tryDecompress(String name, ByteBuffer buffer, int maxSize) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        if (buffer.remaining() < 4) { // too small to hold a magic number
            return buffer;
        }

        int magic = buffer.getInt(); //read magic number
        buffer.rewind(); // rewind for compressed size calculation & decompression

        // Caps the output at maxSize: a 10 MB frame with maxSize 4 MB gives 4 MB.
        int origSize = Math.min((int) Zstd.decompressedSize(buffer), maxSize);

        if (origSize == 0) { // size not stored in the frame, use maxSize instead
            origSize =  maxSize;
        }

        if (name.endsWith(".zst") && magic == Zstd.magicNumber()) {
            return Zstd.decompress(buffer, origSize);
        }

        return buffer;
    }

}
