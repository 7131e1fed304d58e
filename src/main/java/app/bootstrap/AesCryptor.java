/*
 * Builds two Cipher objects in the constructor from one algorithm name and one key, made from the
 * first eight bytes of a string. Decryption runs a hex string through fromHex, then decryptBytes,
 * then a String in the platform default charset. toHex and fromHex are static and need no key.
 * Exceptions during construction are discarded, so a bad key only shows up at decrypt time.
 */
package app.bootstrap;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import rxc.internal.operators.CryptoBox;

/**
 * Symmetric cipher keyed by a string (first 8 bytes); cipher text is hex-encoded.
 */
public class AesCryptor {

  private Cipher encryptCipher = null;

  private Cipher decryptCipher = null;

  private static final String DEFAULT_SECRET_KEY = "default_secret_key";

  public AesCryptor(String key) {
    try {
      // getBytes uses the platform default charset; a null key throws here, which is swallowed
      // below and leaves both ciphers null.
      Key _key = _buildKey(key.getBytes());
      // 加密数据，返回加密后的数据
      this.encryptCipher = Cipher.getInstance(CryptoBox.decrypt("1E520B04B32662C9"));
      this.encryptCipher.init(Cipher.ENCRYPT_MODE, _key);
      // 解密数据,输出原始字符串
      this.decryptCipher = Cipher.getInstance(CryptoBox.decrypt("1E520B04B32662C9"));
      this.decryptCipher.init(Cipher.DECRYPT_MODE, _key);
    } catch (Exception e) {
    }
  }

  /**
   * De-crypt cypher text with key.
   */
  public static String decode(String key, String cypher) {
    // Each call repeats key and cipher setup; any failure, including malformed hex, yields an
    // empty string.
    final AesCryptor aes = new AesCryptor(key);
    try {
      return aes.decrypt(cypher);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  public AesCryptor() {
    this(CryptoBox.decrypt("251DF560A41CE6C33C769746E5C41AD2FB519A0383624D74"));
  }

  public String decrypt(String cypher) throws Exception {
    return new String(decryptBytes(fromHex(cypher)));
  }

  public byte[] decryptBytes(byte[] bytes) throws Exception {
    return decryptCipher.doFinal(bytes);
  }

  public static String toHex(byte[] bytes) throws Exception {
    final int len = bytes.length;
    StringBuffer sb = new StringBuffer(len * 2);
    for (int i = 0; i < len; i++) {
      int v = bytes[i];
      // Maps a signed byte to 0..255, e.g. -1 becomes 255 and is written as ff.
      while (v < 0) {
        v += 256;
      }
      if (v < 16) {
        sb.append(CryptoBox.decrypt("16ABC304991985C4"));
      }
      sb.append(Integer.toString(v, 16));
    }
    return sb.toString();
  }

  public static byte[] fromHex(String hex) throws Exception {
    byte[] bytes = hex.getBytes();
    final int len = bytes.length;
    byte[] result = new byte[len / 2];
    // Reads two characters per byte, e.g. "0aff" gives {10, -1}; odd-length input throws on its
    // last pair.
    for (int i = 0; i < len; i += 2) {
      String val = new String(bytes, i, 2);
      result[i / 2] = (byte) Integer.parseInt(val, 16);
    }
    return result;
  }

  private Key _buildKey(byte[] bytes) throws Exception {
    final int keyLen = 8;
    byte[] bs = new byte[keyLen];
    // "abc" fills three slots and leaves five zero; keys longer than eight bytes are cut.
    for (int i = 0; i < bytes.length && i < bs.length; i++) {
      bs[i] = bytes[i];
    }
    return new SecretKeySpec(bs, CryptoBox.decrypt("1E520B04B32662C9"));
  }
}
