/*
 * Sends the R gain with request type 3, using the auto flag and level from SetGainMessage; GAIN_3
 * goes out as (false, 3) and AUTO as (true, 0).
 */
package calrenix.trax.acc.tdx;

import java.nio.channels.SelectionKey;

import calrenix.acc.shared.tdx.tdxservice.SetGainR;
import calrenix.acc.shared.tdx.tdxservice.TdxService;
import calrenix.tbx.shared.test.tandelta.TdxGain;
import calrenix.trax.acc.rpc.FbsServiceProvider;

class SetGainRMessage extends SetGainMessage {
	SetGainRMessage(FbsServiceProvider<TdxService> service, SelectionKey key, TdxGain tdxGain) {
		super(service, key, fbb -> SetGainR.createSetGainR(fbb, isAutoGain(tdxGain), convert(tdxGain)), (byte) 3);
	}
}
