/*
 * Stand-in for the app store's billing service, which is not rebuilt here. A purchase answers
 * unpaid; only a test's own call to answerPaidForTest makes it answer paid.
 */
package store;

public final class AppStore {
	private static boolean paid = false;

	public static void answerPaidForTest(boolean answer) {
		paid = answer;
	}

	/** Asks the store for the upgrade; true when it was paid for. */
	public static boolean purchase() {
		return paid;
	}
}
