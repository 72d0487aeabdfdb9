package MelveTro;

/**
 * Alias and schema are fixed at construction. Name stays null and nullable stays false until their
 * setters are called.
 */
class NamedValue
{
	private String name;
	private boolean nullable;
	private String alias;
	private String schema;
	
	/** Getter for property alias.
	 * @return Value of property alias.
	 *
	 */
	public String getAlias()
			{
		return alias;
			}
	
	/** Getter for property schema.
	 * @return Value of property schema.
	 *
	 */
	public String getSchema()
			{
		return schema;
			}
	
	/** Getter for property name.
	 * @return Value of property name.
	 *
	 */
	public String getName()
			{
		return name;
			}
	
	/** Setter for property name.
	 * @param name New value of property name.
	 *
	 */
	public void setName(String name)
			{
		this.name = name;
			}
	
	/** Getter for property nullable.
	 * @return Value of property nullable.
	 *
	 */
	public boolean isNullable()
			{
		return nullable;
			}
	
	/** Setter for property nullable.
	 * @param nullable New value of property nullable.
	 *
	 */
	public void setNullable(boolean nullable)
			{
		this.nullable = nullable;
			}
	
	/** Creates a new instance of NamedValue */
	public NamedValue(String alias, String schema)
	{
		this.alias = alias;
		this.schema = schema;
	}	
}
