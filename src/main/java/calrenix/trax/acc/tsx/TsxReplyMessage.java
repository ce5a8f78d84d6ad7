/*
 * Base for request/reply exchanges with the accessory. The constructor hands the request to
 * service.sendRequest, whose lambda receives a key and id and wraps the subclass's request table
 * in a TsxService envelope marked non-streaming. The reply arrives as a TsxService root through
 * reqFuture. get waits for it, reads its request union into a fresh table from reqSupplier, and
 * lets retFunction pull the typed reply out of that table.
 */
package calrenix.trax.acc.tsx;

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

import calrenix.acc.shared.tdx.tdxservice.Request;
import calrenix.acc.shared.tsx.TsxService;
import calrenix.trax.acc.rpc.AccException;
import calrenix.trax.acc.rpc.FbsServiceProvider;
import calrenix.trax.acc.rpc.MessageBase;
import calrenix.trax.acc.rpc.ReplyCallback;

public abstract class TsxReplyMessage<T extends Table, U extends com.google.flatbuffers.Table> implements MessageBase {
    private final String requestName;
    private final FbsServiceProvider<TsxService> service;
    private Function<T, U> retFunction;
    private CompletableFuture<TsxService> reqFuture = new CompletableFuture<>();
    private Supplier<T> reqSupplier;

    TsxReplyMessage(FbsServiceProvider<TsxService> service, SelectionKey selKey,Supplier<T> reqSupplier, Function<FlatBufferBuilder, Integer> fbbConsumer,
            Function<T, U> retFunction, byte requestType) {
        this.reqSupplier= reqSupplier;
        // requestType both names the request for error messages and tags the union type in the
        // envelope.
        this.requestName = Request.name(requestType);
        ReplyCallback<TsxService> callback = new ReplyCallback<>(reqFuture, requestType);
        this.service = service;
        service.sendRequest(callback, (key, id) -> {
            FlatBufferBuilder fbb = new FlatBufferBuilder();
            // The request table is finished before startTsxService because FlatBuffers allows only
            // one table under construction at a time.
            int requestOffs = fbbConsumer.apply(fbb);
            TsxService.startTsxService(fbb);
            TsxService.addKey(fbb, key);
            TsxService.addId(fbb, id);
            TsxService.addRequest(fbb, requestOffs);
            TsxService.addRequestType(fbb, requestType);
            TsxService.addStream(fbb,false);
            int offs = TsxService.endTsxService(fbb);
            fbb.finish(offs);
            return fbb.dataBuffer();
        }, selKey);
        this.retFunction = retFunction;
    }

    public U get(boolean useTimeout) throws AccException {
        try {
            long timeout;
            TimeUnit timeUnit;

            if(useTimeout) {
                timeout = getTimeout();
                timeUnit = getTimeUnit();
            } else {
                // Long.MAX_VALUE nanoseconds, roughly 292 years, makes the wait effectively
                // unbounded.
                timeout = Long.MAX_VALUE;
                timeUnit = TimeUnit.NANOSECONDS;
            }

            CompletableFuture<? super T> f = reqFuture
                    .thenApply(root -> root.request(reqSupplier.get()));
            // Add, in case we don't receive the reply before the timeout
            service.addFuture(f);
            // A timeout here raises TimeoutException, which, like cancellation, interruption and
            // failures, is wrapped below in an AccException carrying the request name.
            T func = (T) f.get(timeout, timeUnit);
            service.removeFuture(f);
            return retFunction.apply(func);
        } catch (CancellationException | InterruptedException | ExecutionException | TimeoutException e) {
            e.printStackTrace();
            throw new AccException(requestName, e);
        }
    }

    @Override
    public long getTimeout() {
        // Used by get only when useTimeout is true, paired with getTimeUnit.
        return 2000L;
    }


}
