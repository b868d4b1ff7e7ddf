/*
 * Stand-in for the carrier billing SDK: no carrier is reached. Billing answers unpaid (2)
 * unless a test sets billingResult itself; the more-games page and the exit prompt are plain
 * Android toasts and dialogs.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

public class GameInterface {
	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	/** The code doBilling answers: 1 paid, 2 unpaid, 3 cancelled. Only tests set it. */
	public static int billingResult = 2;
	/** The billing index doBilling was last asked for. */
	public static String lastBillingIndex;
	/** The SDK's sound setting. */
	public static boolean musicEnabled = true;

	public static void initializeApp(Activity activity) {
	}

	public static void doBilling(Activity activity, boolean useSms, boolean isRepeated,
			String billingIndex, String cpParam, IPayCallback callback) {
		lastBillingIndex = billingIndex;
		callback.onResult(billingResult, billingIndex, null);
	}

	public static boolean isMusicEnabled() {
		return musicEnabled;
	}

	public static void viewMoreGames(Activity activity) {
		Toast.makeText(activity, "More games: the billing SDK's page is not part of this stand-in",
				Toast.LENGTH_SHORT).show();
	}

	public static void exit(Activity activity, final GameExitCallback callback) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).show();
	}
}
