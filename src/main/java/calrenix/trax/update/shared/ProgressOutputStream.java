/*
 * Counts the bytes passed through to the wrapped stream and reports the running total after every
 * write.
 */
package calrenix.trax.update.shared;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.function.Consumer;

/**
 * Reports the number of bytes written so far to a consumer.
 */
public class ProgressOutputStream extends FilterOutputStream {
    private final Consumer<Long> progress;
    private long count = 0;

    public ProgressOutputStream(OutputStream out, Consumer<Long> progress) {
        super(out);
        this.progress = progress;
    }

    @Override
    public void write(int b) throws IOException {
        // Routing single bytes through the array write keeps counting in one place; for example,
        // three one-byte writes report 1, 2, 3.
        write(new byte[] { (byte) b }, 0, 1);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
        count += len;
        progress.accept(count);
    }
}
