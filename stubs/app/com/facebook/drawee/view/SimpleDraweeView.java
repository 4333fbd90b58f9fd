/*
 * Each call refetches on a new thread, uncached, unlike Fresco's cached image pipeline.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for Fresco's view: an ImageView that loads http(s) images off the main thread.
 */
public class SimpleDraweeView extends ImageView {
	public SimpleDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageURI(final Uri uri) {
		new Thread(new Runnable() {
			public void run() {
				try (InputStream in = new URL(uri.toString()).openStream()) {
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					post(new Runnable() {
						public void run() {
							setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
				}
			}
		}).start();
	}
}
