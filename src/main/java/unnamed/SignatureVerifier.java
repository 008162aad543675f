/*
 * Holds the app context and builds the package name and upper-case MD5 hash of the signing
 * certificate that the verification request sends. It also builds a TLS context that trusts only
 * the embedded certificate, for use on the HTTPS connection. It owns the handler and the
 * self-reposting runnable that the periodic check uses. Nothing in this class starts that cycle;
 * the runnable must be posted to the handler from outside.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class SignatureVerifier {
	/**
	 * Created with the constructing thread's looper, so the periodic runnable runs on that thread;
	 * building a verifier on a thread without a looper throws.
	 */
	Handler handler = new VerifyHandler(this);

	/**
	 * Posted back onto the handler by itself after each run, which gives the repeating check.
	 */
	Runnable verifyRunnable = new PeriodicVerifyRunnable(this);

	Context context;

	public SignatureVerifier(Context context) {
		this.context = context;
	}

	// Upper-case MD5 hex of the app's first signing certificate, or "" if unavailable.
	final String getSignature() {
		String str = "";
		try {

			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(),
							PackageManager.GET_SIGNATURES);
			// Only the first certificate is hashed. Only a missing package is caught; any other
			// exception reaches the caller.
			str = md5Hex(packageInfo.signatures[0].toByteArray())
					.toUpperCase();

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Writes each digest byte as two lower-case hex digits, adding a leading zero when toHexString
	 * gives one, so 0x0A becomes "0a". The 16-byte MD5 yields 32 characters, and the caller
	 * upper-cases them.
	 */
	private static String md5Hex(byte[] data) {
		StringBuffer hex = new StringBuffer();
		try {
			MessageDigest digest = MessageDigest
					.getInstance("MD5");
			digest.reset();
			digest.update(data);
			byte[] hash = digest.digest();
			for (int i = 0;; i++) {
				if (i >= hash.length)
					break;
				if (Integer.toHexString(0xFF & hash[i]).length() == 1) {
					hex.append("0").append(
							Integer.toHexString(0xFF & hash[i]));
				} else {
					hex.append(Integer
							.toHexString(0xFF & hash[i]));
				}
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return hex.toString();
	}

	private String certificatePem =

	"-----BEGIN CERTIFICATE-----\n"
			+ "MIIDZzCCAk+gAwIBAgIELsoN0DANBgkqhkiG9w0BAQsFADBkMQswCQYDVQQGEwJj\n"
			+ "bjEOMAwGA1UECBMFaHViZWkxDjAMBgNVBAcTBXd1aGFuMQ0wCwYDVQQKEwR6YmN4\n"
			+ "MQ0wCwYDVQQLEwR6YmN4MRcwFQYDVQQDEw53d3cud2h6YmN4LmNvbTAeFw0xNjEy\n"
			+ "MDkwMjAzMjlaFw0yNjEyMDcwMjAzMjlaMGQxCzAJBgNVBAYTAmNuMQ4wDAYDVQQI\n"
			+ "EwVodWJlaTEOMAwGA1UEBxMFd3VoYW4xDTALBgNVBAoTBHpiY3gxDTALBgNVBAsT\n"
			+ "BHpiY3gxFzAVBgNVBAMTDnd3dy53aHpiY3guY29tMIIBIjANBgkqhkiG9w0BAQEF\n"
			+ "AAOCAQ8AMIIBCgKCAQEArKUBfMKGYNPpeEZOjdPjER7tXQrHgDTUMNuIWfpg9cbg\n"
			+ "OjvH6l7Y1PfsARZqbh3u4dMg8hpLlJio1z+3/0DX3M6JBv8Gm5Pv3JyPnpMgOmm8\n"
			+ "M14xgHxNSGLMoMk1lLc1AuWVkNIzfudOe8vTEff3UKRwmePxxGZgn2IrVLGt2yfd\n"
			+ "PCj07j7yV3wZiA8kNKLwpN+JNA+y22v5mFx3zTBGXdC7fWD6c0RRK08o6lvevfB3\n"
			+ "MuQiJ2p8CVlkBQvBCuQESVZqK8I5WjWIKw9wyxJaNjd1WXSBsPYh6GgMNl5Dg+SW\n"
			+ "64R1H/kcFnPJj5cYM78nF9dq51GFmUkveRfV0x7xvQIDAQABoyEwHzAdBgNVHQ4E\n"
			+ "FgQULsVh1NpWxte6P20NBLsIMHL1Cc0wDQYJKoZIhvcNAQELBQADggEBAExUdpnj\n"
			+ "7VO7LwCsnsm71/YMIYLAIPp/tQNQfX0bY3/B7wrcaV8JU0KP/j36KiJrb2r6MmOM\n"
			+ "9BaXM+br2LEBUDuaBsWN+Oj0Q6kq9QdstfPsCvJ7KzpcPrNCPpf1X9AZzaEHpHcf\n"
			+ "NR0lsmBByG8/pBXs3gJlxJRBtX+RfCtdF9IIgoAsrY2WUQBAIGXXBm+fmgfc3XGU\n"
			+ "y0R9/IeXpO1IGjaarM+FuK+3QNGjVdEul6ZL0D9rwjUKdQ1CpkqhuJbxIRg/ZKpj\n"
			+ "j4zgQxJ/uWXFFudf138uOIkM+g1Yx5j4jBfHelFd5S8iMPUxtZS+fq+RAaPD6BYU\n"
			+ "lt8uc93RH0XoJhE=\n" + "-----END CERTIFICATE-----";

	/**
	 * Returns a TLS context whose trust managers accept only the certificate above, or null when
	 * any step fails.
	 */
	SSLContext createSslContext() {
		SSLContext sslContext=null;
		try {
			sslContext = SSLContext.getInstance("TLS");

			ByteArrayInputStream caInput = new ByteArrayInputStream(
					certificatePem.getBytes("UTF-8"));
			Certificate ca = null;
			CertificateFactory cf = CertificateFactory
					.getInstance("X.509");
			ca = cf.generateCertificate(caInput);
			// 使用证书创建一个含有KeyStore的SSLContext
			String keyStoreType = KeyStore.getDefaultType();
			KeyStore keyStore = KeyStore
					.getInstance(keyStoreType);
			// Loading with null creates an empty keystore, which must happen before an entry can
			// be added.
			keyStore.load(null);
			keyStore.setCertificateEntry("trust", ca);

			KeyManagerFactory kmf = KeyManagerFactory
					.getInstance(KeyManagerFactory
							.getDefaultAlgorithm());
			kmf.init(keyStore, null);

			TrustManagerFactory tmf = TrustManagerFactory
					.getInstance(TrustManagerFactory
							.getDefaultAlgorithm());
			tmf.init(keyStore);
			// No key managers are passed, so the connection presents no client certificate.
			sslContext.init(null, tmf.getTrustManagers(),
					new SecureRandom());

		} catch (Exception e) {
			// Null tells the caller to leave the connection's default socket factory in place.
			sslContext=null;
			e.printStackTrace();
		}
		return sslContext;
	}
}
