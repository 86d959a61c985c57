// Stand-in for the maker's common library (not served by any registry): an Application that keeps
// itself once created, for the static getInstance().
package com.calleza.common;

import android.app.Application;

public class BaseApplication extends Application {

	private static BaseApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static BaseApplication getInstance() {
		return instance;
	}
}
