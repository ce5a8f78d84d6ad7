/*
 * Sends a disable-safe-mode request with an empty body through TsxReplyMessage, then reads the
 * typed reply out of the request table the service returns.
 */
package calrenix.trax.acc.tsx;

import java.nio.channels.SelectionKey;

import calrenix.acc.shared.tsx.DisableSafeMode;
import calrenix.acc.shared.tsx.DisableSafeModeReply;
import calrenix.acc.shared.tsx.TsxService;
import calrenix.trax.acc.rpc.FbsServiceProvider;

class DisableSafeModeMessage extends TsxReplyMessage<DisableSafeMode,DisableSafeModeReply> {

    DisableSafeModeMessage(FbsServiceProvider<TsxService> service,SelectionKey selKey) {
        super(service,
            selKey,
            DisableSafeMode::new,
            fbb -> {
              // The request has no fields, so its table is started and ended at once and the
              // offset goes into the envelope.
              DisableSafeMode.startDisableSafeMode(fbb);
              return DisableSafeMode.endDisableSafeMode(fbb);
            },
            r-> r.reply(new DisableSafeModeReply()),
            (byte) 5);
    }



}
