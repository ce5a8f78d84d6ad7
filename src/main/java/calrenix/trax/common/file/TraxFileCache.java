/*
 * Keeps open TraxFileStore instances keyed by path, so repeated opens of the same path reuse one
 * store. A cached store is closed before its file is recreated or deleted, and each store removed
 * through close(path) has its attachment cache cleared before it is closed.
 */
package calrenix.trax.common.file;

import java.io.IOException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;

import calrenix.trax.update.shared.SafeFiles;

public class TraxFileCache implements AutoCloseable {

    private CloseableLRUMap<Path, TraxFileStore> cachedStore = new CloseableLRUMap<>(1);

    public TraxFileStore create(Path path, boolean force) throws IOException {
        // Any cached store for this path is closed first, so the file is not held open while it is
        // deleted and recreated.
        close(path);

        if (Files.exists(path)) {
            if (!force) {
                throw new FileAlreadyExistsException(path.toString());
            }
            SafeFiles.deleteIfExists(path);
        }

        TraxFileStore store = new TraxFileStore(path, true);
        cachedStore.put(path, store);

        return store;
    }

    public synchronized TraxFileStore open(Path path) throws IOException {
        TraxFileStore store = cachedStore.get(path);
        if (store == null) {
            store = new TraxFileStore(path, false);
            cachedStore.put(path, store);
        }
        return store;
    }

    /**
     * The file is deleted only if a store for it was cached; an uncached path returns false and
     * the file stays on disk.
     */
    public boolean delete(Path path) throws IOException {
        if ( close(path)) {
            SafeFiles.delete(path);
            return true;
        }
        return false;
    }

    @Override
    public void close() throws IOException {
        try {
            if ( !cachedStore.isEmpty()) {
                Path path = cachedStore.firstKey();
                close(path);
            }
            cachedStore.clear();
            cachedStore.close();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public synchronized boolean close(Path path) throws IOException {
        TraxFileStore store = cachedStore.remove(path);
        if (store != null) {
            store.clearAttachmentCache();
            store.close();
            store = null;
            return true;
        }
        return false;
    }
}
