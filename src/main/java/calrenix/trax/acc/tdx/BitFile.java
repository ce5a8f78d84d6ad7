/*
 * Checks the fixed leading bytes of a bit file read from a channel. It then steps through four
 * keyed, length-prefixed fields 'a' to 'd' in that order and discards their contents. Finally it
 * returns the four-byte data length that follows key 'e'. readHeader drives the sequence and
 * readField consumes one field at a time, so on success the channel is left at the first byte of
 * the bit data.
 */
package calrenix.trax.acc.tdx;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.util.Arrays;

class BitFile {

    /**
     * Reads and validates the header for the specified bit file.
     *
     * @param channel channel to read from
     * @return bit data length
     * @throws IOException if the header is not valid
     */
    static int readHeader(ReadableByteChannel channel) throws IOException {
        // Validate header
        ByteBuffer buf = ByteBuffer.allocate(13);
        channel.read(buf);
        buf.flip();
        byte[] header = {
                0x00,
                0x09,
                0x0f,
                (byte) 0xf0,
                0x0f,
                (byte) 0xf0,
                0x0f,
                (byte) 0xf0,
                0x0f,
                (byte) 0xf0,
                0x00,
                0x00,
                0x01
        };
        if (!Arrays.equals(buf.array(), header)) {
            throw new IOException("Bit file header is not valid.");
        }

        // Read header data
        readField(channel, 'a');
        readField(channel, 'b');
        readField(channel, 'c');
        readField(channel, 'd');

        // Read data length
        ByteBuffer keyByte = ByteBuffer.allocate(1);
        channel.read(keyByte);
        keyByte.flip();
        if (keyByte.get() != 'e') {
            throw new IOException("Stream not valid.");
        }

        ByteBuffer bitLenBytes = ByteBuffer.allocate(4);
        if (channel.read(bitLenBytes) != bitLenBytes.capacity()) {
            throw new IOException("Stream not valid.");
        }
        bitLenBytes.flip();
        // ByteBuffer is big-endian by default, so the bytes 00 00 01 00 give a length of 256.
        return bitLenBytes.getInt();
    }

    /**
     * Consumes one field: a one-byte key that must equal key, a big-endian signed short length,
     * then that many data bytes, which are read only to advance the channel and are then dropped.
     * A short read or a key mismatch throws IOException. For example, key 'b' followed by 00 05
     * consumes five more bytes.
     */
    private static void  readField(ReadableByteChannel channel, char key) throws IOException {
        ByteBuffer keybyte = ByteBuffer.allocate(1);
        if (channel.read(keybyte) != keybyte.capacity()) {
            throw new IOException("Failed to read field key.");
        }
        keybyte.flip();
        if (keybyte.get()!= key) {
            throw new IOException("Field not valid.");
        }

        ByteBuffer lenBytes = ByteBuffer.allocate(2);
        if (channel.read(lenBytes) != lenBytes.capacity()) {
            throw new IOException("Field not valid.");
        }
        lenBytes.flip();
        short len = lenBytes.getShort();
        ByteBuffer dataBytes = ByteBuffer.allocate(len);
        if (channel.read(dataBytes) != len) {
            throw new IOException("Field not valid.");
        }
    }
}
