/*
 * Full-screen splash whose content depends on ticks, the number of paint calls. The first five
 * paints show the main image on black, later paints show the splash image scaled to the screen,
 * and from the tenth paint a prompt bar appears at the bottom. A Timer runs SplashTask every
 * second from construction, and paint cancels that task once ticks reaches 10. After that, a key
 * press or a touch inside the screen loads the menu level and hands over to the menu through
 * GameState. Any key press cancels the timer, even before ten paints.
 */
package Class;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import smapps.AdBanner;

/**
 * Splash screen shown at start.
 */
public final class SplashCanvas extends Canvas {

    private Image splashScaled;
    private Image splashMain;

    private Font font;
    /**
     * Counts paint calls, not timer runs, so any extra repaint also moves the splash along.
     */
    private int ticks = 0;
    private Timer timer;
    private SplashTask timerTask;
    private int screenHeight;
    private int screenWidth;
    public static boolean touchScreen = false;

    /**
     * @param midlet
     */
    public SplashCanvas(GameMidlet midlet) {
	font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	setFullScreenMode(true);
	screenHeight = this.getHeight();
	screenWidth = this.getWidth();

	// The task must exist before start, because start schedules it.
	timerTask = new SplashTask(this);
	start();

	try {
	    splashMain = Image.createImage("/res/splash/main.png");

	    splashScaled = Image.createImage("/res/splash/splash.png");
	    // Scaled to the full screen size, so the centered image fills the canvas.
	    splashScaled = ImageUtils.scaleImage(splashScaled,
		screenWidth,
		screenHeight);
	} catch (IOException ex) {
	    // If loading fails, the trace is printed and the image fields stay unset.
	    ex.printStackTrace();
	}
    }

    protected final void paint(Graphics g) {

	g.setFont(font);
	if (ticks < 5) {
	    g.setColor(0);

	    g.fillRect(0, 0, screenWidth, screenHeight);
	    g.drawImage(splashMain,
		screenWidth / 2,
		screenHeight / 2,
		Graphics.HCENTER | Graphics.VCENTER);

	}
	if (ticks >= 5) {
	    g.drawImage(splashScaled,
		screenWidth / 2,
		screenHeight / 2,
		Graphics.HCENTER | Graphics.VCENTER);
	}
	if (ticks >= 10) {
	    // On screens wider than 128 pixels the bar is font height plus 20 tall. For example, with
	    // font height 12 on a 320-pixel-high screen, the bar starts at y 288 and the text top is
	    // at 298.
	    if (screenWidth > 128) {

		g.setColor(0);
		g.fillRect(0, screenHeight - (font.getHeight() + 20),
		    screenWidth,
		    font.getHeight() + 20);

		g.setColor(0xffffff);
		g.drawString("Press any key/Touch screen", screenWidth / 2,
		    screenHeight - (font.getHeight() + 10),
		    Graphics.TOP | Graphics.HCENTER);
	    } else {
		g.setColor(0);
		g.fillRect(0, getHeight() - (font.getHeight() + 5),
		    getWidth(),
		    font.getHeight() + 5);

		g.setColor(0xffffff);
		g.drawString("Press any key", getWidth() / 2,
		    getHeight() - (font.getHeight() + 8),
		    Graphics.TOP | Graphics.HCENTER);
	    }
	    // This runs on every paint from the tenth on. Cancelling a TimerTask that is already
	    // cancelled has no further effect.
	    timerTask.cancel();
	}

	ticks++;
    }

    protected final void keyPressed(int key) {
	timer.cancel();
	// the menu is there once the ad server has answered
	if (ticks >= 10 && GameMidlet.menuCanvas != null) {
	    // The menu level is loaded first because returnToMenu builds its GameWorld from
	    // GameData.world.
	    GameState.loadLevelFile("/Lavel/menu.phy");
	    GameState.returnToMenu();
	}
	repaint();
    }

    protected final void pointerPressed(int x, int y) {
	// Touch support is recorded on any touch, even one that comes before the prompt is shown.
	touchScreen = true;
	AdBanner.setTouchDevice(true);
	if(x >= 0 && x<=screenWidth && y>=0 && y<=this.getHeight())
	    if (ticks >= 10) {
		// A touch reuses the key path, passing the select key code.
		keyPressed(-5);
	    }

    }

    /**
     * Starts the splash timer.
     */
    private void start() {

	// The guard ensures the timer and task are scheduled only once. A TimerTask cannot be
	// scheduled a second time.
	if (timer == null) {
	    timer = new Timer();
	    timer.schedule(timerTask, 0, 1000);
	}

    }
}
