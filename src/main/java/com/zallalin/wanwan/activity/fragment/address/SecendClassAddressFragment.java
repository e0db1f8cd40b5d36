/*
 * Shows the second-level addresses under a chosen first-level address and tracks the picks in
 * selectedAddresses, with key 1 for the first level and key 2 for the second. setFirstLevelAddress
 * either serves a province code from addressCache at once or starts SecondClassAddressLoadThread.
 * SecondClassAddressHandler then caches and binds the result. Until the user taps a row, the
 * list's first entry stands as the second-level choice.
 */
package com.zallalin.wanwan.activity.fragment.address;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.AddressAdapter;
import com.zallalin.wanwan.bean.Address;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecendClassAddressFragment extends Fragment implements
		AdapterView.OnItemClickListener {

	private View rootView;
	ListView listView;
	List<Address> addresses;
	AddressAdapter adapter;
	Handler handler = new SecondClassAddressHandler(this);
	FragmentActivity activity;

	/**
	 * Second-level lists keyed by first-level province code, so returning to a province skips a
	 * network load.
	 */
	Map<String, List<Address>> addressCache = new HashMap<String, List<Address>>();
	Address firstLevelAddress;
	/**
	 * False when the new first-level code differs from the last one; the handler then resets the
	 * level-2 choice to the new list's first entry.
	 */
	boolean sameCodeAsPrevious;
	Address selectedAddress;
	SparseArray<Address> selectedAddresses = new SparseArray<Address>();

	public boolean userSelected;

	/**
	 * Fills key 2 with the first address when nothing has been picked, falling back to the cached
	 * list for the current province if addresses is empty.
	 */
	public final SparseArray<Address> getSelectedAddresses() {
		if (selectedAddresses.get(2) == null) {
			if (addresses == null || addresses.size() == 0) {
				addresses = addressCache
						.get(firstLevelAddress.getProvince());
			}
			if (addresses != null && addresses.size() > 0) {
				selectedAddresses.put(2, addresses.get(0));
			}
		}
		return selectedAddresses;
	}

	public final void setFirstLevelAddress(Address firstLevelAddress) {
		if (firstLevelAddress != null) {
			// Needs an earlier firstLevelAddress, which onCreateView sets, because its province is
			// compared here.
			sameCodeAsPrevious = true;
			if (!firstLevelAddress.getProvince().equals(
					this.firstLevelAddress.getProvince())) {
				sameCodeAsPrevious = false;
			}
			this.firstLevelAddress = firstLevelAddress;
			selectedAddresses.put(1, this.firstLevelAddress);
			if (addressCache.containsKey(this.firstLevelAddress.getProvince())) {
				addresses = addressCache.get(this.firstLevelAddress.getProvince());
				// On a cache hit, message 1 is posted directly so the same handler path rebinds
				// the list.
				handler.sendEmptyMessage(1);
			} else {
				SecondClassAddressLoadThread thread = new SecondClassAddressLoadThread(
						this, this.firstLevelAddress.getProvince());
				thread.start();
			}
		}
	}

	public final void clearSelection() {
		if (adapter != null) {
			adapter.setSelectedPosition(-1);
			userSelected = false;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.address_fragment, container);
		activity = getActivity();
		listView = (ListView) rootView.findViewById(R.id.listView);
		
		// 默认北京市
		firstLevelAddress = new Address();
		firstLevelAddress.setProvince("110100");
		firstLevelAddress.setDistrict("北京市");
		firstLevelAddress.setStreet("2");
		firstLevelAddress.setPostcode("1");
		// The default first level is recorded under key 1 and its children loaded, so the list is
		// filled before any first-level pick.
		selectedAddresses.put(1, firstLevelAddress);
		
		SecondClassAddressLoadThread thread = new SecondClassAddressLoadThread(this, firstLevelAddress.getProvince());
		thread.start();
		return rootView;
	}

	@Override
	public void onDestroy() {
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
		if (addresses != null && addresses.size() > position) {
			// userSelected stays true until clearSelection, which tells callers the level-2 entry
			// came from a tap rather than the default.
			userSelected = true;
			selectedAddress = addresses.get(position);
			selectedAddresses.put(2, selectedAddress);
			if (adapter != null) {
				adapter.setSelectedPosition(position);
			}
		}
	}
}
