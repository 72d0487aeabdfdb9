/*
 * A SEQUENCE of two strings, written by encoding both into a scratch buffer and wrapping it under
 * tag 0x30; reading resumes across calls.
 */
package MelveTro;

import java.util.Properties;

/** Credentials: a BER SEQUENCE of user and password. */
class Credentials extends BerElement
{
 BerString user = new BerString();
 BerString password = new BerString();

 Credentials()
 {
  tag = 0x30;
 }

 Credentials(Properties props)
 {
  this();
  // getProperty gives null for a missing key.
  user.value = props.getProperty("user");
  password.value = props.getProperty("password");
 }

 void write(BerBuffer out)
 {
  BerBuffer t = new BerBuffer();
  user.write(t);
  password.write(t);
  write(out, t.toByteArray());
 }

 protected int readFrom(byte[] d, int p)
 {
  // Once user is complete, later calls skip it and go on with password from p.
  if (!user.complete)
  {
   p = user.read(d, p);
   if (!user.complete) return(p);
  }
  p = password.read(d, p);
  return(password.complete ? finish(d, p) : p);
 }
}
