/*
 * Reads a named file from the recovery service as a stream of FileReadReply chunks and joins them
 * into one ByteBuffer. run registers a callback that sizes the buffer from the first successful
 * chunk, appends each successful chunk, and completes a future on the done reply. It then blocks
 * on that future and returns the buffer.
 */
package calrenix.trax.acc.tdx;

import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.function.BiConsumer;

import calrenix.acc.shared.recovery.FileRead;
import calrenix.acc.shared.recovery.FileReadReply;
import calrenix.acc.shared.recovery.RecoveryService;
import calrenix.trax.acc.rpc.AccException;
import calrenix.trax.acc.rpc.FbsServiceProvider;

class FileReadMessage extends RecoveryStreamMessage<FileRead, FileReadReply> {

    private ByteBuffer buffer;
    private CompletableFuture<Void> future = new CompletableFuture<>();

    FileReadMessage(FbsServiceProvider<RecoveryService> service, SelectionKey key, String name) {
        super(service, key, FileRead::new,
                fbb -> FileRead.createFileRead(fbb, 0, fbb.createString(name)),
                r -> r.reply(new FileReadReply()),
                (byte) 9
        );
    }

    public ByteBuffer run() throws AccException {
        // Send command and wait for reply
        BiConsumer<Boolean, FileReadReply> consumer = ((done, r) -> {
            // If this is the first message, allocate the buffer
            if (buffer == null && r.status()) {
                // The buffer is sized once, from remaining() of the first successful reply. For
                // example, remaining 1000 followed by chunks of 400, 400 and 200 fills it exactly.
                buffer = ByteBuffer.allocate(r.remaining());
            }

            // If data was retrieved, put it to the buffer
            if (r.status()){
                buffer.put(r.dataAsByteBuffer());
            }

            // Complete the future if done
            if (done) {
                future.complete(null);
            }
        });
        send(consumer);
        try {
            future.get();
        } catch (ExecutionException | InterruptedException e) {
            throw new AccException(e);
        }
        // The buffer is returned unflipped, with its position after the last byte put. It is null
        // if no reply reported success.
        return buffer;
    }
}
