/*
 * Derives key material with HMAC-SHA256 in an extract-then-expand scheme, then uses it to encrypt
 * with AES-CBC and authenticate with HMAC-SHA256, alongside byte-order, hex, Base64, hashing and
 * file helpers. Key derivation runs deriveMasterKeys or deriveKeys through hkdf (extract via
 * hmacSha256, expand via hkdfExpand with APP_SALT as info) and then splitBytes into fixed slices.
 * encryptAndMac and decryptAndVerify each re-derive 80 bytes from the master key and slice them
 * identically, so the 32/32/16 layout must stay the same in both. Every method is static and
 * nothing is shared but the two constants.
 */
package unnamed;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /**
     * Four-byte constant passed as the info argument of hkdf, where it ends up as the HMAC key of
     * the extract step.
     */
    public static final byte[] ZERO_IV = new byte[]{0, 0, 0, 0};
    /**
     * UTF-8 bytes used as the info input of every hkdfExpand call; getUtf8Bytes returns null if
     * encoding threw.
     */
    private static final byte[] APP_SALT = getUtf8Bytes("ExampleApp");

    /**
     * secure picks which argument order builds the raw key; that key is hashed with SHA-256,
     * expanded to 64 bytes, and split into two 32-byte halves for MasterKeys.
     */
    public static MasterKeys deriveMasterKeys(byte[] aS, byte[] abS, byte[] bS, byte[] baS, final boolean secure) throws InvalidKeyException, NoSuchAlgorithmException {
        byte[] masterKey;

        if (secure) {
            masterKey = deriveKeyWithSecondary(aS, abS, bS, baS);
        } else {
            masterKey = deriveKeyFromPair(aS, abS, bS, baS);
        }

        byte[] masterKeyHash = sha256(masterKey);

        byte[] derived = hkdfWith64Bytes(masterKeyHash, ZERO_IV);
        byte[][] parts = CryptoUtils.splitBytes(derived, 32, 32);
        return new MasterKeys(parts);
    }

    /**
     * Uses the same three pairings as deriveKeyFromPair but with each pair's arguments swapped,
     * and joins the three combined outputs in this fixed order.
     */
    private static byte[] deriveKeyWithSecondary(byte[] aS, byte[] abS, byte[] bS, byte[] baS) {
        return concat(KeyCombiner.combine(aS, baS), KeyCombiner.combine(abS, bS), KeyCombiner.combine(abS, baS));
    }

    private static byte[] deriveKeyFromPair(byte[] aS, byte[] abS, byte[] bS, byte[] baS) {
        return concat(KeyCombiner.combine(baS, aS), KeyCombiner.combine(bS, abS), KeyCombiner.combine(baS, abS));
    }

    private static byte[] hkdfWith64Bytes(byte[] key, byte[] info) throws InvalidKeyException, NoSuchAlgorithmException {
        return hkdf(key, info, 64);
    }

    /**
     * Extract step: with hmacSha256(data, key), info is the HMAC key and key is the message; the
     * 32-byte result is then expanded with APP_SALT as info.
     */
    private static byte[] hkdf(byte[] key, byte[] info, int length) throws InvalidKeyException, NoSuchAlgorithmException {
        byte[] prk = hmacSha256(key, info);
        return hkdfExpand(prk, APP_SALT, length);
    }

    private static byte[] hkdfExpand(byte[] key, byte[] info, int length) throws InvalidKeyException, NoSuchAlgorithmException {

        final Mac mac = Mac.getInstance("HmacSHA256");
        final SecretKey secretKey = new SecretKeySpec(key, "HmacSHA256");
        mac.init(secretKey);

        // One 32-byte HMAC block per round, rounded up: 64 bytes need 2 rounds, 80 need 3,
        // producing 96 bytes of which only the first 80 are kept.
        int iterations = (int) Math.ceil(length / 32.0);
        byte[] T = new byte[0];
        byte[] okm = new byte[0];

        for (int i = 0; i < iterations; i++) {
            // Block index as bytes: i+1 = 1 gives hex "1", padded to "01", so the single byte
            // 0x01; indexes up to 255 stay one byte.
            byte[] counter = hexToBytes(Integer.toHexString(i + 1));
            // Each block is HMAC(prk, previous block || info || counter), with the previous block
            // empty on the first round.
            T = macDigest(concat(T, info, counter), mac);
            okm = concat(okm, T);
        }

        byte[] result = new byte[length];
        // okm always holds at least length bytes because iterations rounds up, so this copy only
        // truncates.
        System.arraycopy(okm, 0, result, 0, length);
        return result;
    }

    public static byte[] decryptAndVerify(final byte[] data, final byte[] masterKey, final byte[] mac) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Same 80 bytes as encryptAndMac: bytes 0–31 are the AES key, 32–63 the MAC key, 64–79 the
        // IV.
        byte[] derived = hkdf(masterKey, ZERO_IV, 80);
        byte[][] parts = CryptoUtils.splitBytes(derived, 32, 32, 16);

        // The MAC covers the ciphertext and is checked before decryption, so a wrong or null mac
        // throws BadPaddingException and aesDecrypt never runs.
        byte[] expectedMac = hmacSha256(data, parts[1]);
        if (mac == null || !MessageDigest.isEqual(expectedMac, mac)) {
            throw new BadPaddingException("MAC mismatch");
        }
        return aesDecrypt(data, parts[0], parts[2]);
    }

    public static ByteArrayPair2 encryptAndMac(final byte[] data, final byte[] masterKey) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] derived = hkdf(masterKey, ZERO_IV, 80);
        byte[][] parts = CryptoUtils.splitBytes(derived, 32, 32, 16);

        // Encrypts first, then MACs the ciphertext, which is the order decryptAndVerify undoes.
        byte[] encryptedData = aesEncrypt(data, parts[0], parts[2]);
        byte[] mac = hmacSha256(encryptedData, parts[1]);

        FileLogger2.logError("encrypt/cipherText", Base64.encodeToString(encryptedData, Base64.NO_WRAP));
        FileLogger2.logError("encrypt/mac", Base64.encodeToString(mac, Base64.NO_WRAP));
        return new ByteArrayPair2(encryptedData, mac);
    }

    /**
     * Cuts consecutive pieces of the given lengths: 80 bytes with 32, 32, 16 gives [0,32),
     * [32,64), [64,80). copyOfRange zero-pads past the end of toSplit and throws if a start
     * exceeds its length; lengths must not be empty because lengths[0] is read first.
     */
    public static byte[][] splitBytes(byte[] toSplit, int... lengths) {
        byte[][] result = new byte[lengths.length][];

        int start = 0, end = lengths[0];
        for (int i = 0; i < lengths.length; i++) {
            byte[] part = Arrays.copyOfRange(toSplit, start, end);
            result[i] = part;

            if (i < lengths.length - 1) {
                start = end;
                end = end + lengths[i + 1];
            }
        }

        return result;
    }

    /**
     * Combines the conversation key with the message id, then expands to 64 bytes with salt as the
     * extract-step HMAC key, split into two 32-byte halves.
     */
    public static MasterKeys deriveKeys(final byte[] convoKey, final byte[] msgId, final byte[] salt) throws InvalidKeyException, NoSuchAlgorithmException {
        final byte[] keyBytes = KeyCombiner.combine(convoKey, msgId);

        byte[] derived = hkdfWith64Bytes(keyBytes, salt);
        byte[][] parts = CryptoUtils.splitBytes(derived, 32, 32);
        return new MasterKeys(parts);
    }

    /**
     * Argument order is (data, key); a new Mac is built per call, so calls share no state.
     */
    public static byte[] hmacSha256(byte[] data, byte[] key)
            throws InvalidKeyException, NoSuchAlgorithmException {
        final Mac hataUpdate = Mac.getInstance("HmacSHA256");
        final SecretKey secretKey = new SecretKeySpec(key, "HmacSHA256");
        hataUpdate.init(secretKey);

        return hataUpdate.doFinal(data);
    }

    public static byte[] aesDecrypt(final byte[] data, final byte[] aesKey, final byte[] iv) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // CBC with PKCS5 padding, so iv must be 16 bytes, the AES block size.
        final SecretKeySpec secretKeySpec = new SecretKeySpec(aesKey, "AES/CBC/PKCS5Padding");
        final IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);

        return cipher.doFinal(data);
    }

    public static byte[] aesEncrypt(final byte[] data, final byte[] aesKey, final byte[] iv) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Output is padded up to the next multiple of 16, adding a whole block when the input is
        // already aligned: 32 bytes in gives 48 out.
        final SecretKeySpec secretKeySpec = new SecretKeySpec(aesKey, "AES/CBC/PKCS5Padding");
        final IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);

        return cipher.doFinal(data);
    }

    public static byte[] sha256(byte[] data) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        return md.digest(data);
    }

    /**
     * Returns the block and resets the Mac that hkdfExpand reuses across rounds.
     */
    private static byte[] macDigest(byte[] data, Mac hash) {
        hash.update(data);
        byte[] result = hash.doFinal();
        hash.reset();
        return result;
    }

    /**
     * first and every array in rest must be non-null; they are copied in argument order.
     */
    public static byte[] concat(final byte[] first, final byte[]... rest) {
        int totalLength = first.length;
        for (byte[] array : rest) {
            totalLength += array.length;
        }
        byte[] result = new byte[totalLength];
        int offset = first.length;
        System.arraycopy(first, 0, result, 0, offset);
        for (byte[] array : rest) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    private static byte[] hexToBytes(final String str) {
        // Odd-length input gets a leading zero so each byte has two digits: "1a3" becomes "01a3",
        // giving {0x01, 0xA3}.
        String nS = (str.length() % 2 == 1) ? ("0" + str) : str;
        byte[] result = new byte[nS.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(nS.substring(i * 2, (i * 2) + 2), 16);
        }
        return result;
    }

    /**
     * Big-endian: the lowest byte goes to index 7, so 0x0102 yields {0,0,0,0,0,0,1,2}; bytesToLong
     * reverses this and reads only the first 8 bytes of b.
     */
    public static byte[] longToBytes(long value) {
        byte[] bytes = new byte[8];
        for (int i = 7; i >= 0; i--) {
            bytes[i] = (byte) (value & 0xffL);
            value >>= 8;
        }
        return bytes;
    }

    public static long bytesToLong(byte[] b) {
        long result = 0;
        for (int i = 0; i < 8; i++) {
            result <<= 8;
            result |= (b[i] & 0xFF);
        }
        return result;
    }

    /**
     * Unlike the long helpers, shorts are little-endian: 0x0102 gives {0x02, 0x01}, and
     * bytesToShort reads b[0] as the low byte.
     */
    public static byte[] shortToBytes(short value) {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) (value & 0xff);
        bytes[1] = (byte) ((value >> 8) & 0xff);
        return bytes;
    }

    public static short bytesToShort(byte[] b) {
        int result = 0;
        result |= (b[1] & 0xFF) << 8;
        result |= (b[0] & 0xFF);

        return (short) result;
    }

    public static String base64Encode(final byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Logs and returns null when getBytes throws.
     */
    private static byte[] getUtf8Bytes(String utf8) {
        byte[] bytes = null;
        try {
            bytes = utf8.getBytes("UTF-8");
        } catch (Exception pE) {
            Logger.logException(pE);
        }

        return bytes;
    }

    public static byte[] base64Decode(final String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    /**
     * Hashes the string's bytes in the platform default charset into 32 lowercase hex digits; on
     * any exception it logs and returns a random UUID string, so that case gives a different
     * result each call.
     */
    public static String md5Hex(final String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes());

            byte[] mdbytes = md.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte mdbyte : mdbytes) {
                hexString.append(String.format("%02x", 0xFF & mdbyte));
            }

            String result = hexString.toString();

            return result;
        } catch (Exception pE) {
            Logger.logException(pE);
        }

        return UUID.randomUUID().toString();
    }

    /**
     * Throws NoSuchAlgorithmException where no SHA1PRNG provider is available.
     */
    public static byte[] randomBytes(int length) throws NoSuchAlgorithmException {
        SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }

    /**
     * The buffer is sized from File.length() cast to int, and try-with-resources closes the
     * stream.
     */
    public static byte[] readFileBytes(String path) throws IOException {
        File f = new File(path);
        byte[] fileData = new byte[(int) f.length()];
        try (FileInputStream fileInputStream = new FileInputStream(f)) {
            fileInputStream.read(fileData);
        }

        return fileData;
    }
}
