/*
 * Shows the top level of the address list in a ListView. Each onCreateView starts a
 * FirstClassLoadThread for this fragment, and a FirstClassAddressHandler is built around it at
 * construction. Tapping a row hands its Address to the listener set through setListener and marks
 * the row selected in the adapter. onDestroy drops pending handler work and empties the list, so
 * taps after that are ignored.
 */
package com.zallalin.wanwan.activity.fragment;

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

/**
 * 最上级地址
 */
public class FirstClassAddressFragment extends Fragment implements AdapterView.OnItemClickListener {
    private View rootView;
    ListView listView;

    FragmentActivity activity;
    List<Address> addresses;
    AddressAdapter adapter = null;
    private AddressSelectListener listener;
    /**
     * Created with the fragment and set to null in onDestroy, so it exists only until the fragment
     * is destroyed.
     */
    Handler handler = new FirstClassAddressHandler(this);
    
    /**
     * 设置地址选择事件
     */
    public final void setListener(AddressSelectListener listener) {
        this.listener = listener;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(2130903115, container, false);

        activity = getActivity();
        listView = (ListView) rootView.findViewById(R.id.address_list);
        // A new load thread starts on every view creation, including when the view is recreated.
        new FirstClassLoadThread(this, (byte) 0).start();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending callback and message, so none is delivered after
            // destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        adapter = null;
        if (addresses != null) {
            // clear() empties the list object itself, so any other reference to the same list sees
            // it empty too.
            addresses.clear();
        }
        addresses = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Address address = null;
        // Ignores taps while the list is null, for example after onDestroy, and ignores positions
        // past its end. The listener is called before the row is highlighted, and it may be null
        // if setListener was never called.
        if (addresses != null && addresses.size() > position) {
            address = addresses.get(position);
            if (listener != null) {
                listener.onAddressSelected(address);
            }
            if (adapter != null) {
                adapter.setSelectedPosition(position);
            }
        }
    }
}
