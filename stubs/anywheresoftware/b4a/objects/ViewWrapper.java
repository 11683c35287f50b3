/*
 * Stand-in for B4A's ViewWrapper, written from this app's calls: wraps a view of a designer
 * layout; left, top and width are kept in its absolute layout params, so they stay put.
 */
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AbsoluteLayout;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> {
	public static int lastId;
	private T view;

	public T getObject() {
		return view;
	}

	@SuppressWarnings("unchecked")
	public void setObject(View view) {
		this.view = (T) view;
	}

	private AbsoluteLayout.LayoutParams params() {
		return (AbsoluteLayout.LayoutParams) view.getLayoutParams();
	}

	public int getLeft() {
		return params().x;
	}

	public void setLeft(int left) {
		params().x = left;
		view.requestLayout();
	}

	public int getTop() {
		return params().y;
	}

	public void setTop(int top) {
		params().y = top;
		view.requestLayout();
	}

	public int getWidth() {
		return params().width;
	}

	public int getHeight() {
		return params().height;
	}
}
