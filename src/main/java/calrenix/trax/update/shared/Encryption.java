/*
 * Checks a DER-encoded S/MIME signed file with openssl and returns its extracted content. The
 * first step writes the content and the signer certificate to temp files while -noverify skips
 * certificate chain checks. The signer certificate is then accepted only if its public-key modulus
 * equals the modulus of the local certificate file. Each openssl call is awaited through
 * ProcessHelper, and on failure the thread returned by ProcessHelper.stderr is joined before the
 * exception is rethrown.
 */
package calrenix.trax.update.shared;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

public class Encryption {
    /**
     * Verify the signature of a binary file. The certificate of the signature must be
     * identical to the local certificate.
     * 
     * @param path The file to verify.
     * @return A new file with the verified content.
     * @throws IOException Verification failed.
     * @throws InterruptedException Verification was interrupted.
     */
    public static Path verify(Path path) throws IOException, InterruptedException {
        
        // out receives the signed content and is returned to the caller; signer receives the
        // signing certificate for the modulus check.
        Path out = Files.createTempFile("tmp", null);
        Path signer = Files.createTempFile("tmp", null);
        
        // First verify the signature and extract the signed content
        
        ProcessBuilder pb1 = new ProcessBuilder("openssl", "smime", "-verify",
                "-in", path.toString(),
                "-out", out.toString(),
                "-signer", signer.toString(),
                "-inform", "DER", "-binary", "-noverify");
        ProcessHelper.log(pb1);
        Process proc1 = pb1.start();
        try {
            ProcessHelper.waitFor(proc1, pb1);
        }
        catch (IOException e) {
            ProcessHelper.stderr(proc1, "openssl").join();
            throw e;
        }
        
        // Check if the signer's certificate is equal to the local certificate
        
        ProcessBuilder pb2 = new ProcessBuilder("openssl", "x509", "-noout", "-modulus", "-in", "/etc/trax/calrenix.pem");
        ProcessHelper.log(pb2);
        Process proc2 = pb2.start();
        // The single output line holds the local modulus; it is read before waiting for the
        // process to exit.
        String myModulus =
                new BufferedReader(
                        new InputStreamReader(proc2.getInputStream(), "UTF-8")).readLine();
        try {
            ProcessHelper.waitFor(proc2, pb2);
        }
        catch (IOException e) {
            ProcessHelper.stderr(proc2, "openssl").join();
            throw e;
        }
        
        // Three openssl stages turn the signer certificate into PKCS#7, print it back as PEM and
        // extract its modulus; they run concurrently, joined by two pipe threads.
        ProcessBuilder pb3 = new ProcessBuilder("openssl", "crl2pkcs7", "-nocrl", "-certfile", signer.toString());
        ProcessHelper.log(pb3);
        Process proc3 = pb3.start();
        ProcessBuilder pb4 = new ProcessBuilder("openssl", "pkcs7", "-print_certs");
        ProcessHelper.log(pb4);
        Process proc4 = pb4.start();
        ProcessBuilder pb5 = new ProcessBuilder("openssl", "x509", "-modulus", "-noout");
        ProcessHelper.log(pb5);
        Process proc5 = pb5.start();
        
        // Copies proc3 output into proc4 input; closing proc4 input at the end of the try block
        // ends its input so pkcs7 can finish.
        Thread thread1 = new Thread(() -> {
            try (InputStream is = proc3.getInputStream();
                    OutputStream os = proc4.getOutputStream()) {
                StreamHelper.pipe(is, os);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        thread1.start();
        Thread thread2 = new Thread(() -> {
            try (InputStream is = proc4.getInputStream();
                    OutputStream os = proc5.getOutputStream()) {
                StreamHelper.pipe(is, os);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        thread2.start();

        // The signer modulus arrives only after both pipe threads have delivered and closed proc5
        // input.
        String fileModulus =
                new BufferedReader(
                        new InputStreamReader(proc5.getInputStream(), "UTF-8")).readLine();
        // Errors inside the pipe threads are only printed, so a broken stage shows up through
        // waitFor or as a different modulus.
        thread1.join();
        thread2.join();
        try {
            ProcessHelper.waitFor(proc3, pb3);
        }
        catch (IOException e) {
            ProcessHelper.stderr(proc3, "openssl").join();
            throw e;
        }
        try {
            ProcessHelper.waitFor(proc4, pb4);
        }
        catch (IOException e) {
            ProcessHelper.stderr(proc4, "openssl").join();
            throw e;
        }
        try {
            ProcessHelper.waitFor(proc5, pb5);
        }
        catch (IOException e) {
            ProcessHelper.stderr(proc5, "openssl").join();
            throw e;
        }
        
        // Equal moduli mean the signer used the same key as the local certificate; otherwise out
        // is not returned.
        if (!myModulus.equals(fileModulus))
            throw new IOException(path.toString() + ": Verification failed.");
        
        return out;
    }
}
