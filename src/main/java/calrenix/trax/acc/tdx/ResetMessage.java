/*
 * Sends a recovery request of type 2 with an empty Reset table, through RecoveryVoidMessage, which
 * sends it on construction.
 */
package calrenix.trax.acc.tdx;

import java.nio.channels.SelectionKey;

import calrenix.acc.shared.recovery.RecoveryService;
import calrenix.acc.shared.recovery.Reset;
import calrenix.trax.acc.rpc.FbsServiceProvider;

public class ResetMessage extends RecoveryVoidMessage {
	public ResetMessage(FbsServiceProvider<RecoveryService> service, SelectionKey key) {
		super(service, key, fbb -> {
			Reset.startReset(fbb);
			return Reset.endReset(fbb);
		}, (byte) 2);
	}
}
