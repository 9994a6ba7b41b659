/*
 * Provides an AES key kept in the Android key store under one fixed alias and hands out CBC
 * ciphers set up to encrypt with it. The constructor loads the key store, obtains the key through
 * getKey, and passes key and cipher details to DialogHelper.logDebug. getEncryptCipher calls
 * getKey on each call, so the key is looked up every time and created only when the alias holds no
 * secret key. Checked failures are passed on through rethrow rather than wrapped.
 */
package app.common;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class AesEncryption {
    public static final Charset charset;
    public final KeyStore keyStore;

    public AesEncryption(Context ctx) {
        try {
            KeyStore keyStore;
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The key store must be loaded before any entry is read; AndroidKeyStore takes no
            // input stream, hence null.
            keyStore.load(null);
            this.keyStore = keyStore;

            SecretKey key = getKey();
            DialogHelper dialogHelper = DialogHelper.INSTANCE;
            dialogHelper.logDebug("encryptCipher.iv: " + new String(getEncryptCipher().getIV(), charset) + " size: " + getEncryptCipher().getIV().length);
            dialogHelper.logDebug("key: " + key + " size: " + getEncryptCipher().getIV().length);
            dialogHelper.logDebug("key encoded: " + key.getEncoded());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Returns a new cipher on each call; since no IV is given, init picks a random one, so the IV
     * must be read with getIV from the same instance that does the encrypting.
     */
    public final Cipher getEncryptCipher() {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, getKey());
            return cipher;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public final SecretKey getKey() {
        try {
            if (Intrinsics.areEqual("release", "debug")) {
                Logger.INSTANCE.log("acme_mobi AESEncryption getKey **************************");
            }

            KeyStore.Entry entry = keyStore.getEntry("lct_secret_alias3", null);
            SecretKey secretKey = entry instanceof KeyStore.SecretKeyEntry ? ((KeyStore.SecretKeyEntry) entry).getSecretKey() : null;
            // A missing alias, or an entry that is not a secret key, leads to creating a new key
            // under the alias.
            if (secretKey == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Intrinsics.areEqual("release", "debug")) {
                        Logger.INSTANCE.log("acme_mobi AESEncryption createKey ************************** 1");
                    }

                    // A generator from the AndroidKeyStore provider stores the new key under the
                    // alias itself, so this path needs no setEntry.
                    KeyGenerator kg = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                    kg.init(new KeyGenParameterSpec.Builder("lct_secret_alias3", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes("CBC")
                            .setEncryptionPaddings("PKCS7Padding")
                            .setUserAuthenticationRequired(false)
                            .setRandomizedEncryptionRequired(true)
                            .build());
                    secretKey = kg.generateKey();
                } else {
                    if (Intrinsics.areEqual("release", "debug")) {
                        Logger.INSTANCE.log("acme_mobi AESEncryption createKey ************************** 1");
                    }
                    KeyGenerator kg = KeyGenerator.getInstance("AES");
                    kg.init(128, SecureRandom.getInstance("SHA1PRNG"));
                    secretKey = kg.generateKey();
                    keyStore.setEntry("lct_secret_alias3", new KeyStore.SecretKeyEntry(secretKey), null);
                }
            }
            return secretKey;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable escapes unchanged; callers
        // write throw rethrow(e) only so the compiler sees the branch end.
        throw (T) thrown;
    }

    static {
        charset = kotlin.text.Charsets.UTF_8;
    }
}
