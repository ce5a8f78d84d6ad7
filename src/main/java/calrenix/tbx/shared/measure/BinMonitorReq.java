package calrenix.tbx.shared.measure;

import calrenix.tbx.shared.Message;

public interface BinMonitorReq extends Message
{
    public enum Mode
    {
        OFF,
        CONTINUOUS
    }
    
    /**
     * Takes a bit mask of channels. For example, channels 1 and 3 give 0b101 = 5.
     */
    public void setChannels( int channels );
    /**each channel is represented as a bit.
     * Binary channel 1 is bit # 0 (LSB)
     * Binary channel 2 is bit # 1
     * 0 = ignore channel
     * 1 = check channel
     */
    public int getChannels();
    
    public void setMode( Mode mode );
    public Mode getMode();
}
