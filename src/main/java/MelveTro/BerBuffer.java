package MelveTro;

import java.io.ByteArrayOutputStream;

/** A growing byte buffer that BER elements are written to. */
class BerBuffer extends ByteArrayOutputStream
{
 /** Wraps what it holds as one element of that tag: short length form below 128, else 0x81 or 0x82. */
 void wrap(int tag)
 {
  byte[] x = toByteArray();
  int n = x.length;
  reset();
  write(tag);
  if (n > 127) write(n > 255 ? 0x82 : 0x81);
  if (n > 255) write(n >> 8);
  write(n);
  writeBytes(x);
 }
}
