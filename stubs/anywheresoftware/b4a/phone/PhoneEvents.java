/*
 * Stand-in for B4A's PhoneEvents, written from this app's calls: listens to the phone-state
 * broadcast and raises "<prefix>_phonestatechanged" with the state, the number and the intent.
 */
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
	public void InitializeWithPhoneState(final BA ba, String eventName, Phone.PhoneId phoneId) {
		final String event = (eventName + "_phonestatechanged").toLowerCase(BA.cul);
		ba.context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				IntentWrapper iw = new IntentWrapper();
				iw.setObject(intent);
				ba.raiseEvent(this, event, intent.getStringExtra(TelephonyManager.EXTRA_STATE),
						intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER), iw);
			}
		}, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
	}
}
