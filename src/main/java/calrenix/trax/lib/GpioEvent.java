package calrenix.trax.lib;

public class GpioEvent {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GpioEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GpioEvent obj) {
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
        traxhwmodJNI.delete_GpioEvent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    traxhwmodJNI.GpioEvent_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    traxhwmodJNI.GpioEvent_change_ownership(this, swigCPtr, true);
  }

  public void onEvent(long buf) {
    traxhwmodJNI.GpioEvent_onEvent(swigCPtr, this, buf);
  }

  public GpioEvent() {
    this(traxhwmodJNI.new_GpioEvent(), true);
    traxhwmodJNI.GpioEvent_director_connect(this, swigCPtr, true, true);
  }

}
