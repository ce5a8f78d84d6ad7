/*
 * Sends the serial string as a request of type 9 and reads the reply as a WriteSerialReply, whose
 * status the handler returns to its caller.
 */
package calrenix.trax.acc.tsx;

import java.nio.channels.SelectionKey;

import calrenix.acc.shared.tsx.TsxService;
import calrenix.acc.shared.tsx.WriteSerial;
import calrenix.acc.shared.tsx.WriteSerialReply;
import calrenix.trax.acc.rpc.FbsServiceProvider;

/**
 * Sends and receives the unique serial number of the accessory.
 */
public class WriteSerialMessage extends TsxReplyMessage<WriteSerial, WriteSerialReply>
{
  WriteSerialMessage(FbsServiceProvider<TsxService> service, SelectionKey key,String serial)
  {
    // The string is created inside the builder lambda, before createWriteSerial starts the table,
    // as FlatBuffers requires.
    super(service, key, WriteSerial::new, fbb -> WriteSerial.createWriteSerial(fbb,0,fbb.createString(serial)),
            (r) -> r.reply(new WriteSerialReply()), (byte) 9);
  }

}
