/*
 * Titled screen that reads the title, right text and link_url extras from its intent, adds a
 * WebView to the content container and loads the link.
 */
package com.iflytek.uvoice.res;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.iflytek.commonactivity.BaseTitleActivity;
import com.uvoice.ttshelper.R;

/**
 * Stand-in for the larger app's web page screen, which this module only opens.
 */
public class CommonH5Activity extends BaseTitleActivity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Activity.setTitle calls onTitleChanged, which writes the title into the title bar.
		setTitle(getIntent().getStringExtra("title"));
		rightTitleView.setText(getIntent().getStringExtra("righttv_text"));
		WebView webView = new WebView(this);
		((ViewGroup)findViewById(R.id.content_container)).addView(webView);
		webView.loadUrl(getIntent().getStringExtra("link_url"));
	}
}
