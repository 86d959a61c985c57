// Stand-in for the maker's engine library (not served by any registry): loads a descriptor's asset
// into a GL texture. Create it on the GL thread.
package com.calleza.engine.graphics;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.calleza.engine.graphics.texture.TextureDescriptor;

import java.io.IOException;
import java.io.InputStream;

public class GlTexture {

	private final int textureId;

	public GlTexture(AssetManager assets, TextureDescriptor descriptor) throws IOException {
		Bitmap bitmap;
		try (InputStream in = assets.open(descriptor.path)) {
			bitmap = BitmapFactory.decodeStream(in);
		}
		if (bitmap == null) {
			throw new IOException("Not an image: " + descriptor.path);
		}
		bitmap = Bitmap.createScaledBitmap(bitmap, descriptor.width, descriptor.height, true);
		int[] ids = new int[1];
		GLES20.glGenTextures(1, ids, 0);
		textureId = ids[0];
		int filter = descriptor.smooth ? GLES20.GL_LINEAR : GLES20.GL_NEAREST;
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, filter);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, filter);
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
	}

	public int getTextureId() {
		return textureId;
	}
}
