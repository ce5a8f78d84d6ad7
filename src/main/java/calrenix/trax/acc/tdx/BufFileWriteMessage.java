/*
 * Sends a BufFileWrite request carrying a name string to the recovery service and expects a single
 * BufFileWriteReply. The superclass receives the factory, the builder lambda, the reply extractor
 * and a byte constant.
 */
package calrenix.trax.acc.tdx;

import java.nio.channels.SelectionKey;
import java.util.concurrent.TimeUnit;

import calrenix.acc.shared.recovery.BufFileWrite;
import calrenix.acc.shared.recovery.BufFileWriteReply;
import calrenix.acc.shared.recovery.RecoveryService;
import calrenix.trax.acc.rpc.FbsServiceProvider;

class BufFileWriteMessage extends RecoveryReplyMessage<BufFileWrite, BufFileWriteReply> {

    BufFileWriteMessage(FbsServiceProvider<RecoveryService> service, SelectionKey key, String name) {
        super(service, key, BufFileWrite::new,
                fbb -> BufFileWrite.createBufFileWrite(fbb, 0, fbb.createString(name)),
                r -> r.reply(new BufFileWriteReply()),
                (byte) 10
        );
    }

    @Override
    public long getTimeout() {
        // Paired with MILLISECONDS below, this allows five seconds for the reply.
        return 5000;
    }

    @Override
    public TimeUnit getTimeUnit() {
        return TimeUnit.MILLISECONDS;
    }
}
