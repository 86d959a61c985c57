package com.calleza.wallpaper.winter;

/**
 * Made once by App: chooses the texture set for this screen and hands its snow texture to each
 * renderer.
 */
public class Wallpaper {

	private final TextureSetProvider textureSetProvider = new TextureSetProvider();

	public SnowRenderer createRenderer() {
		return new SnowRenderer(textureSetProvider.getTextures().get("snow"));
	}
}
