/*
 * Keeps a native address without owning it; the boolean constructor argument is unused, and
 * getCPtr(null) returns 0, as does an instance from the default constructor.
 */
package calrenix.trax.lib;

@SuppressWarnings("rawtypes")
public class SWIGTYPE_p_std__vectorT_traxhw__Led__LED_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__vectorT_traxhw__Led__LED_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__vectorT_traxhw__Led__LED_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_traxhw__Led__LED_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
