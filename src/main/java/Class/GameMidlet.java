/*
 * Starts the application. The constructor copies descriptor properties into static fields, then
 * reads a stored approval flag. If the flag is set, it builds the canvases and starts the
 * SmappsHandler at once. Otherwise it shows a splash screen while a background thread asks the ad
 * fetcher for approval. isRFWP and pasApproved record the outcome, and startMainApp, ExisMainApp
 * and midpStop consult them later.
 */
package Class;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.SmappsHandler;
import smapps.SmappsListener;

public class GameMidlet extends MIDlet implements SmappsListener {
	
	public GameScreen gameCanvas;
	public static Display display;
	public static MainCanvas menuCanvas;
	/**
	 * Holds the value loaded from the store under addCheckKey and is compared with pasString to
	 * choose the startup path.
	 */
	public static String isRFWP = "";
	public static String pasString = "Yes";
	private SmappsHandler smappsHandler;
	public static GameMidlet midlet;
	
	private String addCheckKey = "CheckADD";
	private boolean pasApproved = false;
	private String moreAppUrl = "http://apps.example/moreApp/smfa.html";

	public GameMidlet() {
		display = Display.getDisplay(this);
		// Created only for its side effects: GameData keeps its state in static fields such as
		// world and bodies.
		new GameData();
		
		 new GameState(this);
		 GameState.midlet = this;
		 
		 
		 GameMidlet mid = this;
			// Fields are assigned in order. A missing or non-numeric SMID makes parseInt throw,
			// which is swallowed and leaves smIdNumber at 0.
			try {
				BlastEffect.appVersion  = "Version " + mid.getAppProperty("MIDlet-Version");			
				mid.getAppProperty("MIDlet-Vendor");			
				BlastEffect.appName  = mid.getAppProperty("MIDlet-Name");	
				BlastEffect.smId  = mid.getAppProperty("SMID");		
				BlastEffect.statsProperty  = mid.getAppProperty("STATS");
				BlastEffect.iofProperty  = mid.getAppProperty("IOF");
				mid.getAppProperty("ZID");
				mid.getAppProperty("IA-X-appID");
				mid.getAppProperty("WWWD");
				BlastEffect.smIdNumber = Integer.parseInt(BlastEffect.smId);
			} catch (Exception e) {
			}
		 
		 
				
				 System.out.println("loding Canvas0");
				 midlet=this;
					
						try {
							if (BlastEffect.iofProperty.equalsIgnoreCase("No"))
							{
								// When IOF is "No", the flag is written first, so the load below
								// reads back "Yes" and the direct path is taken.
								RecordStoreHelper.saveValue(addCheckKey,pasString);
					
								isRFWP = RecordStoreHelper.loadValue(addCheckKey);
								
							}
							
							else
							{
								isRFWP = RecordStoreHelper.loadValue(addCheckKey);
							}
							
							 // once approved, the ad check is skipped
							 if (isRFWP.equalsIgnoreCase(pasString))
							 {
							 
							  // Direct path: the canvases are built and the handler is started
							  // without showing a splash here.
							  initCanvases();
							 
								startSmapps();
							}
							 
							 else
							 {
							 	SplashCanvas splash = new SplashCanvas(this);
								display.setCurrent(splash);
								
								 System.out.println("loding Canvas1");
								// the ad server is asked off the system thread, so the splash shows meanwhile
								new Thread() {
								public void run() {
								String adsFecchedString = "";
								try {
									adsFecchedString =  AdsFetcher.getInstance().fetchAdsEnabled();
								} 
								catch (Exception e) {
								}
								
								// A failed or null fetch becomes an empty string and counts as not
								// approved.
								if(adsFecchedString==null)
								{
									adsFecchedString="";
								}
								
								 if(adsFecchedString.equalsIgnoreCase(pasString))
								 {
									// Approval is stored, so on the next launch the constructor
									// takes the direct path and skips the network check.
									pasApproved=true;
									isRFWP=pasString;
									RecordStoreHelper.saveValue(addCheckKey,pasString);
									 
									 initCanvases();
									
										startSmapps();
								 }
								 else{
							 	// Without approval the canvases are still built, but the handler
							 	// is not started.
							 	initCanvases();
							 	}
								}
								}.start();
							 }
							}
							
							
							
							 catch (Exception e) {
							}
	}

	
		public void startApp() {
		}
		
		public void iOpenUrl(String Url){
			System.out.println("iOpenUrl "+Url);		
			if(Url.length()==0 || !Url.startsWith("http"))
				Url = moreAppUrl;
			try {	
				System.out.println("iOpenUrl "+Url);		
				// Passes the URL to the device; any exception is ignored.
				platformRequest(Url);
			} catch (Exception e) {
			}
		}
		
		private void startSmapps()
		{
			smappsHandler = new SmappsHandler(this, BlastEffect.smIdNumber, BlastEffect.statsProperty, this);
			smappsHandler.start();
		}
		private void initCanvases() {
			menuCanvas = new MainCanvas(this);
			gameCanvas = new GameScreen();
		}

		public void pauseApp() {
		}

		public void destroyApp(boolean arg0) {
			MainCanvas.running = false;
			GameScreen.running = false;
			notifyDestroyed();
		}
		public void startMainApp() {
			
			if (isRFWP.equalsIgnoreCase(pasString) && !pasApproved)
			{
				SplashCanvas splash = new SplashCanvas(this);
				display.setCurrent(splash);
			}
			else{
				SplashCanvas splash = new SplashCanvas(this);
				display.setCurrent(splash);
			}

		}
		public void ExisMainApp() {
			destroyApp(pasApproved);
		}
		public void callMainCanvas() {
			display.setCurrent(menuCanvas);
		}
		/**
		 * Exits when the stored flag is not approved; otherwise it builds a new handler only to
		 * call stop on it.
		 */
		public void midpStop() {
			if (!isRFWP.equalsIgnoreCase(pasString))
			{
				destroyApp(true);
			}
			else{
				smappsHandler = new SmappsHandler(this, BlastEffect.smIdNumber, BlastEffect.statsProperty, this);
				smappsHandler.stop();
			}
			
		}
		
		
		
		public static boolean isNokiaAsha501( ) {
			boolean isasha=false;
			String platform = System.getProperty("microedition.platform");

			if (platform != null) {

			// Both substrings must appear in the platform property; a null property yields false.
			if ((platform.indexOf("50") != -1) && (platform.indexOf("Asha") != -1)) {
			isasha = true;

			}

			}

			return isasha;
			}
}
