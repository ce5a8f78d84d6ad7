/*
 * Sends a TdxService request whose reply content is not used and lets the caller wait until a
 * reply for it arrives. The constructor builds the request table from fbbConsumer, wraps it in
 * TdxService and Tdx tables with stream false, and sends it at once with a ReplyCallback of type
 * 0. get blocks on reqFuture, either within getTimeout or without limit, and discards the reply. A
 * failed or timed-out wait is rethrown as an AccException that carries the request name.
 */
package calrenix.trax.acc.tdx;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.channels.SelectionKey;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;

import calrenix.acc.shared.tdx.Tdx;
import calrenix.acc.shared.tdx.tdxservice.Request;
import calrenix.acc.shared.tdx.tdxservice.TdxService;
import calrenix.trax.acc.rpc.AccException;
import calrenix.trax.acc.rpc.FbsServiceProvider;
import calrenix.trax.acc.rpc.MessageBase;
import calrenix.trax.acc.rpc.ReplyCallback;

public class TdxVoidMessage
    implements MessageBase
{
    private final String requestName;

    protected FlatBufferBuilder fbb = new FlatBufferBuilder();

    /**
     * Completed by the callback when the handler routes a reply with this request's id.
     */
    private CompletableFuture<TdxService> reqFuture = new CompletableFuture<>();

    TdxVoidMessage(FbsServiceProvider<TdxService> service, SelectionKey selKey,
        Function<FlatBufferBuilder, Integer> fbbConsumer, byte requestType)
    {
        // request type 0 accepts a reply of any type
        ReplyCallback<TdxService> callback =
            new ReplyCallback<>(reqFuture, (byte) 0);
        // The name is kept only to label the AccException thrown by get.
        requestName = Request.name(requestType);
        // Sending happens in the constructor, so the reply may already be in reqFuture before get
        // is called.
        service.sendRequest(callback, (key, id) ->
        {
            FlatBufferBuilder fbb = new FlatBufferBuilder();
            // The request table is built first, because FlatBuffers cannot build a table while
            // another is open.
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
            Tdx.addStream(fbb, false);
            int offs = Tdx.endTdx(fbb);

            fbb.finish(offs);
            return fbb.dataBuffer();
        }, selKey);
    }

    public void get(boolean timeout) throws AccException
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
                // Long.MAX_VALUE nanoseconds makes the wait unbounded in practice.
                timeoutValue = Long.MAX_VALUE;
                timeoutUnit = TimeUnit.NANOSECONDS;
            }
            // The returned reply is ignored; success means only that a reply arrived for this id.
            reqFuture.get(timeoutValue, timeoutUnit);
        }
        catch (TimeoutException | InterruptedException |
            ExecutionException e)
        {
            throw new AccException(requestName, e);
        }
    }
}
