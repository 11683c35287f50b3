/*
 * Stand-in for the share library, written from this app's calls: opens the system share chooser.
 */
package com.madelephantstudios.MESShareLibrary;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class MESShareLibrary {
	/** Shares the file at uri, of the given mime type, with the text, under the chooser's title. */
	public void sharebinary(BA ba, String uri, String mimeType, String title, String text) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType(mimeType);
		send.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
		send.putExtra(Intent.EXTRA_TEXT, text);
		Common.StartActivity(ba, Intent.createChooser(send, title));
	}
}
