package Class;

import java.util.TimerTask;

/**
 * Repaints the splash screen each second.
 */
public final class SplashTask extends TimerTask {

    private SplashCanvas splash;

    /**
     * @param splash
     */
    public SplashTask(SplashCanvas splash) {
	this.splash = splash;
    }

    public final void run() {
	// This only asks for a repaint. The drawing happens later, in the canvas's paint.
	splash.repaint();
    }
}
