/*
 * Serves the sample order from a stub server, opens PayOrderActivity on it, prints the text of
 * TextViews marked visible, then stops the server.
 */
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.uvoice.create.pay.PayOrderActivity;
import com.iflytek.uvoice.stub.StubServer;
import com.uvoice.ttshelper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, doing the host's part: the stub server with the sample order, PayOrderActivity
 * opened on it under Robolectric, the texts it shows printed.
 */
@RunWith(RobolectricTestRunner.class)
public class PayOrderStart {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		StubServer server = new StubServer(app.getString(R.string.server_url));
		Intent intent = new Intent(app, PayOrderActivity.class);
		intent.putExtra("payorder", server.addOrder(StubServer.readOrder("stubs/server/order.json")));
		print(Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get().getWindow().getDecorView());
		server.stop();
	}

	private void print(View view) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			System.out.println(((TextView)view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
				print(((ViewGroup)view).getChildAt(i));
			}
		}
	}
}
