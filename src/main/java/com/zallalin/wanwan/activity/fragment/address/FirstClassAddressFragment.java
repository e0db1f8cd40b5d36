/*
 * Shows the first-level address list and reports the row a user taps. onCreateView starts
 * FirstClassAddressLoadThread, which fills addresses off the main thread and posts message 1 to
 * handler. FirstClassAddressHandler then binds the adapter and sets this fragment as the click
 * listener. A selection goes out through OnAddressSelectedListener, and clearSelection resets the
 * adapter's highlighted row.
 */
package com.zallalin.wanwan.activity.fragment.address;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.AddressAdapter;
import com.zallalin.wanwan.bean.Address;

import java.util.List;

public class FirstClassAddressFragment extends Fragment implements AdapterView.OnItemClickListener {

	private View rootView;
	ListView listView;
	List<Address> addresses;
	AddressAdapter adapter;
	/**
	 * Shared with the load thread, which posts to it only while it is non-null.
	 */
	Handler handler = new FirstClassAddressHandler(this);
	FragmentActivity activity;

	private OnAddressSelectedListener onAddressSelectedListener;

	public final void clearSelection() {
		if (adapter != null) {
			adapter.setSelectedPosition(-1);
		}
	}

	public final void setOnAddressSelectedListener(
			OnAddressSelectedListener onAddressSelectedListener) {
		this.onAddressSelectedListener = onAddressSelectedListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.address_fragment, container);
		activity = getActivity();
		listView = (ListView) rootView.findViewById(R.id.listView);

		FirstClassAddressLoadThread thread = new FirstClassAddressLoadThread(
				this);
		thread.start();

		return rootView;
	}

	@Override
	public void onDestroy() {
		// Removing pending messages and nulling handler means a load that finishes later finds no
		// handler and posts nothing to a destroyed fragment.
		super.onDestroy();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		adapter = null;
		if (addresses != null) {
			addresses.clear();
		}
		addresses = null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Ignores taps whose position falls outside the current list, including after onDestroy
		// has cleared it.
		if (addresses != null && addresses.size() > position) {
			Address address = addresses.get(position);
			if (onAddressSelectedListener != null) {
				onAddressSelectedListener.onAddressSelected(address);
			}
			if (adapter != null) {
				adapter.setSelectedPosition(position);
			}
		}
	}
}
