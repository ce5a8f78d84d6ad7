/*
 * Sends a FileRemove request with a name string to the recovery service and expects a single
 * FileRemoveReply, using the inherited timeout.
 */
package calrenix.trax.acc.tdx;

import java.nio.channels.SelectionKey;

import calrenix.acc.shared.recovery.FileRemove;
import calrenix.acc.shared.recovery.FileRemoveReply;
import calrenix.acc.shared.recovery.RecoveryService;
import calrenix.trax.acc.rpc.FbsServiceProvider;

class FileRemoveMessage extends RecoveryReplyMessage<FileRemove, FileRemoveReply> {

    FileRemoveMessage(FbsServiceProvider<RecoveryService> service, SelectionKey key, String name) {
        super(service, key, FileRemove::new,
                fbb -> FileRemove.createFileRemove(fbb, 0, fbb.createString(name)),
                r -> r.reply(new FileRemoveReply()),
                (byte) 11
        );
    }
}
