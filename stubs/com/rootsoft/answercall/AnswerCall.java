/*
 * Stand-in for the AnswerCall library, written from this app's calls: waits while the phone
 * rings, reads whether it still rings and answers it as a wired headset's button does.
 */
package com.rootsoft.answercall;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class AnswerCall {
	private Context context;

	public void Initialize(BA ba, String eventName) {
		context = ba.context;
	}

	/** Waits the given milliseconds while the app's messages go on being handled. */
	public void LetPhoneRing(int milliseconds) throws Exception {
		long end = Common.DateTime.getNow() + milliseconds;
		while (Common.DateTime.getNow() < end)
			Common.DoEvents();
	}

	public boolean isRinging() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getCallState() == TelephonyManager.CALL_STATE_RINGING;
	}

	/** Sends the headset-hook key down and up as media-button broadcasts. */
	public void AnswerPhone() {
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
			Intent i = new Intent(Intent.ACTION_MEDIA_BUTTON);
			i.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, KeyEvent.KEYCODE_HEADSETHOOK));
			context.sendOrderedBroadcast(i, null);
		}
	}
}
