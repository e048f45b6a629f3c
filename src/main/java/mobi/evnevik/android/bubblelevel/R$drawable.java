package mobi.evnevik.android.bubblelevel;

/**
 * Empty; the code refers to resources by literal integer ids.
 */
public final class R$drawable
{
}
