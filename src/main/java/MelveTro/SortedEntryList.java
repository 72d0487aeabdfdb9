package MelveTro;

import java.util.Vector;

/**
 * Entries are kept in descending order of their long key.
 */
class SortedEntryList
{	// Each entry also has a long value we sort on.
	private LinkedNodeList entries;
	
	/** Creates a new instance of SortedEntryList */
	public SortedEntryList()
	{
		this.entries = new LinkedNodeList();
	}
	
	// Wrappers of LinkedNodeList methods
	public LinkedNodeList.Node first()
	{
		return(entries.last());
	}
	
	public boolean isEmpty()
	{
		return(entries.isEmpty());
	}
	
	// Insert a new entry in sort order.
	public LinkedNodeList.Node insertSorted(long entryValue, Object o)
	{
		LinkedNodeList.Node curEntry;
		LinkedNodeList.Node newEntry;
		
		// Skips every entry whose key is greater or equal, so a new entry lands after existing
		// equal keys.
		for (curEntry = entries.first(); (curEntry != null) && 
				((Long)curEntry.key >= entryValue); curEntry = curEntry.next)
			;
		
		// Reached when the list is empty or every key is at least entryValue.
		if (curEntry == null)
		{
			if (entries.isEmpty())
				newEntry = entries.start(o);
			else
				newEntry = entries.insertAfter(entries.last(), o);
		}
		else
		{
			newEntry = entries.insertBefore(curEntry, o);
		}
		
		// Assign the key value for this entry.
		newEntry.key = entryValue;
		
		return(newEntry);
	}
	
	public Object removeEntry(LinkedNodeList.Node entryNode)
	{
		return entries.remove(entryNode);
	}
	
	public void addEntry(LinkedNodeList.Node entryNode)
	{
		entries.append(entryNode);
	}
	
	public void swapEntry(LinkedNodeList.Node oldNode, LinkedNodeList.Node newNode)
	{
		entries.replace(oldNode, newNode);
	}

	public void clear()
	{
		entries.clear();
	}
	
	public Vector getEntries()
	{
		return(entries.toVector());
	}
}
