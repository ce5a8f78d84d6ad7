/*
 * Copies everything from an input stream to an output stream through a 64 KiB direct buffer and
 * returns the number of bytes read. Neither stream is closed here.
 */
package calrenix.trax.update.shared;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

public class StreamHelper {
	private static final int BUF_SIZE = 0x10000;

	public static long pipe(InputStream is, OutputStream os) throws IOException {
		long length = 0;

		ReadableByteChannel readable = Channels.newChannel(is);
		WritableByteChannel writable = Channels.newChannel(os);

		ByteBuffer buffer = ByteBuffer.allocateDirect(BUF_SIZE);
		int read;

		while ((read = readable.read(buffer)) != -1) {
			length += read;
			buffer.flip();
			writable.write(buffer);
			// compact keeps any bytes the write did not accept at the front of the buffer, so a
			// partial write is finished on a later pass.
			buffer.compact();
		}
		// After end of stream, switch the buffer back to reading mode to drain the bytes still
		// held.
		buffer.flip();

		while (buffer.hasRemaining()) {
			length += buffer.remaining();

			writable.write(buffer);
		}

		return length;
	}
}
