/*
 * Sends the chosen TestMode as an integer code with request type 6.
 */
package calrenix.trax.acc.tdx;

import java.nio.channels.SelectionKey;

import calrenix.acc.shared.tdx.tdxservice.SetTestMode;
import calrenix.acc.shared.tdx.tdxservice.TdxService;
import calrenix.tbx.shared.test.tandelta.TestMode;
import calrenix.trax.acc.rpc.FbsServiceProvider;

class SetTestModeMessage extends TdxVoidMessage {
	SetTestModeMessage(FbsServiceProvider<TdxService> service, SelectionKey key, TestMode testMode) {
		super(service, key, fbb -> SetTestMode.createSetTestMode(fbb, convert(testMode)), (byte) 6);
	}

	/**
	 * The codes are UST_R 1, UST_B 2, UST_RB 3, GST_GND 4, GSTG_R 5, GSTG_B 6 and GSTG_RB 7; any
	 * other mode gets 0.
	 */
	private static int convert(TestMode testMode) {
		switch (testMode) {
			case GST_GND:
				return 4;
			case UST_RB:
				return 3;
			case GSTG_RB:
				return 7;
			case GSTG_B:
				return 6;
			case GSTG_R:
				return 5;
			case UST_B:
				return 2;
			case UST_R:
				return 1;
		}
		return 0;
	}
}
