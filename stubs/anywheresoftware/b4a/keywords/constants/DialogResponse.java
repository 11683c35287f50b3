/*
 * Stand-in for B4A's DialogResponse, written from this app's calls: the answers of a message
 * box, the same numbers as Android's dialog buttons.
 */
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
	public static final int POSITIVE = -1;
	public static final int NEGATIVE = -2;
	public static final int CANCEL = -3;
}
