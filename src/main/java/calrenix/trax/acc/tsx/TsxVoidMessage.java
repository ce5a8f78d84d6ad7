/*
 * Sends a single non-streaming TSX request and lets the caller block until the matching reply
 * arrives, without returning its contents. The constructor registers a ReplyCallback tied to
 * reqFuture and the request type, and the provider calls the builder lambda with key and id to
 * produce the buffer. get waits on that future and wraps every failure in an AccException named
 * after the request.
 */
package calrenix.trax.acc.tsx;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.channels.SelectionKey;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;

import calrenix.acc.shared.tdx.tdxservice.Request;
import calrenix.acc.shared.tsx.TsxService;
import calrenix.trax.acc.rpc.AccException;
import calrenix.trax.acc.rpc.FbsServiceProvider;
import calrenix.trax.acc.rpc.MessageBase;
import calrenix.trax.acc.rpc.ReplyCallback;

/**
 * Class to send a TSX packet and await a Future of the return packet
 */
public class TsxVoidMessage implements MessageBase
{
  private final String requestName;
// flatbuffer builder
  protected FlatBufferBuilder fbb=new FlatBufferBuilder();

  private CompletableFuture<TsxService> reqFuture = new CompletableFuture<>();

  TsxVoidMessage(FbsServiceProvider<TsxService> service, SelectionKey selKey,
                 Function<FlatBufferBuilder, Integer> fbbConsumer, byte requestType)
  {
    ReplyCallback<TsxService> callback=new ReplyCallback<>(reqFuture, requestType);
    // The name is looked up through the tdx Request table and is used only to label the
    // AccException.
    requestName= Request.name(requestType);
    service.sendRequest(callback,(key,id) ->
            {
              int offset=fbbConsumer.apply(fbb);

              TsxService.startTsxService(fbb);
              TsxService.addKey(fbb, key);
              TsxService.addId(fbb, id);
              TsxService.addRequest(fbb,offset);
              TsxService.addRequestType(fbb,requestType);
              // stream=false makes the handler drop the callback on the first reply with this id.
              TsxService.addStream(fbb,false);

              int offs = TsxService.endTsxService(fbb);
              fbb.finish(offs);
              return fbb.dataBuffer();
            },selKey);
  }

  public void get(boolean timeout) throws AccException
  {
    try
    {
      long timeoutValue;
      TimeUnit timeoutUnit;
      if(timeout)
      {
        // With timeout enabled, the subclass-defined interval from getTimeout and getTimeUnit is
        // used. Otherwise the wait is Long.MAX_VALUE nanoseconds, roughly 292 years, which is
        // effectively unbounded.
        timeoutValue=getTimeout();
        timeoutUnit=getTimeUnit();
      }
      else
      {
        timeoutValue = Long.MAX_VALUE;
        timeoutUnit= TimeUnit.NANOSECONDS;
      }
      reqFuture.get(timeoutValue,timeoutUnit);
    }
    catch(ExecutionException | InterruptedException | TimeoutException e)
    {
      // Interruption, timeout and a failed future all surface as the same AccException type,
      // carrying the request name and the cause.
      throw new AccException(requestName,e);
    }
  }

}
