/*
 * Subscribes to temperature events through a streaming request of type 11 and passes the
 * temperature value of each event to a DoubleConsumer.
 */
package calrenix.trax.acc.tdx;

import java.nio.channels.SelectionKey;
import java.util.function.DoubleConsumer;

import calrenix.acc.shared.tdx.tdxservice.TdxService;
import calrenix.acc.shared.tdx.tdxservice.TemperatureEvent;
import calrenix.acc.shared.tdx.tdxservice.TemperatureReq;
import calrenix.trax.acc.rpc.FbsServiceProvider;

class TemperatureReqMessage extends TdxStreamMessage<TemperatureReq, TemperatureEvent>
{

    TemperatureReqMessage(FbsServiceProvider<TdxService> service, SelectionKey key)
    {
        // Each reply is decoded into a new TemperatureReq, and its reply union is read as a
        // TemperatureEvent.
        super(service, key, TemperatureReq::new,
            fbb -> TemperatureReq.createTemperatureReq(fbb, 0, true),
            r -> r.reply(new TemperatureEvent()), (byte) 11);
    }

    public void send(DoubleConsumer consumer)
    {
        // The done flag is ignored, so the last event is delivered the same way as the others.
        send((done, event) -> TemperatureReqMessage.eventHandler(event, consumer));
    }

    private static void eventHandler(TemperatureEvent event, DoubleConsumer consumer)
    {
        consumer.accept(event.temperature());
    }
}
