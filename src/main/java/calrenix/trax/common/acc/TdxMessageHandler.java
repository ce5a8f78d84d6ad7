/*
 * Publishes the state of a TDX module as TdxEvent messages over a MessageServer. The constructor
 * registers a handler that answers each TdxReq with its reply and then broadcasts a STATUS event.
 * setTdxInterface also broadcasts a STATUS event whenever the interface is replaced, including
 * when it is set to null. sendTemperature sends a smaller TEMPERATURE event. A null interface
 * means no module is attached.
 */
package calrenix.trax.common.acc;

import calrenix.tbx.shared.acc.tdx.TdxEvent;
import calrenix.tbx.shared.acc.tdx.TdxStatus;
import calrenix.tbx.shared.test.tandelta.TdxReply;
import calrenix.tbx.shared.test.tandelta.TdxReq;
import calrenix.trax.common.message.MessageFactory;
import calrenix.trax.common.message.MessageReplyHandler;
import calrenix.trax.common.message.MessageServer;

public class TdxMessageHandler {

	private TdxInterface tdx;
	private MessageServer<?> server;
	
	public TdxMessageHandler(MessageServer<?> server) {
		
		this.server = server;
		addHandlers();
		
	}
	
	public void setTdxInterface(TdxInterface tdx) {
		
		this.tdx = tdx;
		sendEvent();
		
	}
	
	public TdxInterface getTdxInterface() {return tdx;}
	
	private void addHandlers() {
		
		server.addHandler(new MessageReplyHandler<TdxReq, TdxReply>(TdxReq.class, TdxReply.class) {

			@Override
			public void onMessage(TdxReq msg, TdxReply reply) {
				
				// The reply goes out before the event, so the requester is acknowledged first, and
				// the module data travels in the STATUS event.
				reply(reply);
				TdxMessageHandler.this.sendEvent();

			}

		});
		
	}
	
	public void sendEvent() {
		
		TdxEvent evt = MessageFactory.Factory.tdxEvent().as();
		evt.setEventType(TdxEvent.EventType.STATUS);
		
		if (tdx != null) {
			
			evt.setVersion(tdx.getVersion());
			evt.setSerial(tdx.getSerial());
			evt.setTemperature(tdx.getTemperature());
			evt.setCalibrationDate(tdx.getCalibrationDate());
		}
		
		// With no module the event is still sent, carrying UNAVAILABLE, and this code fills no
		// version, serial, temperature or calibration date.
		evt.setStatus((tdx != null) ? tdx.getStatus() : TdxStatus.UNAVAILABLE);
		evt.setSimulated(tdx != null);
		
		server.sendEvent(evt, TdxEvent.class);
		
	}
	
	public void sendTemperature() {
		
		TdxEvent evt = MessageFactory.Factory.tdxEvent().as();
		evt.setEventType(TdxEvent.EventType.TEMPERATURE);
		
		if (tdx != null) {evt.setTemperature(tdx.getTemperature());}
		evt.setSimulated(tdx != null);
		
		server.sendEvent(evt, TdxEvent.class);
		
	}
	
	public boolean isConnected() {return tdx != null;}
	
}
