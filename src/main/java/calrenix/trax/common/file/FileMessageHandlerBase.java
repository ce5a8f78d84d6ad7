/*
 * Converts a client FilePath into an absolute path: SettingsPath maps the access level and
 * relative path to a directory, and the file name is resolved beneath it.
 */
package calrenix.trax.common.file;

import java.io.IOException;
import java.nio.file.Path;

import calrenix.tbx.shared.file.FilePath;
import calrenix.trax.common.io.SettingsPath;

abstract class FileMessageHandlerBase {

    protected FileMessageHandlerBase() {
    }

    protected Path getPath(FilePath filePath) throws IOException {
        if (filePath != null && filePath.getAccessLevel() != null && filePath.getPath() != null && filePath.getFileName() != null) {
            return SettingsPath.path(filePath.getAccessLevel(), filePath.getPath()).resolve(filePath.getFileName());
        }
        // Returns null, not an exception, when any field is missing.
        return null;
    }
}
