/*
 * Connects the Cocos2d-x game to the billing SDK. Native code calls the static Pay method, which
 * stores the code and diamond count in static fields and posts a message. The handler built in
 * onCreate then starts billing, and the pay callback sends the result back to native code on the
 * GL thread. onCreate must run before Pay, because handle is only set there.
 */
package cn.zaltelor.PopKaolajingbao.GB;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Main extends Cocos2dxActivity {
	private static Main inst;

	/**
	 * Indexed by a 1-based pay code minus one, so valid codes run from 1 to 24; for example,
	 * Pay(3, n) selects index 2, which is "002".
	 */
	static final String[] szPayCode = { "001", "099", "002", "003", "004",
			"005", "006", "007", "099", "099", "099", "099", "099", "099",
			"099","099", "008", "009", "010", "011", "012", "013","014","015"};
	public static Handler handle;
	/**
	 * Holds the latest requested code; a second Pay before the callback arrives overwrites it.
	 */
	static int PayCode = 0;
	public static int DiamondNum = 0;
	public static int payCodeNum;
	static {
		/*Load the library.*/
		System.loadLibrary("cocos2dcpp");
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inst = this;
		GameInterface.initializeApp(this);


		final GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
			@Override
			public void onResult(int resultCode, String billingIndex, Object obj) {
				// 1 = success, 2 = failure, anything else is treated as failure too
				switch (resultCode) {
				case 1:
					// Reports the zero-based level, PayCode minus one, with 1 meaning success.
					returnNativeCallback(PayCode - 1, 1);
					break;
				case 2:
					returnNativeCallback(PayCode - 1, 0);
					break;
				default:
					returnNativeCallback(PayCode - 1, 0);
				}
			}
		};

		handle = new Handler() {// 弹出移动代码的界面或启动支付代码
			@Override
			public void handleMessage(Message msg) {
				// Runs on the thread that built the handler in onCreate, so native callers can use
				// any thread.
				GameInterface.doBilling(Main.inst, true, true,
						szPayCode[msg.arg1 - 1], null, payCallback);
			}
		};
	}

	public static void Pay(int paycode, int Dia_Num) {
		try {
			Message message = handle.obtainMessage();
			message.arg1 = paycode;
			PayCode = paycode;
			DiamondNum = Dia_Num;
			handle.sendMessage(message);
		} catch (Exception e) {
			// Exceptions, such as a null handle before onCreate, are only printed.
			e.printStackTrace();
		}
	}

	/* Override functions. */
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		final Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	public static void returnNativeCallback(final int lev, final int resultCode) {
		// Queues the result onto the GL thread, where the native game code runs.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				// DiamondNum is read when this runs, not when it is queued.
				returnPayResult(lev, resultCode, DiamondNum); 
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 获取音乐播放状态
	public static boolean isMusicPlay() {
		return GameInterface.isMusicEnabled();
	}
	
	public static void More() {
		GameInterface.viewMoreGames(inst);
	}

	public static void ExitGame() {
		GameInterface.exit(inst, new GameInterface.GameExitCallback() {
			public void onConfirmExit() {
				inst.finish();
				System.exit(0);
			}
			public void onCancelExit() {
				Toast.makeText(inst, "取消退出", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private static native void StartPauseBtn();
	
	public native static void returnPayResult(int lev, int resultCode, int diamondNum);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is consumed and sent to native pause handling instead of closing the
			// activity.
			StartPauseBtn();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	} 
}
