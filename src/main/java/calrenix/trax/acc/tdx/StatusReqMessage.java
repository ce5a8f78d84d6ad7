/*
 * Subscribes to a stream of status events with request type 9. Each StatusEvent reply is converted
 * into a TdxStatusEvent and passed to the caller's consumer. The relay trip value is copied over,
 * and both gains are decoded from an auto flag plus a level byte.
 */
package calrenix.trax.acc.tdx;

import java.nio.channels.SelectionKey;
import java.util.function.Consumer;

import calrenix.acc.shared.tdx.tdxservice.StatusEvent;
import calrenix.acc.shared.tdx.tdxservice.StatusReq;
import calrenix.acc.shared.tdx.tdxservice.TdxService;
import calrenix.tbx.shared.test.tandelta.TdxGain;
import calrenix.tbx.shared.test.tandelta.TdxStatusEvent;
import calrenix.trax.acc.rpc.FbsServiceProvider;

class StatusReqMessage extends TdxStreamMessage<StatusReq, StatusEvent> {
	StatusReqMessage(FbsServiceProvider<TdxService> service, SelectionKey key) {
		super(service, key, StatusReq::new, fbb -> StatusReq.createStatusReq(fbb, 0, true), r -> r.reply(new StatusEvent()), (byte) 9);
	}

	public void send(Consumer<TdxStatusEvent> consumer) {
		// Each event is reported with state STOPPED; the base class's last-reply flag is not
		// passed on to the caller.
		send((done, event) -> consumer.accept(new TdxStatusEvent(TdxStatusEvent.State.STOPPED, event.relayTrip(), convert(event.autoGainR(), event.gainR()), convert(event.autoGainX(), event.gainX()))));
	}

	/**
	 * Inverse of SetGainMessage.convert. An auto flag of true gives AUTO whatever the byte; bytes
	 * 0 to 5 give GAIN_0 to GAIN_5, and any other byte also gives AUTO.
	 */
	protected static TdxGain convert(boolean autoGain, byte gain) {
		if (autoGain) {
			return TdxGain.AUTO;
		}
		switch (gain) {
			case 0:
				return TdxGain.GAIN_0;
			case 1:
				return TdxGain.GAIN_1;
			case 2:
				return TdxGain.GAIN_2;
			case 3:
				return TdxGain.GAIN_3;
			case 4:
				return TdxGain.GAIN_4;
			case 5:
				return TdxGain.GAIN_5;
		}
		return TdxGain.AUTO;
	}
}
