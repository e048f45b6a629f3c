package mobi.evnevik.android.bubblelevel;

public final class R {

    /**
     * Empty; the code refers to resources by literal integer ids.
     */
    public static final class drawable
    {
    }

    /**
     * Ids used by the dialog_ex layouts. The values must match the packaged resources.
     */
    public static final class id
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

    /**
     * Layout ids. The values must match the packaged resources.
     */
    public static final class layout
    {
        public static final int dialog_ex = 2130903042;
        public static final int dialog_ex_grid_item = 2130903043;
        public static final int dialog_ex_simple = 2130903044;
        public static final int dialog_ex_simple_with_hide = 2130903045;
        public static final int dialog_ex_with_hide = 2130903046;
    }

    /**
     * String resource ids. The values must match the packaged resources.
     */
    public static final class string
    {
        public static final int EVNEVIK_AD_SDK_ID = 2131099668;
        public static final int EVNEVIK_APP_LANG_DEF = 2131099669;
        public static final int EVNEVIK_CHANNEL = 2131099667;
        public static final int app_name = 2131099648;
    }
}
