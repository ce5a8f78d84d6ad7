package calrenix.trax.update.tools;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import calrenix.trax.update.shared.StreamHelper;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;
import org.apache.commons.io.input.CloseShieldInputStream;

public class Tar {
    /**
     * Extract the entries of a bzip2 compressed tar archive into the given
     * streams, keyed by entry name. Other entries are skipped. The input is read
     * to its end but not closed; the given streams are closed.
     */
    public static void extractBz2(InputStream in, Map<String, OutputStream> entries) throws IOException {
        try (TarArchiveInputStream tarIs = new TarArchiveInputStream(
                new BZip2CompressorInputStream(CloseShieldInputStream.wrap(in)))) {
            TarArchiveEntry entry;
            while ((entry = tarIs.getNextTarEntry()) != null) {
                OutputStream os = entries.get(entry.getName());
                if (os != null)
                    StreamHelper.pipe(tarIs, os);
            }
        } finally {
            for (OutputStream os : entries.values())
                os.close();
        }
        // drain what follows the archive
        in.transferTo(OutputStream.nullOutputStream());
    }
}
