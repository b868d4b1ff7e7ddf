package cn.zaltelor.PopKaolajingbao.GB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import cn.cmgame.billing.api.GameInterface;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private Main main;

	@Before
	public void launch() {
		ShadowMain.pauses = 0;
		// Static fields outlive a single test, so each one is reset here; -1 shows that
		// returnPayResult has not been called yet.
		ShadowMain.lev = ShadowMain.resultCode = ShadowMain.diamondNum = -1;
		GameInterface.billingResult = 2;
		GameInterface.musicEnabled = true;
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		main = Robolectric.buildActivity(Main.class, intent).setup().get();
	}

	@Test
	public void launchShowsEngineView() {
		assertTrue(main.getIntent().hasCategory(Intent.CATEGORY_LAUNCHER));
		assertTrue(main.getApplication() instanceof CmgameApplication);
		ViewGroup content = main.findViewById(android.R.id.content);
		Cocos2dxGLSurfaceView view = (Cocos2dxGLSurfaceView) content.getChildAt(0);
		// The chooser is private to GLSurfaceView, so its fields are read by reflection.
		Object chooser = ReflectionHelpers.getField(view, "mEGLConfigChooser");
		// The expected configuration is red 5, green 6, blue 5, alpha 0, depth 16 and stencil 8.
		for (String[] size : new String[][] { { "mRedSize", "5" }, { "mGreenSize", "6" },
				{ "mBlueSize", "5" }, { "mAlphaSize", "0" }, { "mDepthSize", "16" }, { "mStencilSize", "8" } }) {
			// The field name is also the assertion message, so a failure names the size that
			// differs.
			assertEquals(size[0], Integer.parseInt(size[1]), (int) ReflectionHelpers.getField(chooser, size[0]));
		}
	}

	/** Pays as the game does and checks what was billed and what the game was told. */
	private void assertPay(int paycode, int diamonds, int billingResult, String billed, int lev, int reported) {
		GameInterface.billingResult = billingResult;
		Main.Pay(paycode, diamonds);
		// Running the main looper's queued tasks lets any posted pay work reach ShadowMain before
		// the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(billed, GameInterface.lastBillingIndex);
		assertEquals(lev, ShadowMain.lev);
		assertEquals(reported, ShadowMain.resultCode);
		assertEquals(diamonds, ShadowMain.diamondNum);
	}

	@Test
	public void payBillsItemAndReportsResult() {
		// Paycode 3 is billed as "002" and reported as lev 2, and unpaid (2) is reported as 0.
		// Paycode 17 is billed as "008" and reported as lev 16, and paid (1) is reported as 1.
		assertPay(3, 100, 2, "002", 2, 0);
		assertPay(17, 50, 1, "008", 16, 1);
	}

	@Test
	public void cancelledPayIsReportedAsFailure() {
		assertPay(1, 10, 3, "001", 0, 0);
	}

	@Test
	public void musicStateFollowsSdk() {
		assertTrue(Main.isMusicPlay());
		GameInterface.musicEnabled = false;
		assertFalse(Main.isMusicPlay());
	}

	@Test
	public void moreOpensSdkPage() {
		Main.More();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("More games"));
	}

	@Test
	public void exitCancelledKeepsGameRunning() {
		Main.ExitGame();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Running the queue lets the cancel callback's toast appear before its text is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}

	@Test
	public void backKeyPausesGame() {
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, ShadowMain.pauses);
		// Other keys are not consumed and leave the pause count at 1.
		assertFalse(main.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertEquals(1, ShadowMain.pauses);
	}
}
