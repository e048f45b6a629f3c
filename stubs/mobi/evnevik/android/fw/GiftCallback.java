package mobi.evnevik.android.fw;

/**
 * Stand-in for the maker's gift callback: the service calls these when it has a gift to offer.
 */
public interface GiftCallback {

	void showGiftView();

	void showOpenGiftView();
}
