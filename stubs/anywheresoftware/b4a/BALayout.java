/*
 * Stand-in for B4A's BALayout, written from this app's calls: the absolute layout that holds an
 * activity's views (and a panel's), each placed by its left, top, width and height.
 */
package anywheresoftware.b4a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;

@SuppressWarnings("deprecation")
public class BALayout extends AbsoluteLayout {
	public BALayout(Context context) {
		super(context);
	}

	public BALayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The layouts give their sizes in dp, which Android scales to the device itself. */
	public static void setDeviceScale(float scale) {
	}
}
