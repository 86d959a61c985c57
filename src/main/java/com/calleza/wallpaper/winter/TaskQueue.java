package com.calleza.wallpaper.winter;

public class TaskQueue {

    // Three task slots, numbered in order of declaration.
    private static int slotCounter = 0;
    /**
     * The counter runs during static initialization, giving the slots 0, 1 and 2 before any
     * instance exists.
     */
    public static final int TASK_SLOT_ONE = slotCounter++;
    public static final int TASK_SLOT_TWO = slotCounter++;
    public static final int TASK_SLOT_THREE = slotCounter++;

    /*
     * The three slots for the tasks. A task is known as pending if it is not
     * null.
     */
    private Runnable[] tasks;

    /*
     * The number of tasks.
     */
    private int pendingCount = 0;

    /*
     * Creates a new instance of the task queue. Initially, the queue has no
     * pending tasks.
     */
    public TaskQueue() {
        // After static initialization slotCounter is 3, so there is one array entry per slot.
        tasks = new Runnable[slotCounter];
    }

    /**
     * Fills one of the slots with the given task to perform. If there
     * already is a task in this position, it will be replaced.
     *
     * @param slot
     *            either {@code TASK_SLOT_ONE}, {@code TASK_SLOT_TWO}, or
     *            {@code TASK_SLOT_THREE}.
     * @param task
     *            the task to place in this slot.
     */
    public synchronized void setTask(int slot, Runnable task) {
        // Replacing a task leaves pendingCount unchanged, so it keeps counting occupied slots.
        if (tasks[slot] != null) {
            tasks[slot] = task;
        } else {
            tasks[slot] = task;
            pendingCount++;
        }
    }

    /**
     * Performs all pending tasks and resets the task queue. If there are no
     * pending tasks, this method will immediately return.
     */
    public synchronized void runPending() {
        // Terminate immediately if there are no pending tasks.
        if (pendingCount == 0) {
            return;
        }

        // Tasks run in slot order while the lock is held. A task that throws stays in its slot,
        // and later slots wait for the next pass.
        for (int i = 0; i < tasks.length; i++) {
            if (tasks[i] != null) {
                tasks[i].run();
                tasks[i] = null;
                pendingCount--;
            }
        }
    }
}
