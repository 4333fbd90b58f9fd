/*
 * Base screen with a title bar. onCreate inflates title_layout and routes clicks on the back and
 * right title views to onClick. The right view calls openContactUs; any other click goes through
 * goBack, and so does the system back button. goBack finishes the screen by default, so overriding
 * it changes both back paths at once.
 */
package com.iflytek.commonactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.uvoice.ttshelper.R;

public class BaseTitleActivity extends Activity implements View.OnClickListener {

	protected TextView rightTitleView;

	protected int getContentType() {
		return 0;
	}

	protected BasePresenter createContentFragment() {
		return null;
	}

	protected void openContactUs() {
	}

	public void goBack() {
		finish();
	}

	public void launchActivity(Intent intent) {
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_layout);
		rightTitleView = findViewById(R.id.title_right);
		rightTitleView.setOnClickListener(this);
		findViewById(R.id.title_back).setOnClickListener(this);
		// Only content type 2 asks the subclass for its content presenter; the base getContentType
		// returns 0, so plain subclasses skip this step.
		if (getContentType() == 2) {
			createContentFragment();
		}
	}

	protected void onTitleChanged(CharSequence title, int color) {
		((TextView)findViewById(R.id.title_text)).setText(title);
	}

	public void onBackPressed() {
		goBack();
	}

	public void onClick(View view) {
		if (view == rightTitleView) {
			openContactUs();
		} else {
			goBack();
		}
	}
}
