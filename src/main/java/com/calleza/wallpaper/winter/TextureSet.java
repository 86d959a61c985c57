package com.calleza.wallpaper.winter;

import com.calleza.engine.graphics.texture.TextureDescriptor;

import java.util.Map;

/**
 * A set of texture declarations keyed by name.
 */
interface TextureSet {

	/**
	 * The sets here key each TextureDescriptor by the name "snow".
	 */
	Map<String, TextureDescriptor> getTextures();
}
