package com.calleza.wallpaper.winter;

import java.util.Map;

/**
 * A set of texture declarations keyed by name.
 */
interface TextureSet {

	/**
	 * Raw map; the sets here key each TextureDescriptor by the name "snow".
	 */
	Map getTextures();
}
