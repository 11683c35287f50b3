/*
 * Stand-in for B4A's Phone library classes, written from this app's calls.
 */
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.os.Vibrator;

import anywheresoftware.b4a.BA;

public class Phone {
	/** Passed to PhoneEvents when the phone state is listened to. */
	public static class PhoneId {
	}

	public static class PhoneVibrate {
		public static void Vibrate(BA ba, long milliseconds) {
			((Vibrator) ba.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
		}
	}
}
