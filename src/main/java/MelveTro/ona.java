package MelveTro;

/** An optional [0] element of raw bytes. */
class ona extends oc
{
 ona()
 {
  m = 0xa0;
 }
}
