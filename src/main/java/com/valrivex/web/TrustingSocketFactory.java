/*
 * Apache SSLSocketFactory subclass whose sockets come from its own TLS SSLContext, which trusts
 * the platform's default certificates. Hostname checking still uses the superclass verifier. The
 * truststore argument reaches only the superclass constructor, not this context.
 */
package com.valrivex.web;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

class TrustingSocketFactory extends SSLSocketFactory {
	/**
	 * Field initialisers run after super(truststore) returns and before the constructor body, so
	 * this context exists when the body initialises it; a getInstance failure surfaces as the
	 * constructor's NoSuchAlgorithmException.
	 */
	SSLContext sslContext  = SSLContext.getInstance("TLS");

    public TrustingSocketFactory(KeyStore truststore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        super(truststore);

        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);

        // Null key managers mean no client certificate is offered, and a null SecureRandom lets
        // the platform choose one.
        sslContext.init(null, tmf.getTrustManagers(), null);
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException     {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // The verifier checks host against the certificate from the handshake and throws on a
        // mismatch, so a mismatched socket is never returned.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }
}
