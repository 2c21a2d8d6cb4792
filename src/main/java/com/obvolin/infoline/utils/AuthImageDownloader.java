/*
 * Image downloader for the image loader library that opens each image URL with HttpURLConnection
 * and, for HTTPS, uses its own SSL socket factory and hostname verifier. The socket factory comes
 * from an SSL context built in the constructor, whose only trust manager forwards each certificate
 * check to the platform's default X509 trust manager. The hostname verifier passes each check to
 * the default HttpsURLConnection verifier.
 */
package com.obvolin.infoline.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class AuthImageDownloader extends BaseImageDownloader {

    public SSLSocketFactory sslSocketFactory;
    /**
     * Passes each check to the process-wide default verifier, which is looked up at verification
     * time.
     */
    public final HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Builds the SSL context once, so every download from this instance reuses the same socket
     * factory.
     */
    public AuthImageDownloader(Context context) {
        super(context);
        sslSocketFactory = createSslContext().getSocketFactory();

    }

    /**
     * Returns the first X509TrustManager from the platform's default factory, or null if none is
     * found or the lookup throws.
     */
    private static X509TrustManager findDefaultTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with a null KeyStore makes the factory use the system's default trusted
            // certificates.
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Trust manager that passes each call to the default X509 trust manager, looked up once when
     * the object is built.
     */
    class ForwardingTrustManager implements TrustManager, X509TrustManager {

        private final X509TrustManager defaultTrustManager;

        public ForwardingTrustManager() {
            defaultTrustManager = findDefaultTrustManager();
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain,
                                       String authType) throws CertificateException {
            // With no default trust manager, every chain is rejected with a CertificateException.
            if (defaultTrustManager == null) {
                throw new CertificateException("No default trust manager available");
            }
            defaultTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain,
                                       String authType) throws CertificateException {
            if (defaultTrustManager == null) {
                throw new CertificateException("No default trust manager available");
            }
            defaultTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // An empty array means no issuers are accepted when no default trust manager is
            // available.
            if (defaultTrustManager == null) {
                return new X509Certificate[0];
            }
            return defaultTrustManager.getAcceptedIssuers();
        }

    }

    /**
     * Returns an SSL context whose single trust manager is a ForwardingTrustManager; it uses no
     * key managers and the default source of randomness, and returns null if the protocol is
     * unavailable or init fails.
     */
    public SSLContext createSslContext() {
        SSLContext sc = null;
        try {
            sc = SSLContext.getInstance("SSL");

            // Create a trust manager that validates certificate chains against the system trust store
            TrustManager[] trustManagers = new TrustManager[]{
                    new ForwardingTrustManager()
            };

            // Install the trust manager
            sc.init(null, trustManagers, null);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return sc;
    }

    /**
     * A malformed URI is reported as a MalformedURLException.
     */
    @Override
    public InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        // connectTimeout and readTimeout are inherited from BaseImageDownloader.
        URL url = new URL(imageUri);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);

        // Only HTTPS connections get the custom factory and verifier; plain HTTP connections are
        // opened unchanged.
        if (conn instanceof HttpsURLConnection) {
            ((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
            ((HttpsURLConnection) conn).setHostnameVerifier(hostnameVerifier);
        }
        // Wraps the response stream in a 32 KB buffer (32 * 1024 bytes); the caller reads the
        // stream and closes it.
        return new BufferedInputStream(conn.getInputStream(), 32 * 1024);
    }


}
