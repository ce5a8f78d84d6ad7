/*
 * Streams a CalibrateCmx request with a stop-on-error flag, an itime and three strings to the TDX
 * service. It adds a send overload that unpacks each CalibrateCmxEvent into done, progress and
 * status for a three-argument callback.
 */
package calrenix.trax.acc.tdx;

import java.nio.channels.SelectionKey;

import calrenix.acc.shared.tdx.tdxservice.CalibrateCmx;
import calrenix.acc.shared.tdx.tdxservice.CalibrateCmxEvent;
import calrenix.acc.shared.tdx.tdxservice.TdxService;
import calrenix.trax.acc.rpc.FbsServiceProvider;

public class CalibrateCmxMessage extends TdxStreamMessage<CalibrateCmx, CalibrateCmxEvent> {

    public CalibrateCmxMessage(FbsServiceProvider<TdxService> service,
                               SelectionKey key,
                               boolean stopOnError,
                               double itime,
                               String fileName,
                               String serial,
                               String time) {
        super(service, key, CalibrateCmx::new,
                fbb -> CalibrateCmx.createCalibrateCmx(fbb, 0,
                        stopOnError,
                        itime,
                        fbb.createString(fileName),
                        fbb.createString(serial),
                        fbb.createString(time)
                        ),
                r -> r.reply(new CalibrateCmxEvent()),
                (byte) 13
                );
    }

    /**
     * Adapts the caller's consumer to the inherited two-argument send. It runs for every event, so
     * the consumer sees intermediate progress values as well as the event flagged done.
     */
    public void send(CalibrateCmxConsumer consumer) {
        send((done, event) -> {
            consumer.accept(done, event.progress(), event.status());
        });
    }

    @FunctionalInterface
    public interface CalibrateCmxConsumer {

        void accept(boolean done, double progress, boolean status);
    }
}
