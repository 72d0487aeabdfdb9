package MelveTro;

import java.util.Arrays;

/** Base of a BER element (tag, length, value): written whole, read resumably as its bytes arrive. */
abstract class ai
{
 int m;
 boolean v;
 private boolean present;
 private int n = -1;

 abstract void a(tk out) throws tla;

 /** Writes x as this element's value under its tag. */
 void a(tk out, byte[] x)
 {
  tk t = new tk();
  t.a(x);
  t.e(m);
  out.a(t.C());
 }

 /** Reads the header once it is whole, then the value; returns where a later call carries on. */
 int b(byte[] d, int p)
 {
  if (n < 0)
  {
   if (p + 1 >= d.length) return(p);
   int k = d[p + 1] & 0xff, q = p + 2 + (k > 127 ? k - 128 : 0);
   if (q > d.length) return(p);
   for (n = k > 127 ? 0 : k, p += 2; p < q; ) n = n << 8 | d[p++] & 0xff;
  }
  return(readFrom(d, p));
 }

 /** A leaf's value, taken once all of it is there. */
 protected int readFrom(byte[] d, int p)
 {
  if (p + n > d.length) return(p);
  c(Arrays.copyOfRange(d, p, p + n));
  return(f(d, p + n));
 }

 /** Takes a leaf's value bytes. */
 void c(byte[] x)
 {
 }

 int e(byte[] d, int p)
 {
  return(d[p] & 0xff);
 }

 int f(byte[] d, int p)
 {
  v = true;
  return(p);
 }

 boolean d()
 {
  return(present);
 }

 void b(boolean x)
 {
  present = x;
 }

 void b(int tag)
 {
  m = tag;
 }
}
