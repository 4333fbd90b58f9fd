/*
 * List adapter for pay options. It checks the one row whose index is selected, and shows a
 * recharge link only on rows of type "1" while available is true. select and setAvailable both
 * redraw the list. Every recharge link reports to the same listener without saying which row was
 * tapped.
 */
package com.iflytek.uvoice.create.pay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.uvoice.ttshelper.R;

import java.util.List;

public class PayOptionAdapter extends BaseAdapter implements View.OnClickListener {

	public interface Listener {
		public void onRechargeClick();
	}

	private Context context;
	private List<PayOption> options;
	private Listener listener;
	/**
	 * Starts at 0, so the first row is checked before any select call; an index outside the list
	 * checks no row.
	 */
	private int selected;
	private boolean available;

	public PayOptionAdapter(Context context, List<PayOption> options, Listener listener) {
		this.context = context;
		this.options = options;
		this.listener = listener;
	}

	public void select(int index) {
		selected = index;
		notifyDataSetChanged();
	}

	public void setAvailable(boolean available) {
		this.available = available;
		notifyDataSetChanged();
	}

	public int getCount() {
		return options.size();
	}

	public Object getItem(int position) {
		return options.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		// Rows are recycled, so every bound field, including the recharge visibility, is set again
		// on each call.
		if (view == null) {
			view = View.inflate(context, R.layout.payoption_item, null);
		}
		PayOption option = options.get(position);
		((ImageView)view.findViewById(R.id.payoption_icon)).setImageResource(option.icon);
		((TextView)view.findViewById(R.id.payoption_name)).setText(option.name);
		((Checkable)view.findViewById(R.id.payoption_selected)).setChecked(position == selected);
		View recharge = view.findViewById(R.id.payoption_recharge);
		recharge.setVisibility(available && "1".equals(option.type) ? View.VISIBLE : View.GONE);
		recharge.setOnClickListener(this);
		return view;
	}

	public void onClick(View view) {
		listener.onRechargeClick();
	}
}
