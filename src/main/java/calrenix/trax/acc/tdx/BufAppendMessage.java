/*
 * Wraps a byte array and a create flag in a BufAppend request for the recovery service. The
 * superclass receives the request factory, the builder lambda, the reply extractor and a byte
 * constant, and this class overrides the timeout.
 */
package calrenix.trax.acc.tdx;

import java.nio.channels.SelectionKey;
import java.util.concurrent.TimeUnit;

import calrenix.acc.shared.recovery.BufAppend;
import calrenix.acc.shared.recovery.BufAppendReply;
import calrenix.acc.shared.recovery.RecoveryService;
import calrenix.trax.acc.rpc.FbsServiceProvider;

class BufAppendMessage extends RecoveryReplyMessage<BufAppend, BufAppendReply> {

    BufAppendMessage(FbsServiceProvider<RecoveryService> service, SelectionKey key, byte[] data, boolean create) {
        super(service, key, BufAppend::new,
                fbb -> BufAppend.createBufAppend(fbb, 0,
                        BufAppend.createDataVector(fbb, data),
                        create),
                r -> r.reply(new BufAppendReply()),
                (byte) 4
        );
    }

    @Override
    public long getTimeout() {
        // Read together with getTimeUnit, this gives a limit of 5000 milliseconds, or five
        // seconds.
        return 5000;
    }

    @Override
    public TimeUnit getTimeUnit() {
        return TimeUnit.MILLISECONDS;
    }
}
