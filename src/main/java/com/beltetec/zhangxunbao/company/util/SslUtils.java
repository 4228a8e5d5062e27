/*
 * Assembles a TLS SSLContext from optional trusted certificates and an optional BKS client key
 * store, then returns that context's socket factory. Any checked failure along the way is rethrown
 * unchecked.
 */
package com.beltetec.zhangxunbao.company.util;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Builds an SSLSocketFactory. certificates (may be null) are the server certificates to trust;
 * null trusts the system's CAs. bksFile and password (may be null) hold the client's key.
 */
public class SslUtils {

    public static SSLSocketFactory getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            KeyStore trustStore = null;
            if (certificates != null) {
                trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // A KeyStore must be loaded before entries can be set; load(null, null)
                // initialises it empty in memory.
                trustStore.load(null, null);
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                // Entries are named cert0, cert1 and so on by array position, and each stream is
                // closed here right after its certificate is read.
                for (int i = 0; i < certificates.length; i++) {
                    Certificate certificate = certificateFactory.generateCertificate(certificates[i]);
                    trustStore.setCertificateEntry("cert" + i, certificate);
                    certificates[i].close();
                }
            }
            // init(null) is what gives the platform-default trust anchors when no certificates
            // were passed.
            trustFactory.init(trustStore);
            KeyManagerFactory keyFactory = null;
            if (bksFile != null) {
                char[] pass = password == null ? null : password.toCharArray();
                KeyStore clientStore = KeyStore.getInstance("BKS");
                clientStore.load(bksFile, pass);
                keyFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                // The same password unlocks both the BKS store and the private keys inside it.
                keyFactory.init(clientStore, pass);
            }
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers means no client certificate is offered. The null SecureRandom
            // takes the default source.
            context.init(keyFactory == null ? null : keyFactory.getKeyManagers(), trustFactory.getTrustManagers(), null);
            return context.getSocketFactory();
        } catch (Exception e) {
            // Wraps every checked failure, such as an unparsable certificate or a wrong password,
            // so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
