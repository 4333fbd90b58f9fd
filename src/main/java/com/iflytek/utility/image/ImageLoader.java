/*
 * Parses the URL string and hands it to a SimpleDraweeView to load.
 */
package com.iflytek.utility.image;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageLoader {
	public static void load(SimpleDraweeView view, String url) {
		view.setImageURI(Uri.parse(url));
	}
}
