package calrenix.trax.lib;

import java.io.Serializable;

public class Mb implements Serializable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Mb(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Mb obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        traxhwmodJNI.delete_Mb(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Mb(Mem mem, Mailbox mailbox, Led led) {
    this(traxhwmodJNI.new_Mb(Mem.getCPtr(mem), mem, Mailbox.getCPtr(mailbox), mailbox, Led.getCPtr(led), led), true);
  }

  public int program(String file, boolean arg1, boolean arg2, SWIGTYPE_p_std__functionT_void_fdoubleF_t progress) {
    return traxhwmodJNI.Mb_program(swigCPtr, this, file, arg1, arg2, SWIGTYPE_p_std__functionT_void_fdoubleF_t.getCPtr(progress));
  }

}
