/*
 * Connects TSX relay and status messages from a MessageServer to a TsxInterface. The constructor
 * registers two handlers. A relay setup request is passed to the interface, which fills in the
 * reply. A TsxStatus message causes a TsxEvent broadcast. setTsxInterface stores the interface and
 * broadcasts at once, so listeners learn of both connects and disconnects. With no interface set,
 * the event is sent without any fields filled by this code.
 */
package calrenix.trax.common.acc;

import calrenix.tbx.shared.acc.tsx.TsxEvent;
import calrenix.tbx.shared.acc.tsx.TsxSetupRelays;
import calrenix.tbx.shared.acc.tsx.TsxStatus;
import calrenix.tbx.shared.util.StringUtils;
import calrenix.trax.common.message.MessageFactory;
import calrenix.trax.common.message.MessageReplyHandler;
import calrenix.trax.common.message.MessageServer;
import calrenix.trax.common.message.MessageSimpleHandler;

public class TsxMessageHandler {
	
	private TsxInterface tsx;
	private MessageServer<?> server;
	
	public TsxMessageHandler(MessageServer<?> server) {
		
		this.server = server;
		addHandlers();
		
	}
	
	public void setTsxInterface(TsxInterface tsx) {
		
		this.tsx = tsx;
		sendEvent();
		
	}
	
	public TsxInterface getTsxInterface() {return tsx;}
	
	private void addHandlers() {
		
		//Handle requests to setup relays for the TSX.
		server.addHandler(new MessageReplyHandler<TsxSetupRelays.TsxSetupRelaysReq, TsxSetupRelays.TsxSetupRelaysReply>(TsxSetupRelays.TsxSetupRelaysReq.class,
				TsxSetupRelays.TsxSetupRelaysReply.class) {

			@Override
			public void onMessage(TsxSetupRelays.TsxSetupRelaysReq msg, TsxSetupRelays.TsxSetupRelaysReply reply) {
				
				try {
					
					System.out.println("Got message to set up TSX relays: " + StringUtils.stringify(msg));
					
					// If no interface has been set, tsx is null and the resulting
					// NullPointerException is caught below like any other failure, which gives an
					// ILLEGAL reply.
					tsx.setupRelays(msg, reply);
					
				} catch(Exception e) {
					
					e.printStackTrace();
					reply.setStatus(TsxSetupRelays.TsxSetupRelaysReply.Status.ILLEGAL);
					
					System.out.println("Got EXCEPTION from setting up TSX relays: " + StringUtils.stringify(reply));
					
				}
				finally {
					
					// Replying in finally means the requester gets an answer whether setupRelays
					// returned normally or threw an Exception.
					reply(reply);
					
				}
				
			}
			
		});
		
		//Handle requests for the TSX status.
		server.addHandler(new MessageSimpleHandler<TsxStatus>(TsxStatus.class) {

			@Override
			public void onMessage(TsxStatus msg) {
				
				TsxMessageHandler.this.sendEvent();

			}

		});
		
	}
	
	public void sendEvent() {
		
		TsxEvent evt = MessageFactory.Factory.tsxEvent().as();
		
		if (tsx != null) {
			
			evt.setVersion(tsx.getVersion());
			evt.setSerial(tsx.getSerial());
			// This code always reports the type as TSX_303, whatever module is behind the
			// interface.
			evt.setTsxType(TsxEvent.TsxType.TSX_303);
			evt.setConnected(true);
			evt.setDischarging(tsx.isDischarging());
			
		}
		
		server.sendEvent(evt, TsxEvent.class);
		
	}

}
