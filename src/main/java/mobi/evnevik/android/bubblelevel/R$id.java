package mobi.evnevik.android.bubblelevel;

/**
 * Ids used by the dialog_ex layouts. The values must match the packaged resources.
 */
public final class R$id
{
    public static final int dialog_ex_btn_area = 2131230727;
    public static final int dialog_ex_btn_cancel = 2131230729;
    public static final int dialog_ex_btn_hide = 2131230734;
    public static final int dialog_ex_btn_hide_container = 2131230735;
    public static final int dialog_ex_btn_ok = 2131230728;
    public static final int dialog_ex_grid = 2131230731;
    public static final int dialog_ex_grid_item_image = 2131230732;
    public static final int dialog_ex_grid_item_text = 2131230733;
    public static final int dialog_ex_more_title = 2131230730;
    public static final int dialog_ex_title = 2131230726;
}
