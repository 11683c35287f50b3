/*
 * Stand-in for B4A's ImageViewWrapper, written from this app's calls.
 */
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	public void setBitmap(Bitmap bitmap) {
		getObject().setImageBitmap(bitmap);
	}
}
