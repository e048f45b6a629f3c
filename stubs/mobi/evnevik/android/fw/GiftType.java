package mobi.evnevik.android.fw;

/**
 * Stand-in for the maker's gift kinds: a gift offered behind a button, or one opened at once.
 */
public enum GiftType {
	GIFT, OPEN
}
