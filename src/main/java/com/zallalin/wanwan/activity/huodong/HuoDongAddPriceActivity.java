/*
 * Lets the user enter either one shared price or a separate female and male price, prefilled from
 * the launching intent, and hands the chosen mode and prices back to the caller. onCreate binds
 * the views, attaches a watcher to each price field and a checked-change listener to the radio
 * group, then checks the radio that matches the incoming mode. onClick either closes without a
 * result or checks the fields of the active mode and finishes with RESULT_OK.
 */
package com.zallalin.wanwan.activity.huodong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;

/**
 * Step of adding an event: one price for everyone ("isex" "0", "cost") or a female and a male
 * price ("isex" "1", "femalecost", "malecost"); returns the same extras.
 */
public class HuoDongAddPriceActivity extends ZallalinFragmentActivity implements View.OnClickListener {
    View groupPriceLayout;
    View separatePriceLayout;
    EditText perPriceEdit;
    EditText femalePriceEdit;
    EditText malePriceEdit;
    private RadioGroup priceGroup;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.huodong_add_price);
        findViewById(R.id.price_back).setOnClickListener(this);
        findViewById(R.id.price_save).setOnClickListener(this);
        groupPriceLayout = findViewById(R.id.group_price_layout);
        separatePriceLayout = findViewById(R.id.separate_price_layout);
        perPriceEdit = (EditText) findViewById(R.id.per_price_edit);
        femalePriceEdit = (EditText) findViewById(R.id.female_price_edit);
        malePriceEdit = (EditText) findViewById(R.id.male_price_edit);
        priceGroup = (RadioGroup) findViewById(R.id.price_radio_group);
        perPriceEdit.addTextChangedListener(new PriceInputWatcher(this));
        femalePriceEdit.addTextChangedListener(new PriceFieldWatcher(this));
        malePriceEdit.addTextChangedListener(new SecondPriceFieldWatcher(this));
        // The listener is attached before the initial check below, so that first check also
        // reaches it, just as a user's tap would.
        priceGroup.setOnCheckedChangeListener(new PriceCheckedListener(this));
        Intent intent = getIntent();
        // A missing "isex" counts the same as "0" and prefills the shared price from "cost". Any
        // other value, such as "1", selects separate prices and prefills both gender fields.
        if ("0".equals(intent.getStringExtra("isex")) || intent.getStringExtra("isex") == null) {
            priceGroup.check(R.id.group_price_radio);
            perPriceEdit.setText(intent.getStringExtra("cost"));
        } else {
            priceGroup.check(R.id.separate_price_radio);
            femalePriceEdit.setText(intent.getStringExtra("femalecost"));
            malePriceEdit.setText(intent.getStringExtra("malecost"));
        }
    }

    @Override
    public void onClick(View v) {
        // Back finishes without calling setResult, so the caller receives RESULT_CANCELED and no
        // extras.
        if (v.getId() == R.id.price_back) {
            finish();
            return;
        }
        Intent intent = new Intent();
        // Only the checked radio decides which fields are read. Text typed under the other mode is
        // neither checked nor returned.
        if (priceGroup.getCheckedRadioButtonId() == R.id.separate_price_radio) {
            // Both prices are required. If either is empty, a toast is shown and the screen stays
            // open with no result set.
            if (TextUtils.isEmpty(femalePriceEdit.getText()) || TextUtils.isEmpty(malePriceEdit.getText())) {
                showToast("\u8BF7\u8BBE\u7F6E\u670D\u52A1\u4EF7\u683C");
                return;
            }
            // Only the keys of the chosen mode are put. Separate mode returns no "cost", and
            // shared mode returns no gender prices.
            intent.putExtra("isex", "1");
            intent.putExtra("femalecost", femalePriceEdit.getText().toString());
            intent.putExtra("malecost", malePriceEdit.getText().toString());
        } else {
            if (TextUtils.isEmpty(perPriceEdit.getText())) {
                showToast("\u8BF7\u8BBE\u7F6E\u670D\u52A1\u4EF7\u683C");
                return;
            }
            intent.putExtra("isex", "0");
            intent.putExtra("cost", perPriceEdit.getText().toString());
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
