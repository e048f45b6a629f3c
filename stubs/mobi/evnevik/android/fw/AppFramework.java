package mobi.evnevik.android.fw;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the maker's ad and push service, which can't be had here. It keeps what it is
 * handed and talks to no server, so it never offers a gift by itself.
 */
public class AppFramework {

	private static final AppFramework instance = new AppFramework();

	private Context context;

	private Activity activity;

	private String notificationRid;

	private GiftCallback giftCallback;

	public static AppFramework getInstance() {
		return instance;
	}

	public void initialize(Context context) {
		this.context = context.getApplicationContext();
	}

	public void attach(Activity activity) {
		this.activity = activity;
	}

	public void attachWithNotification(Activity activity, String rid) {
		this.activity = activity;
		this.notificationRid = rid;
	}

	public void setGiftCallback(GiftCallback giftCallback) {
		this.giftCallback = giftCallback;
	}
}
