package unnamed;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

/**
 * Cleans certificate chains.
 */
public abstract class CertificateCleaner {

  /**
   * Returns the cleaner that the factory builds for the given {@code trustManager}.
   *
   * @param trustManager A {@link X509TrustManager}.
   * @return Returns an instance based on the provided input.
   */
  public static CertificateCleaner forTrustManager(X509TrustManager trustManager) {
    // Which subclass is returned depends entirely on the shared factory instance; this method adds
    // no logic of its own.
    CertificateCleanerFactory factory = CertificateCleanerFactory.getInstance();
    return factory.forTrustManager(trustManager);
  }

  /**
   * Cleans the given certificate {@code chain} for the given host.
   *
   * @param chain A list of certificates.
   * @param hostname A string representing the hostname of the host.
   * @return The cleaned certificate chain.
   * @throws SSLPeerUnverifiedException If the chain cannot be verified.
   */
  public abstract List<Certificate> cleanChain(List<Certificate> chain, String hostname)
      throws SSLPeerUnverifiedException;
}
