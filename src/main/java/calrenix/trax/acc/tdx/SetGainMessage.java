/*
 * Shared helpers for the R and X gain messages, which send a TdxGain as an auto flag plus a level
 * byte.
 */
package calrenix.trax.acc.tdx;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.channels.SelectionKey;
import java.util.function.Function;

import calrenix.acc.shared.tdx.tdxservice.TdxService;
import calrenix.tbx.shared.test.tandelta.TdxGain;
import calrenix.trax.acc.rpc.FbsServiceProvider;

public abstract class SetGainMessage extends TdxVoidMessage {
	SetGainMessage(FbsServiceProvider<TdxService> service, SelectionKey key, Function<FlatBufferBuilder, Integer> fbbConsumer, byte requestType) {
		super(service, key, fbbConsumer, requestType);
	}

	/**
	 * GAIN_0 to GAIN_5 map to 0 to 5; AUTO and any other value map to 0, so AUTO goes out as auto
	 * flag true with level 0.
	 */
	protected static byte convert(TdxGain gain) {
		switch (gain) {
			case GAIN_0:
				return 0;
			case GAIN_1:
				return 1;
			case GAIN_2:
				return 2;
			case GAIN_3:
				return 3;
			case GAIN_4:
				return 4;
			case GAIN_5:
				return 5;
			default:
				return 0;
		}
	}

	static boolean isAutoGain(TdxGain gain) {
		return gain == TdxGain.AUTO;
	}
}
