/*
 * Sends a TdxService request marked as streaming and passes every reply for it to a consumer. send
 * wraps the caller's consumer in a StreamCallback, then asks the service to send an envelope built
 * from fbbConsumer with stream set to true. Each TdxService reply is decoded into the request type
 * T through reqSupplier and mapped with retFunction. The consumer's first argument is true only
 * for a reply whose stream flag is false, and that is the reply after which the handler drops the
 * callback.
 */
package calrenix.trax.acc.tdx;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.channels.SelectionKey;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import calrenix.acc.shared.tdx.Tdx;
import calrenix.acc.shared.tdx.tdxservice.TdxService;
import calrenix.trax.acc.rpc.FbsServiceProvider;
import calrenix.trax.acc.rpc.StreamCallback;

public abstract class TdxStreamMessage<T extends Table, U extends Table>
{
    private final FbsServiceProvider<TdxService> service;

    private final SelectionKey selKey;

    private final Supplier<T> reqSupplier;

    private final Function<FlatBufferBuilder, Integer> fbbConsumer;

    private final Function<T, U> retFunction;

    private final byte requestType;

    protected FlatBufferBuilder fbb = new FlatBufferBuilder();

    private boolean done;

    TdxStreamMessage(FbsServiceProvider<TdxService> service, SelectionKey selKey,
        Supplier<T> reqSupplier,
        Function<FlatBufferBuilder, Integer> fbbConsumer, Function<T, U> retFunction,
        byte requestType)
    {
        this.service = service;
        this.selKey = selKey;
        this.reqSupplier = reqSupplier;
        this.fbbConsumer = fbbConsumer;
        this.retFunction = retFunction;
        this.requestType = requestType;
    }

    /**
     * Nothing is sent until send is called, and each call sends a separate request with its own
     * callback.
     */
    protected void send(BiConsumer<Boolean, U> replyConsumer)
    {
        BiConsumer<TdxService, Boolean> streamConsumer = (root, stream) ->
        {
            // Reads the union member of each reply as T and maps it to the reply table U.
            U reply = retFunction.apply(root.request(reqSupplier.get()));
            // Inverts the wire flag: a reply with stream false is the last one, so the consumer
            // sees done as true.
            replyConsumer.accept(!stream, reply);
        };

        StreamCallback<TdxService> callback =
            new StreamCallback<>(streamConsumer, requestType);
        service.sendRequest(callback, (key, id) ->
        {
            FlatBufferBuilder fbb = new FlatBufferBuilder();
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
            // true marks a streaming request, so parse keeps routing replies to this callback
            // until one arrives with stream false.
            Tdx.addStream(fbb, true);
            int offs = Tdx.endTdx(fbb);

            fbb.finish(offs);
            return fbb.dataBuffer();
        }, selKey);
    }
}
