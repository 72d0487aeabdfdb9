/*
 * Maps algorithm names to dotted identifier strings and back through one fixed lookup table;
 * unknown, null or empty input is passed through unchanged.
 */
package MelveTro;

class HashAlgorithm
{
	public String name;
	public String oid;

    /**
     * Several names share one identifier, such as the four RC2 entries, so the mapping from
     * identifier to name is many-to-one and getName returns the earliest entry in this order.
     */
    private static final HashAlgorithm[] ALGORITHMS =
    {
        new HashAlgorithm("RC2", "1.2.840.113549.3.2"),
        new HashAlgorithm("RC2CBC40", "1.2.840.113549.3.2"),
        new HashAlgorithm("RC2CBC64", "1.2.840.113549.3.2"),
        new HashAlgorithm("RC2CBC128", "1.2.840.113549.3.2"),
        new HashAlgorithm("SHA1", "1.3.14.3.2.26"),
        new HashAlgorithm("MD2", "1.2.840.113549.2.2"),
        new HashAlgorithm("MD5", "1.2.840.113549.2.5"),
        new HashAlgorithm("MD2RSA", "1.2.840.113549.1.1.2"),
        new HashAlgorithm("MD4RSA", "1.2.840.113549.1.1.3"),
        new HashAlgorithm("MD5RSA", "1.2.840.113549.1.1.4"),
        new HashAlgorithm("SHA1RSA", "1.2.840.113549.1.1.5"),
        new HashAlgorithm("RC2CBC", "1.2.840.113549.3.2"),
        new HashAlgorithm("RC4", "1.2.840.113549.3.4"),
        new HashAlgorithm("DES", "1.3.14.3.2.7"),
        new HashAlgorithm("3DES", "1.2.840.113549.3.7"),
        new HashAlgorithm("DESCBC", "1.3.14.3.2.7"),
        new HashAlgorithm("3DESCBC", "1.2.840.113549.3.7"),
        new HashAlgorithm("DES_EDE3_CBC", "1.2.840.113549.3.7"),
        new HashAlgorithm("AES", "2.16.840.1.101.3.4.1.2"),
        new HashAlgorithm("AESCBC128", "2.16.840.1.101.3.4.1.2"),
        new HashAlgorithm("AESCBC192", "2.16.840.1.101.3.4.1.22"),
        new HashAlgorithm("AESCBC256", "2.16.840.1.101.3.4.1.42"),
        new HashAlgorithm("AESGCM", "2.16.840.1.101.3.4.1.6"),
        new HashAlgorithm("AESGCM128", "2.16.840.1.101.3.4.1.6"),
        new HashAlgorithm("AESGCM192", "2.16.840.1.101.3.4.1.26"),
        new HashAlgorithm("AESGCM256", "2.16.840.1.101.3.4.1.46"),
        new HashAlgorithm("SHA256", "2.16.840.1.101.3.4.2.1"),
        new HashAlgorithm("SHA-256", "2.16.840.1.101.3.4.2.1"),
        new HashAlgorithm("SHA384", "2.16.840.1.101.3.4.2.2"),
        new HashAlgorithm("SHA-384", "2.16.840.1.101.3.4.2.2"),
        new HashAlgorithm("SHA512", "2.16.840.1.101.3.4.2.3"),
        new HashAlgorithm("SHA-512", "2.16.840.1.101.3.4.2.3"),
        new HashAlgorithm("SHA224", "2.16.840.1.101.3.4.2.4"),
        new HashAlgorithm("SHA-224", "2.16.840.1.101.3.4.2.4"),
    };

    public HashAlgorithm(String name, String oid)
    {
        this.name = name;
        this.oid = oid;
    }

	/**
	 * Exact, case-sensitive match on name: "SHA1" yields its identifier, but "sha1" matches
	 * nothing and comes back as given. A null or empty name is returned as is.
	 */
	static String getOid(String name)
	{
        if (name != null && name.length() > 0)
        {
            for (int i = 0; i < ALGORITHMS.length; i++)
            {
                if (name.equals(ALGORITHMS[i].name))
                    return ALGORITHMS[i].oid;
            }

            return name;
        }
        else
            return name;
	}

	/**
	 * Linear scan that stops at the first matching entry, so the RC2 identifier maps back to
	 * "RC2", not "RC2CBC40", and the SHA-256 identifier maps to "SHA256" rather than "SHA-256".
	 * Text that matches no entry is returned unchanged, so a miss returns the input itself.
	 */
	static String getName(String oid)
	{
        if (oid != null && oid.length() > 0)
        {
            for (int i = 0; i < ALGORITHMS.length; i++)
            {
                if (oid.equals(ALGORITHMS[i].oid))
                    return ALGORITHMS[i].name;
            }

            return oid;
        }
        else
            return oid;
	}
}
