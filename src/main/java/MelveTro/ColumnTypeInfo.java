package MelveTro;

class ColumnTypeInfo extends bgb
{
   public ColumnTypeInfo()
   {
      // Fixes the bgb settings to 19 and 4 on construction.
      a(19, 4);
   }
}
