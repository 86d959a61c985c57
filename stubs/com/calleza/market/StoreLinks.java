// Stand-in for the maker's store library (not served by any registry): the store-app and web
// prefixes of an app's store page, to which the package name is appended.
package com.calleza.market;

public class StoreLinks {

	public static String getMarketUrl() {
		return "market://details?id=";
	}

	public static String getWebUrl() {
		return "https://play.google.com/store/apps/details?id=";
	}
}
