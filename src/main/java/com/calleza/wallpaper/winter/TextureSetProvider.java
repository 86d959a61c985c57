package com.calleza.wallpaper.winter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.calleza.engine.graphics.texture.TextureDescriptor;
import com.calleza.wallpaper.winter.application.App;

import java.util.Map;

/********************************************************************************
 * 
 * Provides a texture set suitable for the size of the current device.
 * 
 * 
 ********************************************************************************/
public class TextureSetProvider {

    /**
     * Chooses the texture set based on the size of the default display.
     */
    @SuppressLint("NewApi")
    public TextureSetProvider() {
        // Get the screen dimensions.
        WindowManager manager = (WindowManager) App.getInstance().getSystemService(
                Context.WINDOW_SERVICE);
        // The display size decides once, at construction, which texture set is used.
        Display display = manager.getDefaultDisplay();
        int screenWidth, screenHeight;

        // Display.getSize does not exist on older platforms, where the call throws
        // NoSuchMethodError. Execution then falls back to getWidth and getHeight.
        try {
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
            screenHeight = size.y;
        } catch (NoSuchMethodError e) {
            // If the method does not exist, fall back to the older API.
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();
        }

        // If the width and height are below 1024 pixels, the device is considered
        // handheld.
        if ((screenWidth < 1024) && (screenHeight < 1024)) {
            // Both sides must be under 1024; for example, 800x1280 gets the high-res set.
            this.textureSet = new LowResTextureSet();

        } else {
            this.textureSet = new HighResTextureSet();
        }
    }

    private TextureSet textureSet;

    /**
     * @return a map of texture declarations from the chosen texture set.
     * 
     */
    public Map<String, TextureDescriptor> getTextures() {
        // Each call returns the map produced by the chosen set.
        return textureSet.getTextures();
    }
}
