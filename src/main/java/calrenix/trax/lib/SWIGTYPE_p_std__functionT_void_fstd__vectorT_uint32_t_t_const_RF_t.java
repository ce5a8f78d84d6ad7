/*
 * Opaque wrapper of a native address that nothing here releases; the constructor's boolean is
 * ignored, and getCPtr returns 0 for null just as the default constructor stores 0.
 */
package calrenix.trax.lib;

@SuppressWarnings("rawtypes")
public class SWIGTYPE_p_std__functionT_void_fstd__vectorT_uint32_t_t_const_RF_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__functionT_void_fstd__vectorT_uint32_t_t_const_RF_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__functionT_void_fstd__vectorT_uint32_t_t_const_RF_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__functionT_void_fstd__vectorT_uint32_t_t_const_RF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
