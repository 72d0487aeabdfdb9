package MelveTro;

import java.util.Comparator;
import java.util.List;

/** The values of a row's PARTITION BY then ORDER BY columns, ordered ascending with NULL first. */
class GroupKey extends PartitionKey
{
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private static final Comparator<Object> ORDER = Comparator.nullsFirst((Comparator) Comparator.naturalOrder());

    GroupKey(List<Object> values)
    {
        super(values);
    }

    int compareTo(GroupKey other, ExecutionContext ec)
    {
        List<?> a = (List<?>) getValue();
        List<?> b = (List<?>) other.getValue();
        for (int i = 0; i < a.size(); i++)
        {
            int c = ORDER.compare(a.get(i), b.get(i));
            if (c != 0)
                return c;
        }
        return 0;
    }
}
