/*
 * Tests the options screen: default choices, check boxes and start-delay radio buttons saving to
 * Settings.txt, and a running service restarted when the notification setting changes. They also
 * cover the three ways back to main and the help and menu actions. Each test starts the screen on
 * freshly cleared module statics.
 */
package cb56.answercalleasypro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;

public class OptionsScreenTest extends AppTestBase {
	/**
	 * Class name of the next started activity, or its action for an intent without a component, or
	 * null if none was started.
	 */
	private String nextStarted() {
		Intent i = shadowOf(app).getNextStartedActivity();
		return i == null ? null : i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
	}

	@Test
	public void optionsOpensWithDefaultsAndServiceDisabled() {
		options1 o = start(options1.class);
		assertEquals("Answer Call Easy by zx91 *PRO*", o.getTitle().toString());
		RoboMenu menu = new RoboMenu(o);
		o.onCreateOptionsMenu(menu);
		// Five menu items, with "Main Page" first.
		assertEquals(5, menu.size());
		assertEquals("Main Page", menu.getItem(0).getTitle().toString());
		assertTrue(((CheckBox) o.findViewById(R.id.CheckBoxShowNotification)).isChecked());
		assertTrue(((CheckBox) o.findViewById(R.id.CheckBoxStartAtBoot)).isChecked());
		assertTrue(((RadioButton) o.findViewById(R.id.RadioButtonStartDelay3)).isChecked());
		TextView label = o.findViewById(R.id.LabelMsg);
		assertEquals("Answer Call Easy is Disabled", label.getText().toString());
		assertEquals(0xFFFF0000, label.getCurrentTextColor());
		// The icon panel is centred: (320 - 60) / 2 = 130.
		assertEquals((320 - 60) / 2, o.findViewById(R.id.PanelIcon).getLeft());
	}

	@Test
	public void showNotificationSavesAndLeavesAStoppedServiceStopped() throws Exception {
		options1 o = start(options1.class);
		o.findViewById(R.id.CheckBoxShowNotification).performClick();
		assertTrue(settings().contains("SHOW_NOTIFICATION=0\n"));
		// With no service running, the click only saves and neither stops nor starts anything.
		assertNull(shadowOf(app).getNextStoppedService());
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void showNotificationRestartsARunningService() throws Exception {
		Robolectric.buildService(answercallservice.class).create();
		options1 o = start(options1.class);
		o.findViewById(R.id.CheckBoxShowNotification).performClick();
		// Two clicks end with the box checked, so 1 is saved. With the service running, a click
		// stops and restarts it.
		o.findViewById(R.id.CheckBoxShowNotification).performClick();
		assertTrue(settings().contains("SHOW_NOTIFICATION=1\n"));
		assertEquals(answercallservice.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(answercallservice.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		TextView label = o.findViewById(R.id.LabelMsg);
		assertEquals("Answer Call Easy is Enabled", label.getText().toString());
	}

	@Test
	public void startAtBootSaves() throws Exception {
		options1 o = start(options1.class);
		o.findViewById(R.id.CheckBoxStartAtBoot).performClick();
		assertTrue(settings().contains("START_AT_BOOT=0\n"));
	}

	@Test
	public void eachStartDelaySaves() throws Exception {
		options1 o = start(options1.class);
		int[] ids = { R.id.RadioButtonStartDelay1, R.id.RadioButtonStartDelay2, R.id.RadioButtonStartDelay3,
				R.id.RadioButtonStartDelay4, R.id.RadioButtonStartDelay5, R.id.RadioButtonStartDelay6 };
		for (int i = 0; i < ids.length; i++) {
			o.findViewById(ids[i]).performClick();
			// Button i saves START_DELAY = i + 1, so the six buttons map to delays 1 to 6.
			assertTrue(settings().contains("START_DELAY=" + (i + 1) + "\n"));
		}
		// The buttons form one group: after the last click, the first is no longer checked.
		assertFalse(((RadioButton) o.findViewById(R.id.RadioButtonStartDelay1)).isChecked());
	}

	@Test
	public void backLabelMenuAndRightSwipeOpenMain() {
		options1 o = start(options1.class);
		o.findViewById(R.id.LabelBack).performClick();
		assertEquals(main.class.getName(), nextStarted());
		assertTrue(o.isFinishing());
		o = start(options1.class);
		clickMenu(o, "Main Page");
		assertEquals(main.class.getName(), nextStarted());
		o = start(options1.class);
		// The mirror of main's swipe: a right swipe drifting 90 and a left swipe both open
		// nothing. Only the right swipe drifting 10 opens main.
		swipe(o, 100, 390, 200, 300);
		swipe(o, 200, 390, 100, 380);
		assertNull(nextStarted());
		swipe(o, 100, 390, 200, 380);
		assertEquals(main.class.getName(), nextStarted());
		assertTrue(o.isFinishing());
	}

	@Test
	public void helpOffersTheAppsPage() throws Exception {
		options1 o = start(options1.class);
		answerNextBox(DialogInterface.BUTTON_POSITIVE);
		o.findViewById(R.id.LabelHelp).performClick();
		assertEquals("zx91 Apps", lastBox().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// The help text ends with the pro help, and its positive button opens the apps page as a
		// view intent.
		assertTrue(shadowOf(lastBox()).getMessage().toString().endsWith(Common.File.GetText(Common.File.getDirAssets(), "help_pro_en.txt")));
		assertEquals(Intent.ACTION_VIEW, nextStarted());
	}

	@Test
	public void appsShareAndExitMenus() throws Exception {
		options1 o = start(options1.class);
		clickMenu(o, "zx91 Apps");
		assertEquals(Intent.ACTION_VIEW, nextStarted());
		clickMenu(o, "Share this App");
		assertEquals(Intent.ACTION_CHOOSER, nextStarted());
		// Sharing writes the picture named by gl._sharepicturefilename to external storage.
		assertTrue(new File(Common.File.getDirDefaultExternal(), gl._sharepicturefilename).exists());
		clickMenu(o, "Exit");
		assertTrue(o.isFinishing());
	}
}
