package calrenix.trax.common.recordfile;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import calrenix.tbx.shared.measure.Measure;

/**
 * The Class ChunkFileConverter.
 */
public class ChunkFileConverter implements AutoCloseable {
	/**
	 * Reads a chunked recording from source and writes it out through XRecFileWriter. The chunks
	 * follow a fixed-size file header.
	 */
	private XRecFileWriter writer;
	private ByteBuffer source;
	private ByteOrder sampleOrder;
	private List<Measure.Channel> channelId = new ArrayList<>();
	
	private static final int MAX_CHANNELS = 24;
	/**
	 * The file header is 6 ints plus 24 channel ids: 24 + 96 = 120 bytes. Its first int must equal
	 * this size, and isValid relies on that.
	 */
	private static final int FILE_HEADER_SIZE = 120;
	private static final int VERSION = 1;
	/**
	 * The chunk header is 2 ints plus 24 gains plus 24 scales: 8 + 96 + 96 = 200 bytes.
	 */
	private static final int CHUNK_HEADER_SIZE = 200;
	private static final int SAMPLE_SIZE = 2;

	/**
	 * Instantiates a new chunk file converter.
	 *
	 * @param source the source
	 * @param destPath the dest path
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	private ChunkFileConverter(ByteBuffer source, Path destPath) throws IOException {
		// All header ints are little-endian. Only the sample bytes follow the order given by the
		// header flag.
		source.order(ByteOrder.LITTLE_ENDIAN);
		this.source = source;
		writer = new XRecFileWriter(destPath);
	}
	
	/**
	 * Convert.
	 *
	 * @param source the source
	 * @param destPath the dest path
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public static void convert(ByteBuffer source, Path destPath) throws IOException {
		// try-with-resources closes the writer even when a header check throws.
		try (ChunkFileConverter myself = new ChunkFileConverter(source, destPath)) {
			myself.convertFileHeader();
			while (myself.convertChunk()) {
			}
		}
	}

	/**
	 * Checks if is valid.
	 *
	 * @param buf the buf
	 * @return true, if is valid
	 */
	public static boolean isValid(ByteBuffer buf) {
		// This sets the buffer to little-endian as a side effect. It reads from the current
		// position and always leaves the position at 0.
		buf.order(ByteOrder.LITTLE_ENDIAN);
		int result = buf.getInt();
		buf.rewind();
		return result == FILE_HEADER_SIZE;
	}

	/**
	 * Convert file header.
	 *
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	private void convertFileHeader() throws IOException {
		readExpectedInt(FILE_HEADER_SIZE);
		readExpectedInt(VERSION);
		int numChannels = source.getInt();
		readExpectedInt(SAMPLE_SIZE);
		int sampleRate = source.getInt();
		// A non-zero flag means the samples are big-endian.
		sampleOrder = (source.getInt() != 0) ? ByteOrder.BIG_ENDIAN: ByteOrder.LITTLE_ENDIAN; 
		// All 24 slots are read to keep the position aligned. Only the first numChannels are used,
		// and never more than 24.
		for (int i=0; i < MAX_CHANNELS; i++) {
			int value = source.getInt();
			if (i < numChannels) {
				channelId.add(Measure.Channel.valueOf(value));
			}
		}
		writer.writeHeader(channelId, sampleRate);
	}
	
	/**
	 * Convert chunk.
	 *
	 * @return true, if chunk was converted
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	private boolean convertChunk() throws IOException {
		// Conversion stops only when no bytes remain. A truncated chunk throws
		// BufferUnderflowException.
		if (!source.hasRemaining()) {
			return false;
		}
		readExpectedInt(CHUNK_HEADER_SIZE);
		int samples = source.getInt();
		List<ChunkFileData> dataList = new ArrayList<>();
		for (int i=0; i < channelId.size(); i++) {
			dataList.add(new ChunkFileData());
		}
		List<Integer> gains = new ArrayList<>();
		for (int i=0; i < MAX_CHANNELS; i++) {
			int value = source.getInt();
			if (i < channelId.size()) gains.add(value);
		}
		for (int i=0; i < MAX_CHANNELS; i++) {
			int value = source.getInt();
			if (i < channelId.size()) dataList.get(i).setScale(value);
		}
		for (int i=0; i < channelId.size(); i++) {
			// A slice always starts out big-endian, so the order has to be set on the slice
			// itself.
			ByteBuffer sampleDataBuf = source.slice();
			sampleDataBuf.order(sampleOrder);
			// Limit the size of the buffer so that it only has data of this channel and not any others. 
			sampleDataBuf.limit(samples * SAMPLE_SIZE);
			dataList.get(i).setData(sampleDataBuf);
			// Each channel's block follows the previous one. For example, 1000 samples take 2000
			// bytes per channel.
			source.position(source.position() + samples * SAMPLE_SIZE);
		}
		writer.writeData(samples, gains, dataList);
		return true;
	}

	/**
	 * Read expected int.
	 *
	 * @param expected the expected
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	private void readExpectedInt(int expected) throws IOException {
		if (source.getInt() != expected) {
			// The exception carries no message. Which field mismatched is not reported.
			throw new IOException();
		}
	}

	/**
	 * Close.
	 *
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	@Override
	public void close() throws IOException {
		if (writer != null) {
			writer.close();
		}
	}
}
