/*
 * Holds status values for power handling and a request/reply pair that returns transformers as a
 * string-to-string map with a selected string.
 */
package calrenix.tbx.shared.power;

import java.util.Map;

import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.MessageReq;

public interface PowerHandler {
    
    enum Status
    {
        NOT_RUNNING,
        RUNNING,
        NO_TRAFO_CONFIG,      
    }
    
    public interface TransformerListReq extends MessageReq<TransformerListReply>
    {
    }
    
    /**
     * The reply is typed to its request through MessageReply, just as the request is typed to this
     * reply.
     */
    public interface TransformerListReply extends MessageReply<TransformerListReq>
    {
        void setMap(Map<String, String> map);
        Map<String, String> getMap();

        void setSelected(String selected);
        String getSelected();
    }
}
