/*
 * Persists a JSON document and named binary attachments in a key/value store, and keeps
 * decompressed attachments in memory. The JSON lives under one fixed key, and each attachment
 * lives under a prefix plus its name. Reading an attachment copies its stored bytes out of the
 * result set, decompresses them and caches the buffer by name, so later reads return that same
 * buffer rewound. Adding or removing an attachment drops its cache entry first, so the next read
 * goes back to the store.
 */
package calrenix.trax.common.file;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import calrenix.trax.common.io.ByteBufferInputStream;

import org.apache.commons.io.IOUtils;

/**
 * Class representing a Trax data file.
 * 
 * Internally stored as a key/value database, this class hides the implementation and gives
 * robust methods to save and read data from the file.  
 * 
 */
public class TraxFileStore extends KeyValueStore {

  private static final String JSON_KEY = "trax_json";
  /**
   * Joined to each attachment name, so "logo" is stored under the key "attachment_logo".
   */
  private static final String ATTACHMENT_KEY = "attachment_";
  /**
   * Capacity of the buffer that stored bytes are copied into, and the limit passed to
   * decompression; stored data longer than this makes the copy throw BufferOverflowException.
   */
  public static final int MAX_ATTACHMENT_SIZE = 10000000;
  
  
  /**
   * Keyed by attachment name and holding the buffers handed to callers, so every reader of one
   * name shares a single buffer and its position.
   */
  private Map<String,ByteBuffer> attachmentCache = new HashMap<String,ByteBuffer>();
  
  public TraxFileStore(Path path, boolean create) throws IOException {
    super(path, create);
  }
  
  public TraxFileStore(URL resource) throws IOException {
    super(resource);
  }
  
  
  public void writeJson(String data) throws IOException {
    insert(JSON_KEY, data);
  }
  
  public String readJson() throws IOException {
    return readString(JSON_KEY);
  }
  
  public int readAttachment(String name, byte[] buf, int offset) throws IOException {
    ByteBuffer buffer = readAttachment(name);
    // An offset past the buffer's limit makes position throw IllegalArgumentException.
    buffer.position(offset);
    
    try (ByteBufferInputStream is = new ByteBufferInputStream(buffer)) {
      return is.read(buf);
    }
  }
  
  public synchronized ByteBuffer readAttachment(String name) throws IOException {
    ByteBuffer buffer;
    
    if(attachmentCache.containsKey(name)) {
      buffer = attachmentCache.get(name);
      // An earlier caller may have read the shared buffer to its end, so its position is reset to
      // zero before it is returned again.
      buffer.rewind();
    } else {
      try (ResultSet result = readResultSet(ATTACHMENT_KEY + name)) {
        if(result.next()) {
          @SuppressWarnings("resource")
          InputStream is = result.getBinaryStream(1);
          ByteBuffer attachmentBuffer = ByteBuffer.allocateDirect(MAX_ATTACHMENT_SIZE);
          attachmentBuffer.put(IOUtils.toByteArray(is));
          // Sets the limit to the number of bytes copied and the position to zero, so
          // decompression sees only the stored data and not the whole capacity.
          attachmentBuffer.flip();
          // decompress
          buffer = FileCompressHelper.tryDecompress(name, attachmentBuffer, MAX_ATTACHMENT_SIZE);
          attachmentCache.put(name,buffer); // cache this buffer for further use
        } else {
          throw new IOException("Failed to open attachment (missing key): " + name);
        }
      } catch (SQLException e) {
        throw new IOException("Failed to open attachment: " + name, e);
      }      
    }
    return buffer;
  }

  public synchronized void addAttachment(String name, ByteBuffer buffer) throws IOException {
    // Without this a later read would return the cached contents of the attachment being replaced.
    invalidateAttachmentCache(name); // remove cache if it exists
    insert(ATTACHMENT_KEY + name, buffer);
  }

  public synchronized void removeAttachment(String name) throws IOException {
    invalidateAttachmentCache(name);
    delete(ATTACHMENT_KEY + name);
  }
  
  private synchronized void invalidateAttachmentCache(String name) {
    attachmentCache.remove(name);   
  }
  
  public void clearAttachmentCache() {
    attachmentCache.clear();
  }
}
