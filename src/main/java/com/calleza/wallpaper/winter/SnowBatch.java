package com.calleza.wallpaper.winter;

import android.opengl.GLES20;

import com.calleza.engine.graphics.GlTexture;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * A batch to render snowflakes very fast.
 * 
 * <h2>Target Threads</h2>
 * 
 * <p>
 * The following methods may only be accessed from within the openGl thread due
 * to the fact that they access openGl:
 * <ul>
 * <li>{@link #uploadTexCoords()}</li>
 * <li>{@link #uploadVertices()}</li>
 * </ul>
 */
public class SnowBatch implements RenderBatch {

	/** A unit quad to be transformed into read sprites. */
	public static final float[] UNIT_QUAD = new float[] { -0.5f, 0.5f, 0,
			-0.5f, -0.5f, 0, 0.5f, 0.5f, 0, 0.5f, -0.5f, 0 };

	/** Identity model matrix passed to the renderer. */
	private float[] modelMatrix = { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };

	/** The vertices of all sprites. */
	private float[] vertices;

	/** The texture coordinates of all sprites. */
	private float[] texCoords;

	/** The indices of all sprites. */
	private short[] indices;

	/**
	 * Always a constant value. Used as a color, the batch does not make any
	 * modifications to the color but must pass it to the renderer.
	 */
	private float[] color = { 1, 1, 1, 1 };

	/** The sprites of this batch, set by {@link #setSprites(Sprite[])}. */
	private Sprite[] sprites;

	/**
	 * Only modified from within the openGl thread. Set to the id of the texture
	 * to bind at render time.
	 */
	private int textureId;

	/**
	 * This texture source provides the texture that will be passed to the
	 * renderer for texturing the sprites.
	 */
	private GlTexture textureSource;

	/**
	 * Specifies how many indices should be rendered. Set to the length of the
	 * sprite array multiplied by six (two triangles comprise each flake).
	 */
	private int indexCount;

	/** The buffer for vertices. */
	private FloatBuffer vertexBuffer;

	/** The buffer for the texture coordinates. */
	private FloatBuffer texCoordBuffer;

	/** The buffer for indices. */
	private ShortBuffer indexBuffer;

	/** The id of the VBO for the vertex array, filled by {@link #uploadVertices()}. */
	private int vertexVbo;

	/** Like {@link #vertexVbo}, but for the index array. */
	private int indexVbo;

	/** Like {@link #vertexVbo}, but for the texcoord array. */
	private int texCoordVbo;

	/**
	 * Creates a new batch with room for the given number of flakes.
	 * 
	 * @param count
	 *            the number of flakes in the batch.
	 * @param textureSource
	 *            the GlTexture source for the snow texture.
	 */
	public SnowBatch(int count, GlTexture textureSource) {
		// The constructor issues GL calls, so it needs a current GL context on the GL thread.
		this.textureSource = textureSource;

		// Create the sprite array.
		sprites = new Sprite[0];

		// Create the vertex and texture coordinate arrays.
		vertices = new float[count * 12];
		texCoords = new float[count * 8];

		// Create the index array and apply it to all snowflakes.
		indices = new short[count * 6];
		// Each sprite owns 4 vertices and 6 indices: triangles (0,1,2) and (2,1,3), in UNIT_QUAD's
		// vertex order. For sprite 2, offset 8 gives 8,9,10,10,9,11. Short indices keep count at
		// or below 8192 (highest index 4*8191+3 = 32767).
		for (int i = 0, offset = 0; i < (count * 6); i += 6, offset += 4) {
			indices[i + 0] = (short) (offset + 0);
			indices[i + 1] = (short) (offset + 1);
			indices[i + 2] = (short) (offset + 2);

			indices[i + 3] = (short) (offset + 2);
			indices[i + 4] = (short) (offset + 1);
			indices[i + 5] = (short) (offset + 3);
		}

		// Create the buffers for vertices and indices.
		vertexBuffer = FloatBuffer.wrap(vertices);
		// The buffers wrap the arrays, so later writes into vertices and texCoords are what gets
		// uploaded.
		texCoordBuffer = FloatBuffer.wrap(texCoords);
		indexBuffer = ShortBuffer.wrap(indices);

		// Generate buffer objects for vertices, indices and texture coordinates.
		int[] vbos = new int[3];
		GLES20.glGenBuffers(3, vbos, 0);

		// Bind and upload indices; they never change.
		GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, vbos[1]);
		// Two bytes per short. This is the only upload of the indices, because the index layout
		// never changes after construction.
		GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffer.capacity() * 2, indexBuffer, GLES20.GL_STATIC_DRAW);

		vertexVbo = vbos[0];
		indexVbo = vbos[1];
		texCoordVbo = vbos[2];
	}

	/**
	 * Sets the sprites for this batch and updates the element limit
	 * {@link #indexCount}.
	 * 
	 * @param sprites
	 *            the new sprites for this batch.
	 */
	public void setSprites(Sprite[] sprites) {
		this.sprites = sprites;
		// The sprites array must not be longer than the constructor count, or writeVertices and
		// writeTexCoords run past the end of the arrays.
		this.indexCount = sprites.length * 6;
	}

	/**
	 * Uploads the vertex data of all sprites. This method should be called from
	 * within the openGl thread.
     * Returns true.
	 */
	@Override
	public boolean uploadVertices() {
		for (int i = 0; i < sprites.length; i++) {
			sprites[i].writeVertices(vertices, i * 12);
		}
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexVbo);
		// 12 floats of 4 bytes per sprite; only the prefix used by the current sprites is
		// uploaded.
		GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, sprites.length * 12 * 4, vertexBuffer, GLES20.GL_STATIC_DRAW);
		return true;
	}

	/**
	 * Fetches the texture id and uploads the texture coordinates of all
	 * sprites. This method should be called from within the openGl thread.
	 */
	public void uploadTexCoords() {
		// The texture id is read here so that it is fetched on the GL thread together with the
		// upload.
		textureId = textureSource.getTextureId();
		for (int i = 0; i < sprites.length; i++) {
			sprites[i].writeTexCoords(texCoords, i * 8);
		}
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, texCoordVbo);
		// 8 floats of 4 bytes per sprite, only for the current sprites.
		GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, sprites.length * 8 * 4, texCoordBuffer, GLES20.GL_STATIC_DRAW);
	}

	@Override
	public float[] getModelMatrix() {
		return modelMatrix;
	}

	@Override
	public float[] getColor() {
		return color;
	}

	@Override
	public int getTextureId() {
		return textureId;
	}

	@Override
	public int getTexCoordVbo() {
		return texCoordVbo;
	}

	@Override
	public int getVertexVbo() {
		return vertexVbo;
	}

	@Override
	public int getIndexVbo() {
		return indexVbo;
	}

	@Override
	public int getIndexCount() {
		// This is 0 until setSprites is called.
		return indexCount;
	}
}
