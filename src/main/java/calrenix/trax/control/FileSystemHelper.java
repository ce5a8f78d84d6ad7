/*
 * Contract for listing drives filtered by drive type, plus a start, stop and join lifecycle whose
 * start receives a listener taking a path and a boolean.
 */
package calrenix.trax.control;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;

import calrenix.tbx.shared.file.FileDataFiles;

public interface FileSystemHelper
{
    List<FileDataFiles.ListDrivesEvent.DriveInfo> getDriveList(final Set<FileDataFiles.DriveType> types) throws IOException;

    void start(final BiConsumer<Path, Boolean> mountListener);

    void stop();

    void join() throws InterruptedException;
}
