package calrenix.tbx.shared.measure;

import calrenix.tbx.shared.Message;

/**
 * This class lists all possible measurements that can be made on
 * the available Measurement input channels. 
 */
public interface ChMeasReq extends Message
{
    /** Use the HAL's auto gain feature */
    public final int AUTO_GAIN=0;
    /**
     * The chosen type decides what ChMeasResultEvent.getValue holds for this channel.
     */
    public enum MeasType
    {
        RMS,
        DC,
        SINGLEFREQ,
        FREQ,
        RMV,
        INTEGRAL
    };

    public void setEnabled(boolean enabled);
    public boolean getEnabled();
    
    public void setMeasType(MeasType measType);
    public MeasType getMeasType();

    public void setChannel(Measure.Channel channel);
    public Measure.Channel getChannel();

    /**Sets the total Intgeration Time for this channel.
     * If 0 then the minimal integration time will be used. (typically 1 cycle).
     */
    public void setIntegrationTime(double integrationTime);
    public double getIntegrationTime();

    public void setNotificationTime(double notificationTime);
    public double getNotificationTime();

    /**
     * AUTO_GAIN is 0, so a gain of 0 requests the HAL's auto gain rather than a fixed value.
     */
    public void setGain(int gain);
    public int getGain();

    /** 
     * the lock frequency for this channel 4 Hz min 512Hz max. 
     * Phase angle reference frequency.
     * @param freq
     */
    public void setFreq(double freq);
    public double getFreq();

    public void setRefChannel(Measure.Channel refChannel);
    public Measure.Channel getRefChannel();
}
