/*
 * Sends the final flash-write request carrying a checksum byte vector and reads back its reply via
 * TsxReplyMessage.
 */
package calrenix.trax.acc.tsx;

import java.nio.channels.SelectionKey;

import calrenix.acc.shared.tsx.FinishWriteFlash;
import calrenix.acc.shared.tsx.FinishWriteFlashReply;
import calrenix.acc.shared.tsx.TsxService;
import calrenix.trax.acc.rpc.FbsServiceProvider;

class FinishWriteFlashMessage extends TsxReplyMessage<FinishWriteFlash, FinishWriteFlashReply> {
    FinishWriteFlashMessage(FbsServiceProvider<TsxService> service, SelectionKey selKey,byte[] checksum) {
        super(service,
            selKey,
            FinishWriteFlash::new,
            fbb -> {
              // The checksum vector is created before createFinishWriteFlash starts the table,
              // since FlatBuffers cannot build a vector while a table is open.
              return FinishWriteFlash.createFinishWriteFlash(fbb, 0, FinishWriteFlash.createChecksumVector(fbb, checksum));
            },
            r-> r.reply(new FinishWriteFlashReply()),
            (byte) 4);
    }

}
