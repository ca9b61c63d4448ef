package unnamed;

import org.bouncycastle.math.ec.rfc7748.X25519;

import java.security.SecureRandom;

/**
 * Makes X25519 key pairs for the secret chat: first is the private key, second the public key.
 */
public final class KeyPairProvider {
    private static final SecureRandom random = new SecureRandom();

    private KeyPairProvider() {
    }

    /** Returns null when no pair could be made; callers skip it. */
    public static ByteKeyPair generateKeyPair() {
        try {
            byte[] privateKey = new byte[X25519.SCALAR_SIZE];
            byte[] publicKey = new byte[X25519.POINT_SIZE];
            X25519.generatePrivateKey(random, privateKey);
            X25519.generatePublicKey(privateKey, 0, publicKey, 0);
            return new ByteKeyPair(privateKey, publicKey);
        } catch (RuntimeException e) {
            Logger.logError(e);
            return null;
        }
    }
}
