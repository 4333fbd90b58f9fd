package com.iflytek.uvoice.user;

import com.iflytek.commonactivity.BaseTitleActivity;

/**
 * Stand-in for the larger app's works list, which this module only opens: a plain titled screen.
 */
public class MyWorksActivity extends BaseTitleActivity {
}
