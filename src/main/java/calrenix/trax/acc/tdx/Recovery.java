/*
 * Client side of a recovery RPC service reached through one selection key. Its methods build
 * request messages on that key, wait for their replies, and turn a false status into an
 * AccException or IOException. Replies arrive through parse, which matches each one by id to a
 * callback in the inherited replyMap or streamMap. Files are written in two steps: uploadFile
 * fills a remote buffer with bufAppend chunks, then fileWrite stores that buffer under a name.
 * readFile fetches a whole file back in one buffer.
 */
package calrenix.trax.acc.tdx;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

import calrenix.acc.shared.TdxSharedConstants;
import calrenix.acc.shared.recovery.FileListReply;
import calrenix.acc.shared.recovery.RecoveryService;
import calrenix.acc.shared.recovery.StatusReply;
import calrenix.trax.acc.rpc.AccException;
import calrenix.trax.acc.rpc.FbsServiceProvider;
import calrenix.trax.acc.rpc.ReplyCallback;
import calrenix.trax.acc.rpc.StreamCallback;
import calrenix.trax.update.shared.SafeFiles;

import org.apache.commons.io.IOUtils;

public class Recovery extends FbsServiceProvider<RecoveryService> {
	/**
	 * Passed to every message so each request goes out on this connection; cancelKey cancels it.
	 */
	private final SelectionKey key;
	/**
	 * When true, get waits only for the message's own time limit; when false it waits with no
	 * practical limit.
	 */
	private final boolean timeout;

	public Recovery(SelectionKey key, boolean timeout) {
		this.key = key;
		this.timeout = timeout;
	}

	@Override
	public int magic() {
		return TdxSharedConstants.RPC_RECOVERY_MAGIC;
	}

	@Override
	public void parse(ByteBuffer byteBuffer) {
		RecoveryService root = RecoveryService.getRootAsRecoveryService(byteBuffer);
		int id = root.id();
		byte requestType = root.requestType();

		ReplyCallback<RecoveryService> replyCallback;

		// A one-shot reply is removed from replyMap by id first; the callback completes only when
		// the reply's request type equals the type it was registered with.
		if ((replyCallback = replyMap.remove(id)) != null) {
			if (replyCallback.getRequestType() == requestType) {
				replyCallback.complete(root, false);
			}
		} else {
			StreamCallback<RecoveryService> streamCallback;
			// Otherwise the id may belong to a stream. Its entry stays registered while the
			// reply's stream flag is true; the first reply with the flag false is delivered as the
			// last one and unregisters it.
			if ((streamCallback = streamMap.get(id)) != null && streamCallback.getRequestType() == requestType) {
				if (!root.stream()) {
					streamMap.remove(id);
				}
				streamCallback.complete(root, root.stream());
			}
		}
	}

	public StatusReply getStatus() throws AccException {
		return new StatusMessage(this, key).get(timeout);
	}

	boolean verifyBlock(String name, byte[] checksum) throws AccException {
		// A null checksum skips the remote check entirely and counts as verified.
		if (checksum != null) {
			return new VerifyBlockMessage(this, key, name, checksum).get(timeout).status();
		} else {
			return true;
		}
	}

	private void bufAppend(byte[] data, boolean create) throws AccException {
		if (!new BufAppendMessage(this, key, data, create).get(timeout).status())
			throw new AccException("Buf append failed.");
	}

	void bufWrite(String name, int address, String fallback, boolean active, BufWriteMessage.Type type, byte[] checksum) throws AccException, IOException {
		// Unlike the other calls, this goes through run() rather than get(timeout); a false result
		// becomes an IOException.
		if (!new BufWriteMessage(this, key, name, address, fallback, active, type, checksum).run()) {
			throw new IOException("Buf write failed.");
		}
	}

	public void execBuf() throws AccException {
		new ExecBufMessage(this, key).get(timeout);
	}

	public void execBlock(String name) throws AccException {
		new ExecBlockMessage(this, key, name).get(timeout);
	}

	public List<String> fileList() throws AccException {
		FileListReply reply = new FileListMessage(this, key).get(timeout);
		// An empty reply list gives an empty, mutable list.
		List<String> list = new ArrayList<>();
		for (int i = 0; i < reply.listLength(); i++) {
			list.add(reply.list(i));
		}
		return list;
	}

	private ByteBuffer fileRead(String name) throws AccException, IOException {
		FileReadMessage msg = new FileReadMessage(this, key, name);
		ByteBuffer buffer = msg.run();
		if (buffer == null) {
			throw new IOException("Failed to read data file: " + name);
		}
		return buffer;
	}

	private void fileWrite(String name) throws AccException, IOException {
		if (!new BufFileWriteMessage(this, key, name).get(timeout).status())
			throw new IOException("Failed to write data file: " + name);
	}

	public void fileRemove(String name) throws AccException, IOException {
		if (!new FileRemoveMessage(this, key, name).get(timeout).status())
			throw new IOException("Failed to remove file: " + name);
	}

	void uploadFile(ReadableByteChannel channel) throws IOException, AccException {
		// Each read sends whatever it got. For a 70000-byte file whose reads fill the buffer, the
		// appends are 32512 bytes with create, then 32512 bytes, then 4976 bytes.
		ByteBuffer buffer = ByteBuffer.allocate(32512);
		int position = 0;

		// Sends the channel in chunks; the first chunk recreates the remote buffer
		while (true) {
			boolean create = position == 0;
			int read = channel.read(buffer);
			// An empty channel ends here on the first pass, so no append is sent at all.
			if (read == -1)
				break;
			position += read;
			buffer.flip();
			byte[] arr = new byte[buffer.remaining()];
			buffer.get(arr);
			bufAppend(arr, create);
			buffer.clear();
		}
	}

	private void uploadFile(InputStream is) throws IOException, AccException {
		uploadFile(Channels.newChannel(is));
	}

	void writeFile(Path path, String name) throws IOException, AccException {
		// The channel is closed before fileWrite, which stores under name whatever bufAppend
		// uploaded.
		try (FileChannel channel = FileChannel.open(path)) {
			uploadFile(channel);
		}
		fileWrite(name);
	}

	public void writeFile(String data, String name) throws IOException, AccException {
		uploadFile(IOUtils.toInputStream(data, StandardCharsets.UTF_8));
		fileWrite(name);
	}

	void readFile(String name, Path path) throws IOException, AccException {
		ByteBuffer buf = fileRead(name);

		// The target is created or truncated, and opened with SYNC so each write reaches the
		// device before it returns.
		try (WritableByteChannel bc = Channels.newChannel(Files.newOutputStream(path, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.SYNC))) {
			if (buf == null) {
				throw new IOException("Failed to read data file " + name);
			}
			// flip relies on fileRead returning the buffer with its position just past the
			// received data; the String overload relies on the same.
			buf.flip();
			bc.write(buf);
		}
		SafeFiles.force(path, false);
	}

	public String readFile(String name) throws AccException, IOException {
		ByteBuffer buf = fileRead(name);
		if (buf == null) {
			throw new IOException("Failed to read file " + name);
		}
		buf.flip();
		// Decoded as UTF-8, the same charset writeFile(String, String) encodes with.
		return StandardCharsets.UTF_8.decode(buf).toString();
	}

	void cancelKey() {
		key.cancel();
	}
}
