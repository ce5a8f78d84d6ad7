/*
 * Builds a status request carrying an optional firmware checksum and CLIENT_VERSION, sent via
 * TsxReplyMessage.
 */
package calrenix.trax.acc.tsx;

import java.nio.channels.SelectionKey;

import calrenix.acc.shared.tsx.Status;
import calrenix.acc.shared.tsx.StatusReply;
import calrenix.acc.shared.tsx.TsxService;
import calrenix.trax.acc.rpc.FbsServiceProvider;

class StatusMessage extends TsxReplyMessage<Status,StatusReply> {

    StatusMessage(FbsServiceProvider<TsxService> service, SelectionKey selKey, byte[] checksum) {
        super(service,
            selKey,
            Status::new,
            fbb -> Status.createStatus(fbb, 0, checksum!=null ? Status.createChecksumVector(fbb, checksum) : 0,TsxClient.CLIENT_VERSION),
            r-> r.reply(new StatusReply()),
            (byte) 1);
    }


}
