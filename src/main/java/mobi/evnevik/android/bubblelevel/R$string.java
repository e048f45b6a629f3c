package mobi.evnevik.android.bubblelevel;

/**
 * String resource ids. The values must match the packaged resources.
 */
public final class R$string
{
    public static final int EVNEVIK_AD_SDK_ID = 2131099668;
    public static final int EVNEVIK_APP_LANG_DEF = 2131099669;
    public static final int EVNEVIK_CHANNEL = 2131099667;
    public static final int app_name = 2131099648;
}
