package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad kit (package smapps): a banner that never has an ad.
 * It takes no room, draws nothing and answers that nothing was drawn, so the
 * game goes on as it does when no ad comes.
 */
public class AdBanner {

    public static int adState;

    public static AdBanner create(MIDlet midlet, int width, int height, Canvas canvas,
	    Listener listener, String approved) {
	return new AdBanner();
    }

    public static void setTouchDevice(boolean touch) {
    }

    public int getBannerHeight() {
	return 0;
    }

    public int getTopHeight() {
	return 0;
    }

    public int getY() {
	return 0;
    }

    public int getHeight() {
	return 0;
    }

    public boolean drawBanner(Graphics g) {
	return false;
    }

    public boolean drawFullScreen(Graphics g) {
	return false;
    }

    public void drawBanner(Graphics g, int x, int y) {
    }

    public void drawBannerAt(Graphics g, int x, int y) {
    }

    public void setVisible(boolean visible) {
    }

    public void setEnabled(boolean enabled) {
    }

    public void setCanvas(Canvas canvas) {
    }

    public void attach(Canvas canvas) {
    }

    public void setFullScreen(boolean fullScreen) {
    }

    public void setFocus(boolean up, boolean down) {
    }

    public void navigate(boolean up, boolean down) {
    }

    public void handleKey(int keyCode) {
    }

    public void handlePointer(int x, int y) {
    }
}
