/*
 * Shared set of eight boolean inverter switches, each an is/set pair. InverterControlReq and
 * InverterControlEvent both inherit it, so a request and its event carry the same flags.
 */
package calrenix.tbx.shared.inverter;

public interface InverterControl {
    public abstract void setEnabled(boolean enabled);
    public abstract boolean isEnabled();
    /**
     * Five flags carry the Wrm prefix. Nothing here makes them depend on wrmMode, so
     * implementations decide any such rule.
     */
    public abstract void setWrmMode(boolean wrmMode);
    public abstract boolean isWrmMode();
    public abstract void setFeedForward(boolean feedForward);
    public abstract boolean isFeedForward();
    public abstract void setWrmBlocking(boolean wrmBlocking);
    public abstract boolean isWrmBlocking();
    public abstract void setTestMode(boolean testMode);
    public abstract boolean isTestMode();
    public abstract void setWrmPolarity(boolean wrmPolarity);
    public abstract boolean isWrmPolarity();
    public abstract void setWrmDischarge(boolean wrmDischarge);
    public abstract boolean isWrmDischarge();
    public abstract void setWrmSetScr(boolean wrmSetScr);
    public abstract boolean isWrmSetScr();
}
