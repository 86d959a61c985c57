/*
 * Returns a new map on each call with a single entry, key "snow", describing textures/snow.png at
 * 128 by 128.
 */
package com.calleza.wallpaper.winter;

import com.calleza.engine.graphics.texture.TextureDescriptor;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides textures of resolution 128x128.
 */
class HighResTextureSet implements TextureSet {

	@Override
	public Map<String, TextureDescriptor> getTextures(){
		// A new map per call, so a caller changing it does not affect later calls.
		Map<String, TextureDescriptor> textures = new HashMap<>();
		TextureDescriptor snow = new TextureDescriptor("textures/snow.png", "snow", 128, 128, true);
		textures.put("snow", snow);

		return textures;
	}
}
