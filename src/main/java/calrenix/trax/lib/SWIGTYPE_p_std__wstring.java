/*
 * Opaque, non-owning holder of a native address; both a null handle and the no-argument
 * constructor stand for address 0.
 */
package calrenix.trax.lib;

@SuppressWarnings("rawtypes")
public class SWIGTYPE_p_std__wstring {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__wstring(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__wstring() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__wstring obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
