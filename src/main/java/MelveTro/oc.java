package MelveTro;

/** A BER OCTET STRING of raw bytes, such as the login packet's trailer. */
class oc extends ai
{
 byte[] a = {};

 oc()
 {
  m = 4;
 }

 void a(tk out)
 {
  a(out, a);
 }

 void c(byte[] x)
 {
  a = x;
 }
}
