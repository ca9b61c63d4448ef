/*
 * Thread that raises its own priority to display level before running its task.
 */
package com.cyvovel.ui.camera;

class PriorityThread extends Thread {

    final CameraRecorder.PriorityThreadFactory factory;

    PriorityThread(CameraRecorder.PriorityThreadFactory factory, Runnable r) {
        super(r);
        this.factory = factory;
    }

    @Override
    public void run() {
        // setThreadPriority applies to the calling thread, so it has to run here inside run(), not
        // in the constructor.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DISPLAY);
        super.run();
    }
}
