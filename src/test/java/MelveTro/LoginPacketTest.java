package MelveTro;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** J8: a login packet written and read back, whole and in pieces (long host name and password: 0x81/0x82 lengths). */
class LoginPacketTest
{
 static byte[] write(boolean encrypted) throws tla
 {
  rqa props = new rqa();
  props.setProperty("user", "sa");
  props.setProperty("password", "p".repeat(200));
  LoginPacket p = new LoginPacket(props);
  p.hostName.a = "h".repeat(300);
  p.encryption.a = new byte[] {1, 2, 3};
  p.encryption.b(encrypted);
  tk out = new tk();
  p.a(out);
  return(out.C());
 }

 static void check(LoginPacket p)
 {
  assertTrue(p.v);
  assertEquals(1, p.clientVersion.a);
  assertEquals("h".repeat(300), p.hostName.a);
  assertEquals("sa", p.credentials.user.a);
  assertEquals("p".repeat(200), p.credentials.password.a);
 }

 @Test
 void roundTrip() throws tla
 {
  byte[] b = write(true);
  LoginPacket p = new LoginPacket();
  assertEquals(b.length, p.b(b, 0));
  check(p);
  assertTrue(p.encryption.d());
  assertArrayEquals(new byte[] {1, 2, 3}, p.encryption.a);
 }

 @Test
 void readsInPieces() throws tla
 {
  byte[] b = write(true);
  LoginPacket p = new LoginPacket();
  int at = p.b(Arrays.copyOf(b, b.length - 4), 0);
  assertFalse(p.v);
  assertEquals(b.length, p.b(b, at));
  check(p);
  assertArrayEquals(new byte[] {1, 2, 3}, p.encryption.a);

  LoginPacket q = new LoginPacket();
  q.b(write(false), 0);
  check(q);
  assertFalse(q.encryption.d());
  assertFalse(q.secondFlag.d());
 }
}
