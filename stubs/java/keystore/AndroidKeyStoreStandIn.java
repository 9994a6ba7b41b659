/*
 * Stand-in for the device's "AndroidKeyStore" security provider, which Robolectric lacks (the app's
 * AesEncryption asks the platform for it). It keeps secret keys in memory, by alias, and generates AES keys
 * from a KeyGenParameterSpec, storing them under the spec's alias as the device's keystore does. Installed by
 * the host (the tests and the start), as a device's platform installs its own provider.
 */
package keystore;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AndroidKeyStoreStandIn extends Provider {
  static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

  public AndroidKeyStoreStandIn() {
    super("AndroidKeyStore", "1.0", "In-memory stand-in for the Android keystore");
    put("KeyStore.AndroidKeyStore", Store.class.getName());
    put("KeyGenerator.AES", AesGenerator.class.getName());
  }

  /** Adds the provider once, last, as a device lists it after the default ones. */
  public static synchronized void install() {
    if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new AndroidKeyStoreStandIn());
  }

  public static final class Store extends KeyStoreSpi {
    @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
    @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter p) {
      SecretKey key = KEYS.get(alias);
      return key == null ? null : new KeyStore.SecretKeyEntry(key);
    }
    @Override public void engineSetEntry(String alias, KeyStore.Entry entry, KeyStore.ProtectionParameter p) {
      KEYS.put(alias, ((KeyStore.SecretKeyEntry) entry).getSecretKey());
    }
    @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
    @Override public Certificate engineGetCertificate(String alias) { return null; }
    @Override public Date engineGetCreationDate(String alias) { return null; }
    @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, (SecretKey) key); }
    @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
    @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
    @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
    @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
    @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
    @Override public int engineSize() { return KEYS.size(); }
    @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
    @Override public boolean engineIsCertificateEntry(String alias) { return false; }
    @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
    /**
     * Does nothing here. The device keystore cannot be written to a stream and throws
     * UnsupportedOperationException.
     */
    @Override public void engineStore(OutputStream stream, char[] password) { }
    @Override public void engineLoad(InputStream stream, char[] password) { }
  }

  public static final class AesGenerator extends KeyGeneratorSpi {
    private String alias;
    /**
     * When the spec sets no size, the default here is 256 bits. The device keystore's AES
     * generator defaults to 128.
     */
    private int bits = 256;
    private final SecureRandom random = new SecureRandom();

    @Override protected void engineInit(SecureRandom r) { throw new UnsupportedOperationException("needs a KeyGenParameterSpec"); }
    @Override protected void engineInit(int keySize, SecureRandom r) { throw new UnsupportedOperationException("needs a KeyGenParameterSpec"); }
    @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom r) throws InvalidAlgorithmParameterException {
      if (!(spec instanceof KeyGenParameterSpec)) throw new InvalidAlgorithmParameterException("needs a KeyGenParameterSpec");
      KeyGenParameterSpec keySpec = (KeyGenParameterSpec) spec;
      alias = keySpec.getKeystoreAlias();
      // Only the alias and size are read. Purposes, block modes and paddings in the spec are not
      // enforced, unlike on a device.
      if (keySpec.getKeySize() > 0) bits = keySpec.getKeySize();
    }
    @Override protected SecretKey engineGenerateKey() {
      byte[] raw = new byte[bits / 8];
      random.nextBytes(raw);
      // A SecretKeySpec hands out its bytes through getEncoded. On a device, getEncoded of a
      // keystore key gives null.
      SecretKey key = new SecretKeySpec(raw, "AES");
      KEYS.put(alias, key);
      return key;
    }
  }
}
