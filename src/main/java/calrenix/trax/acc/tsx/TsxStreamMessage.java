/*
 * Sends one TSX request with the stream flag set and passes each decoded reply frame to a consumer
 * until the final frame arrives. A subclass supplies three things: the payload builder, a supplier
 * of an empty request table to decode into, and a function that extracts the reply from that
 * table. The service provider assigns the key and id when it invokes the buffer-building lambda.
 * The future completes once a frame with stream=false is delivered.
 */
package calrenix.trax.acc.tsx;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.channels.SelectionKey;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import calrenix.acc.shared.tsx.TsxService;
import calrenix.trax.acc.rpc.FbsServiceProvider;
import calrenix.trax.acc.rpc.StreamCallback;

/**
 * Class to send a TSX stream
 */
public abstract class TsxStreamMessage <T extends Table,U extends Table>
{
  // flatbuffer builder
  protected FlatBufferBuilder fbb=new FlatBufferBuilder();

  private CompletableFuture<Void> future = new CompletableFuture<>();
  private Function<T, U> retFunction;
  private Supplier<T> reqSupplier;
  private byte requestType;
  private FbsServiceProvider<TsxService> service;
  private SelectionKey selKey;
  private Function<FlatBufferBuilder, Integer> fbbConsumer;

  TsxStreamMessage(FbsServiceProvider<TsxService> service, SelectionKey selKey, Supplier<T> reqSupplier, Function<FlatBufferBuilder,Integer> fbbConsumer,
                   Function<T,U> retFunction, byte requestType)
  {
    this.service=service;
    this.selKey=selKey;
    this.reqSupplier=reqSupplier;
    this.fbbConsumer=fbbConsumer;
    this.retFunction=retFunction;
    this.requestType=requestType;
  }

  protected void send(Consumer<U> consumer)
  {
    BiConsumer<TsxService,Boolean> streamConsumer=(root,stream) ->
    {
      // The root's request union is read into a fresh table from reqSupplier, and retFunction then
      // pulls the reply object out of it.
      U reply = retFunction.apply(root.request(reqSupplier.get()));
      consumer.accept(reply);
      if (!stream)
        future.complete(null);
    };

    StreamCallback<TsxService> callback=new StreamCallback<>(streamConsumer,requestType);

    service.sendRequest(callback,(key,id) ->
    {
      // The payload is built before startTsxService because FlatBuffers requires nested objects to
      // be finished before the enclosing table is started.
      int offset=fbbConsumer.apply(fbb);

      TsxService.startTsxService(fbb);
      TsxService.addKey(fbb, key);
      TsxService.addId(fbb, id);
      TsxService.addRequest(fbb,offset);
      TsxService.addRequestType(fbb,requestType);
      // Setting stream to true is what lets the handler keep this callback registered across
      // several reply frames.
      TsxService.addStream(fbb,true);

      int offs = TsxService.endTsxService(fbb);
      fbb.finish(offs);
      return fbb.dataBuffer();
    },selKey);
  }
}
