/*
 * Stand-in for B4A's B4AActivity, written from this app's calls: an activity that collects the
 * menu items its module adds.
 */
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
