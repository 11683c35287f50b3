/*
 * Stand-in for B4A's CompoundButtonWrapper, written from this app's calls: check boxes and radio
 * buttons.
 */
package anywheresoftware.b4a.objects;

import android.widget.CompoundButton;

public class CompoundButtonWrapper extends ViewWrapper<CompoundButton> {
	public boolean getChecked() {
		return getObject().isChecked();
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}

	public static class CheckBoxWrapper extends CompoundButtonWrapper {
	}

	public static class RadioButtonWrapper extends CompoundButtonWrapper {
	}
}
