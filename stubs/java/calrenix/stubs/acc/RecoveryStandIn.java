// Stand-in for the accessories' recovery firmware service; see the class comment.
package calrenix.stubs.acc;

import com.google.flatbuffers.FlatBufferBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import calrenix.acc.shared.TdxSharedConstants;
import calrenix.acc.shared.recovery.BufAppend;
import calrenix.acc.shared.recovery.BufAppendReply;
import calrenix.acc.shared.recovery.BufFileWrite;
import calrenix.acc.shared.recovery.BufFileWriteReply;
import calrenix.acc.shared.recovery.BufWrite;
import calrenix.acc.shared.recovery.BufWriteReply;
import calrenix.acc.shared.recovery.FileRead;
import calrenix.acc.shared.recovery.FileReadReply;
import calrenix.acc.shared.recovery.FileRemove;
import calrenix.acc.shared.recovery.FileRemoveReply;
import calrenix.acc.shared.recovery.RecoveryService;
import calrenix.acc.shared.recovery.Request;
import calrenix.acc.shared.recovery.Status;
import calrenix.acc.shared.recovery.StatusReply;
import calrenix.acc.shared.recovery.VerifyBlock;
import calrenix.acc.shared.recovery.VerifyBlockReply;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Stand-in for the TDX recovery service (magic 0x58780001): status, the upload buffer (BufAppend), flash blocks
 * written from the buffer after an MD5 check (BufWrite) and verified by MD5 (VerifyBlock), and the file store
 * (a directory) for read, write from the buffer, remove and list.
 */
public class RecoveryStandIn implements AccStandIn.Service {
	private final AccStandIn device;
	private final Path dir;
	private final int version;
	private final String build;
	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	private final Map<String, byte[]> blocks = new HashMap<>();

	public RecoveryStandIn(AccStandIn device, Path dir, int version, String build) {
		this.device = device;
		this.dir = dir;
		this.version = version;
		this.build = build;
	}

	@Override
	public int magic() {
		return TdxSharedConstants.RPC_RECOVERY_MAGIC;
	}

	@Override
	public void handle(ByteBuffer body) throws IOException {
		RecoveryService req = RecoveryService.getRootAsRecoveryService(body);
		byte type = req.requestType();
		System.out.println("recovery: " + Request.name(type));
		FlatBufferBuilder fbb = new FlatBufferBuilder();
		switch (type) {
			case Request.Status:
				reply(req, fbb, Status.createStatus(fbb,
						StatusReply.createStatusReply(fbb, false, version, fbb.createString(build), device.uptime()), 0), false);
				break;
			case Request.Reset:
				device.reset();
				break;
			case Request.VerifyBlock: {
				VerifyBlock r = req.request(new VerifyBlock());
				byte[] block = blocks.get(r.name());
				boolean status = block != null && Arrays.equals(DigestUtils.md5(block), bytes(r.checksumAsByteBuffer()));
				reply(req, fbb, VerifyBlock.createVerifyBlock(fbb, VerifyBlockReply.createVerifyBlockReply(fbb, status), 0, 0), false);
				break;
			}
			case Request.BufAppend: {
				BufAppend r = req.request(new BufAppend());
				if (r.create()) {
					buffer.reset();
				}
				byte[] data = bytes(r.dataAsByteBuffer());
				boolean status = buffer.size() + data.length <= TdxSharedConstants.RECOVERY_BUF_SIZE;
				if (status) {
					buffer.write(data);
				}
				reply(req, fbb, BufAppend.createBufAppend(fbb, BufAppendReply.createBufAppendReply(fbb, status), 0, false), false);
				break;
			}
			case Request.BufWrite: {
				BufWrite r = req.request(new BufWrite());
				boolean status = Arrays.equals(DigestUtils.md5(buffer.toByteArray()), bytes(r.checksumAsByteBuffer()));
				if (status) {
					blocks.put(r.name(), buffer.toByteArray());
				}
				System.out.println("block " + r.name() + " at 0x" + Integer.toHexString(r.addr()) + (status ? " written" : ": checksum mismatch"));
				reply(req, fbb, BufWrite.createBufWrite(fbb, BufWriteReply.createBufWriteReply(fbb, status), 0, 0, 0, false, (byte) 0, 0), false);
				break;
			}
			case Request.FileRead: {
				Path file = dir.resolve(req.request(new FileRead()).name());
				if (!Files.isRegularFile(file)) {
					reply(req, fbb, FileRead.createFileRead(fbb, FileReadReply.createFileReadReply(fbb, false, 0, 0), 0), false);
					break;
				}
				byte[] data = Files.readAllBytes(file);
				int pos = 0;
				do {
					int len = Math.min(TdxSharedConstants.PAYLOAD_SIZE, data.length - pos);
					fbb = new FlatBufferBuilder();
					int vec = FileReadReply.createDataVector(fbb, Arrays.copyOfRange(data, pos, pos + len));
					int readReply = FileReadReply.createFileReadReply(fbb, true, data.length - pos, vec);
					pos += len;
					reply(req, fbb, FileRead.createFileRead(fbb, readReply, 0), pos < data.length);
				} while (pos < data.length);
				break;
			}
			case Request.BufFileWrite: {
				Files.write(dir.resolve(req.request(new BufFileWrite()).name()), buffer.toByteArray());
				reply(req, fbb, BufFileWrite.createBufFileWrite(fbb, BufFileWriteReply.createBufFileWriteReply(fbb, true), 0), false);
				break;
			}
			case Request.FileRemove: {
				boolean status = Files.deleteIfExists(dir.resolve(req.request(new FileRemove()).name()));
				reply(req, fbb, FileRemove.createFileRemove(fbb, FileRemoveReply.createFileRemoveReply(fbb, status), 0), false);
				break;
			}
			default:
				System.out.println("recovery: unknown request " + type);
		}
	}

	static byte[] bytes(ByteBuffer bb) {
		if (bb == null) {
			return null;
		}
		byte[] b = new byte[bb.remaining()];
		bb.get(b);
		return b;
	}

	private void reply(RecoveryService req, FlatBufferBuilder fbb, int request, boolean stream) throws IOException {
		fbb.finish(RecoveryService.createRecoveryService(fbb, req.requestType(), request, req.key(), req.id(), stream));
		device.send(magic(), fbb.dataBuffer());
	}
}
