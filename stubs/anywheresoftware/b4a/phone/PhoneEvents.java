/*
 * Stand-in for B4A's PhoneEvents, written from this app's calls: listens to the phone-state
 * broadcast and raises "<prefix>_phonestatechanged" with the state, the number and the intent,
 * until StopListening.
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
	private Context context;
	private BroadcastReceiver receiver;

	public void InitializeWithPhoneState(final BA ba, String eventName, Phone.PhoneId phoneId) {
		final String event = (eventName + "_phonestatechanged").toLowerCase(BA.cul);
		context = ba.context;
		context.registerReceiver(receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				IntentWrapper iw = new IntentWrapper();
				iw.setObject(intent);
				ba.raiseEvent(this, event, intent.getStringExtra(TelephonyManager.EXTRA_STATE),
						intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER), iw);
			}
		}, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
	}

	public void StopListening() {
		context.unregisterReceiver(receiver);
	}
}
