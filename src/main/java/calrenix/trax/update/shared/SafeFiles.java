package calrenix.trax.update.shared;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.nio.file.CopyOption;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributes;

import org.apache.commons.lang.SystemUtils;

/** Massively reduce the data loss horror in power loss situations by doing fsync() everywhere.
 */
public class SafeFiles {
    public static void delete(Path path) throws IOException {
        // After the delete, the parent directory is fsynced on Linux so the removal survives power
        // loss. Other systems skip this.
        Files.delete(path);
        if (SystemUtils.IS_OS_LINUX) {
            try (FileChannel dirChannel = FileChannel.open(path.getParent(), StandardOpenOption.READ)) {
                dirChannel.force(true);
            }
        }
    }

    public static void deleteIfExists(Path path) throws IOException {
        Files.deleteIfExists(path);
        if (SystemUtils.IS_OS_LINUX) {
            try (FileChannel dirChannel = FileChannel.open(path.getParent(), StandardOpenOption.READ)) {
                // Unlike delete, a failure to sync the parent is ignored here.
                dirChannel.force(true);
            } catch (IOException e) { /*do nothing*/ }
        }
    }

    public static void createDirectories(Path path) throws IOException {
        Files.createDirectories(path);
        // Syncs the new leaf directory and its parent only. Intermediate directories created above
        // them are not synced.
        force(path, true);
    }

    public static Path copy(Path source, Path target, CopyOption... options) throws IOException {
        Path ret = Files.copy(source, target, options);
        // Both the contents and the parent directory are synced, so the data and its new name both
        // survive power loss.
        force(target, true);
        return ret;
    }

    public static long copy(InputStream in, Path target, CopyOption... options) throws IOException {
        long ret = Files.copy(in, target, options);
        force(target, true);
        return ret;
    }

    public static Path move(Path source, Path target, StandardCopyOption... options) throws IOException {
        Path ret = Files.move(source, target, options);
        // Syncs the target and its directory. The directory the source was moved out of is not
        // synced.
        force(target, true);
        return ret;
    }

    /** Do an fsync() call on Linux.
     *  @param path to sync
     *  @throws IOException
     */
    public static void force(Path path) throws IOException {
        force(path, false);
    }

    /** Do an fsync() call on Linux. Can optionally also sync the parent directory.
     *  @param path to sync
     *  @param withMetaData also synchronize meta data (the parent directory data)
     *  @throws IOException
     */
    public static void force(Path path, boolean withMetaData) throws IOException {
        // The else belongs to the withMetaData test. On non-Linux systems neither branch runs and
        // the method returns without syncing.
        if (SystemUtils.IS_OS_LINUX)
            if (withMetaData)
                try (FileChannel fileChannel = FileChannel.open(path, StandardOpenOption.READ);
                     FileChannel dirChannel = FileChannel.open(path.getParent(), StandardOpenOption.READ)) {
                    // The file is synced before its directory, so the entry naming it is persisted
                    // after its data.
                    fileChannel.force(true);
                    dirChannel.force(true);
                }
            else
                try (FileChannel channel = FileChannel.open(path, StandardOpenOption.READ)) {
                    channel.force(true);
                }
    }


    /**
     * Compare two files byte by byte.
     * @param path1 Path
     * @param path2 Path
     * @return Returns -1 if both files are the same. If their sizes are different, size of smallest file+1 is returned.
     * Otherwise the position of the first byte that doesn't match is returned.
     * @throws IOException
     */
    public static long filesCompareByByte(Path path1, Path path2) throws IOException {
        try (BufferedInputStream fis1 = new BufferedInputStream(new FileInputStream(path1.toFile()));
             BufferedInputStream fis2 = new BufferedInputStream(new FileInputStream(path2.toFile()))) {
            int ch = 0;
            // Positions are 1-based. "abc" against "abd" returns 3. "ab" against "abc" also
            // returns 3, the smaller size 2 plus 1.
            long pos = 1;
            // Reading one byte at a time stays cheap because both streams are buffered.
            while ((ch = fis1.read()) != -1) {
                if (ch != fis2.read()) {
                    return pos;
                }
                pos++;
            }
            if (fis2.read() == -1) {
                return -1;
            } else {
                return pos;
            }
        }
    }

    public static void deleteFolderAndFilesIfExistsRecursively(File dir) throws IOException {
        // Best effort. Every delete error is swallowed, so entries that cannot be removed are left
        // behind and the walk continues.
        Files.walkFileTree(dir.toPath(), new SimpleFileVisitor<Path>() {

            @Override
            public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) {
                try {
                    Files.deleteIfExists(file);
                } catch (IOException e) {
                    // do nothing
                }
                return FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult postVisitDirectory(Path dir, IOException exc) {
                try {
                    // Directories are deleted after their contents. A directory that still holds
                    // undeletable files fails with DirectoryNotEmptyException, which is swallowed,
                    // so it stays as well.
                    Files.deleteIfExists(dir);
                    if (SystemUtils.IS_OS_LINUX) {
                        // Syncs the parent of each removed directory so its removal is persisted.
                        try (FileChannel dirChannel = FileChannel.open(dir.getParent(), StandardOpenOption.READ)) {
                            dirChannel.force(true);
                        } catch (IOException e) {
                            // do nothing
                        }
                    }
                } catch (IOException e) {
                    // do nothing
                }
                return FileVisitResult.CONTINUE;
            }
        });
    }
}
