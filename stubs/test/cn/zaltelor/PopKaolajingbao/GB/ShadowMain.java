/*
 * Stand-in for the game's native library behind Main's native methods: it counts the pauses
 * and keeps the last pay result the game would get.
 */
package cn.zaltelor.PopKaolajingbao.GB;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(Main.class)
public class ShadowMain extends ShadowActivity {
	public static int pauses;
	public static int lev = -1;
	public static int resultCode = -1;
	public static int diamondNum = -1;

	@Implementation
	protected static void StartPauseBtn() {
		pauses++;
	}

	@Implementation
	protected static void returnPayResult(int lev, int resultCode, int diamondNum) {
		ShadowMain.lev = lev;
		ShadowMain.resultCode = resultCode;
		ShadowMain.diamondNum = diamondNum;
	}
}
