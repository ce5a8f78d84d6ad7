/*
 * Declares the brightness messages: a get request answered by a reply holding a double value, and
 * a one-way set message carrying a value and a save flag read through hasSave.
 */
package calrenix.tbx.shared.display;

import calrenix.tbx.shared.Message;
import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.MessageReq;

public interface BrightnessMessage {

    public interface GetReply extends MessageReply<GetReq> {
        void setValue(double value);
        double getValue();
    }
    public interface Set extends Message {
        void setValue(double value);
        double getValue();

        void setSave(boolean save);
        boolean hasSave();
    }

    public interface GetReq extends MessageReq<GetReply> {}

}
