package calrenix.tbx.shared.dto;

/**
 * This enum presents the current state of a service.
 */
public enum ServiceState {
    /** Indicates that the service is stopped. **/
    Stopped,

    /** Indicates that the service is ramping. **/
    Ramping,

    /** Indicates that the service is stable. **/
    Stable;

    /**
     * Only Stopped is not running. Ramping, Stable and any constant added later count as running.
     */
    public boolean isRunning() {
        switch(this){
            case Stopped:
                return false;
            default:
                return true;
        }
    }
}
