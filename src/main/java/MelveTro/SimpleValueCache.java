package MelveTro;

import java.util.LinkedHashMap;

/** A ValueCache in a LinkedHashMap. */
class SimpleValueCache extends LinkedHashMap<PartitionKey, RowRef> implements ValueCache
{
    SimpleValueCache(ExecutionContext ec)
    {
    }
}
