/*
 * X509TrustManager that holds the TrustingSocketFactory it was built with. For every server check,
 * it builds a new default trust manager and delegates the decision to it.
 */
package com.valrivex.web;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * A server's chain is checked by the platform default trust manager; a client's is accepted.
 */
class TrustAllManager implements X509TrustManager {
   final TrustingSocketFactory owner;
   TrustAllManager(TrustingSocketFactory owner)
   {
      this.owner = owner;
   }
   @Override
   public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {

   }

   @Override
   public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
       try {
           // Initialising with a null KeyStore loads the platform's default trusted certificates.
           // The first manager is cast to X509TrustManager and makes the decision, so an untrusted
           // chain throws CertificateException from there.
           TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
           tmf.init((KeyStore) null);
           ((X509TrustManager) tmf.getTrustManagers()[0]).checkServerTrusted(x509Certificates, s);
       } catch (NoSuchAlgorithmException | KeyStoreException e) {
           // Factory setup failures are wrapped in CertificateException, so the check fails
           // instead of returning normally.
           throw new CertificateException(e);
       }
   }

   @Override
   public X509Certificate[] getAcceptedIssuers() {
       return null;
   }
}
