// Stand-in for the maker's engine library (not served by any registry): shared random numbers.
package com.calleza.engine.util;

import java.util.Random;

public class RandomUtil {

	private static final Random random = new Random();

	/** A number from 0 to bound - 1; 0 when bound is not positive. */
	public static int nextInt(int bound) {
		return bound > 0 ? random.nextInt(bound) : 0;
	}
}
