package cb56.answercalleasypro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** Each test starts the app as a new process would: the modules' static state is cleared. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void newProcess() throws Exception {
		for (Class<?> c : new Class<?>[] { main.class, options1.class, answercall.class, answercallservice.class }) {
			for (String name : new String[] { "mostCurrent", "processBA", "previousOne" })
				set(c, name, null);
			for (String name : new String[] { "isFirst", "afterFirstLayout", "processGlobalsRun" })
				set(c, name, name.equals("isFirst"));
		}
		Msgbox.open = null;
	}

	private static void set(Class<?> c, String name, Object value) throws Exception {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, value);
		} catch (NoSuchFieldException e) {
			// not a field of this module
		}
	}

	static String settings() throws Exception {
		return Common.File.GetText(Common.File.getDirInternal(), "Settings.txt");
	}

	static void writeSettings(String text) throws Exception {
		try (FileWriter w = new FileWriter(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Settings.txt"))) {
			w.write(text);
		}
	}

	/** Lets the posted layout waits and resume messages run. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	static <T extends Activity> T start(Class<T> module) {
		ActivityController<T> c = Robolectric.buildActivity(module).setup();
		idle();
		return c.get();
	}

	/** Clicks the item of that title in the activity's own options menu. */
	static void clickMenu(Activity a, String title) {
		RoboMenu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getTitle().toString().equals(title))
				((RoboMenuItem) menu.getItem(i)).click();
		}
	}

	/** Swipes over the activity's layout from one point to another. */
	static void swipe(Activity a, float x1, float y1, float x2, float y2) {
		View layout = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x2, y2, 0));
	}

	static AlertDialog lastBox() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** Presses the button of the message box that the next action opens. */
	static void answerNextBox(final int which) {
		new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				lastBox().getButton(which).performClick();
			}
		});
	}
}
