/*
 * Tests the main screen's controls and menu: radio buttons writing Settings.txt, defaults for
 * missing or bad settings, and the non-pro limit on the third popup choice. They also cover
 * starting and stopping the service, opening options by label or swipe, the help box, the apps
 * page, sharing and exit. Each test starts main as a new process would, with module statics
 * cleared by the base class.
 */
package cb56.answercalleasypro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.RadioButton;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActionsTest extends AppTestBase {
	private long vibrated() {
		// Length in milliseconds of the last vibration; several controls give a 50 ms buzz.
		return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	@Test
	public void radioButtonsSaveTheirChoice() throws Exception {
		main m = start(main.class);
		m.findViewById(R.id.RadioButtonButtonChoice3).performClick();
		m.findViewById(R.id.RadioButtonPopupMessage2).performClick();
		assertFalse(((RadioButton) m.findViewById(R.id.RadioButtonButtonChoice1)).isChecked());
		// The whole file is checked: all five keys are written in a fixed order, and untouched
		// keys keep their defaults of 1, 1 and 3.
		assertEquals("SHOW_NOTIFICATION=1\nSTART_AT_BOOT=1\nBUTTON_CHOICE=3\nPOPUP_MESSAGE=2\nSTART_DELAY=3\n", settings());
	}

	@Test
	public void missingOrBadSettingsGiveTheDefaults() throws Exception {
		start(main.class);
		assertEquals("1", gl._settings_buttonchoice);
		assertEquals("1", gl._settings_popupmessage);
		// "x" and "slow" are not valid values, so POPUP_MESSAGE and START_DELAY fall back to "1"
		// and "3". The valid "2" is kept, and the missing SHOW_NOTIFICATION reads as "1".
		writeSettings("BUTTON_CHOICE=2\nPOPUP_MESSAGE=x\nSTART_DELAY=slow\n");
		gl._readsettings(main.processBA);
		assertEquals("2", gl._settings_buttonchoice);
		assertEquals("1", gl._settings_popupmessage);
		assertEquals("3", gl._settings_startdelay);
		assertEquals("1", gl._settings_shownotification);
	}

	@Test
	public void popupThreeWithoutProFallsBackAndOffersTheApps() throws Exception {
		main m = start(main.class);
		// The pro flag is cleared after start so the click sees a non-pro app. The box answer is
		// queued before the click so it presses the dialog that the click opens.
		gl._bpro = false;
		answerNextBox(DialogInterface.BUTTON_POSITIVE);
		m.findViewById(R.id.RadioButtonPopupMessage3).performClick();
		// The third choice is refused: the selection returns to 1, is saved as 1, and the positive
		// answer opens the apps page.
		assertTrue(((RadioButton) m.findViewById(R.id.RadioButtonPopupMessage1)).isChecked());
		assertFalse(((RadioButton) m.findViewById(R.id.RadioButtonPopupMessage3)).isChecked());
		assertTrue(settings().contains("POPUP_MESSAGE=1\n"));
		assertEquals("http://apps.example/", shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void startStopImageStartsTheServiceAndCloses() throws Exception {
		main m = start(main.class);
		m.findViewById(R.id.ImageViewStartStop).performClick();
		assertEquals(answercallservice.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		TextView label = m.findViewById(R.id.LabelMsg);
		assertEquals("Answer Call Easy is Enabled", label.getText().toString());
		assertEquals(0xFF00FF00, label.getCurrentTextColor());
		assertEquals("To function properly please leave the App in background when the device is locked", ShadowToast.getTextOfLatestToast());
		assertEquals(50, vibrated());
		assertTrue(m.isFinishing());
	}

	@Test
	public void startStopImageStopsARunningService() throws Exception {
		// The service is created before main starts, so main sees it running and the image stops
		// it instead of starting it.
		Robolectric.buildService(answercallservice.class).create();
		main m = start(main.class);
		m.findViewById(R.id.ImageViewStartStop).performClick();
		assertEquals(answercallservice.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		TextView label = m.findViewById(R.id.LabelMsg);
		assertEquals("Answer Call Easy is Disabled", label.getText().toString());
		// Stopping keeps main open, while starting closes it.
		assertFalse(m.isFinishing());
	}

	@Test
	public void advancedOptionsOpensOptionsAndCloses() throws Exception {
		main m = start(main.class);
		m.findViewById(R.id.LabelAdvancedOptions).performClick();
		assertEquals(50, vibrated());
		assertEquals(options1.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(m.isFinishing());
	}

	@Test
	public void onlyALeftSwipeOpensOptions() throws Exception {
		main m = start(main.class);
		// A rightward swipe opens nothing, and a leftward one drifting 190 vertically opens
		// nothing. Only the leftward swipe drifting 10 opens options.
		swipe(m, 200, 390, 250, 390);
		swipe(m, 200, 390, 100, 200);
		assertNull(shadowOf(app).getNextStartedActivity());
		swipe(m, 200, 390, 100, 380);
		assertEquals(options1.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(m.isFinishing());
	}

	@Test
	public void helpShowsTheHelpTexts() throws Exception {
		main m = start(main.class);
		// Queues the neutral button so the help box is closed without opening anything.
		answerNextBox(DialogInterface.BUTTON_NEUTRAL);
		m.findViewById(R.id.ImageViewHelp).performClick();
		String help = Common.File.GetText(Common.File.getDirAssets(), "help_common_en.txt") + "\n\n"
				+ Common.File.GetText(Common.File.getDirAssets(), "help_pro_en.txt");
		// The message is the common help, two newlines, then the pro help.
		assertEquals(help, shadowOf(lastBox()).getMessage().toString());
		assertEquals("Answer Call Easy - Help", shadowOf(lastBox()).getTitle().toString());
		assertEquals("Example Dev Apps", lastBox().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Share", lastBox().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void appsMenuOpensTheAppsPage() throws Exception {
		main m = start(main.class);
		clickMenu(m, "Example Dev Apps");
		Intent i = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("http://apps.example/", i.getDataString());
	}

	@Test
	public void appsPageWithNothingToOpenItSaysSo() throws Exception {
		main m = start(main.class);
		// With activity checks on, a URL intent that nothing resolves fails, so the error box
		// appears instead of a started activity.
		shadowOf(app).checkActivities(true);
		answerNextBox(DialogInterface.BUTTON_POSITIVE);
		clickMenu(m, "Example Dev Apps");
		assertEquals("Error opening url: http://apps.example/ - " + Intent.ACTION_VIEW + "\n", shadowOf(lastBox()).getMessage().toString());
	}

	@Test
	public void shareOpensTheChooserWithPictureAndText() throws Exception {
		main m = start(main.class);
		clickMenu(m, "Share this App");
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Answer Call Easy", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/png", send.getType());
		File picture = new File(Common.File.getDirDefaultExternal(), "Answer_Call_Easy_picture_en.png");
		assertEquals("file://" + picture, send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
		assertTrue(picture.exists());
		assertEquals(Common.File.GetText(Common.File.getDirAssets(), "share_en.txt"), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void failedShareSaysSo() throws Exception {
		main m = start(main.class);
		// Pointing the picture name at a file that is not there makes the share fail with a
		// message and no chooser.
		gl._sharepicturefilename = "missing.png";
		answerNextBox(DialogInterface.BUTTON_POSITIVE);
		clickMenu(m, "Share this App");
		assertEquals("Sorry, can't connect to share service.", shadowOf(lastBox()).getMessage().toString());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void exitDeletesTheSharedPictureAndCloses() throws Exception {
		main m = start(main.class);
		clickMenu(m, "Share this App");
		File picture = new File(Common.File.getDirDefaultExternal(), "Answer_Call_Easy_picture_en.png");
		assertTrue(picture.exists());
		// Exit removes the picture the share wrote to external storage before closing.
		clickMenu(m, "Exit");
		assertFalse(picture.exists());
		assertTrue(m.isFinishing());
	}
}
