package com.calleza.wallpaper.winter;

import com.calleza.engine.graphics.texture.TextureDescriptor;

/**
 * Made once by App: chooses the texture set for this screen and hands its snow texture to each
 * renderer.
 */
public class Wallpaper {

	private final TextureSetProvider textureSetProvider = new TextureSetProvider();

	public SnowRenderer createRenderer() {
		return new SnowRenderer((TextureDescriptor) textureSetProvider.getTextures().get("snow"));
	}
}
