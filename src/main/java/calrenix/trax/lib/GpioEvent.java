/*
 * Hands each event buffer, with this object's stored handle, to a native call.
 */
package calrenix.trax.lib;

public class GpioEvent {
  private transient long swigCPtr;

  protected static long getCPtr(GpioEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void onEvent(long buf) {
    traxhwmodJNI.GpioEvent_onEvent(swigCPtr, this, buf);
  }

}
