package com.iflytek.uvoice.res;

import com.iflytek.commonactivity.BaseTitleActivity;

/**
 * Stand-in for the larger app's home screen, which this module only opens: a plain titled screen.
 */
public class HometabActivity extends BaseTitleActivity {
}
