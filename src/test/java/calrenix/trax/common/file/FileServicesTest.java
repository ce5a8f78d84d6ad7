/*
 * Drives a running ControlServer through a ControlClient over its loopback websocket, sending the
 * JSON requests and binary frames the web client sends, and checks the replies and the files on
 * disk. One server, one client and one temp folder serve every test: start creates them before the
 * tests, and stop closes the client, stops the server and deletes the folder. File paths travel as
 * objects of access level, folder and file name, built by path. Chunked reads repeat requests with
 * a growing offset until a short chunk or an EOF flag ends them.
 */
package calrenix.trax.common.file;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNotEquals;
import static org.testng.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Random;

import com.github.luben.zstd.Zstd;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.commons.io.FileUtils;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import calrenix.tbx.shared.pdf.PdfGenerator;
import calrenix.trax.common.io.SystemPaths;
import calrenix.trax.control.ControlClient;
import calrenix.trax.control.message.ControlServer;

/**
 * The file service and the data archive service of TRAX Control, used through its websocket as the web client uses
 * them, on files in a folder of their own (access level EXACT_DATA); recordings to import go to the server's temp folder
 * (user.home/tmp) under names of their own.
 */
public class FileServicesTest {

    /**
     * Message ids are the nested class names of the shared message types, with '$' as
     * Class.getName writes nested classes.
     */
    private static final String FILE = "calrenix.tbx.shared.file.FileMessage$";
    private static final String FILES = "calrenix.tbx.shared.file.FileDataFiles$";
    private static final String ARCHIVE = "calrenix.tbx.shared.file.DataArchive$";

    private Path dir;
    /** Name prefix of the recordings in the server's temp folder */
    private String id;
    private ControlServer server;
    private ControlClient client;

    @BeforeClass
    public void start() throws Exception {
        // A fresh folder per run, so no earlier files affect the listings or the exists checks.
        dir = Files.createTempDirectory("file-services");
        // The folder name is unique per run, so it works as a prefix that keeps this run's
        // recordings apart in the shared temp folder.
        id = dir.getFileName().toString();
        // Dev mode with every optional part null; without a drive list the server registers no
        // ListDrives handler.
        server = new ControlServer(dir, false, null, null, null, null, null);
        // start binds a free loopback port, so the client connects to whatever getPort reports.
        server.start();
        client = ControlClient.connect(server.getPort());
    }

    /**
     * alwaysRun makes the cleanup run even when a test fails.
     */
    @AfterClass(alwaysRun = true)
    public void stop() throws Exception {
        client.close();
        server.stop();
        FileUtils.deleteDirectory(dir.toFile());
    }

    /** A message's fields from name, value pairs (String, Number, Boolean or JSON) */
    private static JsonObject json(Object... fields) {
        JsonObject o = new JsonObject();
        // Fields come in name, value pairs; an odd count would leave the last name without a value
        // and throw.
        for (int i = 0; i < fields.length; i += 2) {
            // JSON values such as nested paths go in as they are; anything else goes through Gson,
            // which turns a byte[] into an array of numbers.
            o.add((String) fields[i], fields[i + 1] instanceof JsonElement ? (JsonElement) fields[i + 1] : new Gson().toJsonTree(fields[i + 1]));
        }
        return o;
    }

    private JsonObject path(String name) {
        // fileName may hold subfolders, as in notes/today.txt, below the test folder.
        return json("accessLevel", "EXACT_DATA", "path", dir.toString(), "fileName", name);
    }

    private JsonObject request(String messageId, Object... fields) throws Exception {
        return client.request(messageId, json(fields));
    }

    private static List<String> names(JsonObject reply, String list) {
        List<String> names = new ArrayList<>();
        // Each list entry is an object with a name field; only the names are kept, in reply order.
        reply.getAsJsonArray(list).forEach(e -> names.add(e.getAsJsonObject().get("name").getAsString()));
        return names;
    }

    private static byte[] bytes(JsonArray array) {
        byte[] data = new byte[array.size()];
        for (int i = 0; i < data.length; i++) {
            // The reply carries bytes as JSON numbers, one number per byte.
            data[i] = array.get(i).getAsByte();
        }
        return data;
    }

    @Test
    public void listsFolderWithFilterAndSort() throws Exception {
        Files.write(Files.createDirectories(dir.resolve("list")).resolve("small.txt"), new byte[10]);
        Files.write(dir.resolve("list/big.txt"), new byte[100]);
        Files.write(dir.resolve("list/other.log"), new byte[1000]);
        Files.createDirectories(dir.resolve("list/a"));
        Files.createDirectories(dir.resolve("list/b"));

        JsonObject reply = request(FILES + "ListReq", "accessLevel", "EXACT_DATA", "path", dir.resolve("list").toString(),
                "filter", "*.txt", "sort", "SIZE_DES");
        assertEquals(names(reply, "fileList"), Arrays.asList("big.txt", "small.txt"));
        assertEquals(reply.getAsJsonArray("fileList").get(0).getAsJsonObject().get("size").getAsLong(), 100);
        // Under SIZE_DES the folders come back b before a.
        assertEquals(names(reply, "directoryList"), Arrays.asList("b", "a"));

        // Outside the measurements folder
        reply = request(FILES + "ListReq", "accessLevel", "MEASUREMENTS", "path", "../../etc", "sort", "NAME_ASC");
        // The relative path leaves the allowed folder, so the server answers IO_ERROR with a fixed
        // message instead of a listing.
        assertEquals(reply.get("errorStatus").getAsString(), "IO_ERROR");
        assertEquals(reply.get("errorMessage").getAsString(), "Security exception.");
    }

    @Test
    public void writesReadsAndAppendsText() throws Exception {
        JsonObject text = path("notes/today.txt");
        // The notes folder does not exist yet, so WriteTextFile must create it; no errorStatus
        // marks success.
        assertFalse(request(FILE + "WriteTextFile", "filePath", text, "data", "Grüße\n").has("errorStatus"));
        assertFalse(request(FILE + "AppendTextFile", "filePath", text, "data", "line 2\n").has("errorStatus"));

        // Non-ASCII text survives the round trip, and append adds to the end of the file.
        assertEquals(request(FILE + "ReadTextFile", "filePath", text).get("data").getAsString(), "Grüße\nline 2\n");
        // The Base64 form must match the UTF-8 bytes of the text.
        assertEquals(request(FILE + "ReadTextFile", "filePath", text, "base64Encode", true).get("data").getAsString(),
                Base64.getEncoder().encodeToString("Grüße\nline 2\n".getBytes(StandardCharsets.UTF_8)));

        // An existing file is only replaced with force
        assertTrue(request(FILE + "WriteTextFile", "filePath", text, "data", "new").get("exists").getAsBoolean());
        request(FILE + "WriteTextFile", "filePath", text, "data", "new", "force", true);
        // Files.readString reads UTF-8, matching the server's text.
        assertEquals(Files.readString(dir.resolve("notes/today.txt")), "new");
    }

    @Test
    public void createsAndDeletesFilesAndFolders() throws Exception {
        // One CreateReq makes both levels of made/inner.
        request(FILES + "CreateReq", "accessLevel", "EXACT_DATA", "path", dir.toString(), "name", "made/inner");
        request(FILES + "CreateReq", "accessLevel", "EXACT_DATA", "path", dir.toString(), "name", "made2");
        assertTrue(Files.isDirectory(dir.resolve("made/inner")));
        assertTrue(Files.isDirectory(dir.resolve("made2")));
        Files.write(dir.resolve("made/inner/x.txt"), new byte[1]);
        Files.write(dir.resolve("del1.txt"), new byte[1]);
        Files.write(dir.resolve("del2.txt"), new byte[1]);

        JsonArray files = new JsonArray();
        files.add(path("del1.txt"));
        files.add(path("del2.txt"));
        JsonArray folders = new JsonArray();
        folders.add(path("made"));
        folders.add(path("made2"));
        // made still holds inner/x.txt, so deleting a folder removes its contents too.
        assertFalse(request(FILES + "DeleteReq", "filePathList", files, "folderPathList", folders).has("errorMessage"));
        for (String name : new String[] { "del1.txt", "del2.txt", "made", "made2" }) {
            assertFalse(Files.exists(dir.resolve(name)), name);
        }

        // The single filePath form reports a missing file as IOException text in errorMessage.
        assertEquals(request(FILES + "DeleteReq", "filePath", path("missing.txt")).get("errorMessage").getAsString(),
                "java.io.IOException: Path must be a file.");
    }

    @Test
    public void readsBinaryFileInChunks() throws Exception {
        byte[] data = new byte[20000];
        // A fixed seed gives the same 20000 bytes each run.
        new Random(1).nextBytes(data);
        Files.write(dir.resolve("data.bin"), data);

        ByteArrayOutputStream read = new ByteArrayOutputStream();
        int length;
        do {
            // Each request starts at the bytes read so far; 20000 bytes come as chunks of 8192,
            // 8192 and 3616.
            ByteBuffer chunk = client.awaitBinary(client.send(FILE + "ReadBinaryFile", json("filePath", path("data.bin"), "offset", read.size())));
            length = chunk.remaining();
            // The chunk's bytes start at its position in the backing array, not at 0.
            read.write(chunk.array(), chunk.position(), length);
        } while (length == 8192);
        assertEquals(read.toByteArray(), data);
    }

    @Test
    public void writesBinaryFileByJsonAndByBinaryFrame() throws Exception {
        // create starts the file; the second request, without create, is appended to it.
        request(FILE + "WriteBinaryFile", "filePath", path("json.bin"), "data", new byte[] { 1, 2, -3 }, "create", true);
        request(FILE + "WriteBinaryFile", "filePath", path("json.bin"), "data", new byte[] { 4, -128 }, "EOF", true);
        assertEquals(Files.readAllBytes(dir.resolve("json.bin")), new byte[] { 1, 2, -3, 4, -128 });

        // Frames as FileTransferUtils makes them: create, temp, force, path length, "ACCESSLEVEL|path|name", data
        byte[] name = ("EXACT_DATA|" + dir + "|frame.bin").getBytes(StandardCharsets.UTF_8);
        for (byte[] part : new byte[][] { { 5, 6, 7 }, { 8, -9 } }) {
            // Only the first part sets create, so the second part is appended.
            byte create = (byte) (part.length == 3 ? 1 : 0);
            // 7 is the three flag bytes plus the four-byte name length, which putInt writes
            // big-endian, the ByteBuffer default.
            ByteBuffer frame = ByteBuffer.allocate(7 + name.length + part.length).put(create).put((byte) 0).put((byte) 0)
                    .putInt(name.length).put(name).put(part);
            // A binary frame is answered with a JSON reply.
            JsonObject reply = client.awaitReply(client.sendBinary(FILE + "WriteBinaryFileReq", frame.array()));
            assertFalse(reply.has("errorStatus"), reply.toString());
        }
        assertEquals(Files.readAllBytes(dir.resolve("frame.bin")), new byte[] { 5, 6, 7, 8, -9 });
    }

    @Test
    public void generatesPdfReport() throws Exception {
        ByteBuffer reply = client.awaitBinary(client.send(PdfGenerator.GenerateReq.class.getName(),
                json("fileContent", "<h1>Report</h1><p>Ratio 10.5<p>Bay 4")));
        // Copies only position to limit, the PDF's own bytes.
        byte[] pdf = Arrays.copyOfRange(reply.array(), reply.position(), reply.limit());
        assertEquals(new String(pdf, 0, 4, StandardCharsets.US_ASCII), "%PDF");
        // Extracting the text checks the content, not only the header.
        try (PDDocument document = Loader.loadPDF(pdf)) {
            String text = new PDFTextStripper().getText(document);
            assertTrue(text.contains("Ratio 10.5") && text.contains("Bay 4"), text);
        }
    }

    @Test
    public void createsCopiesAndConvertsArchives() throws Exception {
        JsonObject a = path("a.trax");
        assertFalse(request(ARCHIVE + "NewArchive", "filePath", a).has("errorStatus"));
        // A second NewArchive on the same path reports exists.
        assertTrue(request(ARCHIVE + "NewArchive", "filePath", a).get("exists").getAsBoolean());
        String json = "{\"measurements\":{\"wrm\":[{\"id\":1},{\"id\":2}]}}";
        request(ARCHIVE + "WriteJson", "filePath", a, "data", json);

        JsonObject copy = path("copies/b.trax");
        // The copy goes into copies/, which does not exist yet.
        assertFalse(request(ARCHIVE + "CopyArchive", "source", a, "dest", copy).has("errorStatus"));
        assertEquals(request(ARCHIVE + "ReadJson", "filePath", copy).get("data").getAsString(), json);

        // A measurement file of old, plain JSON, is converted on request
        Files.writeString(dir.resolve("old.trax"), json);
        JsonObject old = path("old.trax");
        // Plain JSON is not the archive format, so a read without forceConvert fails with
        // FILE_FORMAT_ERROR.
        assertEquals(request(ARCHIVE + "ReadJson", "filePath", old).get("errorStatus").getAsString(), "FILE_FORMAT_ERROR");
        assertEquals(request(ARCHIVE + "ReadJson", "filePath", old, "forceConvert", true).get("data").getAsString(), json);
        // After conversion the file starts with the SQLite database header; ISO-8859-1 maps every
        // byte to one character, so the binary file reads without decoding errors.
        assertTrue(Files.readString(dir.resolve("old.trax"), StandardCharsets.ISO_8859_1).startsWith("SQLite format 3"));
        // The converted file now reads without forceConvert.
        assertEquals(request(ARCHIVE + "ReadJson", "filePath", old).get("data").getAsString(), json);
    }

    /** A new archive with the test recording imported from the server's temp folder as .xrec, .xrec.zst and .raw */
    private JsonObject archiveWithRecordings(String name) throws Exception {
        JsonObject archive = path(name);
        // force lets NewArchive replace any file already at this path.
        request(ARCHIVE + "NewArchive", "filePath", archive, "force", true);
        byte[] xrec = TestRecordings.xrec(dir);
        Files.write(SystemPaths.TEMP_PATH.resolve(id + ".xrec"), xrec);
        // The same recording, compressed with Zstandard.
        Files.write(SystemPaths.TEMP_PATH.resolve(id + "-zst.xrec.zst"), Zstd.compress(xrec));
        Files.write(SystemPaths.TEMP_PATH.resolve(id + "-raw.raw"), TestRecordings.raw());
        for (String file : new String[] { id + ".xrec", id + "-zst.xrec.zst", id + "-raw.raw" }) {
            // With fromTempDirectory the attachment is a bare file name in the server's temp
            // folder.
            JsonObject reply = request(ARCHIVE + "ImportRecording", "filePath", archive, "attachment", file, "fromTempDirectory", true);
            assertFalse(reply.has("errorStatus"), reply.toString());
        }
        // Import removed the plain .xrec from the temp folder; the .raw is deleted here by the
        // test.
        assertFalse(Files.exists(SystemPaths.TEMP_PATH.resolve(id + ".xrec")));
        Files.delete(SystemPaths.TEMP_PATH.resolve(id + "-raw.raw"));
        return archive;
    }

    private JsonObject attachment(String messageId, JsonObject archive, String attachment, Object... fields) throws Exception {
        JsonObject msg = json(fields);
        // filePath and attachment are set after the other fields and replace any field of the same
        // name.
        msg.add("filePath", archive);
        msg.addProperty("attachment", attachment);
        return client.request(ARCHIVE + messageId, msg);
    }

    @Test
    public void importsRecordingsAndReadsTheirAttachments() throws Exception {
        JsonObject archive = archiveWithRecordings("recordings.trax");

        // The .raw chunk file is stored converted and compressed; all three describe the same channels in file order
        for (String name : new String[] { id + ".xrec", id + "-zst.xrec.zst", id + "-raw.xrec.zst" }) {
            JsonObject info = attachment("SamplesAttachmentInfo", archive, name);
            // Channel lists are compared as JSON text, so their order counts.
            assertEquals(info.get("channels").toString(), "[10,11,18,0]", name);
            assertEquals(info.get("recordingTags").toString(), "[\"OLTC_VOLTAGE1\",\"OLTC_VOLTAGE2\",\"OLTC_CURRENT\",\"OLTC_MOTOR_CURRENT\"]", name);
            assertEquals(info.get("samples").getAsInt(), TestRecordings.SAMPLES, name);
            assertEquals(info.get("sampleRes").getAsInt(), TestRecordings.RATE, name);
        }

        // Attachments are read decompressed, in chunks
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        JsonObject chunk;
        do {
            chunk = attachment("ReadAttachment", archive, id + "-zst.xrec.zst", "offset", read.size());
            // Each reply holds its bytes as a JSON array of numbers, turned back by bytes.
            read.writeBytes(bytes(chunk.getAsJsonArray("data")));
        } while (!chunk.has("EOF")); // false is left out
        // The .zst attachment reads back as the uncompressed recording.
        assertEquals(read.toByteArray(), TestRecordings.xrec(dir));

        JsonObject del = attachment("DeleteAttachment", archive, id + ".xrec");
        assertFalse(del.has("errorStatus"), del.toString());
        // Once deleted, the attachment is no longer found, reported as IO_ERROR.
        assertEquals(attachment("SamplesAttachmentInfo", archive, id + ".xrec").get("errorStatus").getAsString(), "IO_ERROR");

        // Only a bare name is taken from the temp folder
        JsonObject outside = request(ARCHIVE + "ImportRecording", "filePath", archive, "attachment", "../rec.raw", "fromTempDirectory", true);
        assertEquals(outside.get("errorStatus").getAsString(), "IO_ERROR");
        // The error message is the rejected name itself.
        assertEquals(outside.get("errorMessage").getAsString(), "../rec.raw");
    }

    @Test
    public void readsDownSampledSamples() throws Exception {
        // The span from STEPS[0] to STEPS[2] is asked for as two samples, one row each.
        JsonObject msg = json("filePath", archiveWithRecordings("samples.trax"), "attachment", id + "-raw.xrec.zst",
                "start", TestRecordings.STEPS[0], "end", TestRecordings.STEPS[2], "samples", 2);
        ByteBuffer reply = client.awaitBinary(client.send(ARCHIVE + "ReadSamplesAttachment", msg));
        // Each of the two rows averages 200 samples of one transition state, channels in file order
        assertEquals(reply.remaining(), 2 * 4 * Float.BYTES);
        for (int row = 0; row < 2; row++) {
            for (int ch = 0; ch < 4; ch++) {
                // Floats come channel by channel within a row, then the next row.
                assertEquals(reply.getFloat(), TestRecordings.stored(ch, TestRecordings.STEPS[row]), 1e-4, "row " + row + " channel " + ch);
            }
        }
    }

    @Test
    public void analysesOltcTapChange() throws Exception {
        JsonObject archive = archiveWithRecordings("oltc.trax");
        JsonObject reply = attachment("OltcAnalysis", archive, id + "-raw.xrec.zst",
                "ttr", TestRecordings.TTR, "primaryWindingRes", TestRecordings.R_WINDING);
        assertFalse(reply.has("oltcErrorStatus"), reply.toString());
        List<Double> times = new ArrayList<>();
        reply.getAsJsonArray("times").forEach(t -> times.add(t.getAsDouble()));
        // Four transition times, 0.02 apart from 1.0.
        assertEquals(times, Arrays.asList(1.0, 1.02, 1.04, 1.06));
        assertEquals(reply.getAsJsonArray("resistances").get(0).getAsDouble(), TestRecordings.RA, 1e-3);
        assertEquals(reply.getAsJsonArray("resistances").get(1).getAsDouble(), TestRecordings.RB, 1e-3);
        assertEquals(reply.get("ripple").getAsDouble(), 6, 1e-3);
        assertEquals(reply.get("motorStartTime").getAsDouble(), 0.2001, 1e-9);
        assertEquals(reply.get("motorEndTime").getAsDouble(), 1.5999, 1e-9);
        assertEquals(reply.get("inrushMotorCurrent").getAsDouble(), 3, 1e-6);
        assertEquals(reply.get("nominalMotorCurrent").getAsDouble(), 1, 1e-6);

        // Another ratio is analysed anew, not taken from the first analysis
        JsonObject other = attachment("OltcAnalysis", archive, id + "-raw.xrec.zst",
                "ttr", TestRecordings.TTR * 1.1, "primaryWindingRes", TestRecordings.R_WINDING);
        // With a delta, assertNotEquals requires the first resistance to differ from RA by more
        // than 1e-3.
        assertNotEquals(other.getAsJsonArray("resistances").get(0).getAsDouble(), TestRecordings.RA, 1e-3);
    }
}
