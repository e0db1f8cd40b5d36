/*
 * Shows the second-level addresses under a chosen parent address. onCreateView sets a default
 * parent with code "110100" and starts a SecondClassLoadThread for it. selectAddress switches the
 * parent: on a cache hit it takes the cached list and sends message 1 to the handler, and
 * otherwise it starts a new load thread. selectedAddresses holds the parent at key 1 and the
 * tapped child at key 2. getSelectedAddresses fills key 2 with the first child when none was
 * tapped.
 */
package com.zallalin.wanwan.activity.fragment;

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

/**
 * 第二级地址，对应的省份的市
 */
public class SecendClassAddressFragment extends Fragment implements
        AdapterView.OnItemClickListener {
    private View rootView;
    ListView listView;
    FragmentActivity activity;
    /**
     * Set by selectAddress: true when the new parent has the same code as the current one, false
     * otherwise.
     */
    boolean selectedIsDefault = false;

    List<Address> addresses;
    AddressAdapter adapter = null;
    
    /**
     * 地址缓存
     */
    Map<String, List<Address>> addressCache = new HashMap<String, List<Address>>();

    Address selectedAddress = null;
    Address currentAddress = null;

    /**
     * Key 1 is the parent address and key 2 is the chosen child.
     */
    SparseArray<Address> selectedAddresses = new SparseArray<Address>();
    Handler handler = new SecondClassAddressHandler(this);
    
    /**
     * 获取选择的地址对象
     */
    public final SparseArray<Address> getSelectedAddresses() {
        // When no child was tapped, the first entry of the loaded list or the cached list is used.
        // It is stored at key 2, so later calls return it too. If both lists are empty, key 2
        // stays absent. This needs currentAddress, which onCreateView sets.
        Address address = selectedAddresses.get(2);
        if (address == null) {
            if (addresses == null || addresses.size() == 0) {
                addresses = addressCache.get(currentAddress.getCode());
            }
            if (addresses != null && addresses.size() > 0) {
                selectedAddresses.put(2, addresses.get(0));
            }
        }
        return selectedAddresses;
    }
    /**
     * 上级选择的地址事件
     */
    public final void selectAddress(Address address) {
        if (address != null) {
            selectedIsDefault = true;
            // Needs a non-null currentAddress. For example, selecting code "110100" right after
            // onCreateView leaves selectedIsDefault true.
            if (!address.getCode().equals(currentAddress.getCode())) {
                selectedIsDefault = false;
            }
            currentAddress = address;
            selectedAddresses.put(1, currentAddress);
            // A cached parent skips the load thread and refreshes through handler message 1.
            if (addressCache.containsKey(currentAddress.getCode())) {
                addresses = addressCache.get(currentAddress.getCode());
                handler.sendEmptyMessage(1);
            } else {
                new SecondClassLoadThread(this, currentAddress.getCode()).start();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(2130903115, container, false);
        activity = getActivity();
        listView = (ListView) rootView.findViewById(R.id.address_list);

        // The default parent is set before any load, so selectAddress and getSelectedAddresses
        // have a code to compare and look up.
        currentAddress = new Address();
        currentAddress.setCode("110100");
        currentAddress.setName("北京市");
        currentAddress.setLevel("2");
        currentAddress.setType("1");
        selectedAddresses.put(1, currentAddress);
        
        new SecondClassLoadThread(this, currentAddress.getCode()).start();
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
            // clear() empties the shared list object, which may also be a list held in
            // addressCache.
            addresses.clear();
        }
        addresses = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Address address = null;
        // Taps are ignored when the list is null or the position is past its end. A valid tap
        // records the child at key 2 and only highlights the row; it notifies no listener.
        if (addresses != null && addresses.size() > position) {
            address = addresses.get(position);
            selectedAddress = address;
            selectedAddresses.put(2, selectedAddress);
            if (adapter != null) {
                adapter.setSelectedPosition(position);
            }
        }
    }
}
