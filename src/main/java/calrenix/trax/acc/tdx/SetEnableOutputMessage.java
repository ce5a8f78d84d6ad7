/*
 * Sends the enabled flag in a SetEnableOutput table as a TdxVoidMessage with request type 10.
 */
package calrenix.trax.acc.tdx;

import java.nio.channels.SelectionKey;

import calrenix.acc.shared.tdx.tdxservice.SetEnableOutput;
import calrenix.acc.shared.tdx.tdxservice.TdxService;
import calrenix.trax.acc.rpc.FbsServiceProvider;

class SetEnableOutputMessage extends TdxVoidMessage {
	SetEnableOutputMessage(FbsServiceProvider<TdxService> service, SelectionKey key, boolean enabled) {
		super(service, key, fbb -> SetEnableOutput.createSetEnableOutput(fbb, enabled), (byte) 10);
	}
}
