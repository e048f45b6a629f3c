package mobi.evnevik.android.fw;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the maker's ad and push service, which can't be had here. It talks to no server
 * and keeps nothing it is handed, so it never offers a gift by itself.
 */
public class AppFramework {

	private static final AppFramework instance = new AppFramework();

	public static AppFramework getInstance() {
		return instance;
	}

	public void initialize(Context context) {
	}

	public void attach(Activity activity) {
	}

	public void attachWithNotification(Activity activity, String rid) {
	}

	public void setGiftCallback(GiftCallback giftCallback) {
	}
}
