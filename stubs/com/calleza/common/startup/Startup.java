// Stand-in for the maker's start-up library (not served by any registry): it has nothing to start here.
package com.calleza.common.startup;

public class Startup {

	public static void init() {
	}
}
