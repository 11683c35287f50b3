/*
 * Stand-in for B4A's keywords class Common, written from this app's calls: the built-in
 * keywords of the language, doing their work on Android.
 */
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.BitmapWrapper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;

	public static class DialogResponse extends anywheresoftware.b4a.keywords.constants.DialogResponse {
	}

	public static class Colors {
		public static final int Red = 0xFFFF0000;
		public static final int Green = 0xFF00FF00;
	}

	public static class DateTime {
		public static long getNow() {
			return System.currentTimeMillis();
		}

		/** Parses a date in the default format MM/dd/yyyy. */
		public static long DateParse(String date) throws ParseException {
			return new SimpleDateFormat("MM/dd/yyyy", BA.cul).parse(date).getTime();
		}
	}

	public static class File {
		private static final String ASSETS = "AssetsDir";

		public static String getDirAssets() {
			return ASSETS;
		}

		public static String getDirInternal() {
			return BA.applicationContext.getFilesDir().toString();
		}

		public static String getDirDefaultExternal() {
			return BA.applicationContext.getExternalFilesDir(null).toString();
		}

		private static InputStream open(String dir, String name) throws IOException {
			if (dir.equals(ASSETS))
				return BA.applicationContext.getAssets().open(name);
			return new FileInputStream(new java.io.File(dir, name));
		}

		private static byte[] readAll(String dir, String name) throws IOException {
			try (InputStream in = open(dir, name)) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;)
					out.write(buf, 0, n);
				return out.toByteArray();
			}
		}

		public static String GetText(String dir, String name) throws IOException {
			return new String(readAll(dir, name), "UTF-8");
		}

		public static void Copy(String dir1, String name1, String dir2, String name2) throws IOException {
			byte[] data = readAll(dir1, name1);
			try (OutputStream out = new FileOutputStream(new java.io.File(dir2, name2))) {
				out.write(data);
			}
		}

		public static boolean Delete(String dir, String name) {
			return new java.io.File(dir, name).delete();
		}

		/** Adds the KEY=value lines of the file to the map; a missing file throws. */
		public static anywheresoftware.b4a.objects.collections.Map ReadMap2(String dir, String name,
				anywheresoftware.b4a.objects.collections.Map map) throws IOException {
			// Unlike B4A, whose map files use the Java Properties format, this stub only splits
			// the text on "\n" and at the first '=': it decodes no escapes, treats no '#' lines as
			// comments, trims no spaces, and a "\r" from Windows line ends stays in the value. A
			// line with no '=', or one starting with it, is skipped, and keys and values are
			// always Strings.
			for (String line : GetText(dir, name).split("\n")) {
				int eq = line.indexOf('=');
				if (eq > 0)
					map.Put(line.substring(0, eq), line.substring(eq + 1));
			}
			return map;
		}

		public static void WriteMap(String dir, String name, anywheresoftware.b4a.objects.collections.Map map) throws IOException {
			StringBuilder sb = new StringBuilder();
			// Unlike B4A, which writes the Properties format with escapes, this stub writes each
			// key and value's toString() as it is. A value with a line break, such as "a\nb",
			// comes back from ReadMap2 as "a", because the line "b" has no '='. A key that
			// contains '=' is split at that '=' when read back.
			for (java.util.Map.Entry<Object, Object> e : map.entries())
				sb.append(e.getKey()).append('=').append(e.getValue()).append('\n');
			try (OutputStream out = new FileOutputStream(new java.io.File(dir, name))) {
				out.write(sb.toString().getBytes("UTF-8"));
			}
		}
	}

	public static void Log(String text) {
		android.util.Log.i("B4A", text);
	}

	public static void ToastMessageShow(String text, boolean longDuration) {
		Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static boolean IsNumber(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static double Abs(double value) {
		return Math.abs(value);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.getWidth());
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.getHeight());
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	public static BitmapWrapper LoadBitmap(String dir, String name) throws IOException {
		try (InputStream in = File.open(dir, name)) {
			BitmapWrapper bw = new BitmapWrapper();
			bw.setObject(BitmapFactory.decodeStream(in));
			return bw;
		}
	}

	/**
	 * Shows a modal message box with the buttons whose text is not empty, handles the app's
	 * messages until it is closed, and returns the DialogResponse of the button pressed, or
	 * CANCEL when it was dismissed.
	 */
	public static int Msgbox2(String message, String title, String positive, String cancel, String negative,
			Bitmap icon, BA ba) throws Exception {
		final int[] result = { DialogResponse.CANCEL };
		final boolean[] closed = { false };
		DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				result[0] = which;
			}
		};
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setMessage(message).setTitle(title);
		if (icon != null)
			b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
		if (positive.length() > 0)
			b.setPositiveButton(positive, onClick);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, onClick);
		if (negative.length() > 0)
			b.setNegativeButton(negative, onClick);
		AlertDialog dialog = b.create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				closed[0] = true;
			}
		});
		Msgbox.open = dialog;
		dialog.show();
		while (!closed[0])
			runNextMessage();
		if (Msgbox.open == dialog)
			Msgbox.open = null;
		return result[0];
	}

	/** Takes the next message of this thread's queue, waiting for it, and handles it. */
	private static void runNextMessage() throws Exception {
		Method next = MessageQueue.class.getDeclaredMethod("next");
		next.setAccessible(true);
		Message m = (Message) next.invoke(Looper.myQueue());
		m.getTarget().dispatchMessage(m);
	}

	/** Handles the messages that are due now. */
	public static void DoEvents() throws Exception {
		while (!Looper.myQueue().isIdle())
			runNextMessage();
	}

	private static Intent intentOf(BA ba, Object target) {
		Intent i = target instanceof Intent ? (Intent) target : new Intent(ba.context, (Class<?>) target);
		if (ba.activity == null)
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return i;
	}

	public static void StartActivity(BA ba, Object activity) {
		ba.context.startActivity(intentOf(ba, activity));
	}

	public static void StartService(BA ba, Object service) {
		ba.context.startService(new Intent(ba.context, (Class<?>) service));
	}

	/** Stops the given service module, or with "" the calling service. */
	public static void StopService(BA ba, Object service) {
		if ("".equals(service))
			ba.service.stopSelf();
		else
			ba.context.stopService(new Intent(ba.context, (Class<?>) service));
	}

	private static BA processBAOf(Object module) throws Exception {
		return (BA) ((Class<?>) module).getField("processBA").get(null);
	}

	/** True unless the module is running: an activity resumed, a service created. */
	public static boolean IsPaused(BA ba, Object module) throws Exception {
		BA pba = processBAOf(module);
		return pba == null || pba.isActivityPaused();
	}

	/** Runs the module's sub when the module is running; otherwise does nothing. */
	public static Object CallSub(BA ba, Object module, String sub) throws Exception {
		BA pba = processBAOf(module);
		return pba == null ? null : pba.raiseEvent(null, sub);
	}
}
