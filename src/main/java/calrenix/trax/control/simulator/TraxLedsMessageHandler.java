/*
 * Passes LED messages from the message server on to registered listeners. The constructor
 * registers four handlers at once, so the server must be non-null. An LedReq is forwarded
 * unchanged to every listener in registration order. LedClear, LedPush and LedPop are each
 * forwarded as null, which TraxLedsPanel treats as all LEDs off. A listener added after a message
 * has arrived receives only the messages that come later.
 */
package calrenix.trax.control.simulator;

import java.util.ArrayList;
import java.util.List;

import calrenix.tbx.shared.Message;
import calrenix.tbx.shared.hwctrl.led.LedMode;
import calrenix.tbx.shared.hwctrl.led.LedMsg;
import calrenix.trax.common.message.MessageHandler;
import calrenix.trax.common.message.MessageServer;
import calrenix.trax.common.message.MessageSimpleHandler;

public class TraxLedsMessageHandler
{
    private MessageServer<?>                              server;
    /**
     * This plain list is iterated by each handler. Adding or removing a listener from inside a
     * callback throws ConcurrentModificationException, and a listener added twice is called twice
     * per message.
     */
    private List<MessageListener<LedMsg.LedReq>>          listeners = new ArrayList<>();
    @SuppressWarnings("unused")
    private MessageHandler<? extends Message>             reqHandler;
    @SuppressWarnings("unused")
    private MessageHandler<? extends Message>             clearHandler;
    @SuppressWarnings("unused")
    private MessageHandler<? extends Message>             pushHandler;
    @SuppressWarnings("unused")
    private MessageHandler<? extends Message>             popHandler;

    private List<LedMode>                                 leds;

    public TraxLedsMessageHandler(MessageServer<?> aServer)
    {
        server = aServer;
        addHandlers();
    }

    private void addHandlers()
    {
        reqHandler = server.addHandler(new MessageSimpleHandler<LedMsg.LedReq>(LedMsg.LedReq.class)
        {
            @Override
            public void onMessage(LedMsg.LedReq msg)
            {
                for (MessageListener<LedMsg.LedReq> listener : listeners)
                {
                    listener.onNewMessage(msg);
                }
            }
        });

        clearHandler = server.addHandler(new MessageSimpleHandler<LedMsg.LedClear>(LedMsg.LedClear.class)
        {
            @Override
            public void onMessage(LedMsg.LedClear msg)
            {
                for (MessageListener<LedMsg.LedReq> listener : listeners)
                {
                    listener.onNewMessage(null);
                }
            }
        });

        pushHandler = server.addHandler(new MessageSimpleHandler<LedMsg.LedPush>(LedMsg.LedPush.class)
        {
            @Override
            public void onMessage(LedMsg.LedPush msg)
            {
                for (MessageListener<LedMsg.LedReq> listener : listeners)
                {
                    listener.onNewMessage(null);
                }
            }
        });

        popHandler = server.addHandler(new MessageSimpleHandler<LedMsg.LedPop>(LedMsg.LedPop.class)
        {
            @Override
            public void onMessage(LedMsg.LedPop msg)
            {
                for (MessageListener<LedMsg.LedReq> listener : listeners)
                {
                    listener.onNewMessage(null);
                }
            }
        });

        reset();
    }

    private void reset()
    {
    }

    protected void pop()
    {
    }

    protected void push()
    {
    }

    protected void clear()
    {
    }

    public MessageServer<?> getServer()
    {
        return server;
    }

    public void addListener(MessageListener<LedMsg.LedReq> aListener)
    {
        listeners.add(aListener);
    }

    public void removeListener(MessageListener<LedMsg.LedReq> aListener)
    {
        // Only the first matching entry is removed, so a listener added twice stays registered
        // once.
        listeners.remove(aListener);
    }
}
