package MelveTro;

/** A type's precision and scale. */
class TypeInfo
{
   int precision;
   int scale;

   void setPrecisionAndScale(int precision, int scale)
   {
      this.precision = precision;
      this.scale = scale;
   }
}
