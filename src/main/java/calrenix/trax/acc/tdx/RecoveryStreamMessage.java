/*
 * Base for recovery requests answered by a series of replies. Nothing is sent until send is
 * called. send registers a StreamCallback and sends the request with the stream flag set. Each
 * reply is then mapped to the result type and passed to the caller's consumer.
 */
package calrenix.trax.acc.tdx;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.channels.SelectionKey;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import calrenix.acc.shared.recovery.RecoveryService;
import calrenix.acc.shared.tdx.tdxservice.Request;
import calrenix.trax.acc.rpc.FbsServiceProvider;
import calrenix.trax.acc.rpc.StreamCallback;

public abstract class RecoveryStreamMessage<T extends Table, U extends Table> {
	private final String requestName;
	/**
	 * Filled by send; a second send call writes into the same builder.
	 */
	protected FlatBufferBuilder fbb = new FlatBufferBuilder();
	private Function<T, U> retFunction;
	private Supplier<T> reqSupplier;
	private byte requestType;
	private FbsServiceProvider<RecoveryService> service;
	private SelectionKey selKey;
	private Function<FlatBufferBuilder, Integer> fbbConsumer;

	RecoveryStreamMessage(FbsServiceProvider<RecoveryService> service, SelectionKey selKey, Supplier<T> reqSupplier, Function<FlatBufferBuilder, Integer> fbbConsumer, Function<T, U> retFunction, byte requestType) {
		requestName = Request.name(requestType);

		this.service = service;

		this.selKey = selKey;

		this.reqSupplier = reqSupplier;

		this.fbbConsumer = fbbConsumer;

		this.retFunction = retFunction;

		this.requestType = requestType;
	}

	protected void send(BiConsumer<Boolean, U> consumer) {
		BiConsumer<RecoveryService, Boolean> streamConsumer = (root, stream) -> {
			U reply = retFunction.apply(root.request(reqSupplier.get()));
			// The consumer's first argument is true on the last reply, which carries a false
			// stream flag, so it is the inverse of stream.
			consumer.accept(!stream, reply);
		};

		StreamCallback<RecoveryService> callback = new StreamCallback<>(streamConsumer, requestType);

		service.sendRequest(callback, (key, id) -> {
			int offset = fbbConsumer.apply(fbb);

			RecoveryService.startRecoveryService(fbb);
			RecoveryService.addKey(fbb, key);
			RecoveryService.addId(fbb, id);
			RecoveryService.addRequest(fbb, offset);
			RecoveryService.addRequestType(fbb, requestType);
			RecoveryService.addStream(fbb, true);
			int offs = RecoveryService.endRecoveryService(fbb);
			fbb.finish(offs);
			return fbb.dataBuffer();
		}, selKey);
	}
}
