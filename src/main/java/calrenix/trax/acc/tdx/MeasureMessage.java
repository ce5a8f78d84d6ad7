/*
 * Sends a MeasureReq with an integration time and a raw-mode flag to the TDX service and expects
 * one MeasureReply, with the timeout raised to the largest long.
 */
package calrenix.trax.acc.tdx;

import java.nio.channels.SelectionKey;

import calrenix.acc.shared.tdx.tdxservice.MeasureReply;
import calrenix.acc.shared.tdx.tdxservice.MeasureReq;
import calrenix.acc.shared.tdx.tdxservice.TdxService;
import calrenix.trax.acc.rpc.FbsServiceProvider;

public class MeasureMessage extends TdxReplyMessage<MeasureReq, MeasureReply> {

    private final double itime;

    MeasureMessage(FbsServiceProvider<TdxService> service, SelectionKey key, double itime, boolean rawMode) {
        super(service, key, MeasureReq::new,
                fbb -> MeasureReq.createMeasureReq(fbb, 0, itime, rawMode),
                r -> r.reply(new MeasureReply()),
                (byte) 8
        );
        this.itime = itime;
    }

    @Override
    public long getTimeout() {
        // The largest long value, so whatever unit applies, the wait has no practical fixed limit.
        return Long.MAX_VALUE;
    }
}
