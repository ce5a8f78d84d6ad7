package calrenix.trax.common.io;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.apache.commons.io.EndianUtils;

/**
 * Buffered output stream that stores all primitive data types little endian.<br>
 * Internally it sets up a java <code>BufferedOutputStream</code>/<code>DataOutputStream</code> stack to ensure correct buffering.
 *
 * TODO:
 * test if java BufferedOutputSteam provides enough performance itself or if a high-performant buffer scheme has to be implemented.
 *
 */
public class BufferedLittleEndianDataOutputStream implements AutoCloseable {
 
  private BufferedOutputStream buffer;
  private DataOutputStream dataOut;
  private RandomAccessFile file;
  private FileOutputStream os;
  
  /**
   * Create a new Buffered output stream from an open file. The original file pointer will be left untouched and data will be written starting from 
   * the current pointer position. Note that the pointer has sync properties and therefore must not be manipulated while this stream is active.
   * @param file The open file.
   * @throws IOException
   */
  public BufferedLittleEndianDataOutputStream(RandomAccessFile file) throws IOException  {
    // This stream shares the descriptor and therefore the file pointer with file. Writes start at
    // the current pointer and move it forward.
    os = new FileOutputStream(file.getFD());
    this.file = file;
    this.createBuffer();
  }
  
  private void createBuffer() {
    buffer = new BufferedOutputStream(os);
    dataOut = new DataOutputStream(buffer);
  }
  
  
  public void write(byte b[]) throws IOException {
    dataOut.write(b);
  }
  
  public void writeShort(short v) throws IOException {
    // DataOutputStream writes big endian, so swapping the bytes first puts little endian on disk.
    dataOut.writeShort(EndianUtils.swapShort(v));  
  }
  
  public void writeInt(int v) throws IOException {
    dataOut.writeInt(EndianUtils.swapInteger(v));  
  }
  
  public void writeLong(long v) throws IOException {
    dataOut.writeLong(EndianUtils.swapLong(v));
  }
  
  public void writeFloat(float v) throws IOException {
    // Writes the raw IEEE bits through writeInt so floats get the same little-endian order.
    writeInt(Float.floatToIntBits(v));
  }
  
  public void writeDouble(double v) throws IOException { 
    writeLong(Double.doubleToLongBits(v));
  }
  
  /**
   * Flushing buffer is enough; dataOut adds no buffering of its own.
   */
  public void flush() throws IOException { 
    buffer.flush();
  }
  
  public long position() throws IOException {
    // Flushes first so the pointer also counts the bytes still held in the buffer.
    flush();
    return file.getFilePointer();
  }
  
  public void seek(long pos) throws IOException {
    // Flushes before seeking so pending bytes land at the old position, not the new one.
    flush();
    file.seek(pos);
    createBuffer(); // recreate buffer/datastream after forced file pointer change
  }
  
  @Override
  public void close() throws IOException {
    flush();
    os.close();// closing the stream also closes the underlying file descriptor
  }
}
