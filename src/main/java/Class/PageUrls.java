/*
 * Holds one shared page URL, set once when the class loads.
 */
package Class;

public final class PageUrls {

	public static String pageUrl;
	
	static {
		pageUrl = "http://apps.example/pp/pp.html";
	}
	
}
