/*
 * Opaque handle for a native address; it never frees anything, and a null handle or the default
 * constructor stands for address 0.
 */
package calrenix.trax.lib;

@SuppressWarnings("rawtypes")
public class SWIGTYPE_p_std__chrono__milliseconds {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__chrono__milliseconds(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__chrono__milliseconds() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__chrono__milliseconds obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
