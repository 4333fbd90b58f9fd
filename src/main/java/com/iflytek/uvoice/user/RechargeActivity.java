package com.iflytek.uvoice.user;

import com.iflytek.commonactivity.BaseTitleActivity;

/**
 * Stand-in for the larger app's recharge screen, which this module only opens: a plain titled
 * screen.
 */
public class RechargeActivity extends BaseTitleActivity {
}
