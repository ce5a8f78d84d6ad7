/*
 * Hardware round-trip test of the TDX file store. A local temp file of 100 lines is uploaded, read
 * back into a second temp file, compared and then removed on the device. Reading it again
 * afterwards must throw IOException, which is taken as proof that the removal worked. Both temp
 * files are created for each instance and deleted after the test.
 */
package calrenix.trax.acc.tdx;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import calrenix.trax.acc.AccessoryZeroConfListener;
import calrenix.trax.acc.TdxBrokerBase;
import calrenix.trax.acc.rpc.AccException;

import org.apache.commons.io.FileUtils;
import org.testng.Assert;
import org.testng.annotations.AfterTest;
import org.testng.annotations.Test;

public class TdxFileTest {

    private CompletableFuture<Void> done = new CompletableFuture<>();
    private static final String FILENAME = "filetest.txt";
    /**
     * With a null prefix and suffix, createTempFile uses default naming and the ".tmp" suffix.
     */
    private final Path testFile = Files.createTempFile(null, null);
    private final Path testFile2 = Files.createTempFile(null, null);

    TdxFileTest() throws IOException {
        List<String> fileData = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            fileData.add("Line " + i);
        }
        Files.write(testFile, fileData);
    }

    @AfterTest
    private void cleanup() throws IOException {
        Files.deleteIfExists(testFile);
        Files.deleteIfExists(testFile2);
    }

    @Test(timeOut = 10000)
    public void messageTest() throws IOException, InterruptedException, ExecutionException {
        TdxBrokerBase tdx = new TdxBrokerBase();
        tdx.setOnConnected(this::onConnected);
        AccessoryZeroConfListener.listen(tdx);
        done.get();
    }

    private void onConnected(TdxClient client) {
        try {

            client.writeFile(testFile, FILENAME);
            client.readFile(FILENAME, testFile2);

            // The comparison covers the file contents, so any change made by the device store or
            // the transfer fails the assertion.
            boolean identical = FileUtils.contentEquals(testFile.toFile(), testFile2.toFile());
            Assert.assertTrue(identical, "File read/write corruption");

            client.removeFile(FILENAME);

        } catch (IOException | AccException e) {
            done.completeExceptionally(e);
        }

        // Runs even if the first block failed. An IOException here is the expected result after
        // removal, while an AccException fails the test.
        try {
            client.readFile(FILENAME, testFile);
            Assert.fail("File remove failed");

        } catch (IOException ex) {
            // Expect a file not found exception
        } catch (AccException e) {
            done.completeExceptionally(e);
        }

        done.complete(null);
    }
}
