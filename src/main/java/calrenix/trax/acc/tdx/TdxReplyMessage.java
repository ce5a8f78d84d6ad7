/*
 * Sends one TdxService request as soon as the message is constructed and lets the caller wait for
 * its typed reply. The constructor wraps the request table written by fbbConsumer in a TdxService
 * table and then in a Tdx root that carries the key and id supplied by the service, with stream
 * false. It registers a ReplyCallback that completes reqFuture. get then extracts the reply's
 * union member as T using reqSupplier, maps it with retFunction, and waits either within
 * getTimeout or without limit.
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

import calrenix.acc.shared.tdx.Tdx;
import calrenix.acc.shared.tdx.tdxservice.Request;
import calrenix.acc.shared.tdx.tdxservice.TdxService;
import calrenix.trax.acc.rpc.AccException;
import calrenix.trax.acc.rpc.FbsServiceProvider;
import calrenix.trax.acc.rpc.MessageBase;
import calrenix.trax.acc.rpc.ReplyCallback;

public abstract class TdxReplyMessage<T extends Table, U extends Table>
    implements MessageBase
{
    private final String requestName;

    private final FbsServiceProvider<TdxService> service;

    private Function<T, U> retFunction;

    /**
     * Completed by the ReplyCallback with the decoded TdxService reply; get derives its result
     * from it.
     */
    private CompletableFuture<TdxService> reqFuture = new CompletableFuture<>();

    /**
     * Supplies the table object into which root.request decodes the reply's union member.
     */
    private Supplier<T> reqSupplier;

    TdxReplyMessage(FbsServiceProvider<TdxService> service, SelectionKey selKey, Supplier<T> reqSupplier,
        Function<FlatBufferBuilder, Integer> fbbConsumer, Function<T, U> retFunction, byte requestType)
    {
        this.reqSupplier = reqSupplier;
        this.requestName = Request.name(requestType);
        // Giving requestType to the callback makes the handler's parse complete it only for a
        // reply of the same request type.
        ReplyCallback<TdxService> callback = new ReplyCallback<>(reqFuture, requestType);
        this.service = service;
        // The builder lambda receives the key and id to embed from sendRequest; because sending
        // happens in the constructor, the reply can arrive before get is called.
        service.sendRequest(callback, (key, id) ->
        {
            FlatBufferBuilder fbb = new FlatBufferBuilder();
            // The request table must be finished before startTdxService, since FlatBuffers does
            // not allow a table to be built while another is open.
            int requestOffs = fbbConsumer.apply(fbb);

            TdxService.startTdxService(fbb);
            TdxService.addRequest(fbb, requestOffs);
            TdxService.addRequestType(fbb, requestType);
            int serviceOffs = TdxService.endTdxService(fbb);

            Tdx.startTdx(fbb);
            Tdx.addService(fbb, serviceOffs);
            // service type 1 selects the TdxService union member
            Tdx.addServiceType(fbb, (byte) 1);
            Tdx.addKey(fbb, key);
            Tdx.addId(fbb, id);
            // false marks a single-reply request; TdxStreamMessage sets true instead.
            Tdx.addStream(fbb, false);
            int offs = Tdx.endTdx(fbb);

            fbb.finish(offs);
            return fbb.dataBuffer();
        }, selKey);

        this.retFunction = retFunction;
    }

    @SuppressWarnings("unchecked")
    public U get(boolean timeout) throws AccException
    {
        try
        {
            long timeoutValue;
            TimeUnit timeoutUnit;

            if (timeout)
            {
                timeoutValue = getTimeout();
                timeoutUnit = getTimeUnit();
            }
            else
            {
                // Long.MAX_VALUE nanoseconds is about 292 years, so the wait is in effect
                // unbounded.
                timeoutValue = Long.MAX_VALUE;
                timeoutUnit = TimeUnit.NANOSECONDS;
            }

            // The mapping runs once the reply arrives and extracts the union member as type T.
            CompletableFuture<? super T> appliedFuture = reqFuture.thenApply
            (
                root -> root.request(reqSupplier.get())
            );

            service.addFuture(appliedFuture);

            // The cast is unchecked because thenApply yields a future typed as ? super T.
            T func = (T)appliedFuture.get(timeoutValue, timeoutUnit);

            service.removeFuture(appliedFuture);

            return retFunction.apply(func);
        }
        catch (CancellationException | TimeoutException | InterruptedException |
            ExecutionException e)
        {
            // Wraps every wait failure with the request name, so the caller can see which request
            // failed.
            throw new AccException(requestName, e);
        }
    }

    @Override
    public long getTimeout()
    {
        // The value 3000 is read in the unit returned by getTimeUnit.
        return 3000L;
    }
}
