// Stand-in for the maker's engine library (not served by any registry): what a render host offers.
package com.calleza.engine.core;

public interface EventQueue {

	/** Runs the task on the GL thread. */
	void queueEvent(Runnable task);

	/** Draws fps frames a second; defaultFps is the rate at which animation runs as set. */
	void setFrameRate(int defaultFps, int fps);
}
