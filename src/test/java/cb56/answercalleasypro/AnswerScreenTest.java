/*
 * Tests the answer screen the way it is used: a ringing broadcast through the service opens it.
 * They then check the answer button, the cancel label, the end of ringing and the saved settings
 * for what each one answers, locks and shows.
 */
package cb56.answercalleasypro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.Toast;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AnswerScreenTest extends AppTestBase {
	/** A call rings; the service opens the answer screen, which starts as Android starts it. */
	private answercall ring() {
		// Starts the service with no intent, fakes a ringing call, and builds the activity from
		// the very intent the service started. Idling afterwards lets the 5 ms layout polling and
		// the resume message run.
		ServiceTest.startService(null);
		ServiceTest.phoneState(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.EXTRA_STATE_RINGING);
		Intent i = shadowOf(app).getNextStartedActivity();
		answercall a = Robolectric.buildActivity(answercall.class, i).setup().get();
		idle();
		return a;
	}

	@Test
	public void answerButtonAnswersAndClosesTheScreen() {
		answercall a = ring();
		assertFalse(ServiceTest.keyguardLockEnabled());
		a.findViewById(R.id.ButtonAnswer).performClick();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// Takes the last two broadcasts as the key-down and key-up pair, so the answer must be the
		// final thing sent.
		KeyEvent down = sent.get(sent.size() - 2).getParcelableExtra(Intent.EXTRA_KEY_EVENT);
		KeyEvent up = sent.get(sent.size() - 1).getParcelableExtra(Intent.EXTRA_KEY_EVENT);
		assertEquals(Intent.ACTION_MEDIA_BUTTON, sent.get(sent.size() - 1).getAction());
		assertEquals(KeyEvent.KEYCODE_HEADSETHOOK, down.getKeyCode());
		assertEquals(KeyEvent.ACTION_DOWN, down.getAction());
		assertEquals(KeyEvent.ACTION_UP, up.getAction());
		// The keyguard is off while ringing and back on after the click.
		assertTrue(ServiceTest.keyguardLockEnabled());
		assertTrue(a.isFinishing());
	}

	@Test
	public void cancelLabelLeavesTheCallRinging() {
		answercall a = ring();
		a.findViewById(R.id.LabelCancel).performClick();
		assertTrue(ServiceTest.keyguardLockEnabled());
		assertTrue(a.isFinishing());
		// No media-button broadcast at all means the call was not answered.
		for (Intent sent : shadowOf(app).getBroadcastIntents())
			assertFalse(Intent.ACTION_MEDIA_BUTTON.equals(sent.getAction()));
	}

	@Test
	public void ringingEndedClosesTheScreen() {
		answercall a = ring();
		ServiceTest.phoneState(TelephonyManager.CALL_STATE_IDLE, TelephonyManager.EXTRA_STATE_IDLE);
		assertTrue(ServiceTest.keyguardLockEnabled());
		assertTrue(a.isFinishing());
	}

	@Test
	public void buttonPlaceAndHintFollowTheSettings() throws Exception {
		int[] tops = new int[3];
		for (int choice = 1; choice <= 3; choice++) {
			// Reset on each pass, so a toast left from the previous choice is not counted.
			ShadowToast.reset();
			writeSettings("BUTTON_CHOICE=" + choice + "\nPOPUP_MESSAGE=" + choice + "\n");
			answercall a = start(answercall.class);
			tops[choice - 1] = a.findViewById(R.id.ButtonAnswer).getTop();
			// free is the content height minus 120, the button height these tops assume. The
			// expected tops are 0 for choice 1, free / 2 for choice 2 and free for choice 3.
			int free = a.findViewById(R.id.ButtonAnswer).getRootView().findViewById(android.R.id.content).getHeight() - 120;
			assertEquals((choice - 1) * free / 2, tops[choice - 1]);
			// Choices 1 and 2 expect the hint as a short or a long toast; choice 3 expects none.
			if (choice < 3) {
				assertEquals("Tap the button to answer", ShadowToast.getTextOfLatestToast());
				assertEquals(choice == 1 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
			} else {
				assertNull(ShadowToast.getLatestToast());
			}
		}
	}
}
