/*
 * Keeps one OkHttpClient that the rest of the app reads. setCertificates may replace it with a
 * copy whose TLS trusts only the certificates it was given. Code that read getOkHttpClient earlier
 * keeps the old client, so the certificates must be set before the first read, HttpUtil's
 * included.
 */
package com.dalnoria.integritygoadmin.net;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttpClient of the app (Retrofit and downloads).
 */
public class OkhttpManager {

    private static OkhttpManager instance;
    /**
     * Starts as a default client; setCertificates replaces the reference rather than changing this
     * object.
     */
    private OkHttpClient okHttpClient = new OkHttpClient();

    public static synchronized OkhttpManager getInstance() {
        if (instance == null) {
            instance = new OkhttpManager();
        }
        return instance;
    }

    /**
     * Trusts the X.509 certificate(s) read from the stream. Runs at application start, so any
     * failure is logged and the default client is kept.
     */
    public void setCertificates(InputStream certificates) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) gives an empty key store, so only the certificates from the stream become
            // trust anchors.
            keyStore.load(null);
            int index = 0;
            for (Certificate certificate : CertificateFactory.getInstance("X.509").generateCertificates(certificates)) {
                // Aliases are "0", "1" and so on, in stream order; a stream with several
                // certificates yields one entry each.
                keyStore.setCertificateEntry(Integer.toString(index++), certificate);
            }
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            // The cast assumes the first manager is an X509TrustManager; a failed cast lands in
            // the catch like any other error, and the old client stays.
            X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            // newBuilder keeps the old client's pools and settings, changing only the socket
            // factory and trust manager.
            okHttpClient = okHttpClient.newBuilder()
                    .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed on every path, success or failure, so callers must not
                // reuse it.
                certificates.close();
            } catch (Exception ignored) {
            }
        }
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
