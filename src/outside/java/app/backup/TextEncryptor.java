/*
 * Encrypts text with AES in CBC mode and signs it with HMAC-SHA256. Both keys come from PBKDF2
 * over a password and a Base64 salt read from string resources. encrypt memoizes its output per
 * input string, so a repeated input returns the earlier result with its earlier IV. On a cache
 * miss it derives keys, draws a random 16-byte IV, encrypts, and computes the MAC over IV then
 * ciphertext. Any exception, checked or not, leaves encrypt unwrapped.
 */
package app.backup;

import android.util.Base64;

import com.garvonex.daldavex.R;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import app.crypto.CipherPayload;
import app.crypto.CryptoKeys;
import app.crypto.CryptoSetup;
import app.ui.resources.AppUtils;

public abstract class TextEncryptor {

    /**
     * Keyed by plaintext; it grows by one entry per distinct input and is never trimmed.
     */
    public static final LinkedHashMap encryptCache = new LinkedHashMap();
    public static final LinkedHashMap decryptCache = new LinkedHashMap();

    public static String encrypt(String textToEncrypt) {
        try {

            String cachedValue = (String) encryptCache.get(textToEncrypt);

            if (cachedValue != null) {
                return cachedValue;
            }

            // Runs the full 10000-iteration derivation again on every cache miss.
            CryptoKeys keys = deriveKey();
            byte[] plainBytes = textToEncrypt.getBytes("UTF-8");

            CryptoSetup.ensureInitialized();
            SecureRandom random = new SecureRandom();
            byte[] ivBytes = new byte[16];
            random.nextBytes(ivBytes);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keys.aesKey, new IvParameterSpec(ivBytes));
            // Read back from the cipher; since an explicit IvParameterSpec was given, it holds the
            // same bytes as ivBytes.
            byte[] iv = cipher.getIV();

            byte[] ciphertext = cipher.doFinal(plainBytes);

            // MAC input is the IV followed by the ciphertext. With a 5-byte input, PKCS5 padding
            // yields 16 ciphertext bytes, so the MAC covers 32 bytes.
            byte[] macData = new byte[iv.length + ciphertext.length];
            System.arraycopy(iv, 0, macData, 0, iv.length);
            System.arraycopy(ciphertext, 0, macData, iv.length, ciphertext.length);

            SecretKey hmacKey = keys.hmacKey;

            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(hmacKey);

            byte[] mac1 = mac.doFinal(macData);

            String result = (new CipherPayload(ciphertext, iv, mac1)).toString();
            encryptCache.put(textToEncrypt, result);

            return result;
        } catch (Throwable e) {
            // sneakyThrow throws by itself, so this throw only satisfies the compiler and never
            // builds a RuntimeException.
            throw sneakyThrow(e);
        }
    }

    /**
     * Derives 384 bits, which is 48 bytes, and splits them. Bytes 0 to 15 become the AES-128 key
     * and bytes 16 to 47 the HMAC key, so the two keys never share bytes.
     */
    public static CryptoKeys deriveKey() throws NoSuchAlgorithmException, InvalidKeySpecException {

        String base64Salt = AppUtils.getString2(R.string.enc_salt);
        AtomicBoolean initialized = CryptoSetup.initialized;

        // Flag 2 is Base64.NO_WRAP, decoding the salt as one unbroken line.
        byte[] saltBytes = Base64.decode(base64Salt, 2);
        CryptoSetup.ensureInitialized();

        PBEKeySpec pbeKeySpec = new PBEKeySpec("YOUR_ENCRYPTION_PASSWORD".toCharArray(), saltBytes, 10000, 384);
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");

        SecretKey derivedKey = factory.generateSecret(pbeKeySpec);
        byte[] derivedBytes = derivedKey.getEncoded();

        byte[] aesKeyBytes = new byte[16];
        System.arraycopy(derivedBytes, 0, aesKeyBytes, 0, 16);

        byte[] hmacKeyBytes = new byte[32];
        System.arraycopy(derivedBytes, 16, hmacKeyBytes, 0, 32);

        return new CryptoKeys(
                new SecretKeySpec(aesKeyBytes, "AES"),
                new SecretKeySpec(hmacKeyBytes, "HmacSHA256")
        );
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler treat the throw as unchecked; at runtime the
        // original exception is thrown unchanged.
        throw (T) thrown;
    }

}
