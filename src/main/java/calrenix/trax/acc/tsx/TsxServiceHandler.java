/*
 * Routes incoming TSX reply buffers to waiting callbacks and offers one method per TSX request,
 * each of which builds a message object bound to this handler and its selection key. parse decodes
 * the buffer and looks up its id first among one-shot reply callbacks, then among stream
 * callbacks. A callback is completed only when its request type matches the one in the buffer. The
 * blocking request methods wait on their message with or without a time limit, as set by the
 * timeout flag given at construction.
 */
package calrenix.trax.acc.tsx;

import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.util.function.Consumer;

import calrenix.acc.shared.TsxSharedConstants;
import calrenix.acc.shared.tsx.SetupRelaysReply;
import calrenix.acc.shared.tsx.StatusReply;
import calrenix.acc.shared.tsx.TsxService;
import calrenix.tbx.shared.acc.tsx.TsxSetupRelays;
import calrenix.trax.acc.rpc.AccException;
import calrenix.trax.acc.rpc.FbsServiceProvider;
import calrenix.trax.acc.rpc.ReplyCallback;
import calrenix.trax.acc.rpc.StreamCallback;

/**
 * Accessory TSX service handler
 */
public class TsxServiceHandler extends FbsServiceProvider<TsxService>
{
  private final boolean timeout;
  private SelectionKey key;

  TsxServiceHandler(SelectionKey key, boolean timeout)
  {
    this.key=key;
    this.timeout=timeout;
  }

  @Override
  public int magic()
  {
    return TsxSharedConstants.RPC_TSX_MAGIC;
  }

  @Override
  public void parse(ByteBuffer byteBuffer)
  {
    TsxService root=TsxService.getRootAsTsxService(byteBuffer);

    int id=root.id();
    byte requestType=root.requestType();
    ReplyCallback<TsxService> replyCallback;
    // The reply entry is removed before its type is checked, so a reply with a known id but a
    // different request type drops the callback without completing it.
    if ((replyCallback=replyMap.remove(id))!=null)
    {
      if (replyCallback.getRequestType() == requestType)
        replyCallback.complete(root,root.stream());
    }
    else
    {
      StreamCallback<TsxService> streamCallback;
      if ((streamCallback=streamMap.get(id))!=null)
      {
        if (streamCallback.getRequestType() == requestType)
        {
          // A stream callback stays registered while frames carry stream=true. The first frame
          // with stream=false removes it, so any later frame with that id finds no callback.
          if(!root.stream())
            streamMap.remove(id);

          streamCallback.complete(root,root.stream());
        }
      }
    }
  }

  StatusReply getStatus(byte[] checksum) throws AccException
  {
    return new StatusMessage(this,key,checksum).get(timeout);
  }

  boolean writeFlash(byte[] data,boolean create) throws AccException
  {
    return new WriteFlashMessage(this,key,data,create).get(timeout).status();
  }

  public synchronized void reset() throws InterruptedException
  {
    new calrenix.trax.acc.tsx.ResetMessage(this,key);
    Thread.sleep(100); // allow the reset to be written out
  }

  void writeChecksum(byte[] checksum) throws AccException
  {
    // separate method to finalize the Flash write once the binary file has been written
    new FinishWriteFlashMessage(this, key, checksum).get(timeout);
  }

  void relaysSetup(TsxSetupRelays.TsxSetupRelaysReq setup,TsxSetupRelays.TsxSetupRelaysReply reply) throws AccException
  {
    SetupRelaysReply status = new SetupRelaysMessage(this, key,setup).get(timeout);

    // Status 0 maps to OK and 2 to SHORT_CIRCUIT. Every other code, for example 1, becomes
    // ILLEGAL.
    switch(status.status())
    {
      case 0:      reply.setStatus(TsxSetupRelays.TsxSetupRelaysReply.Status.OK);break;
      case 2:      reply.setStatus(TsxSetupRelays.TsxSetupRelaysReply.Status.SHORT_CIRCUIT);break;
      default:     reply.setStatus(TsxSetupRelays.TsxSetupRelaysReply.Status.ILLEGAL);break;
    }
  }
  boolean disableSafeMode() throws AccException
  {
    return new DisableSafeModeMessage(this,key).get(timeout).status();
  }
  boolean resetState() throws AccException
  {
    return new ResetStateMessage(this,key).get(timeout).status();
  }

// this method spawns the discharge event in TSX
  void dischargeEvent(Consumer<Boolean> discharge){ new DischargeEventMessage(this,key,discharge); }

  boolean writeSerial(String serial) throws AccException
  {
    return new WriteSerialMessage(this,key,serial).get(timeout).status();
  }
}
