/*
 * Holds a native address without freeing it; the flag argument is unused, and a null handle or the
 * default constructor gives address 0.
 */
package calrenix.trax.lib;

@SuppressWarnings("rawtypes")
public class SWIGTYPE_p_traxhw__I2cBase {
  private transient long swigCPtr;

  protected SWIGTYPE_p_traxhw__I2cBase(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_traxhw__I2cBase() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_traxhw__I2cBase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
