/*
 * Full-screen canvas that runs the menu, the high-score and help screens, the about screen and a
 * full-screen ad step, and hosts the game loop thread. screenState picks the screen: 1 is the
 * physics menu with the camera on the player body, 2 shows high scores or help, 3 shows the
 * full-screen ad, and aboutState shows the about screen. The run thread ticks GameData.world and
 * requests repaints, and paint both draws and advances the menu through updateMenuSelection.
 * keyPressed is the single input path: taps on menu bodies and on the back image, and the soft
 * BACK command, are turned into simulated key codes. Most state is static and shared with
 * GameState, GameScreen and LevelSelect.
 */
package Class;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import smapps.AdBanner;
import smapps.Listener;

/**
 * Main Canvas class
 */
public final class MainCanvas
extends Canvas
implements Runnable, CommandListener, Listener {
   private GameWorld scene;
   /**
    * Target length of one run loop pass, in milliseconds.
    */
   private static int frameDelay = 10;
   /**
    * 1 is the menu, 2 is high score or help, 3 is the full-screen ad, and 4 (aboutState) is the
    * about screen.
    */
   public static int screenState = 1;
   private static int aboutState = 4;
   private int screenWidth;
   private int screenHeight;
   /**
    * Set by paint on the about screen and read by pointerPressed to hit-test the privacy image, so
    * it is valid only after that screen has been painted.
    */
   private int aboutTextY = 0;
   public static Image[] menuIcons = new Image[7];
   private static Image privacyPolicyImage;
   private static Image splashImage;
   public static Image selectImage;
   public static Image unselectImage;
   public static Image backImage;
   private static Image overlayImage;
   public static Image helpImage;
   private Thread gameThread;
   /**
    * Gates both the world tick and the repaint in run; while false, the loop only sleeps.
    */
   public static boolean updateEnabled = true;
   /**
    * Kept within 0 to 5 by the up and down keys: 0 plays, 1 shows high scores, 2 shows about, 3
    * shows help, 4 toggles sound and 5 stops the midlet.
    */
   public static int selectedMenuItem = 0;
   private static AdBanner adManager;
   private ScrollText scroller;
   /**
    * Toggled by up and down on the about screen; while true, the fire key opens PageUrls.pageUrl.
    */
   private boolean aboutLinkFocused = false;
   private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
   public static int bannerHeight;
   public static GameMidlet midlet;
   public static boolean inGame = false;
   public static boolean running = false;
   public static boolean soundToggled = false;
   /**
    * Camera offsets from the last menu paint, reused by pointerPressed to map taps to body
    * positions.
    */
   private int cameraY;
   private int cameraX;
   /**
    * Cleared when the fire key releases the menu bodies, so the view stops tracking the player as
    * they fall.
    */
   public static boolean cameraFollow = true;
   public String[] highScoreNames = new String[5];
   public String[] highScoreTexts = new String[5];
   /**
    * Five parallel slots; after sortHighScores they are ascending, so index 4 holds the best
    * score.
    */
   public int[] highScores = new int[5];
   private ScoreStore scoreStore;
   private Command backCommand;
   /**
    * Top and bottom curtain offsets, each grown by 3 px per menu paint until they reach half the
    * screen height.
    */
   private int splashY = 0;
   private int splashOffsetY = 0;
   private int lineGap = 5;
   private Form scoreForm;
   private TextField nameField;
   private Command saveCommand;
   private Command cancelCommand;
   private int pointerY = 0;
   /**
    * Counts pointerDragged events since the last press, so that only every fourth one scrolls.
    */
   private int dragCounter = 0;

   public MainCanvas(GameMidlet gameMidlet) {
      MainCanvas.midlet = gameMidlet;
      // Full-screen mode is set before reading the size, so the width and height cover the whole
      // display.
      setFullScreenMode(true);
      this.screenWidth = getWidth();
      this.screenHeight = getHeight();
      
      
      new TextRenderer();
      // The banner height is stored for other classes, and the banner stays hidden until shown
      // elsewhere.
      bannerHeight = (MainCanvas.adManager = AdBanner.create(MainCanvas.midlet, this.screenWidth, this.screenHeight, this, this, GameMidlet.isRFWP)).getBannerHeight();
      MainCanvas.adManager.setVisible(false);
      //---------Create scrolling text---------//
      this.scroller = new ScrollText();
      this.scroller.setPosition(ImageUtils.percent(screenWidth, 70), this.screenWidth - 50);

      // On this device a soft BACK command is routed to commandAction; everywhere else paint draws
      // backImage as a tappable back button.
      if (GameMidlet.isNokiaAsha501()) {
         this.backCommand = new Command("BACK", Command.BACK, 1);
         addCommand(this.backCommand);
         setCommandListener(this);
      }
      // An IOException skips every load after the failing one, so the later images stay unset.
      try {
         privacyPolicyImage = Image.createImage("/res/menu/privacyPolicy.png");
         Image.createImage("/res/menu/privacyPolicy_sel.png");
         //Splash and help images scaled to the screen
         splashImage = Image.createImage("/res/splash/splash.png");
         splashImage = ImageUtils.scaleImage(splashImage, getWidth(), getHeight());
         helpImage = Image.createImage("/res/game/Help.png");
         helpImage = ImageUtils.scaleImage(helpImage, getWidth(), getHeight());
         
         //Transparent overlay image
         overlayImage = createOverlayImage();
         
         selectImage = Image.createImage("/res/menu/select.png");
         unselectImage = Image.createImage("/res/menu/unselect.png");
         
         backImage = Image.createImage("/res/menu/back.png");
         
         menuIcons[0] = Image.createImage("/res/menu/play.png");
         menuIcons[1] = Image.createImage("/res/menu/high_score.png");
         menuIcons[2] = Image.createImage("/res/menu/about.png");
         menuIcons[3] = Image.createImage("/res/menu/help.png");
         menuIcons[4] = Image.createImage("/res/menu/exit.png");
         menuIcons[5] = Image.createImage("/res/menu/M3.png");
         menuIcons[6] = Image.createImage("/res/menu/soundOn.png");

      }
      catch (IOException ex) {
         ex.printStackTrace();
      }
      // Fills the score arrays with placeholders, so paint has strings to draw before any scores
      // are loaded.
      resetHighScores();
   }

   private void resetHighScores() {
	   for (int i = 0; i < 5; ++i) {
		   MainCanvas.this.highScoreNames[i] = "***";
		   MainCanvas.this.highScoreTexts[i] = "***";
		   MainCanvas.this.highScores[i] = 0;
	   }
   }
   
   
   //Draw the current screen
   protected final void paint(Graphics graphics) {
      // Called on every paint, so the banner is always tied to this canvas.
      MainCanvas.adManager.setCanvas(this);
      // The splash image is drawn first, under every screen.
      graphics.drawImage(splashImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
      if (overlayImage != null) {
         graphics.drawImage(overlayImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
         graphics.drawImage(overlayImage, screenWidth/2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
      }
      //High score and help screens
      if (screenState == 2) {
          graphics.setColor(8421504);
          graphics.fillRect(0, 0, screenWidth, screenHeight);
          // Any item other than 1 shows the help image; item 1 shows the score table.
          if (selectedMenuItem != 1) {
              graphics.drawImage(helpImage, screenWidth/2, screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);
          } else {
          	
          	graphics.setColor( 8421504 );
          	graphics.fillRect( 0, 0, this.screenWidth, this.screenHeight);
              
          	graphics.setColor( 16777215 );
              int add = MainCanvas.adManager.getTopHeight() + 10;
              graphics.setFont(this.font);
              graphics.drawString("Name", 5, add, 0);
              graphics.drawString("Score", this.screenWidth - 5, add, Graphics.TOP | Graphics.RIGHT);
              add += this.font.getHeight() + 10;
              // Runs from index 4 down, so the highest of the ascending scores is listed first.
              for (int it = 4; it >= 0; --it) {
                  String name;
                  // A name of 15 or more characters is cut to its first 12 plus "...": a
                  // 20-character name is shown as 15 characters.
                  if (this.highScoreNames[it].length() >= 15) {
                      name = this.highScoreNames[it].substring(0, 12).concat("...");
                  }
                  else {
                      name = this.highScoreNames[it];
                  }
                  graphics.drawString(name, 5, add, 0);
                  graphics.drawString(String.valueOf(this.highScores[it]), this.screenWidth - 5, add, Graphics.TOP | Graphics.RIGHT);
                  add += this.font.getHeight() + this.lineGap;
              }
          }
      }
      
      //In game only the ad banner is drawn here
      if (inGame) {
         adManager.drawBanner(graphics, 0, screenHeight);
      }
      //Logic for Menu screen
      else if (screenState == 1) {
          // Menu selection advances as a side effect of painting, so it depends on the run loop
          // requesting repaints.
          updateMenuSelection();
          if (cameraFollow) {
              // Centres the player: with the player at y 100 and a clip height of 320, cameraY is
              // -100 + 160 = 60, so the player is drawn at y 160.
              this.cameraY = -GameData.world.findBodyById(GameWorld.playerIndex).getPosition().yAsInt() + graphics.getClipHeight() / 2;
              this.cameraX = -GameData.world.findBodyById(GameWorld.playerIndex).getPosition().xAsInt() + graphics.getClipWidth() / 2;
              graphics.translate(this.cameraX, this.cameraY);
      }
          this.scene.drawEntities(graphics);
          // Translates back by the camera offset, so the curtains, back image and banner below are
          // drawn in screen coordinates.
          if (cameraFollow) {
              this.cameraY = -GameData.world.findBodyById(GameWorld.playerIndex).getPosition().yAsInt() + graphics.getClipHeight() / 2;
              this.cameraX = -GameData.world.findBodyById(GameWorld.playerIndex).getPosition().xAsInt() + graphics.getClipWidth() / 2;
        	  graphics.translate(-this.cameraX, -this.cameraY);
      	}
          // Top curtain: on a 320 px screen it starts 160 px tall and shrinks by 3 px per paint,
          // last drawn at a height of 1 after 54 paints.
          if (this.splashY < this.screenHeight / 2) {
              graphics.setColor(0);
              graphics.fillRect(0, 0, this.screenWidth, this.screenHeight / 2 - this.splashY);
              this.splashY += 3;
          }
          if (this.splashOffsetY < this.screenHeight / 2) {
              graphics.setColor(16777215);
              // The bottom band starts just below mid-screen plus the offset, and its height runs
              // past the bottom edge, where drawing is clipped.
              graphics.fillRect(0, this.screenHeight / 2 + this.splashOffsetY, this.screenWidth, this.screenHeight - this.splashOffsetY);
              this.splashOffsetY += 3;
          }
      } //Logic for About screen
      else if (screenState == aboutState) {
         graphics.setColor(8421504);
         graphics.fillRect(0, 0, screenWidth, screenHeight);
         graphics.setColor(16777215);
         if (privacyPolicyImage != null) {
        	 // Places the name, version and privacy image above mid-screen, and keeps the image's
        	 // top in aboutTextY for the tap test in pointerPressed.
        	 int textY = screenHeight / 2 - (font.getHeight() * 2 + privacyPolicyImage.getHeight());
              graphics.setColor(16777215);
              graphics.drawString(BlastEffect.appName, screenWidth / 2, textY, Graphics.TOP | Graphics.HCENTER);
              graphics.drawString(BlastEffect.appVersion, screenWidth / 2, textY + font.getHeight() + 5, Graphics.TOP | Graphics.HCENTER);
              aboutTextY = textY + 4 * (font.getHeight() + 5);
              graphics.drawImage(privacyPolicyImage, screenWidth / 2, aboutTextY, Graphics.TOP | Graphics.HCENTER);
         } else {
        	 int textY = screenHeight / 2 - (font.getHeight() * 2);
             graphics.drawString(BlastEffect.appName,
            		 screenWidth / 2, textY, Graphics.TOP | Graphics.HCENTER);
             graphics.drawString(BlastEffect.appVersion,
            		 screenWidth / 2, (textY + font.getHeight()) + 5, Graphics.TOP | Graphics.HCENTER);
         }
      } //Full-screen ad before the chosen screen is shown
      else if (screenState == 3) {
          MainCanvas.adManager.setFullScreen(true);
          // While the ad still draws, the state stays 3; once drawFullScreen returns false,
          // showSelectedScreen moves on to state 2 or the about screen.
          boolean done = MainCanvas.adManager.drawFullScreen(graphics);
          if (!done) {
              showSelectedScreen();
          }
      }
      
      // Draw Exit or Back Command accrding to screen state
      if ((screenState == 2 || 
    		  screenState == aboutState || inGame) && 
    		  !GameMidlet.isNokiaAsha501()) {
         graphics.drawImage(backImage, screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
      }
      // The clip is reset and the banner drawn on every screen except the full-screen ad.
      if (screenState != 3) {
         graphics.setClip(0, 0, screenWidth, screenHeight);
         adManager.setFullScreen(false);
         adManager.drawBanner(graphics, 0, screenHeight);
      }
   }
   
   //Set Level Scene
   public final void setLevel(GameWorld scene){
      this.scene = scene;
   }
   //Call When Canvas Open
   protected final void showNotify(){
      //Shown again while it is shown: its thread still runs
      if (gameThread != null && gameThread.isAlive()) {
         return;
      }
      // A new thread is started only when none is alive, so a repeated showNotify does not run two
      // loops.
      gameThread = new Thread(this);
      gameThread.start();
   }
   protected final void hideNotify(){
   }
   //Main Thread for Main Canvas
   public final void run(){
      // The loop ends once scene is null or running is false, and a new showNotify is needed to
      // restart it.
      while (scene != null && running) {
         long currentTime = System.currentTimeMillis();
         if (updateEnabled) {
            if (scene != null) {
               GameData.world.tick();
            }
            repaint();
         }
         // Sleeps for whatever is left of the frame: if the tick and repaint request take 4 ms, it
         // sleeps 6; if they take 15, the negative value is clamped to 0.
         long remaining = frameDelay - (System.currentTimeMillis() - currentTime);
         remaining = Math.max(remaining, 0);
         try {
            Thread.sleep(remaining);
         }
         catch (InterruptedException e1) {
            e1.printStackTrace();
         }
      }
   }
   //Act on the selected menu item once the first menu body has dropped to y 240
   private static void updateMenuSelection() {
      // Runs from paint. Once the first body has fallen to y 240, it freezes every body and acts
      // on the chosen item.
      if (MainCanvas.screenState == 1 && 
    		  GameData.bodies[0].getPosition().yAsInt() >= 240) {
         for (int i = 0; i < GameData.bodyCount; ++i) {
            GameData.bodies[i].setDynamic(false);
         }
         if(MainCanvas.selectedMenuItem == 0){
        	 MainCanvas.inGame = true;
             MainCanvas.updateEnabled = false;
             // Ticking is disabled before the level loads, and loadLevel then sets
             // GameState.running.
             MainCanvas.loadLevel("/Lavel/1.phy");
             return;
         }
         else if(MainCanvas.selectedMenuItem == 1){
             // Items 1 to 3 first pass through the full-screen ad state, which then calls
             // showSelectedScreen.
             MainCanvas.screenState = 3;
             return;
         }
         else if(MainCanvas.selectedMenuItem == 2){
             MainCanvas.screenState = 3;
             return;
         }
         else if(MainCanvas.selectedMenuItem == 3){
             MainCanvas.screenState = 3;
             return;
         }
         else if (MainCanvas.selectedMenuItem == 4) {
             if (MainCanvas.soundToggled) {
            	 MainCanvas.soundToggled = false;
             }
             else if (!MainCanvas.soundToggled) {
            	 MainCanvas.soundToggled = true;
             }
         }
         else if (MainCanvas.selectedMenuItem == 5) {
             MainCanvas.midlet.midpStop();
             return;
         }
      }
   }
   
   //Key handling
   public final void keyPressed(int keyCode){
      // In game the key goes to LevelSelect first and is still handled by the switch below.
      if (MainCanvas.inGame) {
         LevelSelect.handleKey(keyCode);
      }
      switch (keyCode) {
         // Key -1 moves the menu selection up but stops at 0; otherwise it calls setFocus(true,
         // false) on the ad banner.
         case -1: {
            if (!MainCanvas.inGame && MainCanvas.selectedMenuItem > 0 && MainCanvas.screenState == 1) {
               --MainCanvas.selectedMenuItem;
               adManager.setFocus(false, false);
            }
            else {
               MainCanvas.adManager.setFocus(true, false);
            }
            // On the help screen (item 3) it also scrolls the text up.
            if (MainCanvas.screenState == 2) {
                if (MainCanvas.selectedMenuItem == 3) {
                    this.scroller.scrollUp();
                }
               MainCanvas.adManager.setFocus(true, false);
            }
            else if (MainCanvas.screenState == MainCanvas.aboutState) {
                if (this.aboutLinkFocused) {
                    this.aboutLinkFocused = false;
                    MainCanvas.adManager.setFocus(true, false);
                }
                else {
                    this.aboutLinkFocused = true;
                    MainCanvas.adManager.setFocus(false, false);
                }
            }
            break;
         }
         case -2: {
            // Key -2 moves the selection down but stops at 5.
            if (!MainCanvas.inGame && MainCanvas.selectedMenuItem < 5 && MainCanvas.screenState == 1) {
               ++MainCanvas.selectedMenuItem;
               adManager.setFocus(false, false);
            }
            else {
               MainCanvas.adManager.setFocus(false, true);
            }
            if (MainCanvas.screenState == 2) {
                if (MainCanvas.selectedMenuItem == 3) {
                    this.scroller.scrollDown();
                }
               MainCanvas.adManager.setFocus(false, true);
            }
            else if (MainCanvas.screenState == MainCanvas.aboutState) {
                if (this.aboutLinkFocused) {
                    this.aboutLinkFocused = false;
                    MainCanvas.adManager.setFocus(false, true);
                }
                else {
                    this.aboutLinkFocused = true;
                    MainCanvas.adManager.setFocus(false, false);
                }
            }
            break;
         }
         case -5: {
        	//Toggle sound
        	if (MainCanvas.selectedMenuItem == 4) {
                if (MainCanvas.soundToggled) {
                	MainCanvas.soundToggled = false;
                }
                else if (!MainCanvas.soundToggled) {
                	MainCanvas.soundToggled = true;
                }
                return;
            }
        	// When the game is neither paused nor running, the menu bodies are made dynamic and
        	// fall, which updateMenuSelection later detects at y 240.
        	if (GameState.isPaused() || GameScreen.running) {
        	}
        	else {
        		for (int i = 0; i < GameData.bodyCount; ++i) {
        			GameData.bodies[i].setDynamic(true);
        		}
        		MainCanvas.cameraFollow = false;
        	}
            if (MainCanvas.screenState == 1 && MainCanvas.selectedMenuItem != 0) {
                if (MainCanvas.selectedMenuItem == 1) {
                    // Loads and sorts the scores now, so they are ready when the ad step leads to
                    // the score screen.
                    this.sortHighScores();
                }
                else if (MainCanvas.selectedMenuItem != 2 && 
                		MainCanvas.selectedMenuItem != 3 ) {
                    if (MainCanvas.selectedMenuItem == 4) {
                        if (!MainCanvas.soundToggled && !MainCanvas.soundToggled) {
                        }
                    }
                }
            }
            if (MainCanvas.screenState == MainCanvas.aboutState && this.aboutLinkFocused) {                
                GameMidlet.midlet.iOpenUrl(PageUrls.pageUrl);
            }
            break;
         }
         case -7: {
            // Key -7 returns from the score, help, about or game screens by reloading the menu
            // level, restoring camera follow and setting state 1; on the menu it does nothing
            // here.
            if (MainCanvas.screenState == 2 || MainCanvas.screenState == MainCanvas.aboutState) {
               GameState.loadLevelFile("/Lavel/menu.phy");  GameState.returnToMenu();
               MainCanvas.cameraFollow = true;
               MainCanvas.screenState = 1;
               MainCanvas.adManager.setFocus(false, false);
               break;
            }
            if (MainCanvas.inGame) {
            	GameState.loadLevelFile("/Lavel/menu.phy");   GameState.returnToMenu();
            	MainCanvas.inGame = false;
                MainCanvas.cameraFollow = true;
                MainCanvas.screenState = 1;
                MainCanvas.adManager.setFocus(false, false);
                break;
            }
         }
      }
      //Let the ad banner handle the key
      adManager.handleKey(keyCode);
      repaint();
   }
   
   //Load and sort the high scores
   public final void sortHighScores() {
      try {
    	  // Placeholders are reset before loading, so slots the store does not fill read as "***"
    	  // and 0.
    	  resetHighScores();
         this.scoreStore = new ScoreStore(this);
         this.scoreStore.loadScores();
         // Insertion sort, ascending by score, that moves names along with their scores:
         // [30,10,20,0,0] becomes [0,0,10,20,30]. highScoreTexts is not reordered.
         for (int length = this.highScoreNames.length, i = 1; i < length; ++i) {
            int j = i;
            final int min = this.highScores[i];
            final String cc = this.highScoreNames[i];
            while (j > 0 && this.highScores[j - 1] > min) {
               this.highScores[j] = this.highScores[j - 1];
               this.highScoreNames[j] = this.highScoreNames[j - 1];
               --j;
            }
            this.highScores[j] = min;
            this.highScoreNames[j] = cc;
         }
      }
      catch (Exception ex) {}
   }
   
   //Add Score Form
   public final void showAddScoreForm() {
      (this.scoreForm = new Form("Add Score")).append(this.nameField = new TextField("Enter Name", "", 100, TextField.ANY));
      this.cancelCommand = new Command("Back", Command.BACK, 1);
      this.saveCommand = new Command("Save", Command.OK, 0);
      this.scoreForm.addCommand(this.saveCommand);
      this.scoreForm.addCommand(this.cancelCommand);
      this.scoreForm.setCommandListener(this);
      // The form replaces this canvas as the current display, and its two commands return through
      // commandAction.
      GameMidlet.display.setCurrent(this.scoreForm);
   }
   
   //Command Actions
   public final void commandAction(final Command cmd, final Displayable d) {
      if (cmd == this.cancelCommand) {
         GameMidlet.midlet.callMainCanvas();
         return;
      }
      // On the menu, BACK stops the midlet; on any other screen it acts like key -7.
      if(cmd==backCommand ){

         if(screenState==1){
        	 GameMidlet.midlet.midpStop();
            return;
         }
         else{
            keyPressed(-7);
            return;
         }
      }
      // Any other command is treated as Save. An empty name shows a notice and leaves the form
      // open.
      final String name = this.nameField.getString();
      if (name.length() > 0) {
         this.scoreStore = new ScoreStore(this);
         this.scoreStore.saveScore(GameScreen.lastScore, name, name);
         GameMidlet.midlet.callMainCanvas();
      }
      else {
         ImageUtils.showInfo("Enter Valid Name");
      }
   }
   
   //------------------------------------------------level Settings
   public static void loadLevel(final String lvl) {
	   // Loads the level file, starts the game, and only then sets the running flag.
	   GameState.loadLevelFile(lvl);
	   GameState.startGame();
	   GameState.running = true;
   }
   
   //After Pointer Pressed
   protected final void pointerPressed(final int x, final int y) {
      // The press y is kept so that pointerDragged can tell the drag direction.
      this.pointerY = y;
      this.dragCounter = 0;
      if (MainCanvas.inGame) {
         LevelSelect.handlePointer(x, y);
      }
      else if (MainCanvas.screenState == 1) {
         // Hit-tests a square of side 2 × lastRadius around each body, shifted by the last camera
         // offset. A body at (100,50) with radius 20 and a camera of (60,10) accepts x from 141 to
         // 179 and y from 41 to 79. The shape ids 0 to 5 select the menu item of the same number
         // and then simulate the fire key. Each body the tap covers triggers its own fire.
         for (int i = 0; i < GameData.bodyCount; ++i) {
            if (x > GameData.bodies[i].getPosition().xAsInt() - GameWorld.lastRadius + this.cameraX &&
            		x < GameData.bodies[i].getPosition().xAsInt() + GameWorld.lastRadius + this.cameraX &&
            		y > GameData.bodies[i].getPosition().yAsInt() - GameWorld.lastRadius + this.cameraY &&
            		y < GameData.bodies[i].getPosition().yAsInt() + GameWorld.lastRadius + this.cameraY) {
               if (GameData.bodies[i].getShape().getId() == 0) {
                  MainCanvas.selectedMenuItem = 0;
                  this.keyPressed(-5);
               }
               else if (GameData.bodies[i].getShape().getId() == 1) {
                  MainCanvas.selectedMenuItem = 1;
                  this.keyPressed(-5);
               }
               else if (GameData.bodies[i].getShape().getId() == 2) {
                  MainCanvas.selectedMenuItem = 2;
                  this.keyPressed(-5);
               }
               else if (GameData.bodies[i].getShape().getId() == 3) {
                  MainCanvas.selectedMenuItem = 3;
                  this.keyPressed(-5);
               }
               else if (GameData.bodies[i].getShape().getId() == 4) {
                  MainCanvas.selectedMenuItem = 4;
                  this.keyPressed(-5);
               }
               else if (GameData.bodies[i].getShape().getId() == 5) {
                  MainCanvas.selectedMenuItem = 5;
                  this.keyPressed(-5);
               }
            }
         }
      }
      else if (MainCanvas.screenState == MainCanvas.aboutState && MainCanvas.privacyPolicyImage != null && x > getWidth() / 2 - MainCanvas.privacyPolicyImage.getWidth() / 2 && x < getWidth() / 2 + MainCanvas.privacyPolicyImage.getWidth() / 2 && y > this.aboutTextY && y < this.aboutTextY + MainCanvas.privacyPolicyImage.getHeight()) {
          // Open the privacy policy page
          try {
              // A tap inside the privacy image's bounds, measured from aboutTextY, opens the
              // policy page.
              MainCanvas.midlet.platformRequest("http://policy.example/pp/pp.html");
          }
          catch (ConnectionNotFoundException ex) {
              ex.printStackTrace();
          }
      }
      // A tap in the bottom-right back image area acts as key -7. Any other tap goes to the ad
      // banner.
      if ((MainCanvas.screenState == 2 || MainCanvas.screenState == MainCanvas.aboutState || MainCanvas.inGame) && 
      		x > this.screenWidth - MainCanvas.backImage.getWidth() && 
      		y > this.screenHeight - MainCanvas.backImage.getHeight() && 
      		y < this.screenHeight) {
         this.keyPressed(-7);
      }
      else {
         MainCanvas.adManager.handlePointer(x, y);
      }
   }
   
   //Scroll on drag
   protected final void pointerDragged(final int x, final int y) {
      ++this.dragCounter;
      // Acts on every fourth drag event and only on the help item. Direction is measured from the
      // press point: pressed at 200 and dragged to 150, it scrolls up.
      if (this.dragCounter % 4 == 0) {
         if (this.pointerY > y) {
            if (MainCanvas.selectedMenuItem == 3) {
                this.scroller.scrollUp();
               this.repaint();
            }
         }
         else if (MainCanvas.selectedMenuItem == 3) {
            this.scroller.scrollDown();
            this.repaint();
         }
      }
   }
   
   //Show the screen chosen from the menu
   public final void showSelectedScreen() {
       // Item 2 opens the about screen; any other item goes to state 2, where paint shows scores
       // for item 1 and help otherwise.
       if(MainCanvas.selectedMenuItem != 2){
    	   MainCanvas.screenState = 2;
       }
       else {
           MainCanvas.screenState = MainCanvas.aboutState;
      }
      repaint();
   }
   
   //Screen-sized semi-transparent overlay image
   private Image createOverlayImage() {
       final int w = screenWidth;
       final int h = screenHeight;
       //One 32-bit ARGB value per pixel
       final int[] pixels = new int[w * h];
       int k = pixels.length;
       // Fills the array from its last index down to 0.
       while ((k--) != 0) {
           pixels[k] = 0x550000FF;
       }
       
       // With processAlpha true, the top byte of each value is kept as the pixel's alpha.
       Image img = Image.createRGBImage(pixels, w, h, true);
       return img;
}
   /**
    * Public entry point for other classes to request a repaint of this canvas.
    */
   public final void requestRepaint(){
      repaint();
   }
}
