// Stand-in for the maker's engine library (not served by any registry): a rectangle whose y grows
// upward, so top > bottom.
package com.calleza.engine.geometry;

public class Bounds {

	public float left, right, top, bottom;

	public Bounds(float left, float right, float top, float bottom) {
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
	}
}
