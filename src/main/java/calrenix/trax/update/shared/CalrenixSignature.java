/*
 * Loads an RSA public key once from a bundled XML resource that holds Base64 Modulus and Exponent
 * elements, then checks SHA1withRSA signatures against it. The static block runs before the first
 * verify call. If loading fails with any of the caught exceptions, the key stays null and every
 * verify returns false instead of throwing.
 */
package calrenix.trax.update.shared;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CalrenixSignature {
    private static final String LICENSE_PUBKEY = "/calrenix/trax/update/shared/license.xml";

    private static PublicKey pubKey = null;

    static {
        try {
            // The resource path is absolute, so it resolves from the classpath root through
            // SystemConf's class loader and not relative to this package.
            InputStream publicKey = SystemConf.class.getResourceAsStream(LICENSE_PUBKEY);
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // do not resolve external entities
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(publicKey);
            doc.getDocumentElement().normalize();
            NodeList modulusList = doc.getElementsByTagName("Modulus");
            // Exactly one element of each name is required. Zero or several abort loading and
            // leave pubKey null.
            if (modulusList.getLength() != 1)
                throw new IOException("Modulus not found in public license file");
            NodeList exponentList = doc.getElementsByTagName("Exponent");
            if (exponentList.getLength() != 1)
                throw new IOException("Exponent not found public in license file");

            byte[] expBytes = Base64.getDecoder().decode(exponentList.item(0).getTextContent().trim());
            byte[] modBytes = Base64.getDecoder().decode(modulusList.item(0).getTextContent().trim());
            // Signum 1 reads the big-endian bytes as unsigned, so a leading byte of 0x80 or above
            // is not taken as a negative number.
            BigInteger modules = new BigInteger(1, modBytes);
            BigInteger exponent = new BigInteger(1, expBytes);
            KeyFactory factory = KeyFactory.getInstance("RSA");
            RSAPublicKeySpec pubSpec = new RSAPublicKeySpec(modules, exponent);
            pubKey = factory.generatePublic(pubSpec);
        } catch (IOException|ParserConfigurationException|SAXException|NoSuchAlgorithmException|InvalidKeySpecException e) {
            // Only the listed exceptions are caught here; the class still initializes, with a null
            // key.
            e.printStackTrace();
        }
    }

    public static boolean verify(byte[] data, byte[] signature) {
        if (pubKey==null)
            return false;
        try {
            Signature rsa = Signature.getInstance("SHA1withRSA");
            rsa.initVerify(pubKey);
            // The signature covers the Base64 encoding of data, not the raw bytes. For example, a
            // single zero byte is checked as the four ASCII bytes AA==.
            rsa.update(Base64.getEncoder().encode(data));
            // A malformed signature can raise SignatureException, which is caught below and turned
            // into false.
            return rsa.verify(signature);
        } catch (SignatureException|NoSuchAlgorithmException|InvalidKeyException e) {
            e.printStackTrace();
        }
        return false;
    }
}
