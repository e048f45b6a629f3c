package mobi.evnevik.android.bubblelevel;

public final class R {
}
