package calrenix.trax.update.shared;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;

import calrenix.trax.update.shared.manifest.ChecksumException;

import org.apache.commons.codec.binary.Hex;

public class ChecksumHelper {
    /**
     * Verify the checksum of all files listed in the index file.
     * 
     * @throws IOException If verification failed.
     */
    public static void verifyMd5Index(Path index) throws IOException {
        Log.log.info(index.toString() + ": Verifying checksums");
        Path base = index.getParent();
        // Absolute and normalized so that the prefix check below compares like with like.
        Path baseDir = base.toAbsolutePath().normalize();
        
        for (String line : Files.readAllLines(index)) {
            
            // Lines use the md5sum format "checksum  name" with two spaces. The limit of 2 keeps
            // further double spaces inside the name. Lines without the separator, such as blank
            // ones, are skipped silently.
            String[] split = line.split("  ", 2);
            
            if (2 != split.length)
                continue;
            
            String checksum = split[0];
            Path path = base.resolve(split[1]);
            
            // Rejects names such as "../x" or absolute paths that resolve outside the index
            // directory. Symlinks are not resolved by this check.
            if (!path.toAbsolutePath().normalize().startsWith(baseDir))
                throw new IOException(index.toString() + ": Entry outside of " + base + ": " + split[1]);
            
            verify(path.toFile(), checksum);
        }
    }
    
    /**
     * Verify the checksum of file.
     * 
     * @throws IOException If verification failed.
     */
    public static void verify(File file, String expectedMd5) throws IOException {
        Log.log.info(file.toString() + ": Verifying checksum");
        long startTime = System.currentTimeMillis();
        
        Process proc;
        ProcessBuilder pb;
        pb = new ProcessBuilder("md5sum", "-c");
        ProcessHelper.log(pb);
        // Runs in the file's directory because only the bare file name is written to md5sum's
        // input.
        pb.directory(file.toPath().getParent().toFile());
        proc = pb.start();
        // Closing the stream ends md5sum's input. It must happen before waiting, or md5sum would
        // wait for more lines.
        try (PrintStream os = new PrintStream(proc.getOutputStream())) {
            String md5Input = expectedMd5.toLowerCase() + "  " + file.toPath().getFileName().toString();
            os.println(md5Input);
        }
        try {
            ProcessHelper.waitFor(proc, pb);
        } catch (IOException e) {
            // Any failure of the md5sum process is reported as a checksum failure, whatever its
            // cause.
            throw new ChecksumException("MD5 check failed");
        } finally {
            // Timing is logged on success and on failure alike.
            long stopTime = System.currentTimeMillis();
            long total = stopTime - startTime;
            Log.log.fine(file.toString() + ": Checksum verify time: " + total + " ms");
        }
    }
    
    /**
     * Check if the passed MD5 checksum is equal to the passed expected MD5 checksum.
     * 
     * @param digest The MD5 digest to check.
     * @param md5Expected The expected MD5 checksum.
     * @throws ChecksumException
     */
    public static void verify(MessageDigest digest, String md5Expected) throws ChecksumException {
        // digest() finishes and resets the MessageDigest, so this can be called only once per
        // computed hash.
        verify(digest.digest(), md5Expected);
    }
    
    /**
     * Check if the passed MD5 checksum (binary) is equal to the passed expected MD5
     * checksum (hex string).
     * 
     * @param checksum The MD5 digest to check in binary form.
     * @param md5Expected The expected MD5 checksum.
     * @throws ChecksumException
     */
    private static void verify(byte[] checksum, String md5Expected) throws ChecksumException {
        
        // Encodes as lowercase hex. The comparison ignores case, so uppercase expected values
        // match too.
        String md5Actual = Hex.encodeHexString(checksum);
        
        if (! md5Expected.equalsIgnoreCase(md5Actual))
            throw new ChecksumException(
                    "MD5 check failed. Expected: " + md5Expected.toUpperCase() +
                    " Actual: " + md5Actual.toUpperCase());
    }
}
