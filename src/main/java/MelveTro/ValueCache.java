package MelveTro;

import java.util.Collection;

/** A partition's key to its first row, in order of arrival. */
interface ValueCache
{
    RowRef get(Object key);

    RowRef put(PartitionKey key, RowRef row);

    Collection<RowRef> values();

    void clear();
}
