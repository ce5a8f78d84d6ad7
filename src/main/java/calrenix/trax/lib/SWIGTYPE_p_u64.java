/*
 * Non-owning holder of a native address; a null handle and the default constructor both mean 0.
 */
package calrenix.trax.lib;

@SuppressWarnings("rawtypes")
public class SWIGTYPE_p_u64 {
  private transient long swigCPtr;

  protected SWIGTYPE_p_u64(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_u64() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_u64 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
