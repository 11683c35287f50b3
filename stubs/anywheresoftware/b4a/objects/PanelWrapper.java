/*
 * Stand-in for B4A's PanelWrapper, written from this app's calls.
 */
package anywheresoftware.b4a.objects;

public class PanelWrapper extends ViewWrapper<android.view.ViewGroup> {
}
