/*
 * Issues a discharge-event stream request through TsxStreamMessage and hands the discharge flag of
 * received events to the consumer given at construction.
 */
package calrenix.trax.acc.tsx;

import java.nio.channels.SelectionKey;
import java.util.function.Consumer;

import calrenix.acc.shared.tsx.DischargeEvent;
import calrenix.acc.shared.tsx.DischargeEventReq;
import calrenix.acc.shared.tsx.TsxService;
import calrenix.trax.acc.rpc.FbsServiceProvider;

class DischargeEventMessage extends TsxStreamMessage<DischargeEventReq,DischargeEvent> {

	DischargeEventMessage(FbsServiceProvider<TsxService> service, SelectionKey selKey,Consumer<Boolean> discharge) {
        super(service, selKey,
            DischargeEventReq::new,
            fbb -> DischargeEventReq.createDischargeEventReq(fbb, 0),
            r -> r.reply(new DischargeEvent()),
            (byte) 8);

        // send is called from the constructor, so building the object also issues the request; the
        // consumer only ever sees the boolean flag, not the event table.
        send(dischargeEvent -> discharge.accept(dischargeEvent.discharge()));
	}
}
