/*
 * Shared on/off outputs: a fan, two op relays and an HV relay. Both the request and event types
 * inherit them, so each carries the same four flags.
 */
package calrenix.tbx.shared.inverter;

public interface OutputControl {
    public abstract void setFan(boolean enabled);
    public abstract boolean isFan();
    public abstract void setOpRelay1(boolean enabled);
    public abstract boolean isOpRelay1();
    public abstract void setOpRelay2(boolean enabled);
    public abstract boolean isOpRelay2();
    public abstract void setHvRelay(boolean enabled);
    public abstract boolean isHvRelay();
}
