package calrenix.trax.update.shared;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.DigestInputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import org.apache.commons.codec.digest.DigestUtils;

public class HttpHelper {
    /**
     * Both timeouts are 10 s. The read timeout bounds the gap between reads, not the length of the
     * whole download.
     */
    private static final int TIMEOUT = 10;
    private static final TimeUnit TIMEOUT_UNIT = TimeUnit.SECONDS;
    
    /**
     * Extension of partially downloaded files. The file will only be moved to the
     * target folder once the file was completely downloaded.
     */
    private final static String PARTIAL_EXT = ".download";
    
    /**
     * Expiration time for partially downloaded files in milliseconds. Files will be
     * deleted if they are older than the given duration.
     */
    private final static long PARTIAL_EXPIRE = TimeUnit.MILLISECONDS.convert(30, TimeUnit.DAYS);
    
    /**
     * Receive a file from the passed URL, continuing at an existing
     * partial download if there is one. The file is downloaded to a
     * partial download file and moved to the destination afterwards.
     * Verifies the hash to be equal to pass expected hash in md5Expected
     * when the download is completed.
     * 
     * @param url The full URL including the file name.
     * @param destFile Path to the destination file including its file name.
     * @param progress A callback which reports the download progress in bytes.
     * @param md5Expected The expected MD5 checksum to verify the file after download.
     * 
     * @throws ChecksumException The checksum verification failed.
     * @throws IOException The download failed.
     */
    public static void getFile(URL url, Path destFile, ProgressListener progress, String md5Expected)
            throws IOException {
        
        final ProgressListener progressFinal = progress;
        
        // Clean up old partial downloads
        
        cleanPartial(destFile.getParent());
        
        // Calculate checksum of file path for partial download
        // naming.
        
        String destFileSha1 = DigestUtils.sha1Hex(destFile.toString());
        
        // Named after the SHA-1 of the destination path, giving ".<40 hex>.download" beside the
        // target. The same destination always maps to the same partial file, which enables
        // resuming. Keeping it in the same directory keeps the final move within one file system.
        Path downloadFile = Paths.get(destFile.resolveSibling(
                "." + destFileSha1 + PARTIAL_EXT).toString());
        
        // This download uses the HTTP Range header if the partial
        // download was previously started.
        
        Request.Builder builder = new Request.Builder()
                .url(url);
        
        long existingSize = 0;
        
        // Check if a partial download already exists.
        
        if (Files.exists(downloadFile)) {
            existingSize = Files.size(downloadFile);
        }
               
        // If there is existing partial data, request only the rest
        // using the Range header.
        
        if (existingSize != 0) {
            // Example: a 1048576-byte partial file requests "bytes=1048576-".
            builder.header("Range", String.format("bytes=%d-", existingSize));
        }
        
        // The listener sees only the bytes of this response. Bytes already in the partial file are
        // not counted.
        OkHttpClient client = getClient()
                .addNetworkInterceptor(chain -> {
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                            .body(new ProgressResponseBody(originalResponse.body(), progressFinal))
                            .build();
                })
                .build();
        
        try (Response response = client.newCall(builder.build()).execute()) {
            
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response);
            }
            
            ResponseBody body = response.body();
            
            if (null == body) {
                throw new IOException("ResponseBody is null");
            }
            
            // If the server ignored the Range header, start over.
            if (0 != existingSize && 206 != response.code()) {
                // With existingSize at 0, setLength below truncates the stale partial data and
                // writing restarts at offset 0.
                existingSize = 0;
            }
            
            // Initialize a DigestInputStream if it is a full download
            // to calculate the checksum while downloading and avoid
            // another read operation over the file.
            // If it was a partial download, we have to calculate the
            // checksum of the complete file after the download is finished.
            
            DigestInputStream digestIs = null;
            InputStream is = body.byteStream();
            
            ReadableByteChannel inChannel;
            
            // Only a download from byte 0 can be hashed in flight. A resumed one lacks the earlier
            // bytes.
            if (0 == existingSize) {
                digestIs = new DigestInputStream(is, DigestUtils.getMd5Digest());
                inChannel = Channels.newChannel(digestIs);
            }
            else {
                inChannel = Channels.newChannel(is);
            }
            
            // "rw" creates the partial file if it does not exist.
            try (RandomAccessFile raf = new RandomAccessFile(downloadFile.toFile(), "rw")) {
                
                raf.setLength(existingSize);
                
                // For a 206 response this is the remaining length, so bytes land from existingSize
                // up to existingSize + length.
                long length = body.contentLength();
                
                // A length of -1 cannot be used as the transfer count, so downloads of unknown
                // size are refused.
                if (length < 0)
                    throw new IOException("Server returned no contentlength for " + url.toString());
                
                Log.log.info("Downloading URL (length=" + length + "): " + url.toString());
                
                long startTime, stopTime;
                startTime = System.currentTimeMillis();
                
                // Write after the existing partial data so that it matches
                // the requested range.
                
                long actual = raf.getChannel().transferFrom(
                        inChannel,
                        existingSize,
                        length);
                
                // A short transfer leaves the partial file in place, so the next call resumes from
                // what arrived.
                if (actual < length) {
                    throw new IOException(
                            "Received less than expected: " + actual + " < " + length);
                }
                
                stopTime = System.currentTimeMillis();
                
                long total = stopTime - startTime;
                
                // Bytes per millisecond correspond to kB per second.
                Log.log.info("Downloaded file in " + total + " ms (" + (int)((double) actual / total) + " kB/s)");
            }
            
            Log.log.info("Verifying checksum...");
            
            try {
                // A null digest stream marks a resumed download, which needs md5sum over the whole
                // file.
                if (null == digestIs) {
                    // Calculate checksum from file since it was a partial download.
                    ChecksumHelper.verify(downloadFile.toFile(), md5Expected);
                }
                else {
                    // Use direct checksum from digest since it was a full download.
                    ChecksumHelper.verify(digestIs.getMessageDigest(), md5Expected);
                }
            } catch (IOException e) {
                // On a mismatch the partial file is removed so that the next attempt starts from
                // zero instead of resuming bad data.
                SafeFiles.delete(downloadFile);
                throw e;
            }
            
            Log.log.info("Moving file: " + downloadFile + " -> " + destFile);
            // Replaces any existing destination file.
            SafeFiles.move(downloadFile, destFile, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Pipe an HTTP download directly into the given stream.
     * No checksum is verified.
     * 
     * @throws IOException
     */
    public static void getStream(URL url, ThrowingConsumer<InputStream> consumer)
            throws IOException {
        
        Log.log.info("Reading from " + url.toString());
        
        Request request = new Request.Builder()
                .url(url)
                .build();
        
        try (Response response = getClient().build().newCall(request).execute()) {
            
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response);
            }
            
            ResponseBody body = response.body();
            
            if (null == body) {
                throw new IOException("ResponseBody is null");
            }
            
            // The stream is valid only during accept. It is closed when the response closes
            // afterwards.
            consumer.accept(body.byteStream());
        }
    }
    
    private static OkHttpClient.Builder getClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TIMEOUT_UNIT)
                .readTimeout(TIMEOUT,    TIMEOUT_UNIT);
    }
    
    /**
     * Listener to be called on download progress.
     */
    public interface ProgressListener {
        /**
         * Report the download progress.
         * @param bytesRead Currently read bytes.
         * @param contentLength Total size of the download. This may be -1 for unknown size.
         * @param done Whether the download has finished.
         */
        void update(long bytesRead, long contentLength, boolean done);
    }
    
    /**
     * Monitors the progress of a HttpResponse.
     */
    private static class ProgressResponseBody extends ResponseBody {
        
        private final ResponseBody responseBody;
        private final ProgressListener progressListener;
        private BufferedSource bufferedSource;
        
        ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
            this.responseBody = responseBody;
            this.progressListener = progressListener;
        }
        
        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }
        
        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }
        
        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                // Created once, so repeated source() calls share one byte counter.
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }
        
        private Source source(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;
                
                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    
                    // read() returns the number of bytes read, or -1 if the end of stream is reached.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    
                    // Called on every read, including the final one with done true. contentLength
                    // may be -1.
                    progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            };
        }
    }

    /**
     * Clean up partial downloads older than the indicated time (PARTIAL_EXPIRE).
     * 
     * @param path Path to clean.
     */
    private static void cleanPartial(Path path) {
        
        // Null when the path is not a directory or cannot be listed.
        File[] files = path.toFile().listFiles();
        
        // path does not exist or has no files
        if (null == files) {
            return;
        }
        
        for (File file : files) {
            // eligible for check (must be partial download)
            if (!file.getName().endsWith(PARTIAL_EXT)) {
                continue;
            }
            
            try {
                // PARTIAL_EXPIRE is 30 * 24 * 3600 * 1000 = 2,592,000,000 ms. A file that vanished
                // reports lastModified 0 and counts as expired.
                if ((System.currentTimeMillis() - file.lastModified()) > PARTIAL_EXPIRE) {
                    SafeFiles.delete(file.toPath());
                }
            } catch (IOException e) {
                // A failed removal only warns, and the loop moves on.
                System.err.println("Warning: Failed to remove file " + file.toString());
            }
        }
    }
}
