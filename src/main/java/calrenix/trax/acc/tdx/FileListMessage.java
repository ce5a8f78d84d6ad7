/*
 * Sends an argument-free FileList request to the recovery service and reads the answer as a
 * FileListReply, leaving sending and timeout handling to the superclass.
 */
package calrenix.trax.acc.tdx;

import java.nio.channels.SelectionKey;

import calrenix.acc.shared.recovery.FileList;
import calrenix.acc.shared.recovery.FileListReply;
import calrenix.acc.shared.recovery.RecoveryService;
import calrenix.trax.acc.rpc.FbsServiceProvider;

class FileListMessage extends RecoveryReplyMessage<FileList, FileListReply> {

    FileListMessage(FbsServiceProvider<RecoveryService> service, SelectionKey key) {
        super(service, key, FileList::new,
                fbb -> FileList.createFileList(fbb, 0),
                r -> r.reply(new FileListReply()),
                (byte) 8
        );
    }
}
