/*
 * Maps incoming paths for file handlers: a null path falls back to a fixed entry in the temp
 * folder, and temp paths are kept inside that folder.
 */
package calrenix.trax.common.file;

import java.nio.file.AccessDeniedException;
import java.nio.file.Path;

import calrenix.trax.common.io.SystemPaths;

public abstract class FileHandlerBase {
    /**
     * The target getPath returns for a null path.
     */
    private final Path NONAME_PATH = SystemPaths.TEMP_PATH.resolve(NONAME_ARCHIVE_NAME);
    private static final String NONAME_ARCHIVE_NAME = ".noname";

    protected FileHandlerBase() {
    }

    protected Path getPath(final Path path) {
        return path == null ? NONAME_PATH : path;
    }

    protected Path getTempPath(final Path path) throws AccessDeniedException {
        // Only a bare file name may be resolved inside the temp folder.
        if (!path.equals(path.getFileName())) {
            // For example, "logs/a.txt" is refused, while "a.txt" maps into the temp folder.
            throw new AccessDeniedException(path.toString());
        }
        return SystemPaths.TEMP_PATH.resolve(path.getFileName());
    }


}
