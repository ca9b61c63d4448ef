/*
 * Computes MD5 digests as 32 lowercase hex characters, either of a file's contents read in 8 KB
 * chunks or of a string's bytes. The two methods fail differently. md5OfFile returns null when MD5
 * is unavailable or the file cannot be opened, and throws a RuntimeException on a read error.
 * md5OfString returns an empty string when MD5 is unavailable.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils
{
    public static String md5OfFile(File file)
    {
        MessageDigest messagedigest;
        try
        {
            messagedigest = MessageDigest.getInstance("MD5");
        }
        catch (NoSuchAlgorithmException nosuchalgorithmexception)
        {
            Logger.logError(nosuchalgorithmexception);
            return null;
        }
        FileInputStream inputstream;
        try
        {
            inputstream = new FileInputStream(file);
        }
        catch (FileNotFoundException filenotfoundexception)
        {
            Logger.logError(filenotfoundexception);
            return null;
        }
        byte[] buffer = new byte[8192];
        try
        {
            int i;
            while ((i = inputstream.read(buffer)) > 0)
            {
                messagedigest.update(buffer, 0, i);
            }
            // Signum 1 makes BigInteger treat the digest as positive, so toString(16) has no minus
            // sign but drops leading zero nibbles. A digest starting with byte 0x00 yields 30
            // digits, which the padding brings back to 32.
            byte[] digest = messagedigest.digest();
            // Left-pad the hex digest with zeros to 32 characters
            return String.format("%32s", new BigInteger(1, digest).toString(16)).replace(' ', '0');
        }
        catch (IOException ioexception)
        {
            throw new RuntimeException("Unable to process file for MD5", ioexception);
        }
        finally
        {
            // The close runs after both success and failure. Close errors are only logged, so they
            // never replace the returned digest or the RuntimeException.
            try
            {
                inputstream.close();
            }
            catch (IOException closeexception)
            {
                Logger.logError(closeexception);
            }
        }
    }

    public static String md5OfString(String s)
    {
        try
        {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the hash depends on that encoding; a
            // null string throws here.
            messagedigest.update(s.getBytes());
            byte[] digest = messagedigest.digest();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < digest.length; i++)
            {
                String hex;
                // Masking with 255 maps the signed byte to 0–255. toHexString then gives one or
                // two digits, and the loop prepends a zero to single digits: byte 0x0a gives "a",
                // which becomes "0a". Sixteen bytes give 32 characters.
                for (hex = Integer.toHexString(digest[i] & 255); hex.length() < 2; hex = "0" + hex) { }
                builder.append(hex);
            }
            return builder.toString();
        }
        catch (NoSuchAlgorithmException nsae)
        {
            nsae.printStackTrace();
            return "";
        }
    }
}
