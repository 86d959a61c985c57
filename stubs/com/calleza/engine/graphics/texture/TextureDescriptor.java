// Stand-in for the maker's engine library (not served by any registry): where a texture's image
// lies in the assets, its size, and whether it is drawn smoothed. The name is the key that the
// texture sets give it; nothing here reads it.
package com.calleza.engine.graphics.texture;

public class TextureDescriptor {

	public final String path;
	public final int width, height;
	public final boolean smooth;

	public TextureDescriptor(String path, String name, int width, int height, boolean smooth) {
		this.path = path;
		this.width = width;
		this.height = height;
		this.smooth = smooth;
	}
}
