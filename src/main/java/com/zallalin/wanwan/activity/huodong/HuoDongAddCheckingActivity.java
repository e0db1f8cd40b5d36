/*
 * Shows a single layout with one clickable view wired to CheckingBackClickListener; the screen
 * holds no fields and reads no intent extras.
 */
package com.zallalin.wanwan.activity.huodong;

import android.os.Bundle;

import com.zallalin.wanwan.activity.ZallalinFragmentActivity;

public class HuoDongAddCheckingActivity extends ZallalinFragmentActivity
{

    public HuoDongAddCheckingActivity()
    {
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(2130903344);
        findViewById(2131099946).setOnClickListener(new CheckingBackClickListener(this));
    }
}
