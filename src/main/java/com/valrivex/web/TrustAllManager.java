package com.valrivex.web;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Its check methods return normally for any chain and auth type.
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
   public void checkServerTrusted(X509Certificate[] x509Certificates, String s) {

   }

   @Override
   public X509Certificate[] getAcceptedIssuers() {
       return null;
   }
}
