package com.calleza.wallpaper.winter;

/**
 * What a renderer needs of a batch to draw it: its buffers on the GPU, texture, matrix and colour.
 */
public interface RenderBatch {

	/** Uploads the vertices of the batch; called from within the openGl thread. */
	boolean uploadVertices();

	float[] getModelMatrix();

	float[] getColor();

	int getTextureId();

	int getTexCoordVbo();

	int getVertexVbo();

	int getIndexVbo();

	int getIndexCount();
}
