/*
 * Writes a login packet with long fields into a BerBuffer and reads the bytes back through
 * LoginPacket.read. read returns the offset it reached and sets complete once the whole packet has
 * been read.
 */
package MelveTro;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Properties;
import org.junit.jupiter.api.Test;

/** A login packet written and read back, whole and in pieces (long host name and password: 0x81/0x82 lengths). */
class LoginPacketTest
{
 static byte[] write(boolean encrypted) throws BerException
 {
  Properties props = new Properties();
  props.setProperty("user", "sa");
  props.setProperty("password", "p".repeat(200));
  LoginPacket p = new LoginPacket(props);
  p.hostName.value = "h".repeat(300);
  p.encryption.value = new byte[] {1, 2, 3};
  // write(false) marks the encryption element absent.
  p.encryption.setPresent(encrypted);
  BerBuffer out = new BerBuffer();
  p.write(out);
  return(out.toByteArray());
 }

 static void check(LoginPacket p)
 {
  assertTrue(p.complete);
  assertEquals(1, p.clientVersion.value);
  assertEquals("h".repeat(300), p.hostName.value);
  assertEquals("sa", p.credentials.user.value);
  assertEquals("p".repeat(200), p.credentials.password.value);
 }

 @Test
 void roundTrip() throws BerException
 {
  byte[] b = write(true);
  LoginPacket p = new LoginPacket();
  assertEquals(b.length, p.read(b, 0));
  check(p);
  assertTrue(p.encryption.isPresent());
  assertArrayEquals(new byte[] {1, 2, 3}, p.encryption.value);
 }

 @Test
 void readsInPieces() throws BerException
 {
  byte[] b = write(true);
  LoginPacket p = new LoginPacket();
  // Four bytes short, the packet stays incomplete; a second read over the full buffer, resumed at
  // the returned offset, finishes it.
  int at = p.read(Arrays.copyOf(b, b.length - 4), 0);
  assertFalse(p.complete);
  assertEquals(b.length, p.read(b, at));
  check(p);
  assertArrayEquals(new byte[] {1, 2, 3}, p.encryption.value);

  LoginPacket q = new LoginPacket();
  q.read(write(false), 0);
  check(q);
  assertFalse(q.encryption.isPresent());
  // write never sets secondFlag, so it reads back as absent too.
  assertFalse(q.secondFlag.isPresent());
 }
}
