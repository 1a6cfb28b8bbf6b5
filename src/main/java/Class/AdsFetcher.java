/*
 * Posts a request to the ads controller over HTTP and returns the value of one response header,
 * which reports whether ads are enabled. A shared instance is created lazily by getInstance,
 * though the public constructor also allows separate ones.
 */
package Class;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Fetches the ads control info from the server.
 */
public final class AdsFetcher {

    private static AdsFetcher instance;
    private String serverUrl = "http://ads.example/vAppAdsController";

    public AdsFetcher() {
    }

    /**
     * @return the instance
     */

    public static AdsFetcher getInstance() {
	if (instance == null) {
	    instance = new AdsFetcher();
	}
	return instance;
    }

    public final String fetchAdsEnabled() {

	HttpConnection hc = null;
	InputStream in = null;
	OutputStream os = null;
	StringBuffer responseMessage = null;
	String header = null;

	try {
	    try {
		hc = (HttpConnection) Connector.open(serverUrl);
		// The method and request properties must be set before a stream is opened, because opening
		// a stream moves the connection out of its setup state.
		hc.setRequestMethod(HttpConnection.POST);
		hc.setRequestProperty("smAppId", BlastEffect.smId);
		hc.setRequestProperty("RequestCode", "get");
		os = hc.openOutputStream();

		responseMessage = new StringBuffer();
		int ch;
		in = hc.openDataInputStream();
		// The body is read one byte at a time until end of stream, and each byte is cast to a
		// char. It stays in this local buffer and is not returned.
		while ((ch = in.read()) != -1) {
		    responseMessage.append((char) ch);
		}

		// getHeaderField gives null when the server sends no such header, and that null is what
		// the method returns.
		header = hc.getHeaderField("VservAppAdsEnabled");

	    } finally {
		// Each close is guarded against null because an earlier step may have thrown before that
		// object was opened.
		if (in != null) {
		    in.close();
		}
		if (os != null) {
		    os.close();
		}
		if (hc != null) {
		    hc.close();
		}
	    }
	} catch (IOException ex) {
	    // Any IOException is rethrown as an unchecked RuntimeException that carries only the
	    // exception's text.
	    throw new RuntimeException(ex.toString());
	}

	return header;

    }
}
