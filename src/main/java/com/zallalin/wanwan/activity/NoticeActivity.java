/*
 * Shows the notices passed in by the launching intent as a serializable extra under "noticeList",
 * through a NoticeAdapter on a ListView. The left button goes back.
 */
package com.zallalin.wanwan.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.NoticeAdapter;

import java.util.List;

/**
 * 通知列表界面
 */
public class NoticeActivity extends ZallalinFragmentActivity implements View.OnClickListener {
    
    Handler handler = new NoticeHandler(this);
	
    private ListView listView;
    
    private NoticeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_notice);
        findViewById(R.id.btn_left).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.lv_notice);
        adapter = new NoticeAdapter(this);
        listView.setAdapter(adapter);
        // The extra is cast straight to a raw List. If the extra is missing the value is null, and
        // it is passed to setNotices as it is.
        List data = (List) getIntent().getSerializableExtra("noticeList");
        adapter.setNotices(data);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // 返回按钮
            case R.id.btn_left:
                onBackPressed();
                break;
            default:
                break;
        }

    }
}
