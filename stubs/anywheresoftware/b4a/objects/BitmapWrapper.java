/*
 * Stand-in for the bitmap object that B4A's LoadBitmap returns, written from this app's calls.
 */
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;

public class BitmapWrapper {
	private Bitmap bitmap;

	public Bitmap getObject() {
		return bitmap;
	}

	public void setObject(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
