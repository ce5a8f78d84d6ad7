/*
 * Base for recovery requests that expect exactly one reply. The constructor registers a
 * ReplyCallback and sends the request at once. get then blocks for the reply, pulls out the typed
 * request table and maps it to the result type. Subclasses supply only the table builder, the
 * table factory, the reply mapping and the request type byte.
 */
package calrenix.trax.acc.tdx;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.channels.SelectionKey;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;
import java.util.function.Supplier;

import calrenix.acc.shared.recovery.RecoveryService;
import calrenix.acc.shared.tdx.tdxservice.Request;
import calrenix.trax.acc.rpc.AccException;
import calrenix.trax.acc.rpc.FbsServiceProvider;
import calrenix.trax.acc.rpc.MessageBase;
import calrenix.trax.acc.rpc.ReplyCallback;

public abstract class RecoveryReplyMessage<T extends Table, U extends Table> implements MessageBase {
	private final String requestName;
	private final FbsServiceProvider<RecoveryService> service;
	private Function<T, U> retFunction;
	/**
	 * Completed by the ReplyCallback when parse sees the reply carrying this message's id.
	 */
	private CompletableFuture<RecoveryService> reqFuture = new CompletableFuture<>();
	private Supplier<T> reqSupplier;

	RecoveryReplyMessage(FbsServiceProvider<RecoveryService> service, SelectionKey selKey, Supplier<T> reqSupplier, Function<FlatBufferBuilder, Integer> fbbConsumer, Function<T, U> retFunction, byte requestType) {
		this.reqSupplier = reqSupplier;

		ReplyCallback<RecoveryService> callback = new ReplyCallback<>(reqFuture, requestType);

		requestName = Request.name(requestType);

		this.service = service;

		// sendRequest assigns the id put in the envelope, and parse uses it to route the reply
		// back; the stream flag is false, so a single reply is expected.
		service.sendRequest(callback, (key, id) -> {
			FlatBufferBuilder fbb = new FlatBufferBuilder();
			int requestOffs = fbbConsumer.apply(fbb);
			RecoveryService.startRecoveryService(fbb);
			RecoveryService.addKey(fbb, key);
			RecoveryService.addId(fbb, id);
			RecoveryService.addRequest(fbb, requestOffs);
			RecoveryService.addRequestType(fbb, requestType);
			RecoveryService.addStream(fbb, false);
			int offs = RecoveryService.endRecoveryService(fbb);
			fbb.finish(offs);
			return fbb.dataBuffer();
		}, selKey);

		this.retFunction = retFunction;
	}

	public U get(boolean timeout) throws AccException {
		try {
			long timeoutValue;
			TimeUnit timeoutUnit;
			if (timeout) {
				timeoutValue = getTimeout();
				timeoutUnit = getTimeUnit();
			} else {
				// Long.MAX_VALUE nanoseconds is about 292 years, so this waits until the reply
				// arrives or the future fails, is cancelled or is interrupted.
				timeoutValue = Long.MAX_VALUE;
				timeoutUnit = TimeUnit.NANOSECONDS;
			}
			// reqSupplier gives a fresh table object for root.request to fill from the reply
			// payload.
			CompletableFuture<? super T> appliedFuture = reqFuture.thenApply(root -> root.request(reqSupplier.get()));
			service.addFuture(appliedFuture);
			T func = (T) appliedFuture.get(timeoutValue, timeoutUnit);
			service.removeFuture(appliedFuture);
			return retFunction.apply(func);
		} catch (CancellationException | TimeoutException | InterruptedException | ExecutionException e) {
			throw new AccException(requestName, e);
		}
	}
}
