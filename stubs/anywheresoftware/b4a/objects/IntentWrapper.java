/*
 * Stand-in for B4A's IntentWrapper, written from this app's calls.
 */
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class IntentWrapper {
	public static final String ACTION_VIEW = Intent.ACTION_VIEW;
	private Intent intent;

	public void Initialize(String action, String uri) {
		intent = new Intent(action, uri.length() == 0 ? null : Uri.parse(uri));
	}

	public Intent getObject() {
		return intent;
	}

	public void setObject(Intent intent) {
		this.intent = intent;
	}

	/** The action, or "" where there is none. */
	public String getAction() {
		return intent == null || intent.getAction() == null ? "" : intent.getAction();
	}

	public String ExtrasToString() {
		Bundle extras = intent == null ? null : intent.getExtras();
		if (extras == null)
			return "no extras";
		extras.size(); // reads a parcelled bundle, so that toString shows its items
		return extras.toString();
	}
}
