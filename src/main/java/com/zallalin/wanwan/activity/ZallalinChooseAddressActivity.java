/*
 * Two-level province and city picker built from two fragments declared in the layout. A selection
 * in the province fragment comes back through onAddressSelected and is passed to the city fragment
 * as its first-level address. The title bar reports positions: 0 backs out, and 1 reads the city
 * fragment's selected addresses and returns them with RESULT_OK.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.fragment.address.FirstClassAddressFragment;
import com.zallalin.wanwan.activity.fragment.address.OnAddressSelectedListener;
import com.zallalin.wanwan.activity.fragment.address.SecendClassAddressFragment;
import com.zallalin.wanwan.bean.Address;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

/**
 * 地址选择的两层显示
 */
public class ZallalinChooseAddressActivity extends ZallalinFragmentActivity implements OnAddressSelectedListener, ScrollPositionCallback {

	private FirstClassAddressFragment provinceFragment;
	private SecendClassAddressFragment cityFragment;
	private TitleLayout titleLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_address);

		titleLayout = (TitleLayout) findViewById(R.id.title_layout);

		FragmentManager manager = getSupportFragmentManager();
		// Fragments are looked up after setContentView because they come from the layout; the
		// casts fail if these ids hold other fragment types.
		provinceFragment = (FirstClassAddressFragment) manager.findFragmentById(R.id.fragment_province);
		cityFragment = (SecendClassAddressFragment) manager.findFragmentById(R.id.fragment_city);

		titleLayout.setPositionCallback(this);
		provinceFragment.setOnAddressSelectedListener(this);
	}

	@Override
	public final void onAddressSelected(Address address) {
		if (null != cityFragment) {
			cityFragment.setFirstLevelAddress(address);
		}
	}

	@Override
	public final void onPositionChanged(int position) {
		// Only positions 0 and 1 act; any other position is ignored.
		if (0 == position) {
			onBackPressed();
		} else if (1 == position) {
			if (null == cityFragment) {
				return;
			}
			SparseArray<Address> addressArray = cityFragment.getSelectedAddresses();
			if (null == addressArray) {
				return;
			}
			// 键 1 为省，2 为市
			Address provinceAddress = addressArray.get(1);
			Address cityAddress = addressArray.get(2);
			// A missing entry becomes an empty string, so address can hold just the province name.
			String province = null == provinceAddress ? "" : provinceAddress.getDistrict();
			String city = null == cityAddress ? "" : cityAddress.getDistrict();
			String add2 = province + city;

			Intent intent = new Intent();
			intent.putExtra("address", province + city);
			intent.putExtra("province", province);
			intent.putExtra("city", city);
			if (null != provinceAddress) {
				// Both ids are read with getProvince(), from the province entry and the city entry
				// respectively.
				intent.putExtra("provinceid", provinceAddress.getProvince());
			}
			if (null != cityAddress) {
				intent.putExtra("cityid", cityAddress.getProvince());
			}
			// For the four listed municipalities address2 holds only the province name; elsewhere
			// it is province plus city, e.g. 广东省 with 广州市 gives 广东省广州市.
			if ("上海市".equals(province) || "北京市".equals(province) || "天津市".equals(province) || "重庆市".equals(province)) {
				intent.putExtra("address2", province);
			} else {
				intent.putExtra("address2", add2);
			}
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void finish() {
		super.finish();
		// After finishing, each fragment's onDestroy is called directly and both references are
		// cleared.
		if (null != provinceFragment) {
			provinceFragment.onDestroy();
		}
		if (null != cityFragment) {
			cityFragment.onDestroy();
		}
		provinceFragment = null;
		cityFragment = null;
	}
}
