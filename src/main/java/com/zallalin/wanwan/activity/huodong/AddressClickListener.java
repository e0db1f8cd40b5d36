/*
 * Returns a tapped address to the caller of HuoDongAddAddressActivity2: it hides the search
 * keyboard, puts district, detail and both coordinates into a result Intent, sets RESULT_OK and
 * finishes the activity.
 */
package com.zallalin.wanwan.activity.huodong;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.bean.Address;

final class AddressClickListener implements View.OnClickListener {
    final AddressAdapter2 adapter;
    private final Address address;

    AddressClickListener(AddressAdapter2 adapter, Address address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.activity.inputMethodManager.hideSoftInputFromWindow(this.adapter.activity.searchEdit.getWindowToken(),
                0);

        Intent intent = new Intent();
        intent.putExtra("address", address.getDistrict());
        intent.putExtra("fulladdr", address.getDetail());
        // Coordinates travel as strings, made by appending an empty string to each double; the
        // longitude key is spelled lnt, which the receiving side must use.
        intent.putExtra("lat", address.location.latitude + "");
        intent.putExtra("lnt", address.location.longitude + "");
        this.adapter.activity.setResult(Activity.RESULT_OK, intent);
        this.adapter.activity.finish();
    }
}
