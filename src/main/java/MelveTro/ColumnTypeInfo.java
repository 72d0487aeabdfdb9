package MelveTro;

class ColumnTypeInfo extends TypeInfo
{
   public ColumnTypeInfo()
   {
      // Fixes the TypeInfo settings to 19 and 4 on construction.
      setPrecisionAndScale(19, 4);
   }
}
