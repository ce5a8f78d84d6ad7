/*
 * Shared generator settings: an enable flag, an integer DC offset and amplitude, and a double
 * frequency. Both the request and the event types reuse them.
 */
package calrenix.tbx.shared.inverter;

public interface DdsControl {
    public abstract void setGeneratorEnabled(boolean generatorEnabled);
    public abstract boolean isGeneratorEnabled();

    public abstract void setDcOffset(int dcOffset);
    public abstract int getDcOffset();

    public abstract void setAmplitude(int amplitude);
    public abstract int getAmplitude();

    public abstract void setFrequency(double frequency);
    public abstract double getFrequency();
}
