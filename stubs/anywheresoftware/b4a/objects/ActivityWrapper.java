/*
 * Stand-in for B4A's ActivityWrapper, written from this app's calls: the module's activity, its
 * designer layouts and its menu. LoadLayout binds each view whose id names a global of the module
 * and raises the view's events by that id.
 */
package anywheresoftware.b4a.objects;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;

public class ActivityWrapper {
	private final BA ba;

	public ActivityWrapper(final BA ba, String eventName) {
		this.ba = ba;
		final String touch = (eventName + "_touch").toLowerCase(BA.cul);
		if (ba.subExists(touch)) {
			ba.vg.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent e) {
					ba.raiseEvent(v, touch, e.getAction(), e.getX(), e.getY());
					return true;
				}
			});
		}
	}

	/** Inflates res/layout/<name lower-cased>.xml into the activity. */
	public void LoadLayout(String name, BA ba) throws Exception {
		android.content.res.Resources res = ba.context.getResources();
		int id = res.getIdentifier(name.toLowerCase(BA.cul), "layout", ba.context.getPackageName());
		ViewGroup parent = ba.vg;
		int first = parent.getChildCount();
		android.view.LayoutInflater.from(ba.context).inflate(id, parent, true);
		for (int i = first; i < parent.getChildCount(); i++)
			bind(parent.getChildAt(i), ba);
	}

	private void bind(View v, final BA ba) throws Exception {
		if (v.getId() != View.NO_ID) {
			final String name = v.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
			try {
				((ViewWrapper<?>) ba.activity.getClass().getField("_" + name).get(ba.activity)).setObject(v);
			} catch (NoSuchFieldException e) {
				// not a global of the module: the view only raises its events
			}
			if (ba.subExists(name + "_click")) {
				v.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						ba.raiseEvent(view, name + "_click");
					}
				});
			}
			if (v instanceof CompoundButton) {
				((CompoundButton) v).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton button, boolean checked) {
						if (checked && button instanceof RadioButton)
							uncheckGroup(button);
						ba.raiseEvent(button, name + "_checkedchange", checked);
					}
				});
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++)
				bind(g.getChildAt(i), ba);
		}
	}

	/** Radio buttons with the same parent are one group. */
	private static void uncheckGroup(CompoundButton checked) {
		ViewGroup g = (ViewGroup) checked.getParent();
		for (int i = 0; i < g.getChildCount(); i++) {
			View v = g.getChildAt(i);
			if (v != checked && v instanceof RadioButton)
				((RadioButton) v).setChecked(false);
		}
	}

	public void setTitle(CharSequence title) {
		ba.activity.setTitle(title);
	}

	public void AddMenuItem(String title, String eventName) {
		((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title, null, eventName, false));
	}

	public int getWidth() {
		return ba.vg.getWidth();
	}

	public int getHeight() {
		return ba.vg.getHeight();
	}

	public void Finish() {
		ba.activity.finish();
	}

	public void CloseMenu() {
		ba.activity.closeOptionsMenu();
	}
}
