package com.zallalin.wanwan.chatface;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A blank page of the emoji pager, put before the first and after the last category.
 */
public class NullFragment extends Fragment {

	public NullFragment() {
	}

	public NullFragment(Context context) {
		this();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new View(inflater.getContext());
	}
}
