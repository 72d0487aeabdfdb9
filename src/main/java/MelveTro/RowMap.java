package MelveTro;

import java.util.Collection;

/** Rows kept in the order of their keys. */
interface RowMap<K, V>
{
    void put(K key, V row);

    Collection<K> getKeys();

    Collection<V> values();

    void clear();
}
