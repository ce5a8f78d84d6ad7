/*
 * Declares the calibration value messages: a read request answered by a reply holding one double,
 * and a one-way write message carrying one double.
 */
package calrenix.tbx.shared.config;

import calrenix.tbx.shared.Message;
import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.MessageReq;

public interface TCXCalibration {

    /**
     * Members of an interface are implicitly public, so this has the same visibility as the reply
     * declared below it.
     */
    interface ReadCalibration extends MessageReq<CalibrationReply> {}
    public interface CalibrationReply extends MessageReply<ReadCalibration> {
        public void setValue(double value);
        public double getValue();
    }

    interface WriteCalibration extends Message {
        public void setValue(double value);
        public double getValue();
    }

}
