/*
 * Sends the selected TdxInput as a one-byte code with request type 5.
 */
package calrenix.trax.acc.tdx;

import java.nio.channels.SelectionKey;

import calrenix.acc.shared.tdx.tdxservice.SetInput;
import calrenix.acc.shared.tdx.tdxservice.TdxService;
import calrenix.tbx.shared.test.tandelta.TdxInput;
import calrenix.trax.acc.rpc.FbsServiceProvider;

class SetInputMessage extends TdxVoidMessage {
	SetInputMessage(FbsServiceProvider<TdxService> service, SelectionKey key, TdxInput input) {
		super(service, key, fbb -> SetInput.createSetInput(fbb, convert(input)), (byte) 5);
	}

	/**
	 * REFIN becomes 1 and DIVIN becomes 2; every other input falls through the switch to 0.
	 */
	private static byte convert(TdxInput input) {
		switch (input) {
			case REFIN:
				return 1;
			case DIVIN:
				return 2;
		}
		return 0;
	}
}
