package unnamed;

import org.bouncycastle.math.ec.rfc7748.X25519;

/**
 * X25519 agreement: the shared secret of our private key and the other side's public key.
 */
public final class KeyCombiner {

    private KeyCombiner() {
    }

    public static byte[] combine(byte[] privateKey, byte[] publicKey) {
        byte[] secret = new byte[X25519.POINT_SIZE];
        if (!X25519.calculateAgreement(privateKey, 0, publicKey, 0, secret, 0)) {
            throw new IllegalArgumentException("X25519 agreement failed: weak public key");
        }
        return secret;
    }
}
