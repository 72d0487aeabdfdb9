package MelveTro;

/** An optional [1] flag: an empty element, present or not. */
class bi extends oc
{
 bi()
 {
  m = 0xa1;
 }
}
