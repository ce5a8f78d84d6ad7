package calrenix.stubs.acc;

import com.google.flatbuffers.FlatBufferBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import calrenix.acc.shared.TsxSharedConstants;
import calrenix.acc.shared.tsx.DisableSafeMode;
import calrenix.acc.shared.tsx.DisableSafeModeReply;
import calrenix.acc.shared.tsx.DischargeEvent;
import calrenix.acc.shared.tsx.DischargeEventReq;
import calrenix.acc.shared.tsx.FinishWriteFlash;
import calrenix.acc.shared.tsx.FinishWriteFlashReply;
import calrenix.acc.shared.tsx.RelayStatus;
import calrenix.acc.shared.tsx.Request;
import calrenix.acc.shared.tsx.ResetState;
import calrenix.acc.shared.tsx.ResetStateReply;
import calrenix.acc.shared.tsx.SetupRelays;
import calrenix.acc.shared.tsx.SetupRelaysReply;
import calrenix.acc.shared.tsx.Status;
import calrenix.acc.shared.tsx.StatusReply;
import calrenix.acc.shared.tsx.TsxService;
import calrenix.acc.shared.tsx.WriteFlash;
import calrenix.acc.shared.tsx.WriteFlashReply;
import calrenix.acc.shared.tsx.WriteSerial;
import calrenix.acc.shared.tsx.WriteSerialReply;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Stand-in for the TSX service (magic 0x58780010): status (checksumStatus = MD5 of the running firmware equals the
 * client's), flash write + finish (the new firmware runs after the reset if its MD5 matches), relays (same bushing on
 * both power poles: short circuit; bushing beyond 8: illegal), discharge events (after DisableSafeMode the discharge
 * runs for half a second), serial number, reset state.
 */
public class TsxStandIn implements AccStandIn.Service {
	private static final long DISCHARGE_TIME = 500;

	private final AccStandIn device;
	private final String build;
	private final ByteArrayOutputStream flash = new ByteArrayOutputStream();
	private final Timer timer = new Timer(true);
	private byte[] firmware;
	private byte[] pending;
	private String serial;
	private boolean safeMode = true;
	private TsxService dischargeReq;

	public TsxStandIn(AccStandIn device, String build, byte[] firmware, String serial) {
		this.device = device;
		this.build = build;
		this.firmware = firmware;
		this.serial = serial;
	}

	@Override
	public int magic() {
		return TsxSharedConstants.RPC_TSX_MAGIC;
	}

	@Override
	public synchronized void handle(ByteBuffer body) throws IOException {
		TsxService req = TsxService.getRootAsTsxService(body);
		byte type = req.requestType();
		System.out.println("tsx: " + Request.name(type));
		FlatBufferBuilder fbb = new FlatBufferBuilder();
		switch (type) {
			case Request.Status: {
				byte[] checksum = RecoveryStandIn.bytes(req.request(new Status()).checksumAsByteBuffer());
				boolean checksumStatus = Arrays.equals(DigestUtils.md5(firmware), checksum);
				int reply = StatusReply.createStatusReply(fbb, TsxSharedConstants.MESSAGE_VERSION, fbb.createString(build),
						checksumStatus, fbb.createString(serial));
				reply(req, fbb, Status.createStatus(fbb, reply, 0, 0), false);
				break;
			}
			case Request.Reset:
				if (pending != null) {
					firmware = pending;
					pending = null;
					System.out.println("firmware updated, md5 " + DigestUtils.md5Hex(firmware));
				}
				dischargeReq = null;
				safeMode = true;
				device.reset();
				break;
			case Request.WriteFlash: {
				WriteFlash r = req.request(new WriteFlash());
				if (r.create()) {
					flash.reset();
				}
				flash.write(RecoveryStandIn.bytes(r.dataAsByteBuffer()));
				reply(req, fbb, WriteFlash.createWriteFlash(fbb, WriteFlashReply.createWriteFlashReply(fbb, true), 0, false), false);
				break;
			}
			case Request.FinishWriteFlash: {
				byte[] checksum = RecoveryStandIn.bytes(req.request(new FinishWriteFlash()).checksumAsByteBuffer());
				if (Arrays.equals(DigestUtils.md5(flash.toByteArray()), checksum)) {
					pending = flash.toByteArray();
					System.out.println("flash written, " + pending.length + " bytes");
				} else {
					System.out.println("flash checksum mismatch");
				}
				FinishWriteFlashReply.startFinishWriteFlashReply(fbb);
				reply(req, fbb, FinishWriteFlash.createFinishWriteFlash(fbb, FinishWriteFlashReply.endFinishWriteFlashReply(fbb), 0), false);
				break;
			}
			case Request.DisableSafeMode:
				safeMode = false;
				reply(req, fbb, DisableSafeMode.createDisableSafeMode(fbb, DisableSafeModeReply.createDisableSafeModeReply(fbb, true)), false);
				discharge(true);
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						discharge(false);
					}
				}, DISCHARGE_TIME);
				break;
			case Request.SetupRelays: {
				SetupRelays r = req.request(new SetupRelays());
				int status = RelayStatus.OK;
				for (int bushing : new int[] { r.powerPos(), r.powerNeg(), r.sensePosHv(), r.senseNegHv(), r.sensePosLv(), r.senseNegLv() }) {
					if (bushing < 0 || bushing > 8) {
						status = RelayStatus.ILLEGAL;
					}
				}
				if (status == RelayStatus.OK && r.powerPos() != 0 && r.powerPos() == r.powerNeg()) {
					status = RelayStatus.SHORT_CIRCUIT;
				}
				reply(req, fbb, SetupRelays.createSetupRelays(fbb, SetupRelaysReply.createSetupRelaysReply(fbb, status),
						0, 0, 0, false, false, 0, 0, false, 0, 0, 0, 0, false, false), false);
				break;
			}
			case Request.ResetState:
				safeMode = true;
				reply(req, fbb, ResetState.createResetState(fbb, ResetStateReply.createResetStateReply(fbb, true)), false);
				break;
			case Request.DischargeEventReq:
				dischargeReq = req;
				discharge(false);
				break;
			case Request.WriteSerial: {
				String newSerial = req.request(new WriteSerial()).serial();
				boolean status = newSerial != null && !newSerial.isEmpty();
				if (status) {
					serial = newSerial;
				}
				reply(req, fbb, WriteSerial.createWriteSerial(fbb, WriteSerialReply.createWriteSerialReply(fbb, status), 0), false);
				break;
			}
			default:
				System.out.println("tsx: unknown request " + type);
		}
	}

	/**
	 * Sends a discharge event on the open DischargeEventReq stream.
	 */
	private synchronized void discharge(boolean discharge) {
		if (dischargeReq == null) {
			return;
		}
		FlatBufferBuilder fbb = new FlatBufferBuilder();
		try {
			reply(dischargeReq, fbb, DischargeEventReq.createDischargeEventReq(fbb, DischargeEvent.createDischargeEvent(fbb, discharge)), true);
		} catch (IOException e) {
			dischargeReq = null;
		}
	}

	private void reply(TsxService req, FlatBufferBuilder fbb, int request, boolean stream) throws IOException {
		fbb.finish(TsxService.createTsxService(fbb, req.requestType(), request, req.key(), req.id(), stream));
		device.send(magic(), fbb.dataBuffer());
	}
}
