/*
 * Stand-in for B4A's LabelWrapper, written from this app's calls.
 */
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public class LabelWrapper extends ViewWrapper<TextView> {
	public void setText(Object text) {
		getObject().setText(String.valueOf(text));
	}

	public void setTextColor(int color) {
		getObject().setTextColor(color);
	}
}
