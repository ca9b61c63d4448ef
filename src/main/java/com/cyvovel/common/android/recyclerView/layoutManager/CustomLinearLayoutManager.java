/*
 * LinearLayoutManager that reports no support for predictive item animations, so RecyclerView
 * skips their pre-layout pass; otherwise it behaves unchanged.
 */
package com.cyvovel.common.android.recyclerView.layoutManager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager {
	public CustomLinearLayoutManager(Context context) {
		super(context);
	}

	@Override
	public boolean supportsPredictiveItemAnimations() {
		return false;
	}
}
