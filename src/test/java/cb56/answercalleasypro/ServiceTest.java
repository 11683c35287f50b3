/*
 * Tests answercallservice: the foreground notification and its setting, start at boot, and the
 * ringing path that opens the answer screen. Static helpers here start the service, fake
 * phone-state broadcasts and read the keyguard lock; AnswerScreenTest reuses them.
 */
package cb56.answercalleasypro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager;

public class ServiceTest extends AppTestBase {
	static ServiceController<answercallservice> startService(Intent intent) {
		// Creates the service and delivers one start command with flags 0 and start id 1.
		return Robolectric.buildService(answercallservice.class, intent).create().startCommand(0, 1);
	}

	/** The phone rings, or stops ringing, as Android tells it. */
	static void phoneState(int callState, String state) {
		Application app = RuntimeEnvironment.getApplication();
		// Sets the TelephonyManager call state and the broadcast extras to the same state, then
		// idles so delayed work from the broadcast can run.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(callState, "5551234");
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5551234"));
		idle();
	}

	static boolean keyguardLockEnabled() {
		// Casts gl._reflector1.Target to a KeyguardLock and reads its shadow, so it only works
		// after that lock has been obtained.
		return ((ShadowKeyguardManager.ShadowKeyguardLock) Shadow.extract((KeyguardManager.KeyguardLock) gl._reflector1.Target)).isEnabled();
	}

	private Notification notification() {
		// The service's notification uses id 1.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
	}

	@Test
	public void startShowsTheNotificationInTheForegroundAndStopEndsIt() throws Exception {
		ServiceController<answercallservice> c = startService(null);
		Notification n = notification();
		assertEquals("Answer Call Easy", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Enabled", n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(R.drawable.icon, n.getSmallIcon().getResId());
		assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		// The foreground notification id matches the one posted.
		assertEquals(1, shadowOf(c.get()).getLastForegroundNotificationId());
		main m = start(main.class);
		assertEquals("Answer Call Easy is Enabled", ((TextView) m.findViewById(R.id.LabelMsg)).getText().toString());
		// Reported as not paused while the service runs and as paused once it is destroyed.
		assertFalse(Common.IsPaused(null, answercallservice.class));
		c.destroy();
		assertTrue(shadowOf(c.get()).isForegroundStopped());
		assertTrue(Common.IsPaused(null, answercallservice.class));
	}

	@Test
	public void notificationOffHasNoIconAndIsNotOngoing() throws Exception {
		writeSettings("SHOW_NOTIFICATION=0\n");
		startService(null);
		// Turning the notification off still posts it, but without an icon and not as ongoing.
		assertNull(notification().getSmallIcon());
		assertEquals(0, notification().flags & Notification.FLAG_ONGOING_EVENT);
	}

	private Intent bootStart() {
		// The boot broadcast should make the app start the service; that intent is returned so
		// tests can run it.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		return shadowOf(app).getNextStartedService();
	}

	@Test
	public void bootStartKeepsRunningWhenStartAtBootIsOn() {
		Intent i = bootStart();
		assertEquals(answercallservice.class.getName(), i.getComponent().getClassName());
		assertFalse(shadowOf(startService(i).get()).isStoppedBySelf());
		// An explicit start keeps running no matter how it was started.
		assertFalse(shadowOf(startService(new Intent(app, answercallservice.class)).get()).isStoppedBySelf());
	}

	@Test
	public void bootStartStopsItselfWhenStartAtBootIsOff() throws Exception {
		writeSettings("START_AT_BOOT=0\n");
		assertTrue(shadowOf(startService(bootStart()).get()).isStoppedBySelf());
	}

	@Test
	public void ringingCallOpensTheAnswerScreen() throws Exception {
		writeSettings("START_DELAY=1\n");
		startService(null);
		main m = start(main.class);
		phoneState(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.EXTRA_STATE_RINGING);
		assertEquals("RINGING", gl._myphonestate);
		assertFalse(keyguardLockEnabled());
		// Ringing closes main and opens the answer screen, with the keyguard disabled.
		assertTrue(m.isFinishing());
		assertEquals(answercall.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void recreatedServiceHandlesACallOnce() throws Exception {
		writeSettings("START_DELAY=1\n");
		// A destroyed, then recreated service must react to one ringing with exactly one answer
		// screen.
		startService(null).destroy();
		startService(null);
		phoneState(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.EXTRA_STATE_RINGING);
		assertEquals(answercall.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void ringingThatStopsDuringTheDelayOpensNothing() throws Exception {
		startService(null);
		// The posted runnable runs while phoneState idles the looper and puts the call back to
		// idle during the start delay. The keyguard is then never touched (Target stays null) and
		// no screen opens.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_IDLE);
			}
		});
		phoneState(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.EXTRA_STATE_RINGING);
		assertNull(gl._reflector1.Target);
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
