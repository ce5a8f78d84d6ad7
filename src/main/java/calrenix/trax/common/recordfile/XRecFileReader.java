/*
 * Parses a recording file held in a little-endian ByteBuffer, RIFF-style, and reads its samples on
 * demand. The constructor checks the signatures, reads the channel list, the optional per-channel
 * tags, the per-channel sample types and the sample rate, then walks every data chunk once to
 * build a cumulative sample index. readSamples uses that index to jump to the chunk holding the
 * first requested sample and streams rows from there, averaging or repeating them to yield the
 * requested number of output points. Parsing and sample reads share the buffer position, so each
 * one positions the buffer before it reads.
 */
package calrenix.trax.common.recordfile;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

import calrenix.tbx.shared.file.DataArchive.SamplesAttachmentInfoReply;
import calrenix.tbx.shared.file.recording.RecordingTag;
import calrenix.tbx.shared.measure.Measure.Channel;

import org.apache.commons.io.output.ByteArrayOutputStream;

/**
 * Reads a recording file directly from a byte buffer. Sample values are only fetched and converted
 * upon request.
 */
public class XRecFileReader extends XRecFile {

    private ByteBuffer buffer;
    /**
     * readSetup rejects a header that declares more channels than this, before it reads any
     * channel ids.
     */
    private static final int MAX_CHANNELS = 32;

    private static final String ERROR_OPEN_FORMAT = "Not a recording file.";
    private static final String ERROR_CHANNELS = "Unable read channels.";
    private static final String ERROR_SAMPLE_INDEX = "Sample index out of bounds.";
    private static final String ERROR_SAMPLE_TYPE = "Unsupported sample type.";


    /**
     * End offset of the file inside the buffer; chunk walks stop when the position reaches it.
     */
    private int fileSize;
    private int channelsCount;
    /**
     * Maps each channel to its column index. The TreeMap keeps keys sorted, so iterating it
     * follows channel order, not file order.
     */
    private Map<Channel, Integer> channelMap = new TreeMap<>();
    /**
     * Channels in file column order; each row holds one value per entry, read in this order.
     */
    private List<Channel> reverseMap = new ArrayList<>();
    private List<RecordingTag> recordingTagList = new ArrayList<>();
    
    private Map<Channel, SampleType> sampleType = new HashMap<>();
    /**
     * One entry per data chunk, in file order, built by countSamples.
     */
    private List<DataChunk> dataChunkList = new ArrayList<>();

    private int samplesCount;
    private int sampleRate;

    /**
     * Fields of a data chunk header: the row count and the absolute buffer offset just past the
     * chunk.
     */
    private class RecordDataHeader {

        int samples;
        int next;

        RecordDataHeader(int samples, int next) {
            this.samples = samples;
            this.next = next;
        }
    }

    /**
     * Start offset of a chunk and the cumulative sample count at the end of that chunk. For
     * example, chunks of 100 and 50 rows give samplesAcc values of 100 and 150.
     */
    private class DataChunk {

        int pos;
        int samplesAcc;

        DataChunk(int pos, int samplesAcc) {
            this.pos = pos;
            this.samplesAcc = samplesAcc;
        }
    }

    public XRecFileReader(ByteBuffer buffer) throws XRecFileException {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        this.buffer = buffer;
        readHeader();
        // The mark is set at the first data chunk, so reset restores the position there after
        // countSamples has moved it to the end.
        buffer.mark();
        countSamples();
        buffer.reset();
    }

    private void readHeader() throws XRecFileException {

        if (!readString("RIFF")) {
            throw new XRecFileException(ERROR_OPEN_FORMAT);
        }
        // The stored RIFF size excludes the 4-byte tag and the 4-byte size field, so 8 is added to
        // get the end offset. XRecFileWriter.close writes the size as the end position minus 8.
        fileSize = buffer.getInt() + 8;
        if (!readString("XR01")) {
            throw new XRecFileException(ERROR_OPEN_FORMAT);
        }
        readSetup();
    }

    /**
     * Only XS02 carries a block of per-channel tags. XS01 goes straight from channel ids to sample
     * types.
     */
    void readSetup() throws XRecFileException {
        String headerSetupVersion = readString("XS01".length());
        if (!headerSetupVersion.equals("XS01") && !headerSetupVersion.equals("XS02")) {
            throw new XRecFileException(ERROR_OPEN_FORMAT);
        }

        buffer.getInt(); // headerSize
        channelsCount = buffer.getInt(); // channel setup size
        if (channelsCount > MAX_CHANNELS) {
            throw new XRecFileException(ERROR_CHANNELS);
        }
        for (int i = 0; i < channelsCount; i++) {
            // Channel ids are stored as ints and mapped back with Channel.valueOf.
            final Channel value = Channel.valueOf(buffer.getInt());
            channelMap.put(value, i);
            reverseMap.add(value);
        }
        
        if (!headerSetupVersion.equals("XS01")) {
            // Read tags
            for (int i = 0; i < channelsCount; i++) {
                // Each tag takes a fixed TAG_LENGTH bytes. readString cuts it at the first NUL
                // byte, and trim removes padding.
                final String tagStr = readString(TAG_LENGTH).trim();
                RecordingTag tag;
                try {
                    tag = RecordingTag.valueOf(tagStr);
                } catch (Exception e) {
                    // A blank tag (written by XRecFileWriter) means the channel's default tag
                    tag = tagStr.isEmpty() ? RecordingTagConverter.convertToDefaultOltcTag(reverseMap.get(i)) : RecordingTag.EMPTY;
                }
                // The list gets one tag per channel, in column order. For XS01 it stays empty, and
                // getRecordingTags then derives the tags from the channels.
                recordingTagList.add(tag);
            }
        }

        // Read sample types
        for (Entry<Channel, Integer> kv : channelMap.entrySet()) {
            // Sample types are read in the TreeMap's sorted channel order, one int per map entry.
            SampleType type = SampleType.valueOf(buffer.getInt());
            sampleType.put(kv.getKey(), type);
        }
        sampleRate = buffer.getInt();
    }

    /**
     * Visits every chunk by jumping to each header's next offset, without reading sample values.
     * It leaves the position at fileSize.
     */
    private void countSamples() throws XRecFileException {
        while (this.buffer.position() < fileSize) {
            final int pos = this.buffer.position();
            final RecordDataHeader header = readDataHeader();
            samplesCount += header.samples;

            // The cumulative count is stored after adding this chunk's rows, so samplesAcc marks
            // the end of the chunk.
            dataChunkList.add(new DataChunk(pos, samplesCount));
            this.buffer.position(header.next);
        }
    }

    public int getNumSamples() {
        return samplesCount;
    }

    /**
     * Consumes the whole chunk header and leaves the position at the first row. It throws if the
     * XD01 tag is missing.
     */
    RecordDataHeader readDataHeader() throws XRecFileException {
        if (!readString("XD01")) {
            throw new XRecFileException(ERROR_OPEN_FORMAT);
        }
        final int size = buffer.getInt();
        // The size counts from just after the size field, matching the writer's pos - chunkSizePos
        // - 4.
        final int next = buffer.position() + size;
        final int samples = buffer.getInt();
        buffer.getLong(); // Reserved
        // Gains
        for (int i = 0; i < channelsCount; i++) {
            // The reader skips the gains: one int per channel.
            buffer.getInt();
        }

        return new RecordDataHeader(samples, next);
    }

    /**
     * Always consumes maxLength bytes, then returns the text up to the first NUL byte, or all of
     * it when there is none.
     */
    private String readString(int maxLength) throws XRecFileException {
        byte[] actual = new byte[maxLength];
        this.buffer.get(actual);

        int length = maxLength;
        for (int i = 0; i < maxLength; i++) {
            if (actual[i] == 0) {
                length = i;
                break;
            }
        }
        String returnStr = new String(actual, UTF8);
        return returnStr.substring(0, length);
    }

    /**
     * Consumes expected.length() bytes even when they don't match.
     */
    private boolean readString(String expected) throws XRecFileException {
        byte[] actual = new byte[expected.length()];
        this.buffer.get(actual);
        return new String(actual, UTF8).equals(expected);
    }

    /**
     * Returns floats for samples output points over rows start to end-1, each point averaging the
     * rows it covers, with the channels of each point in column order.
     */
    public byte[] readSamples(int start, int end, int samples) throws IOException {

        // The start must be below end, end must not exceed the total row count, and at least one
        // point must be requested.
        if (start >= end || end > samplesCount || samples <= 0) {
            throw new XRecFileException(ERROR_SAMPLE_INDEX);
        }

        // Input rows per output point. For example, start 0, end 10 and samples 5 give step 2, so
        // rows 0–1, 2–3 and so on are averaged into 5 points.
        final double step = (double) (end - start) / samples;
        int readPos = 0;
        double writeExactPos = start;

        ByteArrayOutputStream outArr = new ByteArrayOutputStream();
        try (DataOutputStream os = new DataOutputStream(outArr)) {
            // The output begins with a four-byte zero int ahead of the float data.
            os.writeInt(0);

            // Find the first chunk
            boolean found = false;
            int lastSamplesAcc = 0;
            for (DataChunk dataChunk : dataChunkList) {
                // Picks the first chunk whose cumulative end lies past start. readPos then becomes
                // that chunk's first sample index.
                if (start < dataChunk.samplesAcc) {
                    buffer.position(dataChunk.pos);
                    found = true;
                    break;
                }
                lastSamplesAcc = dataChunk.samplesAcc;
            }
            readPos = lastSamplesAcc;

            if (!found) {
                throw new XRecFileException(ERROR_SAMPLE_INDEX);
            }

            int written = 0;
            int acc = 0;
            Map<Channel, Float> readVals = new LinkedHashMap<>(); // columns in file order
            // The loop ends at fileSize or once samples points are written.
            while (this.buffer.position() < fileSize && written < samples) {
                final RecordDataHeader header = readDataHeader();
                for (int i = 0; i < header.samples && written < samples; i++) {
                    // Shall we handle this row
                    boolean handle = readPos >= (int) writeExactPos;
                    // Every channel value is read even for skipped rows, because the buffer must
                    // advance a full row each time.
                    for (Channel channel : reverseMap) {
                        final float value = readValue(channel);
                        if (handle) {
                            float prev = 0.f;
                            if (readVals.containsKey(channel)) {
                                prev = readVals.get(channel);
                            }
                            readVals.put(channel, prev + value);
                        }
                    }
                    readPos++;
                    if (handle) {
                        acc++;
                        // A point is complete once readPos reaches the next step boundary. With
                        // step below 1, the do-while writes the same average several times. For
                        // example, step 0.5 writes each row twice.
                        if (readPos >= (int) (writeExactPos + step)) {
                            // Write the averaged samples to the output
                            do {
                                for (Entry<Channel, Float> kv : readVals.entrySet()) {
                                    os.writeFloat(kv.getValue() / (float) acc);
                                }
                                written++;
                                writeExactPos += step;
                            } while (writeExactPos < readPos && written < samples);
                            // The sums and count are reset for the next output point.
                            readVals.clear();
                            acc = 0;
                        }
                    }
                }
                // Jumps to the next chunk header, even if the inner loop stopped early.
                this.buffer.position(header.next);
            }
        }

        return outArr.toByteArray();
    }

    /**
     * Only FLOAT columns are supported, each 4 bytes. Any other stored type throws.
     */
    float readValue(Channel channel) throws IOException {
        if (sampleType.get(channel) != SampleType.FLOAT) {
            throw new XRecFileException(ERROR_SAMPLE_TYPE);
        }
        return buffer.getFloat();
    }

    public int getNumChannels() {
        return channelsCount;
    }

    public int getSamples() {
        return samplesCount;
    }
    public int getSampleRate() {
        return sampleRate;
    }

    public List<Channel> getChannels() {
    	return reverseMap;
    }
    
    public List<RecordingTag> getRecordingTags() {
        // Sizes differ for XS01 files, which have no tags; the tags are then derived from the
        // channel list and cached.
        if (recordingTagList.size() != reverseMap.size()) {
            recordingTagList = RecordingTagConverter.getOltcTagsFromChannels(reverseMap);
        }
        return recordingTagList;
    }

    /**
     * Copies channel ordinals, tags, sample rate and total row count into the reply.
     */
    public void readMetaData(SamplesAttachmentInfoReply metaData){
        List<Integer> channels = new ArrayList<>();
        for(Channel ch : getChannels()){
            channels.add(ch.ordinal());
        }
        metaData.setRecordingTags(getRecordingTags());
        metaData.setChannels(channels);
        metaData.setSampleRes(getSampleRate());
        metaData.setSamples(getSamples());
    }
    
    /**
     * Reads the first 4 bytes and then rewinds, so the position ends at 0. It also sets
     * little-endian byte order on buf.
     */
    public static boolean isValid(ByteBuffer buf) {
        final byte[] actual = new byte["RIFF".length()];
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.get(actual);
        buf.rewind();
        return new String(actual, UTF8).equals("RIFF");
    }
}
