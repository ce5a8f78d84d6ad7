/*
 * Entry point to the native hardware library: an instance holds a native address and hands out
 * wrappers for I2c, Mailbox, Led, Fpga, Mem, Irq and Gpio. Each of those wrappers is built around
 * an address returned by traxhwmodJNI.
 */
package calrenix.trax.lib;

import java.io.Serializable;

public class LibTraxHw implements Serializable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LibTraxHw(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibTraxHw obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        traxhwmodJNI.delete_LibTraxHw(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public LibTraxHw(boolean quiet, boolean allowI2cFail) {
    this(traxhwmodJNI.new_LibTraxHw(quiet, allowI2cFail), true);
  }

  public static LibTraxHw create(boolean allowI2cFail) throws TraxHwException {
    long cPtr = traxhwmodJNI.LibTraxHw_create(allowI2cFail);
    // An address of 0 yields null. Otherwise the wrapper is built without ownership, so its
    // delete() only clears the address and never calls delete_LibTraxHw.
    return (cPtr == 0) ? null : new LibTraxHw(cPtr, false);
  }

  public void destroy() {
    traxhwmodJNI.LibTraxHw_destroy(swigCPtr, this);
  }

  public void log(severity_level severity, String text) {
    traxhwmodJNI.LibTraxHw_log(swigCPtr, this, severity.swigValue(), text);
  }

  public I2c getI2c() {
    // Every getter builds a new wrapper on each call with ownership false, so calling delete() on
    // it never reaches the native delete for that part.
    return new I2c(traxhwmodJNI.LibTraxHw_getI2c(swigCPtr, this), false);
  }

  public Mailbox getMailbox() {
    return new Mailbox(traxhwmodJNI.LibTraxHw_getMailbox(swigCPtr, this), false);
  }

  public Led getLed() {
    return new Led(traxhwmodJNI.LibTraxHw_getLed(swigCPtr, this), false);
  }

  public Fpga getFpga() {
    return new Fpga(traxhwmodJNI.LibTraxHw_getFpga(swigCPtr, this), false);
  }

  public Mem mem() {
    return new Mem(traxhwmodJNI.LibTraxHw_mem(swigCPtr, this), false);
  }

  public Irq getIrq() {
    return new Irq(traxhwmodJNI.LibTraxHw_getIrq(swigCPtr, this), false);
  }

  public Gpio getGpio() {
    return new Gpio(traxhwmodJNI.LibTraxHw_getGpio(swigCPtr, this), false);
  }

}
