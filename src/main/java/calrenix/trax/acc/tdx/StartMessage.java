/*
 * Sends a start request of type 1 carrying itime and frequency, with the third field of the Start
 * table fixed at 0.
 */
package calrenix.trax.acc.tdx;

import java.nio.channels.SelectionKey;

import calrenix.acc.shared.tdx.tdxservice.Start;
import calrenix.acc.shared.tdx.tdxservice.TdxService;
import calrenix.trax.acc.rpc.FbsServiceProvider;

class StartMessage extends TdxVoidMessage {
	StartMessage(FbsServiceProvider<TdxService> service, SelectionKey key, double itime, double frequency) {
		super(service, key, fbb -> Start.createStart(fbb, itime, frequency, 0), (byte) 1);
	}
}
