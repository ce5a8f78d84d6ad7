package calrenix.trax.update.shared;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributes;

public class FileUtils {

    /**
     * Delete a directory including all files and subdirectory recursively with
     * the following features:
     * 
     * - Exception if it does not exist (e.g. NoSuchFileException)
     * - Does not follow symlinks
     *
     * @param path The path to the directory which needs to be deleted.
     * @throws IOException
     */
    public static void deleteRecursive(Path path) throws IOException {
        deleteRecursive(path, false);
    }
    
    /**
     * Like {@link #deleteRecursive(Path)}, but does not remove the path itself.
     */
    public static void deleteRecursiveExcl(Path path) throws IOException {
        deleteRecursive(path, true);
    }

    /**
     * Like {@link #deleteRecursive(Path)}, but only if the directory exists.
     */
    public static void deleteRecursiveIfExists(Path path) throws IOException {
        // Symlinks to directories and plain files are left untouched.
        if (Files.isDirectory(path, LinkOption.NOFOLLOW_LINKS)) {
            deleteRecursive(path);
        }
    }
    
    private static void deleteRecursive(Path path, boolean excl) throws IOException {
        // The parent directory is opened so it can be forced to disk after the walk. The path must
        // therefore have a parent.
        try (FileChannel channel = FileChannel.open(path.getParent(), StandardOpenOption.READ)) {
            // walkFileTree does not follow symlinks by default, so links are removed instead of
            // their targets.
            Files.walkFileTree(path, new SimpleFileVisitor<Path>() {
                @Override
                public FileVisitResult visitFile(
                        Path file, BasicFileAttributes attrs)
                            throws IOException
                {
                    Files.delete(file);
                    return FileVisitResult.CONTINUE;
                }

                @Override
                public FileVisitResult visitFileFailed(Path file, IOException exc)
                        throws IOException
                {
                    // Entries whose attributes cannot be read are still deleted. A failure here
                    // aborts the walk.
                    Files.delete(file);
                    return FileVisitResult.CONTINUE;
                }

                @Override
                public FileVisitResult postVisitDirectory(
                        Path dir, IOException exc)
                            throws IOException
                {
                    if (exc == null) {
                        // With excl, the top directory survives while everything inside it is
                        // removed.
                        if (!excl || !dir.equals(path))
                            Files.delete(dir);
                        return FileVisitResult.CONTINUE;
                    } else {
                        // Aborts the walk, leaving the remaining entries in place.
                        throw exc;
                    }
                }
            });
            // Persist the removal in the parent directory
            channel.force(true);
        }
    }
}
