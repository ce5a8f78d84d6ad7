/*
 * Wraps a native memory-mapped file object, opened through traxhwmodJNI from a file name and an
 * Access mode. Register-style reads and writes take a 32-bit address wrapper and forward it with
 * the held pointer. Read results come back as owning wrappers, while getBaseAddr hands out a
 * non-owning one. The nested Access class is a type-safe enumeration whose integer values are
 * passed to the native constructor.
 */
package calrenix.trax.lib;

import java.io.Serializable;

public class Mmap implements Serializable {
  private transient long swigCPtr;
  /**
   * Both fields are transient, so after deserialization the pointer is 0 and ownership is false.
   */
  protected transient boolean swigCMemOwn;

  protected Mmap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Mmap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        traxhwmodJNI.delete_Mmap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A null access throws NullPointerException from swigValue before any native object is created.
   */
  public Mmap(String _fileName, Mmap.Access access) {
    this(traxhwmodJNI.new_Mmap(_fileName, access.swigValue()), true);
  }

  public long getAreaSize() {
    return traxhwmodJNI.Mmap_getAreaSize(swigCPtr, this);
  }

  public String getFileName() {
    return traxhwmodJNI.Mmap_getFileName(swigCPtr, this);
  }

  public void write32(SWIGTYPE_p_uint32_t addr, SWIGTYPE_p_uint32_t value) {
    traxhwmodJNI.Mmap_write32(swigCPtr, this, SWIGTYPE_p_uint32_t.getCPtr(addr), SWIGTYPE_p_uint32_t.getCPtr(value));
  }

  public SWIGTYPE_p_uint32_t read32(SWIGTYPE_p_uint32_t addr) {
    // Ownership true: the returned wrapper frees the native value it holds when deleted or
    // finalized.
    return new SWIGTYPE_p_uint32_t(traxhwmodJNI.Mmap_read32(swigCPtr, this, SWIGTYPE_p_uint32_t.getCPtr(addr)), true);
  }

  public void write64(SWIGTYPE_p_uint32_t addr, SWIGTYPE_p_uint64_t value) {
    traxhwmodJNI.Mmap_write64(swigCPtr, this, SWIGTYPE_p_uint32_t.getCPtr(addr), SWIGTYPE_p_uint64_t.getCPtr(value));
  }

  public SWIGTYPE_p_uint64_t read64(SWIGTYPE_p_uint32_t addr) {
    return new SWIGTYPE_p_uint64_t(traxhwmodJNI.Mmap_read64(swigCPtr, this, SWIGTYPE_p_uint32_t.getCPtr(addr)), true);
  }

  public void write32Mask(SWIGTYPE_p_uint32_t addr, SWIGTYPE_p_uint32_t mask) {
    traxhwmodJNI.Mmap_write32Mask(swigCPtr, this, SWIGTYPE_p_uint32_t.getCPtr(addr), SWIGTYPE_p_uint32_t.getCPtr(mask));
  }

  public void clear32Mask(SWIGTYPE_p_uint32_t addr, SWIGTYPE_p_uint32_t mask) {
    traxhwmodJNI.Mmap_clear32Mask(swigCPtr, this, SWIGTYPE_p_uint32_t.getCPtr(addr), SWIGTYPE_p_uint32_t.getCPtr(mask));
  }

  public boolean read32Mask(SWIGTYPE_p_uint32_t addr, SWIGTYPE_p_uint32_t mask) {
    return traxhwmodJNI.Mmap_read32Mask(swigCPtr, this, SWIGTYPE_p_uint32_t.getCPtr(addr), SWIGTYPE_p_uint32_t.getCPtr(mask));
  }

  public void write32Raw(SWIGTYPE_p_uint32_t addr, SWIGTYPE_p_uint32_t value) {
    traxhwmodJNI.Mmap_write32Raw(swigCPtr, this, SWIGTYPE_p_uint32_t.getCPtr(addr), SWIGTYPE_p_uint32_t.getCPtr(value));
  }

  public SWIGTYPE_p_uint32_t read32Raw(SWIGTYPE_p_uint32_t addr) {
    return new SWIGTYPE_p_uint32_t(traxhwmodJNI.Mmap_read32Raw(swigCPtr, this, SWIGTYPE_p_uint32_t.getCPtr(addr)), true);
  }

  public SWIGTYPE_p_void getBaseAddr() {
    long cPtr = traxhwmodJNI.Mmap_getBaseAddr(swigCPtr, this);
    // A zero native address becomes null instead of a wrapper, and a returned wrapper never frees
    // the memory it points to.
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  public final static class Access {
    public final static Mmap.Access Read = new Mmap.Access("Read");
    public final static Mmap.Access Write = new Mmap.Access("Write");
    public final static Mmap.Access ReadWrite = new Mmap.Access("ReadWrite");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Tries the value as an array index first, then scans every constant; for example 2 hits
     * ReadWrite directly, while 5 or -1 fail the index test, match nothing in the scan and throw
     * IllegalArgumentException.
     */
    public static Mmap.Access swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Mmap.Access.class + " with value " + swigValue);
    }

    private Access(String swigName) {
      this.swigName = swigName;
      // Each constant takes the next counter value in declaration order.
      this.swigValue = swigNext++;
    }

    private Access(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      // Setting the counter to value plus one makes any constant declared after this one continue
      // the numbering from there.
      swigNext = swigValue+1;
    }

    private Access(String swigName, Mmap.Access swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static Mmap.Access[] swigValues = { Read, Write, ReadWrite };
    /**
     * The constants above are constructed before this initializer runs, so they count up from the
     * field's default 0, giving Read 0, Write 1 and ReadWrite 2; this assignment only resets the
     * counter.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
