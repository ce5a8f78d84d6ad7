/*
 * Streams a DataReq to the TDX service and hands the MeasureData from each DataEvent to a
 * caller-supplied consumer.
 */
package calrenix.trax.acc.tdx;

import java.nio.channels.SelectionKey;
import java.util.function.Consumer;

import calrenix.acc.shared.tdx.tdxservice.DataEvent;
import calrenix.acc.shared.tdx.tdxservice.DataReq;
import calrenix.acc.shared.tdx.tdxservice.MeasureData;
import calrenix.acc.shared.tdx.tdxservice.TdxService;
import calrenix.trax.acc.rpc.FbsServiceProvider;

class DataReqMessage extends TdxStreamMessage<DataReq, DataEvent> {
    DataReqMessage(FbsServiceProvider<TdxService> service, SelectionKey key) {
        super(service, key, DataReq::new,
                fbb -> DataReq.createDataReq(fbb, 0, true),
                r -> r.reply(new DataEvent()),
                (byte) 7
        );
    }

    public void send(Consumer<MeasureData> consumer) {
        // The done flag is ignored, so every event, including the one marked done, has its data
        // passed to the consumer through handleEvent.
        send((done, event) -> {
            handleEvent(event, consumer);
        });
    }

    private static void handleEvent(DataEvent event,
                                    Consumer<MeasureData> consumer) {
        consumer.accept(event.data());
    }
}
