/*
 * Sends the X gain with request type 4, using the auto flag and level from SetGainMessage; GAIN_5
 * goes out as (false, 5) and AUTO as (true, 0).
 */
package calrenix.trax.acc.tdx;

import java.nio.channels.SelectionKey;

import calrenix.acc.shared.tdx.tdxservice.SetGainX;
import calrenix.acc.shared.tdx.tdxservice.TdxService;
import calrenix.tbx.shared.test.tandelta.TdxGain;
import calrenix.trax.acc.rpc.FbsServiceProvider;

class SetGainXMessage extends SetGainMessage {
	SetGainXMessage(FbsServiceProvider<TdxService> service, SelectionKey key, TdxGain tdxGain) {
		super(service, key, fbb -> SetGainX.createSetGainX(fbb, isAutoGain(tdxGain), convert(tdxGain)), (byte) 4);
	}
}
