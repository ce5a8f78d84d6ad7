/*
 * Exposes a ByteBuffer as an InputStream, with each read advancing the buffer's position.
 */
package calrenix.trax.common.io;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * An InputStream reading a ByteBuffer from its current position.
 */
public class ByteBufferInputStream extends InputStream {
  private final ByteBuffer buffer;

  public ByteBufferInputStream(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  @Override
  public int read() {
    // The mask turns signed bytes into 0..255, so byte -1 reads as 255 and not as end of stream.
    return buffer.hasRemaining() ? buffer.get() & 0xff : -1;
  }

  @Override
  public int read(byte[] b, int off, int len) {
    if (!buffer.hasRemaining()) {
      return len == 0 ? 0 : -1;
    }
    int n = Math.min(len, buffer.remaining());
    buffer.get(b, off, n);
    return n;
  }
}
