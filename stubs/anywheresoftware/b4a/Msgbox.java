/*
 * Stand-in for B4A's Msgbox, written from this app's calls: it keeps the message box that is
 * open, so that a pausing activity can close it.
 */
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
	public static boolean isDismissing;
	public static Dialog open;

	public static void dismiss(boolean value) {
		if (open != null) {
			isDismissing = value;
			open.dismiss();
			open = null;
		}
	}
}
