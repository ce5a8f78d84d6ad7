/*
 * Builds a request of type 3 carrying a byte vector and a create flag, and reads the reply as a
 * WriteFlashReply whose status the handler returns.
 */
package calrenix.trax.acc.tsx;

import java.nio.channels.SelectionKey;
import java.util.concurrent.TimeUnit;

import calrenix.acc.shared.tsx.TsxService;
import calrenix.acc.shared.tsx.WriteFlash;
import calrenix.acc.shared.tsx.WriteFlashReply;
import calrenix.trax.acc.rpc.FbsServiceProvider;

class WriteFlashMessage extends TsxReplyMessage<WriteFlash,WriteFlashReply>
{
  WriteFlashMessage(FbsServiceProvider<TsxService> service, SelectionKey key, byte[] data, boolean create)
  {
    super(service,key,WriteFlash::new,
            (fbb) -> WriteFlash.createWriteFlash(fbb,0, WriteFlash.createDataVector(fbb,data),create),
            (r) -> r.reply(new WriteFlashReply()), (byte) 3);
  }

  /**
   * When the handler enables timeouts, this request waits up to 10000 ms, that is 10 seconds.
   */
  @Override
  public long getTimeout()
  {
    return 10000L;
  }
  @Override
  public TimeUnit getTimeUnit()
  {
    return TimeUnit.MILLISECONDS;
  }
}
