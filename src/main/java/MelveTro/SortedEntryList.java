package MelveTro;

import java.util.Vector;

/**
 * Entries are kept in descending order of their long key.
 */
class SortedEntryList
{	// Each entry also has a long value we sort on.
	private vz entries;
	
	/** Creates a new instance of SortedEntryList */
	public SortedEntryList()
	{
		this.entries = new vz();
	}
	
	// Wrappers of vz methods
	public vz.a first()
	{
		return(entries.a());
	}
	
	public boolean isEmpty()
	{
		return(entries.c());
	}
	
	// Insert a new entry in sort order.
	public vz.a insertSorted(long entryValue, Object o)
	{
		vz.a curEntry;
		vz.a newEntry;
		
		// Skips every entry whose key is greater or equal, so a new entry lands after existing
		// equal keys.
		for (curEntry = entries.b(); (curEntry != null) && 
				((Long)curEntry.d >= entryValue); curEntry = curEntry.a)
			;
		
		// Reached when the list is empty or every key is at least entryValue.
		if (curEntry == null)
		{
			if (entries.c())
				newEntry = entries.a(o);
			else
				newEntry = entries.a(entries.a(), o);
		}
		else
		{
			newEntry = entries.b(curEntry, o);
		}
		
		// Assign the key value for this entry.
		newEntry.d = entryValue;
		
		return(newEntry);
	}
	
	public Object removeEntry(vz.a entryNode)
	{
		return entries.a(entryNode);
	}
	
	public void addEntry(vz.a entryNode)
	{
		entries.b(entryNode);
	}
	
	public void swapEntry(vz.a oldNode, vz.a newNode)
	{
		entries.a(oldNode, newNode);
	}

	public void clear()
	{
		entries.d();
	}
	
	public Vector getEntries()
	{
		return(entries.e());
	}
}
