/*
 * Manages data archive files through a TraxFileCache of stores, covering create, copy, delete,
 * JSON content and recording attachments. A recording is imported as an XRec attachment. A chunk
 * recording is first converted to an XRec in the temp directory. The file that was imported is
 * deleted afterwards. Stored XRec attachments are parsed again to answer requests for samples,
 * metadata or OLTC analysis. Analysis results are remembered per archive, attachment and ttr, and
 * close releases all cached stores.
 */
package calrenix.trax.common.file;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;

import calrenix.tbx.shared.error.OltcAnalyzerException;
import calrenix.tbx.shared.file.DataArchive;
import calrenix.tbx.shared.file.RecordingFileName;
import calrenix.tbx.shared.oltc.OltcSpec;
import calrenix.trax.common.io.SystemPaths;
import calrenix.trax.common.message.MessageFactory;
import calrenix.trax.common.recordfile.ChunkFileConverter;
import calrenix.trax.common.recordfile.OltcAnalysisResult;
import calrenix.trax.common.recordfile.OltcAnalyzer;
import calrenix.trax.common.recordfile.OltcFileExtractedData;
import calrenix.trax.common.recordfile.XRecFileReader;
import calrenix.trax.update.shared.SafeFiles;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public class DataArchiveHandler extends FileHandlerBase implements AutoCloseable {
	
	private TraxFileCache fileCache = new TraxFileCache();
	/**
	 * Keyed by absolute archive path, attachment name and ttr; a null value marks an analysis that
	 * threw.
	 */
	private Map<String, OltcAnalysisResult> oltcAnalysisCache = new HashMap<>();
	private static final String CHUNK_DIRECTORY = "data";

	void createNewArchive(Path path, boolean force) throws IOException {
		// When path is null, creation is forced whatever the force flag says.
		fileCache.create(getPath(path), path == null ? true : force);
	}
	
	void copyArchive(Path source, Path dest, boolean force) throws IOException {
		source = getPath(source);
		dest = getPath(dest);
		// Closing both cached stores first means the copy works on the files on disk, not on
		// stores the cache still holds open.
		fileCache.close(source);
		fileCache.close(dest);
		SafeFiles.createDirectories(dest.getParent());
		if (force) {
			SafeFiles.copy(source, dest, StandardCopyOption.REPLACE_EXISTING);
		}
		else {
			SafeFiles.copy(source, dest);
		}
	}

	boolean deleteArchive(Path path) throws IOException {
		// Unlike the other operations, the path goes to the cache without being resolved through
		// getPath.
		return fileCache.delete(path);
	}

	String importRecording(Path attachment, Path path, boolean fromTempDirectory) throws IOException {
		TraxFileStore file = fileCache.open(getPath(path));
		String name = attachment.getFileName().toString();
		// Uploads in the temp directory are resolved with getTempPath, other chunk files are
		// resolved by the existing comment's rule, and any other file is used as given.
		if(fromTempDirectory) {
			attachment = getTempPath(attachment);
		} else if(RecordingFileName.isChunkFile(name)){
			// Chunk files not in the temp directory are read from the local chunk directory
			attachment = SystemPaths.HOME.resolve(CHUNK_DIRECTORY).resolve(attachment.getFileName());
		}
		if (RecordingFileName.isXRecFile(name)) {
			String imported = importXRec(file, attachment);
			// The source is deleted once its bytes are stored, so importing consumes the file.
			SafeFiles.deleteIfExists(attachment);
			return imported;
		} else if (RecordingFileName.isChunkFile(name)) {
			// The original chunk file is left in place; only the converted XRec in the temp
			// directory is deleted after import.
			attachment = convertChunk(attachment);
			// The attachment is stored under the converted file's name, not the chunk file's name.
			String imported = importXRec(file, attachment);
			SafeFiles.deleteIfExists(attachment);
			return imported;
		} else {
			throw new IOException("Unknown recording file.");
		}
	}

	String importXRec(TraxFileStore file, Path attachment) throws IOException {
		String name = attachment.getFileName().toString();
		try (FileChannel channel = FileChannel.open(attachment, StandardOpenOption.READ)) {
			ByteBuffer buffer = ByteBuffer.allocate((int) channel.size());
			channel.read(buffer);
			// A single read fills the buffer, and flip sets the limit to the bytes read, so
			// addAttachment sees only the file content.
			buffer.flip();
			file.addAttachment(name, buffer);
		}
		return name;
	}

	// Converts a chunk recording to an XRec in the temp directory and returns the path to the XRec
	private Path convertChunk(Path attachment) throws IOException {
		String name = attachment.getFileName().toString();
		// removeExtension drops only the last extension, so a.b.dat becomes a.b.xrec in the temp
		// directory.
		Path dest = getTempPath(Paths.get(FilenameUtils.removeExtension(name) + ".xrec"));
		try (FileChannel channel = FileChannel.open(attachment, StandardOpenOption.READ)) {
			ByteBuffer buffer = ByteBuffer.allocate((int) channel.size());
			channel.read(buffer);
			buffer.flip();
			ChunkFileConverter.convert(buffer, dest);
		}
		// The path returned by tryCompress is returned instead of dest, so callers import
		// whichever file it yields.
		return FileCompressHelper.tryCompress(dest);
	}
	
	void deleteAttachment(String attachment, Path path) throws IOException {
		TraxFileStore file = fileCache.open(getPath(path));
		file.removeAttachment(attachment);
	}
	
	synchronized int readAttachmentFile(byte[] buf, Path path, String attachment, int offset) throws IOException {
		TraxFileStore file = fileCache.open(getPath(path));
		return file.readAttachment(attachment, buf, offset);
	}

	String readJson(Path path, boolean forceConvert) throws IOException {
		// With forceConvert, a file that is not SQLite is read as UTF-8 JSON text. writeJson then
		// replaces it with a new archive holding that text, and the text is returned.
		if (isSQLite(path)) {
			TraxFileStore file = fileCache.open(getPath(path));
			return file.readJson();
		} else if (forceConvert) {
			String data = FileUtils.readFileToString(path.toFile(), "UTF-8");
			writeJson(path, data);
			return data;
		} else {
			throw new DataArchiveFileFormatException();
		}
	}
	
	TraxFileStore writeJson(Path path, String data) throws IOException {
		TraxFileStore file;
		path = getPath(path);
		if (isSQLite(path)) {
			file = fileCache.open(path);
		} else {
			// Created with force set, so a file at the path that is not SQLite is overwritten by a
			// new archive.
			file = fileCache.create(path, true);
		}
		file.writeJson(data);
		return file;
	}

	private boolean isSQLite(Path path) throws IOException {
		try (ByteChannel channel = Files.newByteChannel(path, StandardOpenOption.READ)) {
			// A file shorter than the 15-character prefix leaves the rest of the buffer
			// zero-filled, so it cannot match, and an empty file yields false.
			ByteBuffer buf = ByteBuffer.allocate(40);
			channel.read(buf);
			return new String(buf.array(), "UTF-8").startsWith("SQLite format 3");
		}
	}

	@Override
	public void close() throws IOException {
		fileCache.close();
	}

	byte[] readSamplesAttachment(Path path, String attachment, int start, int end, int samples) throws IOException {
		TraxFileStore file = fileCache.open(getPath(path));
		// The attachment is loaded and parsed again on every call; nothing is cached here.
		XRecFileReader reader = new XRecFileReader(file.readAttachment(attachment));
		return reader.readSamples(start, end, samples);
	}

	public void readSamplesAttachmentMetaData(Path path, String attachment,
			DataArchive.SamplesAttachmentInfoReply metaData) throws IOException {
		TraxFileStore file = fileCache.open(getPath(path));
		XRecFileReader reader = new XRecFileReader(file.readAttachment(attachment));
		reader.readMetaData(metaData);
	}

	public void runOltcAnalysis(Path path, String attachment, double ttr, double windingResistance, OltcSpec oltcSpec,
			DataArchive.OltcAnalysisReply analysisData) throws IOException, OltcAnalyzerException {
		TraxFileStore file = fileCache.open(getPath(path));
		XRecFileReader reader = new XRecFileReader(file.readAttachment(attachment));
		// Without a spec, a default is built: NON_VACUUM_R type, open secondary circuit and
		// calculated analysis times.
		if (oltcSpec == null) {
			oltcSpec = MessageFactory.Factory.oltcSpec().as();
			oltcSpec.setValidConf(true);
			oltcSpec.setOltcType(OltcSpec.OltcType.NON_VACUUM_R);
			oltcSpec.setSecondaryCircuit(OltcSpec.SecondaryCircuit.OPEN);
			oltcSpec.setOltcAnalysisTimesType(OltcSpec.OltcAnalysisTimesType.CALCULATED_ANALYSIS_TIMES);
		}
		OltcAnalysisResult data;
		// Example key: /data/a.db|rec.xrec|1.5. windingResistance is left out of the key because
		// it is applied to the cached result later, in getResistances.
		String cacheKey = getPath(path).toAbsolutePath() + "|" + attachment + "|" + ttr;
		// The cache is read only for calculated analysis times, but every result computed below is
		// stored.
		if (oltcSpec.getOltcAnalysisTimesType().equals(OltcSpec.OltcAnalysisTimesType.CALCULATED_ANALYSIS_TIMES)
				&& oltcAnalysisCache.containsKey(cacheKey)) {
			data = oltcAnalysisCache.get(cacheKey);
		} else {
			try {
				OltcFileExtractedData extractedData = new OltcFileExtractedData(reader);
				data = OltcAnalyzer.calcOltcParam(extractedData, ttr, oltcSpec);
				oltcAnalysisCache.put(cacheKey, data);
			} catch (Exception e) {
				// A failure is stored as null, so a later calculated-times request with the same
				// key skips analysis and reports STEPS_NOT_FOUND instead of throwing again.
				oltcAnalysisCache.put(cacheKey, null);
				throw e;
			}
		}
		if (data != null) {
			analysisData.setResistances(data.getResistances(windingResistance));
			analysisData.setTimes(data.getTimes());
			analysisData.setRipple(data.getRipple());
			analysisData.setSlope(data.getSlope());
			analysisData.setMotorDuration(data.getMotorDuration());
			analysisData.setNominalMotorCurrent(data.getNominalMotorCurrent());
			analysisData.setInrushMotorCurrent(data.getInrushMotorCurrent());
			analysisData.setMotorStartTime(data.getMotorStartTime());
			analysisData.setMotorEndTime(data.getMotorEndTime());
			analysisData.setInrushMotorTime(data.getInrushMotorTime());
			analysisData.setOltcSpec(oltcSpec);
		} else {
			// Reached for a remembered failure, or when calcOltcParam returns null.
			analysisData.setOltcErrorStatus(OltcAnalyzerException.Error.STEPS_NOT_FOUND);
		}
	}

}
