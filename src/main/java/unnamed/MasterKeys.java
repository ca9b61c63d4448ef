package unnamed;

/**
 * A derived key pair: the root key (first 32 bytes) and the chain key (next 32 bytes).
 */
public class MasterKeys {
    private byte[] rootKey;
    private byte[] chainKey;

    public MasterKeys() {
    }

    public MasterKeys(byte[][] parts) {
        this.rootKey = parts[0];
        this.chainKey = parts[1];
    }

    public byte[] getRootKey() {
        return rootKey;
    }

    public byte[] getChainKey() {
        return chainKey;
    }
}
