/*
 * Serves directory listings and whole-file or chunked reads and writes for the file request layer,
 * using the path mapping in FileHandlerBase. Listings collect entries from a directory stream and
 * sort them by the requested key. Each entry becomes a FileDataFileInfo with a name, and files
 * also get a size and a modified time in seconds. Text reads and writes are capped at 1000000 and
 * use UTF-8. Chunk methods take a temp flag that moves a bare file name into the temp folder.
 * Deletion offers the file to the archive handler before removing it directly.
 */
package calrenix.trax.common.file;

import com.google.gwt.typedarrays.client.DataViewNative;
import com.google.gwt.typedarrays.shared.ArrayBuffer;
import com.google.gwt.typedarrays.shared.DataView;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import calrenix.tbx.shared.file.FileDataFiles.ListReply.FileDataFileInfo;
import calrenix.tbx.shared.file.FileDataFiles.ListReq.Sort;
import static calrenix.trax.common.message.MessageFactory.Factory;
import calrenix.trax.update.shared.SafeFiles;

import org.apache.commons.lang.ArrayUtils;

public class FileHandler extends FileHandlerBase {

    /**
     * Consulted by deleteFile before any plain delete.
     */
    private DataArchiveHandler dataArchiveHandler;
    public FileHandler(DataArchiveHandler dataArchiveHandler) {
        this.dataArchiveHandler = dataArchiveHandler;
    }

    /**
     * filter is a glob for the directory stream, e.g. "*.log", and only regular files are kept.
     * With a sort key other than the six listed, the list keeps the stream's order.
     */
    List<FileDataFileInfo> listFiles(final Path path, final String filter, final Sort sort) throws IOException {
        final List<Path> files = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(path, filter)) {
            for (Path p : ds) {
                if (!Files.isRegularFile(p)) {
                    continue;
                }
                files.add(p);
            }
        }
        switch (sort) {
            default:
                break;
            case MODIFIED_DES:
            case MODIFIED_ASC:
                // A file whose time cannot be read compares equal to every other file.
                // MODIFIED_DES negates the result, so the newest file comes first.
                Collections.sort(files, (o1, o2) -> {
                    try {
                        final int result = Files.getLastModifiedTime(o1).compareTo(Files.getLastModifiedTime(o2));
                        return sort == Sort.MODIFIED_ASC ? result : -result;
                    } catch (final IOException ex) {
                        return 0;
                    }
                });
                break;
            case NAME_ASC:
            case NAME_DES:
                // All files here share one parent, so the prefix from getComparatorFileName is the
                // same for each. Order is therefore decided by the file name, ignoring case.
                Collections.sort(files, (o1, o2) -> {
                    final String f1 = getComparatorFileName(o1);
                    final String f2 = getComparatorFileName(o2);
                    return sort == Sort.NAME_ASC ? f1.compareToIgnoreCase(f2) : -f1.compareToIgnoreCase(f2);
                });
                break;
            case SIZE_ASC:
            case SIZE_DES:
                // Sizes are compared explicitly rather than subtracted. If a size cannot be read,
                // the pair compares equal.
                Collections.sort(files, (o1, o2) -> {
                    try {
                        final long size1 = Files.size(o1);
                        final long size2 = Files.size(o2);
                        if (size1 < size2) {
                            return sort == Sort.SIZE_ASC ? -1 : 1;
                        }
                        if (size1 > size2) {
                            return sort == Sort.SIZE_ASC ? 1 : -1;
                        }
                        return 0;
                    } catch (final IOException ex) {
                        return 0;
                    }
                });
                break;
        }

        final List<FileDataFileInfo> list = new ArrayList<>();
        for (final Path p : files) {
            // Size and modified time are read again for each file, so a file removed after the
            // listing makes the whole call throw. Modified is truncated to whole seconds.
            final FileDataFileInfo file = Factory.fileAppDataFileInfo().as();
            file.setName(p.getFileName().toString());
            file.setSize(Files.size(p));
            file.setModified(Files.getLastModifiedTime(p).to(TimeUnit.SECONDS));
            list.add(file);
        }

        return list;
    }

    List<FileDataFileInfo> listDirectories(final Path path, final String filter, final Sort sort) throws IOException {
        final List<Path> paths = new ArrayList<>();
        // No glob is applied here, so every subdirectory is listed whatever filter holds.
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(path)) {
            for (Path p : ds) {
                if (!Files.isDirectory(p)) {
                    continue;
                }
                paths.add(p);
            }
        }

        // Any sort value other than NAME_ASC, including the modified and size keys, gives
        // descending name order.
        Collections.sort(paths, (o1, o2) -> {
            final String f1 = getComparatorFileName(o1);
            final String f2 = getComparatorFileName(o2);
            return sort == Sort.NAME_ASC ? f1.compareToIgnoreCase(f2) : -f1.compareToIgnoreCase(f2);
        });

        final List<FileDataFileInfo> list = new ArrayList<>();
        for (final Path p : paths) {
            final FileDataFileInfo file = Factory.fileAppDataFileInfo().as();
            file.setName(p.getFileName().toString());
            list.add(file);
        }

        return list;
    }

    /**
     * The limit keeps the int cast of the channel size in range. The file bytes are
     * Base64-encoded, and the encoded ASCII bytes are decoded as UTF-8 to build the string. For
     * example, a 3-byte file gives 4 characters.
     */
    String readFileBase64(final Path path) throws IOException {
        if (Files.size(path) > 1000000) {
            throw new IOException("Size is greater than 1000000 bytes.");
        }

        try (FileChannel ch = FileChannel.open(path, EnumSet.of(StandardOpenOption.READ))) {
            final ByteBuffer buffer = ByteBuffer.allocate((int) ch.size());
            ch.read(buffer);
            final CharsetDecoder decoder = StandardCharsets.UTF_8.newDecoder();
            // flip exposes exactly the bytes just read, from zero up to the read position.
            buffer.flip();
            return decoder.decode(Base64.getEncoder().encode(buffer)).toString();
        }
    }

    /**
     * The decoder is strict: bytes that are not valid UTF-8 make decode throw a
     * CharacterCodingException instead of being replaced.
     */
    String readFile(final Path path) throws IOException {
        if (Files.size(path) > 1000000) {
            throw new IOException("Size is greater than 1000000 bytes.");
        }

        try (FileChannel ch = FileChannel.open(path, EnumSet.of(StandardOpenOption.READ))) {
            final ByteBuffer buffer = ByteBuffer.allocate((int) ch.size());
            ch.read(buffer);
            final CharsetDecoder decoder = StandardCharsets.UTF_8.newDecoder();
            buffer.flip();
            return decoder.decode(buffer).toString();
        }
    }

    /**
     * The limit counts the chars in data, not the encoded bytes. With force, an existing file is
     * truncated and overwritten. Without it, CREATE_NEW makes the open fail if the file already
     * exists. SYNC makes each write reach storage before it returns.
     */
    void writeFile(final Path path, final String data, final boolean force) throws IOException {
        if (data.length() > 1000000) {
            throw new IOException("Size is greater than 1000000 bytes.");
        }

        SafeFiles.createDirectories(path.getParent());
        EnumSet<StandardOpenOption> openOpts = EnumSet.of(StandardOpenOption.WRITE, StandardOpenOption.SYNC);
        if (force) {
            openOpts.addAll(EnumSet.of(StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING));
        } else {
            openOpts.add(StandardOpenOption.CREATE_NEW);
        }

        try (FileChannel ch = FileChannel.open(path, openOpts)) {
            final CharsetEncoder encoder = StandardCharsets.UTF_8.newEncoder();
            final ByteBuffer buffer = encoder.encode(CharBuffer.wrap(data));
            ch.write(buffer);
        }
    }

    /**
     * CREATE with APPEND creates a missing file and otherwise adds to its end. Missing parent
     * directories are created first.
     */
    void appendFile(final Path path, final String data) throws IOException {
        if (data.length() > 1000000) {
            throw new IOException("Size is greater than 1000000 bytes.");
        }
        if (!Files.exists(path.getParent())) {
            SafeFiles.createDirectories(path.getParent());
        }
        try (FileChannel ch = FileChannel.open(path, EnumSet.of(StandardOpenOption.CREATE, StandardOpenOption.WRITE,
                StandardOpenOption.APPEND, StandardOpenOption.SYNC))) {
            final CharsetEncoder encoder = StandardCharsets.UTF_8.newEncoder();
            final ByteBuffer buffer = encoder.encode(CharBuffer.wrap(data));
            ch.write(buffer);
        }
    }

    /**
     * With temp set, path must be a bare file name and resolves inside the temp folder. Otherwise
     * a null path maps to the .noname entry.
     */
    void deleteFile(Path path, final boolean temp) throws IOException {
        //noinspection ConstantConditions
        if (path != null && temp) {
            path = getTempPath(path);
        } else {
            path = getPath(path);
        }
        if (Files.isRegularFile(path)) {
            // The archive handler gets the path first, and the file is deleted here only when it
            // reports false.
            if (!dataArchiveHandler.deleteArchive(path)) {
                SafeFiles.delete(path);
            }
        } else {
            // Both directories and missing paths end up here.
            throw new IOException("Path must be a file.");
        }
    }

    void deleteFolder(final File file) throws IOException {
        SafeFiles.deleteFolderAndFilesIfExistsRecursively(file);
    }

    /**
     * Reads from byte offset into buf, starting at buf's position, taking as many bytes as fit or
     * remain. Returns the count read, or -1 when offset is at or past the end of the file.
     */
    int readFile(final ByteBuffer buf, Path path, final boolean temp, final int offset) throws IOException {
        //noinspection ConstantConditions
        if (path != null && temp) {
            path = getTempPath(path);
        } else {
            path = getPath(path);
        }
        try (FileChannel channel = FileChannel.open(path)) {
            channel.position(offset);
            return channel.read(buf);
        }
    }

    void writeFile(final Path path, final List<Byte> dataList, final boolean temp, final boolean create, final boolean eof, final boolean force) throws IOException {
        // Unboxes the list into a byte array; a null element makes toPrimitive throw.
        final byte[] data = ArrayUtils.toPrimitive(dataList.toArray(new Byte[0]));
        writeFile(path, data, temp, create, eof, force);
    }

    /**
     * Writes one chunk. With create and force, the file is created or truncated. With create
     * alone, CREATE_NEW makes an existing file fail. Without create, the chunk is appended to a
     * file that must already exist. When eof is set, SafeFiles.force is called on the written
     * file.
     */
    void writeFile(final Path path, final byte[] data, final boolean temp, final boolean create, final boolean eof, final boolean force) throws IOException {
        // Directories are created from path, not writePath. A temp path is a bare name with no
        // parent, so no directory is created for it.
        if (path != null && path.getParent() != null) {
            Files.createDirectories(path.getParent());
        }
        EnumSet<StandardOpenOption> openOpts = EnumSet.of(StandardOpenOption.WRITE);
        if (create) {
            if (force) {
                openOpts.addAll(EnumSet.of(StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING));
            } else {
                openOpts.addAll(EnumSet.of(StandardOpenOption.CREATE_NEW, StandardOpenOption.TRUNCATE_EXISTING));
            }
        } else {
            openOpts.add(StandardOpenOption.APPEND);
        }
        Path writePath = path;
        if (temp) {
            writePath = getTempPath(path);
        }
        Files.write(writePath, data, openOpts.toArray(new StandardOpenOption[0]));
        if (eof) {
            SafeFiles.force(writePath, true);
        }
    }

    void writeFile(final Path path, final ArrayBuffer dataBuffer, final boolean temp, final boolean create, final boolean eof, final boolean force) throws IOException {
        // The first Float.BYTES (4) bytes of the buffer are skipped. For example, a 12-byte buffer
        // yields 8 data bytes, copied from buffer offsets 4 to 11. A buffer shorter than 4 bytes
        // makes the array size negative.
        final byte[] data = new byte[dataBuffer.byteLength() - Float.BYTES];
        // The view starts 4 bytes into the buffer.
        final DataView dataV = DataViewNative.create(dataBuffer, Float.BYTES);
        for (int i = 0; i < dataV.byteLength(); i++) {
            data[i] = (byte) dataV.getUint8(i);
        }
        writeFile(path, data, temp, create, eof, force);
    }

    /**
     * Joins the parent folder's name with the file name, e.g. /data/logs/a.txt gives logs/a.txt. A
     * path with no named parent, such as a.txt, gives just a.txt.
     */
    private String getComparatorFileName(final Path path) {
        final Path parent = path.getParent();
        if (parent == null || parent.getFileName() == null) {
            return path.getFileName().toString();
        } else {
            return parent.getFileName().resolve(path.getFileName()).toString();
        }
    }

    /**
     * Public method with the same open-option rules and temp redirection as the package-private
     * byte-array writeFile.
     */
    public void writefile(final Path path, final byte[] data, final boolean temp, final boolean create, final boolean eof, final boolean force) throws IOException {
        //noinspection ConstantConditions
        if (path != null && path.getParent() != null) {
            Files.createDirectories(path.getParent());
        }
        EnumSet<StandardOpenOption> openOpts = EnumSet.of(StandardOpenOption.WRITE);
        if (create) {
            if (force) {
                openOpts.addAll(EnumSet.of(StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING));
            } else {
                openOpts.addAll(EnumSet.of(StandardOpenOption.CREATE_NEW, StandardOpenOption.TRUNCATE_EXISTING));
            }
        } else {
            openOpts.add(StandardOpenOption.APPEND);
        }
        Path writePath = path;
        if (temp) {
            writePath = getTempPath(path);
        }
        Files.write(writePath, data, openOpts.toArray(new StandardOpenOption[0]));
        if (eof) {
            SafeFiles.force(writePath, true);
        }
    }


}
