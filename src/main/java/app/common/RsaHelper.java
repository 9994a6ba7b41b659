/*
 * Encrypts bytes with an RSA public key supplied as Base64 text, and turns the resulting bytes
 * into single-line Base64. A shared instance and a static key setting are exposed. encrypt takes
 * the key as a parameter and does not read the static field, so callers pass publicKey in
 * themselves.
 */
package app.common;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with a public key given as Base64 X.509 (SubjectPublicKeyInfo) text.
 */
public final class RsaHelper {
    public static final RsaHelper instance = new RsaHelper();

    public static final Charset charset = StandardCharsets.UTF_8;

    /**
     * The setting holding the RSA public key (Base64 X.509) that wraps the visit QR code's AES key and IV:
     * the backend's key by default; a host verifying the codes with its own key pair sets its public key here.
     */
    public static String publicKey =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqQPyvakWqKsava57peMhe+/fGvZforLs5sd060jcfmAKbKMAXHFXRcrLVvSlB5FOJyZrbcewAuKRI31dBGVSFSsMyN5E830OIJxqjxdHDAhV0OvZnIzyyEbxx8oYkTEcyQpQkSchESWOKQsYNF9HbIcQw9gFdM0poB3MK93Q+/5qJCnjSZRcaSmCEdxw8TdH4HU4dWC2GSPPKU9VkGqcRGxyxBu7rIJRR1E9LEms1RooL3vrXC+7FdtnHO+wvyImj50oC3hKLej+jyiyLY/wxEGxJtWRlb8f8+2bJIfso1O6OpgITuzjGh/aEGPR2mXukErld5047gxyV8zjWEa0KQIDAQAB";

    /**
     * Encrypts data with the public key (RSA/ECB/PKCS1Padding); a bad key or cipher throws
     * IllegalStateException.
     */
    public byte[] encrypt(byte[] data, String publicKey) {
        try {
            // Base64.DEFAULT decoding accepts line breaks in the key text. A well-formed Base64
            // string that is not a valid X.509 key fails in generatePublic with a
            // GeneralSecurityException, which the catch below handles.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT));
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(keySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS#1 v1.5 padding uses 11 bytes of the block, so a k-byte modulus accepts at most
            // k - 11 bytes (for example, 245 for a 256-byte modulus). Longer input throws, and the
            // exception arrives wrapped by the catch below.
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // Checked security exceptions become unchecked, with the cause kept, so callers need
            // no try block.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Base64 text without line breaks.
     */
    public String toBase64(byte[] data) {
        // NO_WRAP leaves out the newline that DEFAULT inserts every 76 characters, so the result
        // stays on one line.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
