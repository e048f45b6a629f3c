package mobi.evnevik.android.fw;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import mobi.evnevik.android.bubblelevel.R;

/**
 * Replacement for the maker's exit dialog: Exit, Hide and Cancel each close it and tell the
 * listener BUTTON_POSITIVE, BUTTON_NEUTRAL or BUTTON_NEGATIVE.
 */
public class ExitDialog extends Dialog implements View.OnClickListener {

	private DialogInterface.OnClickListener listener;

	public ExitDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_ex_simple_with_hide);
		findViewById(R.id.dialog_ex_btn_ok).setOnClickListener(this);
		findViewById(R.id.dialog_ex_btn_hide).setOnClickListener(this);
		findViewById(R.id.dialog_ex_btn_cancel).setOnClickListener(this);
	}

	public void setOnButtonClickListener(DialogInterface.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		int which = DialogInterface.BUTTON_NEGATIVE;
		if (v.getId() == R.id.dialog_ex_btn_ok) {
			which = DialogInterface.BUTTON_POSITIVE;
		} else if (v.getId() == R.id.dialog_ex_btn_hide) {
			which = DialogInterface.BUTTON_NEUTRAL;
		}
		if (listener != null) {
			listener.onClick(this, which);
		}
	}
}
