/*
 * Base for recovery requests whose reply payload is not read. The constructor builds the request
 * into the fbb field and sends it at once with the stream flag cleared. get only waits until the
 * ReplyCallback completes the future.
 */
package calrenix.trax.acc.tdx;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.channels.SelectionKey;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.function.Function;

import calrenix.acc.shared.recovery.RecoveryService;
import calrenix.acc.shared.tdx.tdxservice.Request;
import calrenix.trax.acc.rpc.AccException;
import calrenix.trax.acc.rpc.FbsServiceProvider;
import calrenix.trax.acc.rpc.ReplyCallback;

class RecoveryVoidMessage {
	private final String requestName;
	protected FlatBufferBuilder fbb = new FlatBufferBuilder();
	private CompletableFuture<RecoveryService> reqFuture = new CompletableFuture<>();

	RecoveryVoidMessage(FbsServiceProvider<RecoveryService> service, SelectionKey selKey, Function<FlatBufferBuilder, Integer> fbbConsumer, byte requestType) {
		ReplyCallback<RecoveryService> callback = new ReplyCallback<>(reqFuture, requestType);

		requestName = Request.name(requestType);

		service.sendRequest(callback, (key, id) -> {
			int offset = fbbConsumer.apply(fbb);

			RecoveryService.startRecoveryService(fbb);
			RecoveryService.addKey(fbb, key);
			RecoveryService.addId(fbb, id);
			RecoveryService.addRequest(fbb, offset);
			RecoveryService.addRequestType(fbb, requestType);
			RecoveryService.addStream(fbb, false);
			int offs = RecoveryService.endRecoveryService(fbb);
			fbb.finish(offs);
			return fbb.dataBuffer();
		}, selKey);
	}

	public void get() throws AccException {
		try {
			// Waits with no time limit. An interruption or a failed future becomes an AccException
			// named after the request type.
			reqFuture.get();
		} catch (InterruptedException | ExecutionException e) {
			throw new AccException(requestName, e);
		}
	}
}
