package MelveTro;

import java.util.Arrays;

/** Base of a BER element (tag, length, value): written whole, read resumably as its bytes arrive. */
abstract class BerElement
{
 int tag;
 boolean complete;
 private boolean present;
 private int length = -1;

 abstract void write(BerBuffer out) throws BerException;

 /** Writes x as this element's value under its tag. */
 void write(BerBuffer out, byte[] x)
 {
  BerBuffer t = new BerBuffer();
  t.writeBytes(x);
  t.wrap(tag);
  out.writeBytes(t.toByteArray());
 }

 /** Reads the header once it is whole, then the value; returns where a later call carries on. */
 int read(byte[] d, int p)
 {
  if (length < 0)
  {
   if (p + 1 >= d.length) return(p);
   int k = d[p + 1] & 0xff, q = p + 2 + (k > 127 ? k - 128 : 0);
   if (q > d.length) return(p);
   for (length = k > 127 ? 0 : k, p += 2; p < q; ) length = length << 8 | d[p++] & 0xff;
  }
  return(readFrom(d, p));
 }

 /** A leaf's value, taken once all of it is there. */
 protected int readFrom(byte[] d, int p)
 {
  if (p + length > d.length) return(p);
  setValue(Arrays.copyOfRange(d, p, p + length));
  return(finish(d, p + length));
 }

 /** Takes a leaf's value bytes. */
 void setValue(byte[] x)
 {
 }

 int peekTag(byte[] d, int p)
 {
  return(d[p] & 0xff);
 }

 int finish(byte[] d, int p)
 {
  complete = true;
  return(p);
 }

 boolean isPresent()
 {
  return(present);
 }

 void setPresent(boolean x)
 {
  present = x;
 }

 void setTag(int tag)
 {
  this.tag = tag;
 }
}
