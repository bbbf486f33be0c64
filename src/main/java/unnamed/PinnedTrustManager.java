/*
 * X509 trust manager that first applies the platform's default trust checks. For server chains it
 * then also requires the leaf certificate's issuer and subject names to each match one of two
 * accepted values: one from the native HTTP helper and one fixed in the code. Client checks and
 * the accepted-issuer list go straight to the default manager. All three methods use the default
 * manager stored by the constructor, so the constructor must succeed before any check can run.
 */
package unnamed;

import com.unionpay.mobile.android.net.HttpNative;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

public final class PinnedTrustManager implements X509TrustManager {

	private X509TrustManager defaultTrustManager = null;

	public PinnedTrustManager() throws NoSuchAlgorithmException, KeyStoreException {

		TrustManagerFactory trustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore makes the factory load the system's default trust anchors.
		trustManager.init((KeyStore) null);

		TrustManager[] trustManagers = trustManager.getTrustManagers();
		if (trustManagers.length == 0) {
			throw new NoSuchAlgorithmException("no trust manager found");
		}
		// Only the first manager is kept, and the cast requires it to be an X509TrustManager.
		defaultTrustManager = (X509TrustManager) trustManagers[0];
	}

	@Override
	public final void checkClientTrusted(
			X509Certificate[] chain,
			String authType) throws CertificateException {
		defaultTrustManager.checkClientTrusted(chain, authType);
	}

	@Override
	public final void checkServerTrusted(
			X509Certificate[] chain,
			String authType) throws java.security.cert.CertificateException {

		// This runs before the name checks, so a chain the system rejects never reaches them.
		defaultTrustManager.checkServerTrusted(chain, authType);

		try {

			final String CERT_IF_VERISIGN32 = "CN=VeriSign Class 3 Secure Server CA - G3,OU=Terms of use at https://www.verisign.com/rpa (c)10,OU=VeriSign Trust Network,O=VeriSign\\, Inc.,C=US";

			// chain[0] is the end-entity certificate, and getName() gives its names in RFC 2253
			// string form, so both comparisons below are exact string matches.
			X500Principal issuer0 = chain[0].getIssuerX500Principal();
			// The issuer must equal either the native helper's issuer or the hard-coded name; any
			// other issuer fails.
			if (!(issuer0.getName().equals(HttpNative.a().getIssuer()) || issuer0
					.getName().equals(CERT_IF_VERISIGN32))) {
				throw new CertificateException();
			}

			final String CERT_SF_UPOP = "CN=*.95516.com,O=China Unionpay Co.\\,Ltd.,L=ShangHai,ST=ShangHai,C=CN";

			X500Principal subject0 = chain[0].getSubjectX500Principal();

			// The subject is held to the same two-way rule, using the helper's subject and a
			// second hard-coded name.
			if (!(subject0.getName().equals(HttpNative.a().getSubject()) || subject0
					.getName().equals(CERT_SF_UPOP))) {
				throw new CertificateException();
			}

		} catch (Exception e) {
			// Every failure in the try block becomes a new CertificateException with no message or
			// cause, including the two thrown above and any exception from the native helper.
			throw new CertificateException();
		}
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return defaultTrustManager.getAcceptedIssuers();
	}
}
