package MelveTro;

/** Describes a result column: its type (java.sql.Types), precision, display size and scale. */
class Frame
{
    final int type;
    final int precision;
    final int displaySize;
    final int scale;

    /** Of the arguments, the engine keeps the type, precision, display size and scale. */
    Frame(int id, String catalog, String schema, String table, String column, String name, String label,
          int type, int nullable, int precision, int displaySize, int scale, boolean autoIncrement,
          boolean caseSensitive, boolean currency, boolean signed, boolean searchable, boolean readOnly,
          boolean writable, Object typeName, Object className, Object source)
    {
        this.type = type;
        this.precision = precision;
        this.displaySize = displaySize;
        this.scale = scale;
    }
}
