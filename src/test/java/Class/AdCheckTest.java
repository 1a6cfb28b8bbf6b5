/*
 * Starts the game from a copy of the descriptor with IOF set to Yes, and sends its HTTP through a
 * proxy on a local socket, so the test decides when the ad server answers. Until it answers, a key
 * on the splash leaves the splash showing; after a bare 200 reply, keys lead to the menu and
 * CheckADD stays empty.
 */
package Class;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

/** The start with IOF: Yes, asking the ad server through a proxy on this machine that answers when the test says. */
public class AdCheckTest {

    @Test(timeout = 40000)
    public void theSplashShowsWhileTheAdServerHasNotAnsweredAndTheMenuAfter() throws IOException {
	// Port 0 takes any free port; the proxy properties below send the game's requests to it.
	ServerSocket server = new ServerSocket(0);
	Path descriptor = Files.createTempFile("helicopter", ".jad");
	Files.write(descriptor, new String(Files.readAllBytes(Paths.get(System.getProperty("descriptor"))), "UTF-8")
		.replace("IOF: No", "IOF: Yes").getBytes("UTF-8"));
	// This is set after the copy is written, so Game.start reads the copy.
	System.setProperty("descriptor", descriptor.toString());
	System.setProperty("http.proxyHost", "localhost");
	System.setProperty("http.proxyPort", String.valueOf(server.getLocalPort()));
	Game.start();
	Game.waitFor("\"Press any key\"", () -> (Integer) Game.field(Game.current(), "ticks") > 10);
	Game.key(Game.FIRE);
	Game.pause(300);
	assertTrue("the splash while the server has not answered", Game.current() instanceof SplashCanvas);

	// accept blocks until the game connects; the request is read before the reply goes out.
	try (Socket asked = server.accept()) {
	    asked.getInputStream().read(new byte[4096]);
	    asked.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\n".getBytes("UTF-8"));
	}
	while (Game.current() instanceof SplashCanvas) {
	    Game.key(Game.FIRE);
	    Game.pause(50);
	}
	assertEquals(GameMidlet.menuCanvas, Game.current());
	assertEquals("no answer, no approval", "", RecordStoreHelper.loadValue("CheckADD"));
    }
}
