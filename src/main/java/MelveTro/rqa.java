package MelveTro;

import java.util.Properties;

/** Connection properties. */
class rqa extends Properties
{
}
