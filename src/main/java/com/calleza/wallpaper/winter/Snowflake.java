package com.calleza.wallpaper.winter;

import com.calleza.engine.geometry.Bounds;
import com.calleza.engine.util.RandomUtil;
import com.calleza.wallpaper.winter.application.AppSettings;

/**
 * The snowflake is a single particle of snow that is part of an overall snow
 * buffer.
 */
public class Snowflake implements Sprite {

    /** Position of the snowflake on the screen. */
    private float x, y;

    /** Size of the snowflake. */
    private float size;

    /** Base size, will be multiplied by the size factor. */
    private float baseSize;

    /** Rate at which the snowflake falls. */
    private float speed;

    /** Angle computed for weaving. */
    private float angle;

    /** Base angle that is incremented in each pass. */
    private float angularSpeed;

    /** Size modifiers. */
    private float minSize = 5f, maxSize = 10f;

    /** Area the snowflake can cover. */
    private Bounds bounds;
    private float boundsWidth, boundsHeight;
    
    /** Texture coordinates. */
    private float[] texCoords;

    /**
     * Creates a new snowflake with the given texture coordinates and bounding
     * area.
     */
    public Snowflake(float[] texCoords, Bounds bounds) {
        this.texCoords = texCoords;
        this.bounds = bounds;
        boundsWidth = bounds.right - bounds.left;
        boundsHeight = bounds.top - bounds.bottom;
    }

    /**
     * Resets the properties of this snowflake. The reset simply assigns random
     * values to it.
     */
    public void reset() {
        // With the defaults the bound is (int) 5f * 100 = 500; the draw is divided by 100, so
        // minSize 5 gains up to two decimals of extra size.
        baseSize = (minSize
                + (RandomUtil.nextInt((int) (maxSize - minSize) * 100) / 100f));
        size = baseSize * AppSettings.getSnowSizeFactor();
        x = bounds.left + RandomUtil.nextInt((int) boundsWidth);
        // The start height spans 1.5 times the bounds height, so on the first reset some flakes
        // begin above the top edge and the fall is staggered.
        y = bounds.bottom + RandomUtil.nextInt((int) (boundsHeight * 1.5f));
        speed = 1f;
        angle = RandomUtil.nextInt(360);
        angularSpeed = RandomUtil.nextInt(6) + 1;
    }

    /**
     * Respawns this snowflake above the top of the screen at a random
     * horizontal position.
     */
    public void respawn() {
        reset();
        x = bounds.left + RandomUtil.nextInt((int) (bounds.right - bounds.left));
        // The flake starts at least one size above the top edge, so it enters from outside the
        // visible area instead of appearing on screen.
        y = bounds.top + size + RandomUtil.nextInt((int) bounds.top);
    }

    /**
     * Update the snowflake.
     * 
     * @param timeDelta
     *            the time delta for the update.
     */
    public void update(float timeDelta) {
        float velocity = AppSettings.getSnowSpeedFactor() * timeDelta;
        // Sway advances with the same speed-scaled time step as the fall, so the speed setting
        // changes both.
        angle += angularSpeed * velocity;

        // Set the angle in the interval 0-360.
        if (angle > 360f) {
            angle %= 360f;
        }

        // Change position of flake.
        x += Math.sin(Math.toRadians(angle));
        y -= velocity * speed;

        // When the snowflake leaves the bounding area, respawn it.
        if ((y + size) < bounds.bottom) {
            respawn();
        }
    }

    /**
     * Reapplies the current size factor to the stored base size, without touching position or
     * motion.
     */
    public void recomputeSize() {
        size = baseSize * AppSettings.getSnowSizeFactor();
    }

    /**
     * Writes the vertices of the snowflake into the given array. The position
     * of this snowflake is determined by its x and y coordinates and its size.
     * 
     * @param buffer
     *            the buffer to write into.
     * @param idx
     *            the index to write the vertices into.
     */
    @Override
    public void writeVertices(float[] buffer, int idx) {
        // The unit quad has 4 vertices of 3 floats (12 in total) and side length 1, so scaling by
        // size gives a square of side size around the origin.
        for (int i = 0; i < 12; i++) {
            buffer[idx + i] = SnowBatch.UNIT_QUAD[i] * size;
        }

        // Offsets 0, 3, 6 and 9 are the x components; z at 2, 5, 8 and 11 stays 0.
        buffer[idx + 0] += x;
        buffer[idx + 3] += x;
        buffer[idx + 6] += x;
        buffer[idx + 9] += x;

        buffer[idx + 1] += y;
        buffer[idx + 4] += y;
        buffer[idx + 7] += y;
        buffer[idx + 10] += y;
    }

    /**
     * Writes the texture coordinates for this snowflake into the given array.
     * 
     * @param buffer
     *            the buffer to write into.
     * @param idx
     *            the index to write the texture coordinates into.
     */
    @Override
    public void writeTexCoords(float[] buffer, int idx) {
        // 4 vertices with (u, v) each give 8 floats; texCoords must hold at least 8.
        System.arraycopy(texCoords, 0, buffer, idx, 8);
    }
}
