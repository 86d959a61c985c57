/*
 * Picked by TextureSetProvider when both screen sides are under 1024 pixels, yet returns the same
 * as the high-resolution set: a new map per call holding only "snow", textures/snow.png at 128 by
 * 128.
 */
package com.calleza.wallpaper.winter;

import com.calleza.engine.graphics.texture.TextureDescriptor;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides textures for smaller screens (currently also 128x128).
 */
class LowResTextureSet implements TextureSet {

	@Override
	public Map<String, TextureDescriptor> getTextures(){
		Map<String, TextureDescriptor> textures = new HashMap<>();
		TextureDescriptor snow = new TextureDescriptor("textures/snow.png", "snow", 128, 128, true);
		textures.put("snow", snow);

		return textures;
	}
}
