/*
 * Holds keys and rows in two index-aligned lists ordered by GroupKey.compareTo under the
 * ExecutionContext, and getKeys and values hand those lists out directly.
 */
package MelveTro;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Rows kept sorted by GroupKey; rows with equal keys stay in order of arrival. */
class RowMapImpl<K extends GroupKey, V> implements RowMap<K, V>
{
    private final ExecutionContext ec;
    private final List<K> keys = new ArrayList<>();
    private final List<V> rows = new ArrayList<>();

    RowMapImpl(ExecutionContext ec)
    {
        this.ec = ec;
    }

    @Override
    public void put(K key, V row)
    {
        // Scans back past strictly greater keys only, so equal keys keep arrival order; keys 1, 3,
        // then 2 put 2 at index 1.
        int i = keys.size();
        while (i > 0 && keys.get(i - 1).compareTo(key, ec) > 0)
            i--;
        keys.add(i, key);
        rows.add(i, row);
    }

    @Override
    public Collection<K> getKeys()
    {
        return keys;
    }

    @Override
    public Collection<V> values()
    {
        return rows;
    }

    @Override
    public void clear()
    {
        keys.clear();
        rows.clear();
    }
}
