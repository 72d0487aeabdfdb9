/*
 * Caches an SSL socket factory together with the secure flag and the session it was created for,
 * so a caller can reuse the factory when both still match.
 */
package MelveTro;

import javax.net.ssl.SSLSocketFactory;

class SslSocketState
 {
  private SSLSocketFactory socketFactory = null;
  private Session session = null;
  private boolean secure = false;

  public SSLSocketFactory getSocketFactory()
  {
   return(socketFactory);
  }

  public boolean matches(boolean valToTest, Session sess)
  {
   // Compares the session by identity; no factory stored means no match.
   return((socketFactory != null) && (secure == valToTest) && (session == sess));
  }

  public void setState(SSLSocketFactory sf, boolean matchVal, Session sess) throws CloneNotSupportedException
  {
   socketFactory = sf;
   secure = matchVal;
   session = sess;
  }
 }
