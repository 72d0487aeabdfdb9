package MelveTro;

import java.util.List;
import java.util.Objects;

/** The values of a row's PARTITION BY columns; equal by value. */
class PartitionKey extends Cell
{
    private boolean flag;

    PartitionKey(List<Object> values)
    {
        super(values);
    }

    /** Set while the key is looked up or compared, cleared while it is stored. */
    void setFlag(boolean flag)
    {
        this.flag = flag;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof PartitionKey && Objects.equals(getValue(), ((PartitionKey) o).getValue());
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(getValue());
    }
}
