package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the game's physics engine (package unnamed): reads a level
 * file from the jar's resources as words, leaving out "#" comments.
 */
public class LevelFileReader {

    private final String text;
    private int position;

    public LevelFileReader(String resource) {
	StringBuffer buffer = new StringBuffer();
	try {
	    InputStream in = getClass().getResourceAsStream(resource);
	    if (in == null) {
		throw new IOException("No level file " + resource);
	    }
	    int c;
	    while ((c = in.read()) != -1) {
		buffer.append((char) c);
	    }
	    in.close();
	} catch (IOException ex) {
	    throw new RuntimeException(ex.getMessage());
	}
	text = buffer.toString();
    }

    String next() {
	while (position < text.length()) {
	    char c = text.charAt(position);
	    if (c == '#') {
		while (position < text.length() && text.charAt(position) != '\n') {
		    position++;
		}
	    } else if (c <= ' ') {
		position++;
	    } else {
		int start = position;
		while (position < text.length() && text.charAt(position) > ' ') {
		    position++;
		}
		return text.substring(start, position);
	    }
	}
	return null;
    }

    int nextInt() {
	return Integer.parseInt(next());
    }
}
