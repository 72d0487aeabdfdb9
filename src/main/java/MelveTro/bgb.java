package MelveTro;

/** A type's precision and scale. */
class bgb
{
   int precision;
   int scale;

   void a(int precision, int scale)
   {
      this.precision = precision;
      this.scale = scale;
   }
}
