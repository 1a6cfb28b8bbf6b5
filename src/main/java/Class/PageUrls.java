package Class;

public final class PageUrls {

	public static String pageUrl;
	
	static {
		int pageno[]={0,2,32,36,40,44,48,52,57,61, 66,  69, 74, 76};
		pageUrl = "http://apps.example/pp/pp.html";
	}
	
}
