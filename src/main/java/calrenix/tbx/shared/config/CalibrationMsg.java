/*
 * Declares the calibration messages: a get request whose reply carries the generator channels and
 * a list of calibration flags, and a one-way set message that carries a single long value.
 */
package calrenix.tbx.shared.config;

import java.util.List;

import calrenix.tbx.shared.Message;
import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.MessageReq;
import calrenix.tbx.shared.test.generator.Generator;

public interface CalibrationMsg {

    public interface GetReq extends MessageReq<GetReply> { }
    public interface GetReply extends MessageReply<GetReq> {
        public void setChannels(List<Generator.Channel> channel);
        public List<Generator.Channel> getChannels();

        public void setIsCalibrated(List<Boolean> isCal);
        public List<Boolean> getIsCalibrated();
    }



    /**
     * Extends plain Message rather than MessageReq, so no reply type is bound to this message.
     */
    public interface Set extends Message {
        public void setValueLong(long value);
        public long getValueLong();
    }
}
