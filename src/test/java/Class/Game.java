package Class;

import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Starts the game in MicroEmulator's headless host from the game's descriptor,
 * and drives it as a player does: keys and touches go through the host's
 * display to the canvas that it shows.
 */
final class Game {

    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    static void start(String... hostOptions) {
	// The host's options go first and the MIDlet class goes last.
	String[] args = new String[hostOptions.length + 5];
	System.arraycopy(hostOptions, 0, args, 0, hostOptions.length);
	System.arraycopy(new String[] { "--appclassloader", "system", "--propertiesjad",
		System.getProperty("descriptor"), "Class.GameMidlet" }, 0, args, hostOptions.length, 5);
	// Cleared so that waiting for the splash does not match the game of an earlier start.
	GameMidlet.midlet = null;
	Headless.main(args);
	waitFor("the splash", () -> current() instanceof SplashCanvas);
    }

    /** Starts the game and goes past the splash, pressing keys as an impatient player does. */
    static void startToMenu(String... hostOptions) {
	start(hostOptions);
	while (current() instanceof SplashCanvas) {
	    key(RIGHT);
	    pause(50);
	}
	waitFor("the menu", () -> current() == GameMidlet.menuCanvas);
    }

    static DisplayAccess display() {
	return MIDletBridge.getMIDletAccess(GameMidlet.midlet).getDisplayAccess();
    }

    static Displayable current() {
	// Gives null until the game has set its MIDlet and its display exists.
	return GameMidlet.midlet == null || display() == null ? null : display().getCurrent();
    }

    /**
     * Press then release, so no key stays held. Call display() directly to hold one.
     */
    static void key(int keyCode) {
	display().keyPressed(keyCode);
	display().keyReleased(keyCode);
    }

    static void touch(int x, int y) {
	display().pointerPressed(x, y);
	display().pointerReleased(x, y);
    }

    /** The colour that the screen shows at x, y. */
    static int pixel(int x, int y) {
	J2SEDeviceDisplay screen = (J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay();
	// The alpha bits are masked off, so colours compare as 0xRRGGBB.
	return ((BufferedImage) ((J2SEMutableImage) screen.getDisplayImage()).getImage()).getRGB(x, y) & 0xffffff;
    }

    /** Whether the screen shows the colour anywhere in the box. */
    static boolean shows(int colour, int left, int top, int right, int bottom) {
	// The right and bottom edges are not part of the box.
	for (int x = left; x < right; x++) {
	    for (int y = top; y < bottom; y++) {
		if (pixel(x, y) == colour) {
		    return true;
		}
	    }
	}
	return false;
    }

    /** A field that the game keeps to itself; owner is the object, or the class of a static. */
    static Object field(Object owner, String name) {
	try {
	    Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
	    // Only finds fields declared on that class itself, not on its superclasses.
	    Field field = type.getDeclaredField(name);
	    field.setAccessible(true);
	    return field.get(owner);
	} catch (ReflectiveOperationException e) {
	    throw new AssertionError(e);
	}
    }

    /** How many threads run the loop, such as "MainCanvas.run(". */
    static long loops(String run) {
	// Matches the text against each thread's stack, so a thread counts only while the loop is on
	// its stack.
	return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.toString(stack).contains(run)).count();
    }

    /**
     * Polls every 20 ms and fails after 15 seconds.
     */
    static void waitFor(String what, BooleanSupplier condition) {
	long end = System.currentTimeMillis() + 15000;
	while (!condition.getAsBoolean()) {
	    assertTrue("waited for " + what, System.currentTimeMillis() < end);
	    pause(20);
	}
    }

    static void pause(long millis) {
	try {
	    Thread.sleep(millis);
	} catch (InterruptedException e) {
	    throw new AssertionError(e);
	}
    }
}
