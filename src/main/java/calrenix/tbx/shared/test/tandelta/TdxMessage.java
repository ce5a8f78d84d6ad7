/*
 * Groups three message types: a calibration request, its reply and a firmware update start
 * message. The reply is tied to the request through generics and carries a reference capacitance
 * and an error string.
 */
package calrenix.tbx.shared.test.tandelta;

import calrenix.tbx.shared.Message;
import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.MessageReq;

public interface TdxMessage {
    interface TdxCalibration extends MessageReq<TdxCalibrationReply> {

    }

    interface TdxCalibrationReply extends MessageReply<TdxCalibration> {
        double getReferenceCapacitance();
        void setReferenceCapacitance(double referenceCapacitance);

        public String getError();
        public void setError(String error);
    }

    interface TdxStartFirmwareUpdate extends Message {

    }
}
