package com.zallalin.wanwan.activity.shop;

/**
 * One of ten steps that fade the loaded page in.
 */
final class StepRunnable implements Runnable {

	final PackageChooseActivity activity;
	private final int step;

	StepRunnable(PackageChooseActivity activity, int step) {
		this.activity = activity;
		this.step = step;
	}

	@Override
	public final void run() {
		activity.scrollView.setAlpha(step / 10.0f);
	}
}
