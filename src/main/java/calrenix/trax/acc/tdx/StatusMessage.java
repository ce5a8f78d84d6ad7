/*
 * Asks the recovery service for its status with request type 1 and fixed Status arguments 0 and 3,
 * and reads the reply payload into a StatusReply.
 */
package calrenix.trax.acc.tdx;

import java.nio.channels.SelectionKey;

import calrenix.acc.shared.recovery.RecoveryService;
import calrenix.acc.shared.recovery.Status;
import calrenix.acc.shared.recovery.StatusReply;
import calrenix.trax.acc.rpc.FbsServiceProvider;

class StatusMessage extends RecoveryReplyMessage<Status, StatusReply> {
	StatusMessage(FbsServiceProvider<RecoveryService> service, SelectionKey key) {
		super(service, key, Status::new, fbb -> Status.createStatus(fbb, 0, 3), r -> r.reply(new StatusReply()), (byte) 1);
	}
}
