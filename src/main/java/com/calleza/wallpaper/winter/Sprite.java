package com.calleza.wallpaper.winter;

/**
 * Represents a simple sprite. Sprites can be used with {@link SnowBatch} for
 * rendering.
 */
public interface Sprite {

    /**
     * Writes the vertices of this sprite into the given buffer.
     * 
     * @param buffer
     *            a buffer that will be overwritten with the correct vertices
     *            for this sprite.
     * @param idx
     *            an index inside the buffer. This index points to the beginning
     *            of a sprite.
     */
    void writeVertices(float[] buffer, int idx);

    /**
     * Writes the texture coordinates of this sprite into the given buffer.
     * 
     * @param buffer
     *            a buffer that will be overwritten with values representing
     *            texture coordinates.
     * @param idx
     *            an index inside the buffer. This index points to the beginning
     *            of a sprite.
     */
    void writeTexCoords(float[] buffer, int idx);
}
