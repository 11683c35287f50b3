/*
 * Stand-in for B4A's ButtonWrapper, written from this app's calls.
 */
package anywheresoftware.b4a.objects;

public class ButtonWrapper extends ViewWrapper<android.widget.Button> {
}
