package MelveTro;

/** Credentials: a BER SEQUENCE of user and password. */
class rja extends ai
{
 gla user = new gla();
 gla password = new gla();

 rja()
 {
  m = 0x30;
 }

 rja(rqa props)
 {
  this();
  user.a = props.getProperty("user");
  password.a = props.getProperty("password");
 }

 void a(tk out)
 {
  tk t = new tk();
  user.a(t);
  password.a(t);
  a(out, t.C());
 }

 protected int readFrom(byte[] d, int p)
 {
  if (!user.v)
  {
   p = user.b(d, p);
   if (!user.v) return(p);
  }
  p = password.b(d, p);
  return(password.v ? f(d, p) : p);
 }
}
