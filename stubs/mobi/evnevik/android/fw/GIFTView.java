package mobi.evnevik.android.fw;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the maker's gift view, with no ad: a plain coloured panel naming the gift type,
 * laid over the host activity while it shows. Back closes it.
 */
public class GIFTView extends TextView {

	private Activity host;

	public GIFTView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(74, 20, 140));
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
	}

	public void setHost(Activity host) {
		this.host = host;
	}

	public void load(GiftType type) {
		setText(type.name());
	}

	public void show(boolean visible) {
		if (!visible) {
			release();
		} else if (!isShowing()) {
			host.addContentView(this, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	public boolean isShowing() {
		return getParent() != null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
			release();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void release() {
		if (isShowing()) {
			((ViewGroup) getParent()).removeView(this);
		}
	}
}
