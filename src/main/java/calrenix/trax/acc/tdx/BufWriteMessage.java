/*
 * Builds a BufWrite request from a name, address, optional fallback, active flag, type and
 * checksum, and streams it through the recovery service. The callback passed to send completes the
 * future only on the reply flagged done, and run returns that reply's status.
 */
package calrenix.trax.acc.tdx;

import java.nio.channels.SelectionKey;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import calrenix.acc.shared.recovery.BufWrite;
import calrenix.acc.shared.recovery.BufWriteReply;
import calrenix.acc.shared.recovery.RecoveryService;
import calrenix.trax.acc.rpc.AccException;
import calrenix.trax.acc.rpc.FbsServiceProvider;

public class BufWriteMessage extends RecoveryStreamMessage<BufWrite, BufWriteReply> {

    /**
     * Each constant's byte value is what createBufWrite stores as the type field.
     */
    public enum Type {
        RAW((byte) 0),
        ELF((byte) 1);

        private byte value;

        Type(byte value) {
            this.value = value;
        }

        public byte getValue() {
            return value;
        }
    }

    private CompletableFuture<Boolean> future = new CompletableFuture<>();

    BufWriteMessage(FbsServiceProvider<RecoveryService> service,
                    SelectionKey key,
                    String name,
                    int address,
                    String fallback,
                    boolean active,
                    Type type,
                    byte[] checksum) {
        // A zero offset leaves the string field unset in FlatBuffers, so a null fallback puts no
        // fallback string in the request.
        super(service, key, BufWrite::new,
                fbb -> BufWrite.createBufWrite(fbb, 0,
                        fbb.createString(name),
                        address,
                        fallback == null ? 0 : fbb.createString(fallback),
                        active,
                        type.getValue(),
                        BufWrite.createChecksumVector(fbb, checksum)),
                r -> r.reply(new BufWriteReply()),
                (byte) 5
        );
    }

    public boolean run() throws AccException {
        // Send command and wait for reply
        send((done, r) -> {
            if (done) {
                future.complete(r.status());
            }
        });

        try {
            // Blocks the caller until the done reply arrives. A CompletableFuture completes only
            // once, so a second run on the same instance gets the status from the first.
            return future.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new AccException(e);
        }
    }
}
