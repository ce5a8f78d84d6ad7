/*
 * Answers LicenseReq messages by letting registered listeners fill in the LicenseReply and then
 * sending it. During construction, addHandlers builds one MessageReplyHandler for the request and
 * reply classes and registers it on the server, so the server must already exist.
 */
package calrenix.trax.control.simulator;

import java.util.ArrayList;
import java.util.List;

import calrenix.tbx.shared.config.License;
import calrenix.trax.common.message.MessageReplyHandler;
import calrenix.trax.common.message.MessageServer;

public class TraxLicensesMessageHandler
{
    private MessageServer<?>                                                               server;
    private List<MessageReplyListener<License.LicenseReq, License.LicenseReply>>           listeners = new ArrayList<>();
    @SuppressWarnings("unused")
    private MessageReplyHandler<License.LicenseReq, License.LicenseReply>                  reqHandler;
    @SuppressWarnings("unused")
    private List<License.InstrumentModule>                                                 licenses;

    public TraxLicensesMessageHandler(MessageServer<?> aServer)
    {
        server = aServer;
        addHandlers();
    }

    private void addHandlers()
    {
        reqHandler = new MessageReplyHandler<License.LicenseReq, License.LicenseReply>(License.LicenseReq.class,
            License.LicenseReply.class)
        {
            @Override
            protected void onMessage(final License.LicenseReq msg, final License.LicenseReply reply)
            {
                // Listeners run in registration order, and a later one can overwrite what an
                // earlier one set. The finally block sends the reply even when a listener throws,
                // and the exception still propagates afterwards. With no listeners, the reply goes
                // out as created.
                try
                {
                    for (MessageReplyListener<License.LicenseReq, License.LicenseReply> listener : listeners)
                    {
                        listener.onNewMessage(msg, reply);
                    }
                } finally
                {
                    reply(reply);
                }
            };
        };
        server.addHandler(reqHandler);

        reset();
    }

    private void reset()
    {
    }

    public MessageServer<?> getServer()
    {
        return server;
    }

    public void addListener(MessageReplyListener<License.LicenseReq, License.LicenseReply> aListener)
    {
        listeners.add(aListener);
    }

    public void removeListener(MessageReplyListener<License.LicenseReq, License.LicenseReply> aListener)
    {
        listeners.remove(aListener);
    }
}
