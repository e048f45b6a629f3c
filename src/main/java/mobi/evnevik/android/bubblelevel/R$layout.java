package mobi.evnevik.android.bubblelevel;

/**
 * Layout ids. The values must match the packaged resources.
 */
public final class R$layout
{
    public static final int dialog_ex = 2130903042;
    public static final int dialog_ex_grid_item = 2130903043;
    public static final int dialog_ex_simple = 2130903044;
    public static final int dialog_ex_simple_with_hide = 2130903045;
    public static final int dialog_ex_with_hide = 2130903046;
}
