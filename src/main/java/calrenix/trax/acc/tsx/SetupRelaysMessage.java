/*
 * Translates a relay-setup request object into a FlatBuffers SetupRelays table and sends it via
 * TsxReplyMessage. Bushing and sense-channel enums become small integer codes, with null or
 * unmatched values sent as 0. The power jumper list becomes an int vector.
 */
package calrenix.trax.acc.tsx;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.channels.SelectionKey;
import java.util.List;

import calrenix.acc.shared.tsx.SetupRelays;
import calrenix.acc.shared.tsx.SetupRelaysReply;
import calrenix.acc.shared.tsx.TsxService;
import calrenix.tbx.shared.acc.tsx.TsxSetupRelays;
import calrenix.trax.acc.rpc.FbsServiceProvider;

class SetupRelaysMessage extends TsxReplyMessage<SetupRelays,SetupRelaysReply> {

    SetupRelaysMessage(FbsServiceProvider<TsxService> service,SelectionKey selKey, TsxSetupRelays.TsxSetupRelaysReq msg) {
        super(service,
            selKey,
            SetupRelays::new,
            fbb -> createRequest(fbb, msg),
            r->r.reply(new SetupRelaysReply()),
            (byte) 6);
    }

    /**
     * The jumper vector is built while the arguments are evaluated, before createSetupRelays opens
     * the table, which FlatBuffers requires because no vector may be written while a table is
     * open.
     */
    private static int createRequest(FlatBufferBuilder fbb, TsxSetupRelays.TsxSetupRelaysReq msg) {
        return SetupRelays.createSetupRelays(fbb, 0,
                getBushing(msg.getPowerPos()),
                getBushing(msg.getPowerNeg()),
                getBushingList(fbb, msg.getPowerJmp()),
                msg.getPowerGndHv(),
                msg.getPowerGndLv(),
                getSenseChannel(msg.getSenseChanHv()),
                getSenseChannel(msg.getSenseChanLv()),
                msg.getSenseCtMode(),
                getBushing(msg.getSensePosHv()),
                getBushing(msg.getSenseNegHv()),
                getBushing(msg.getSensePosLv()),
                getBushing(msg.getSenseNegLv()),
                msg.getSenseGndHv(),
                msg.getSenseGndLv());
    }

	/**
	 * HIGH_0 to HIGH_3 map to 1 to 4 and LOW_0 to LOW_3 map to 5 to 8; null and any other constant
	 * give 0.
	 */
	private static int getBushing(TsxSetupRelays.Bushing bushing) {
		if(bushing==null) {
			return 0;
		}
		switch(bushing) {
			case HIGH_0:
				return 1;
			case HIGH_1:
				return 2;
			case HIGH_2:
				return 3;
			case HIGH_3:
				return 4;
			case LOW_0:
				return 5;
			case LOW_1:
				return 6;
			case LOW_2:
				return 7;
			case LOW_3:
				return 8;
			default:
				return 0;
		}
	}

	/**
	 * A null list throws at size(), while null entries become 0; for example [HIGH_1, LOW_0]
	 * yields the vector [2, 5].
	 */
	private static int getBushingList(FlatBufferBuilder fbb,List<TsxSetupRelays.Bushing> bushingList) {
		int [] arr = new int[bushingList.size()];
		int i = 0;
		for(TsxSetupRelays.Bushing bushing : bushingList) {
			arr[i++] = getBushing(bushing);
		}
		return SetupRelays.createPowerJmpVector(fbb,arr);
	}

	/**
	 * Ch1_Ch2 maps to 1 and R1_R2 to 2; null or any other constant gives 0.
	 */
	private static int getSenseChannel(TsxSetupRelays.SenseChannel senseChannel) {
		if(senseChannel==null) {
			return 0;
		}
		switch(senseChannel) {
			case Ch1_Ch2:
				return 1;
			case R1_R2:
				return 2;
			default:
				return 0;
		}
	}

}
