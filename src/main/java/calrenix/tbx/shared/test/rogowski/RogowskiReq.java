/*
 * Defines the request message of the Rogowski test, answered by RogowskiReply. It holds primary
 * current, frequency, voltage channel, volts per amp, integration time and two correction factors,
 * and Rogowski.createReq sets all of them.
 */
package calrenix.tbx.shared.test.rogowski;

import calrenix.tbx.shared.MessageReq;
import calrenix.tbx.shared.measure.Measure;

public interface RogowskiReq extends MessageReq<RogowskiReply>{
    
    public void setPrimaryCurrent(double primaryCurrent);
    public double getPrimaryCurrent();
    
    public void setFreq(double freq);
    public double getFreq();
    
    public void setVoltageChannel(Measure.Channel voltageChannel);
    public Measure.Channel getVoltageChannel();
    
    public void setVoltPerAmp(double voltPerAmp);
    public double getVoltPerAmp();
    
    public void setIntegrationTime(double integrationTime);
    public double getIntegrationTime();
    
    /**
     * Rogowski.createReq fills the amplitude and phase factors from its alCorr and plCorr
     * arguments.
     */
    void setAmplitudeCorrectionFactor(double al);
    double getAmplitudeCorrectionFactor();
    
    void setPhaseCorrectionFactor(double pl);
    double getPhaseCorrectionFactor();
    
}
