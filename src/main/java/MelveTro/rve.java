package MelveTro;

/** A string function: called with its first string and the remaining ones. */
interface rve
{
    String a(String first, String[] rest) throws ove;
}
