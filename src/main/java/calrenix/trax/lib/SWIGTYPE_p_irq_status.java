/*
 * Holds a bare native address without owning it; the no-argument constructor and getCPtr(null)
 * both mean address 0.
 */
package calrenix.trax.lib;

@SuppressWarnings("rawtypes")
public class SWIGTYPE_p_irq_status {
  private transient long swigCPtr;

  protected SWIGTYPE_p_irq_status(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_irq_status() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_irq_status obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
