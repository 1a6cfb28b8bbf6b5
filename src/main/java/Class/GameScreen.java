/*
 * Runs the in-game screen: it loads the artwork, draws the scrolling world and overlays, keeps the
 * score and best score, and turns keys and touches into ship moves and state changes. Shared
 * static fields such as gameState, level, score and multiplier tie the pieces together; gameState
 * picks what paint draws and which inputs act (0 help, 1 playing, 2 ad splash, 3 game over, 4
 * level complete, 5 congrats). showNotify starts a thread running run, which ticks the world, asks
 * for a repaint about every 80 ms and spawns shots. paint itself also does per-frame logic:
 * collision checks, score growth and held-key movement. Touch handlers map screen zones onto the
 * same key codes that keyPressed handles.
 */
package Class;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;

import smapps.AdBanner;
import smapps.Listener;

public final class GameScreen extends Canvas implements Runnable, CommandListener, Listener {

    private GameWorld world;
    /**
     * Target length of one loop pass in milliseconds; run sleeps for whatever part of it the frame
     * did not use.
     */
    private static int frameDelay = 80; 
    private CollisionChecker collisionChecker; 
    private Thread gameThread;
    public static int screenHeight;
    public static int screenWidth;
    private static int score = 0;
    private static AdBanner adBanner;
    /**
     * Screen state read by paint and the input handlers; 0 shows the help screen, and the other
     * values match the STATE_ constants below.
     */
    public static int gameState = 0;
    /**
     * Current level number, used to build the "/Lavel/<n>.phy" path; updateLevelState raises it
     * when a level is finished.
     */
    public static int level = 1;
    private static Image background;
    private static Image gameOverImage;
    private static Image levelCompleteImage;
    private static Image congratsImage;
    private static Image pauseImage;
    private static Image tryAgainImage;
    private static Image submitScoreImage;
    private static Image nextLevelImage;
    private static Image playImage;
    private static Image okImage;
    private static Image upImage;
    private static Image downImage;
    private static Image leftImage;
    private static Image rightImage;
    private static byte STATE_PLAYING = 1;
    public static boolean running = false;
    private ScrollText scrollText;
    private static int STATE_LEVEL_COMPLETE = 4;
    public static int STATE_GAME_OVER = 3;
    private static int STATE_CONGRATS = 5;
    private static int STATE_SPLASH = 2;
    /**
     * Play switches to game over when this reaches -1; resetState puts it back to 2000.
     */
    private static int stateTimer = 2000;
    private static int frameCounter;
    /**
     * Held-direction flags; while one is set, each playing frame in paint moves the ship again, so
     * holding a key gives continuous motion.
     */
    private static boolean movingLeft = false;
    private static boolean movingRight = false;
    public static boolean crashed = false;
    private SoundPlayer soundPlayer;
    private ShotLauncher spawner;
    private BlastEffect effect;
    public static GameScreen instance;
    private TextRenderer textRenderer;
    private FloatingText popups;
    /**
     * Grows with score in paint and doubles as the limit on weak shots ahead of the ship in
     * canSpawnWeak.
     */
    public static int multiplier = 1;
    private static int strongLimit = 1; 
    private static int midLimit = 10; 
    private Command backCommand;
    /**
     * Score shown on the game-over screen; it keeps its value after score is zeroed there and
     * after resetGame.
     */
    public static int lastScore = 0;

    public GameScreen() {
    	setFullScreenMode(true);
    	
    	adBanner = AdBanner.create(MainCanvas.midlet, screenWidth, screenHeight, this, this, GameMidlet.isRFWP);
        
        adBanner.setEnabled(false);
        
        screenHeight = getHeight();
        screenWidth = getWidth();
        

        popups = new FloatingText();
        collisionChecker = new CollisionChecker();
        textRenderer = new TextRenderer();
        soundPlayer = new SoundPlayer();
        soundPlayer.setSound("/sound/1up.mid");

        try {
            background = Image.createImage("/res/game/bg.png");
            // The background is stretched to the full screen, so its width equals screenWidth,
            // which the tiling loop in paint relies on.
            background = ImageUtils.scaleImage(background, screenWidth, getHeight()); 

            gameOverImage = Image.createImage("/res/game/Game-Over.png");
            congratsImage = Image.createImage("/res/game/Congrats.png");
            levelCompleteImage = Image.createImage("/res/game/level-comp.png");
            pauseImage = Image.createImage("/res/menu/pause.png");
            nextLevelImage = Image.createImage("/res/game/nextLevel.png");
            // The bottom buttons are scaled to the pause image's size so they share one size and
            // the touch zones built from pauseImage fit them all.
            nextLevelImage = ImageUtils.scaleImage(nextLevelImage, pauseImage.getWidth(), pauseImage.getHeight());

            playImage = Image.createImage("/res/game/paly.png");
            playImage = ImageUtils.scaleImage(playImage, pauseImage.getWidth(), pauseImage.getHeight());
            tryAgainImage = Image.createImage("/res/game/tryAgain.png");
            tryAgainImage = ImageUtils.scaleImage(tryAgainImage, pauseImage.getWidth(), pauseImage.getHeight());

            submitScoreImage = Image.createImage("/res/game/submitScore.png");
            submitScoreImage = ImageUtils.scaleImage(submitScoreImage, pauseImage.getWidth(), pauseImage.getHeight());

            okImage = Image.createImage("/res/game/ok.png");
            upImage = Image.createImage("/res/game/UP.png");
            downImage = Image.createImage("/res/game/Down.png");
            leftImage = Image.createImage("/res/game/left.png");
            rightImage = Image.createImage("/res/game/right.png");

            scrollText = new ScrollText();
            scrollText.setPosition(ImageUtils.percent(screenWidth, 70), screenWidth - 50);
            
            // Any IOException ends the loading here, so images after the failing one stay unset.
            scrollText.setText(scrollText, screenWidth, MainCanvas.bannerHeight, "image");
        } catch (IOException e) {
        }
        // On this device the back action comes from a BACK command instead of the drawn back
        // image, which paint skips for it.
        if (GameMidlet.isNokiaAsha501()) {
			backCommand = new Command("BACK", Command.BACK, 1);
			this.addCommand(backCommand);
			this.setCommandListener(this);
		}
        instance = this;
    }

    public final void commandAction(Command cmd, Displayable d) {
    	if (cmd == backCommand) {
			// Sends the command through the same path as the right soft key, so back behaves alike
			// on both.
			GameScreen.this.keyPressed(-7);
		}
	}
    
    public final void addScorePopup(String message, int x, int y, int color){ 
        System.out.println("setPointInfo " + message + " x " + x + " y " + y);
        // Only the messages "10" and "50" add points; any other text just shows as a popup.
        if (message.equalsIgnoreCase("10")) {
			score+=10;
		}else if (message.equalsIgnoreCase("50")) {
			score+=50;
		}
        popups.setTextAndPosition(message, x, y, 0xffffff);    
    }
    
    /**
     * Puts the screen back into play with a fresh frame count and game-over timer.
     */
    private static void resetState() {
        frameCounter = 0;
        gameState = STATE_PLAYING; 
        stateTimer = 2000;
    }   

    public final void showEffect(int x, int y){ 
        effect = new BlastEffect(x, y);
    }   
    
    /**
     * Leaves the game for the menu: clears the run and pause flags, score, multiplier and held
     * directions, then loads the menu layout file and hands control back to GameState.
     */
    private void resetGame() {
        GameState.resume();
        running = false;
        MainCanvas.updateEnabled = true;
        GameState.running = false;
        GameState.paused = false;
        MainCanvas.inGame = false;
        MainCanvas.screenState = 1;
        MainCanvas.cameraFollow = true;
        score = 0;
        multiplier = 1;
        MainCanvas.inGame = false;
        movingLeft = false;
        movingRight = false;
        crashed = false;
        resetState();
        MainCanvas.screenState = 1;
        GameState.loadLevelFile("/Lavel/menu.phy");
        GameState.returnToMenu();
    }

    /**
     * Draws one frame in layers chosen by gameState; later blocks draw over earlier ones, and the
     * congrats block returns early so nothing after it is drawn.
     */
    protected final void paint(Graphics g) {
        g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
        
        adBanner.attach(this);

        if (gameState == 0) {
            g.drawImage(MainCanvas.helpImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        }

        if (gameState == STATE_PLAYING) { 
            // Collisions are checked once per playing frame, before drawing, so anything they
            // change shows in this frame.
            collisionChecker.checkCollisions();
            int shipX = Helicopter.playerShip.getPosition().xAsInt();
            
            // The camera keeps the ship 50 pixels from the left edge; e.g. ship at x=300 gives
            // offset 250 and a world shift of -250.
            int offsetX = shipX - 50;
            g.translate(-offsetX, 0);
            
            // Tiles the background along the level from two widths left of the origin; with
            // screenWidth 240 the loop draws 167 copies, starting at x=-480.
            for (int w = 0; w <= 40000; w += screenWidth) {
                g.drawImage(background, -(background.getWidth() << 1) + w, 0,
                        Graphics.TOP | Graphics.LEFT);
            }
            
            world.drawEntities(g);
            
            if (effect != null) {
                effect.drawBlast(g);
                // The effect is dropped once its animation ends, so only one blast shows at a time
                // and a new showEffect replaces it.
                if (!effect.animating) {
                    effect = null;
                }
            }
            
            if (popups != null) {
                popups.draw(g);
            }
            
            // the ship may have moved meanwhile, so the offset is read again
            g.translate(Helicopter.playerShip.getPosition().xAsInt() - 50, 0); 
            if (movingLeft) {
                Helicopter.moveLeft();
            } else if (movingRight) {
                Helicopter.moveRight();
            }
        }
        
        // The on-screen arrows are drawn only on touch screens and only while playing, at the
        // spots the pointer handlers test.
        if (SplashCanvas.touchScreen && gameState == STATE_PLAYING) {
            g.drawImage(upImage, screenWidth / 4, screenHeight - (MainCanvas.bannerHeight + upImage.getHeight() / 2), Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(downImage, screenWidth - (screenWidth / 4), screenHeight - (MainCanvas.bannerHeight + upImage.getHeight() / 2), Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(leftImage, 0, screenHeight / 2, Graphics.TOP | Graphics.LEFT);
            g.drawImage(rightImage, screenWidth, screenHeight / 2, Graphics.TOP | Graphics.RIGHT);
            frameCounter++;
        }
        
        if (gameState == STATE_PLAYING) {
        	g.setColor(0x0);
        	// Text is black except on levels 4 to 6, where it is white.
        	if (level>3 && level<=6) {
        		g.setColor(0xffffff);
        	}
            textRenderer.drawText(g, "Score:" + score, screenWidth, adBanner.getY(), Graphics.RIGHT, 1);
            // Score rises by 10 on every playing frame, so it grows with time survived as well as
            // from popups.
            score +=10;
            // Each band raises the multiplier; at exactly 2000, 4000, 6000, 8000 or 10000 no
            // branch matches and the old value stays, e.g. 4500 gives 3 and 10500 gives 5.
            if (score>2000 && score<4000) {
				multiplier = 2;
			}else if (score>4000 && score<6000) {
				multiplier = 3;
			}else if (score>6000 && score<8000) {
				multiplier = 3;
			}else if (score>8000 && score<10000) {
				multiplier = 4;
			}else if (score>10000) {
				multiplier = 5;
			}
            if (stateTimer == -1) { 
                gameState = STATE_GAME_OVER;
            }
            
            // An empty stored value counts as 0; the best score is rewritten whenever the running
            // score passes it, so it is saved during play, not only at the end.
            String oldScore = RecordStoreHelper.loadValue("score");
            int intCurScore = 0;
            if(oldScore.length()>0)
                intCurScore = Integer.parseInt(oldScore);
            if(intCurScore<score)
                RecordStoreHelper.saveValue("score", score+"");
        }
        // Outside the splash the banner is drawn hidden at the bottom edge, with the clip reset to
        // the whole screen first.
        if (gameState != STATE_SPLASH) {
            g.setClip(0, 0, screenWidth, screenHeight);
            adBanner.setVisible(false);
            adBanner.drawBannerAt(g, 0, screenHeight);
        }
        
        if (gameState == 0) {
            g.drawImage(okImage, 0, screenHeight, Graphics.LEFT | Graphics.BOTTOM);
        }
        
        if (gameState == STATE_GAME_OVER) { 
        	// Game over is painted many times; score is zeroed on the first pass, so this check
        	// keeps later passes from overwriting lastScore with 0.
        	if (score!=0) {
        		lastScore=score;
			}
        	score=0;
			multiplier = 1;
            soundPlayer.stop();
            GameState.paused = false;
            g.drawImage(gameOverImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            
            String highScore =  RecordStoreHelper.loadValue("score");
            int curScore = 0;
            if(highScore.length()>0)curScore = Integer.parseInt(highScore);
            
            textRenderer.drawText(g, "Score:" + (lastScore), screenWidth, adBanner.getY(), Graphics.RIGHT, 1);
            textRenderer.drawText(g, "HighScore", screenWidth / 2 - 53, screenHeight / 2 + gameOverImage.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER, 1);
            // Shows the fifth stored high score with its name, only when that score is above 0.
            String temp = GameMidlet.menuCanvas.highScores[4] + "By" + GameMidlet.menuCanvas.highScoreNames[4];
            if(GameMidlet.menuCanvas.highScores[4]>0)
            textRenderer.drawText(g, temp, screenWidth / 2 - (temp.length() * 15) / 2, screenHeight / 2 + gameOverImage.getHeight() / 2 + 17, Graphics.HCENTER | Graphics.VCENTER, 1);
            
            g.drawImage(tryAgainImage, 0, screenHeight, Graphics.LEFT | Graphics.BOTTOM);
            
            g.drawImage(submitScoreImage, screenWidth / 2, screenHeight, Graphics.BOTTOM | Graphics.HCENTER);
            if(!GameMidlet.isNokiaAsha501())g.drawImage(MainCanvas.backImage, screenWidth,screenHeight,Graphics.BOTTOM|Graphics.RIGHT);
        }
        if (gameState == STATE_PLAYING) {
        	
			// Playing with paused set shows the play button; with paused clear it shows the pause
			// button only while running is true.
			if (!GameState.paused) {				
				g.drawImage(playImage, 0, screenHeight, Graphics.LEFT| Graphics.BOTTOM);
				if(!GameMidlet.isNokiaAsha501())g.drawImage(MainCanvas.backImage, screenWidth,screenHeight,Graphics.BOTTOM|Graphics.RIGHT);
			} else if (GameState.paused && running) {
				g.drawImage(pauseImage, 0, screenHeight, Graphics.LEFT| Graphics.BOTTOM);
				if(!GameMidlet.isNokiaAsha501())g.drawImage(MainCanvas.backImage, screenWidth,screenHeight,Graphics.BOTTOM|Graphics.RIGHT);
			} 
		}

        if (gameState == STATE_LEVEL_COMPLETE) { 
            soundPlayer.stop();
            GameState.paused = false;
            g.drawImage(levelCompleteImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(nextLevelImage, 0, screenHeight, Graphics.LEFT | Graphics.BOTTOM);
            if(!GameMidlet.isNokiaAsha501())g.drawImage(MainCanvas.backImage, screenWidth,screenHeight,Graphics.BOTTOM|Graphics.RIGHT);
        }

        if (gameState == STATE_CONGRATS) {
            soundPlayer.stop();
            g.drawImage(congratsImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            if(!GameMidlet.isNokiaAsha501())g.drawImage(MainCanvas.backImage, screenWidth,screenHeight,Graphics.BOTTOM|Graphics.RIGHT);
            GameState.paused = false;
            return;
        }
        // Splash shows the ad; once drawBanner reports nothing painted, updateLevelState moves on
        // to level complete or congrats.
        if (gameState == STATE_SPLASH) {
            soundPlayer.stop();
            adBanner.setVisible(true);
        	boolean hasPaintedAd = adBanner.drawBanner(g);
        	if(!hasPaintedAd){
        			updateLevelState();
        	}
        }
    }

    public final void setWorld(final GameWorld world) {
        this.world = world;
    }

    /**
     * Starts the loop thread each time the screen becomes visible.
     */
    protected final void showNotify() {
        // shown again while it is shown: its thread still runs
        if (gameThread != null && gameThread.isAlive()) {
            return;
        }
        gameThread = new Thread(this);
        gameThread.start();
    }

    protected final void hideNotify() {
    }

    /**
     * The world ticks and the screen repaints only while GameState.isPaused() is true, which the
     * left soft key sets when play starts; the spawn timing below still counts passes in other
     * states.
     */
    public final void run(){
        while(world != null && running) { 
            long start = System.currentTimeMillis();
            if(GameState.isPaused()) {
                if(world != null){ 
                    GameData.world.tick();
                }
                repaint();
            }
            // Sleeps only the unused part of the frame; e.g. a 30 ms pass sleeps 50 ms, and a 100
            // ms pass sleeps 0.
            long delay = frameDelay - (System.currentTimeMillis() - start);
            long sleep = Math.max(delay, 0L);
            try {
                Thread.sleep(sleep); 
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            // running may be cleared during the sleep, so it is checked again before spawning.
            if (!running) break;
            tickCount++;
            
            // Spawn checks run on different periods: mid shots every 5 passes, weak every 15,
            // strong every 30; on pass 30 all three run, in the order weak, mid, strong.
            if (tickCount % 15 == 0) {
                if (canSpawnWeak()) {
                    // Shots appear at a random height between the banner's top and the screen
                    // bottom less the banner height.
                    int y = ImageUtils.randomInt(adBanner.getY(), screenHeight - adBanner.getHeight());
                    spawner.fire(y, ImageUtils.randomInt(1, 6));
                }
            }
            if (tickCount % 5 == 0) {
				if (canSpawnMid()) {
					// The launcher is created here, in the mid-shot branch, the first time that
					// branch runs.
					if (spawner == null) {
						spawner = new ShotLauncher();
					}
					int y = ImageUtils.randomInt(adBanner.getY(),screenHeight - adBanner.getHeight());
					spawner.fire(y, 5);
				}
			}
            if (tickCount % 30 == 0) {
                if (canSpawnStrong()) {
                    int y = ImageUtils.randomInt(adBanner.getY(), screenHeight - adBanner.getHeight());
                    spawner.fire(y, ImageUtils.randomInt(6, 11));
                }
            }            
        }
    }
    private int tickCount = 0;
	private int pointerY = 0;
	private int dragCount = 0;
    
    /**
     * Counts bodies ahead of the helicopter with shape id 4 or less and allows a new weak shot
     * while the count stays within multiplier; e.g. with multiplier 2, two ahead allows one and
     * three blocks it. Counting stops as soon as the limit is passed, and any exception blocks
     * spawning for that pass.
     */
    private static boolean canSpawnWeak() {
    	try {
    		int spriteCount = 0;
            for (int i = 0; i < GameData.bodyCount; i++) {
                if (GameData.bodies[i].getPosition().xAsInt() > Helicopter.helicopterX) {
                    if (GameData.bodies[i].getShape().getId() <= 4) {
                        spriteCount++;
                        if (spriteCount > multiplier) {
                            break;
                        }
                    }
                }
            }
            if (spriteCount > multiplier) {
                return false;
            }
            return true;
		} catch (Exception e) {
			System.out.println(" Exception "+e);
			return false;
		}
        
    }
    
    /**
     * Same count for shape ids above 5, with a limit of strongLimit, so at most one strong body
     * ahead still allows another.
     */
    private static boolean canSpawnStrong() {
    	try {
    		int spriteCount = 0;
            for (int i = 0; i < GameData.bodyCount; i++) {
                if (GameData.bodies[i].getPosition().xAsInt() > Helicopter.helicopterX) {
                    if (GameData.bodies[i].getShape().getId() > 5) {
                        spriteCount++;
                        if (spriteCount > strongLimit) {
                            break;
                        }
                    }
                }
            }
    		
            if (spriteCount > strongLimit) {
                return false;
            }
            return true;
		} catch (Exception e) {
			System.out.println(" Exception "+e);
			return false;
		}
    }
    
	/**
	 * Same count for shape id 5 only, with a limit of midLimit.
	 */
	private static boolean canSpawnMid() {
		try {
			int spriteCount = 0;
			for (int i = 0; i < GameData.bodyCount; i++) {
				if (GameData.bodies[i].getPosition().xAsInt() > Helicopter.helicopterX) {
					if (GameData.bodies[i].getShape().getId() == 5) {
						spriteCount++;
						if (spriteCount > midLimit)
							break;
					}
				}
			}
			if (spriteCount > midLimit) {
				return false;
			}
			return true;
		} catch (Exception e) {
			System.out.println(" Exception " + e);
			return false;
		}
	}
    
    /**
     * Releasing left or right stops held movement; releasing up or down moves the ship once more.
     * All of it acts only while playing with paused set.
     */
    protected final void keyReleased(final int keyCode) {
        switch (keyCode) {
            case -4: { // right
            	if (GameState.paused && gameState == STATE_PLAYING) {
                    movingRight = false;
                }
                break;
            }
            case -3: { // left
                if (GameState.paused && gameState == STATE_PLAYING) {
                    movingLeft = false;
                }
                break;
            }
            case -1: { // up
                if (GameState.paused && gameState == STATE_PLAYING) {
                    Helicopter.moveUp();
                }               
                break;
            }
            case -2: { // down
                if (GameState.paused && gameState == STATE_PLAYING) {
                    Helicopter.moveDown();
                }               
                break;
            }
        }
    }

    /**
     * Handles game keys by code, then always passes the key to the ad banner and repaints.
     */
    protected final void keyPressed(final int keyCode) {
        switch (keyCode) {
            case -4: { // right
            	// Left and right act whenever paused is set, in any state, and set the flag that
            	// paint uses to keep moving the ship.
            	if (GameState.paused) {
                    Helicopter.moveRight();
                    movingRight = true;
                    repaint();
                }
                break;
            }
            case -3: { // left
            	if (GameState.paused) {
                    Helicopter.moveLeft();
                    movingLeft = true;
                    repaint();
                }
                break;
            }
            case -1: { // up
                if (GameState.paused && gameState == STATE_PLAYING) {
                    Helicopter.moveUp();
                } else if (gameState == 0) {
                    scrollText.scrollUp();
                }
                // Up and down also move focus in the ad banner, whatever the game state.
                adBanner.navigate(true, false);
                break;
            }
            case -2: { // down
                if (GameState.paused && gameState == STATE_PLAYING) {
                    Helicopter.moveDown();
                } else if (gameState == 0) {
                    scrollText.scrollDown();
                }
                adBanner.navigate(false, true);
                break;
            }
            case -6: { // left soft key: start, pause/resume or replay
                if (gameState != STATE_GAME_OVER && gameState != STATE_LEVEL_COMPLETE) { 
                    if(gameState == 0){
                        // Level files are numbered from 1 while the selection starts at 0, e.g.
                        // selection 0 loads "/Lavel/1.phy".
                        int lvl = LevelSelect.selectedLevel+1;
                        MainCanvas.loadLevel("/Lavel/"+lvl+".phy");
                        soundPlayer.play(-1);
                        gameState = STATE_PLAYING;
                        GameState.pause();
                    }else if(gameState == STATE_PLAYING && GameState.paused){
                            soundPlayer.stop();
                            GameState.resume();
                    }else if(gameState == STATE_PLAYING && GameState.paused == false){
                            GameState.pause();
                            soundPlayer.play(-1);
                    }
                } else {
                	// After a level is finished, updateLevelState has already raised level, so
                	// this loads the next file, e.g. level 3 after finishing 2; after game over it
                	// reloads the same level. Progress is saved only if it beats the stored level.
                	if (LevelSelect.loadLevel() < level) {
						LevelSelect.saveLevel(level);
					}
                    movingLeft = false;
                    movingRight = false;
                    crashed = false;
                    GameState.loadLevelFile("/Lavel/"+level+".phy");
                    GameState.pause();
                    GameState.resetLevel();
                    soundPlayer.play(-1);
                    resetState();

                }
                break;
            }
            case -7: { // back
                // Back is ignored on the splash and the help screen; from any other state it
                // returns to the menu.
                if (gameState != STATE_SPLASH) {
                    if (gameState == 0) {
                        return;
                    }
                    soundPlayer.stop();
                    adBanner.navigate(false, false);
                    resetGame();
                }
                break;
            }
            case -5: { // submit score
                    System.out.println("Press on submit score");
                // Only acts on the game-over screen; resetGame clears score but not lastScore
                // before the score form opens.
                if (gameState == STATE_GAME_OVER) {
					resetGame();
					GameMidlet.menuCanvas.showAddScoreForm();
				}
                break;
            }
        }
        System.out.println("click on add ");
        adBanner.handleKey(keyCode);
        repaint();
    }


    /**
     * Called when the splash finishes: the last level leads to congrats, any other to level
     * complete and the next level number.
     */
    public final void updateLevelState() { 
        if (level == GameState.lastLevel) {
            gameState = STATE_CONGRATS;
        } else { 
            gameState = STATE_LEVEL_COMPLETE;
            level++;
        }
        repaint();
    }

    public final void onSoundDone() {
    }
    
    /**
     * Touches are matched to zones in order: back image at bottom right, submit button at bottom
     * centre on game over, left soft key area at bottom left, then, while playing, side strips and
     * bottom arrows. A touch outside all zones goes to the ad banner.
     */
    protected final void pointerPressed(final int pX, final int pY) {
        // The press position is kept so pointerDragged can tell scroll direction.
        pointerY = pY;
        dragCount = 0;
        if (gameState != STATE_SPLASH && pX > screenWidth - MainCanvas.backImage.getWidth() && pX < screenWidth && pY > screenHeight - MainCanvas.backImage.getHeight() && pY < screenHeight) {
            keyPressed(-7);              
            return;
        } else if (gameState == STATE_GAME_OVER && pX > (screenWidth / 2 - submitScoreImage.getWidth() / 2) && pX < (screenWidth / 2 + submitScoreImage.getWidth() / 2) && pY > screenHeight - submitScoreImage.getHeight() && pY < screenHeight) {
            keyPressed(-5);
            
            return;
        }else if (pX < MainCanvas.backImage.getWidth() && pY > screenHeight - MainCanvas.backImage.getHeight() && pY < screenHeight) {
            keyPressed(-6);
            return;
        }
        
        if (gameState == STATE_PLAYING) {
            // Side strips are a quarter of the width and lie between the banner and the bottom
            // buttons; e.g. at width 240 the left strip is x 1 to 59 and the right strip x 181 to
            // 239.
            if (pX > 0 && pX < screenWidth / 4 && pY > MainCanvas.bannerHeight && pY < (screenHeight - pauseImage.getHeight())) {
                keyPressed(-3);
                return;
            } else if (pX > screenWidth - screenWidth / 4 && pX < screenWidth && pY > MainCanvas.bannerHeight && pY < (screenHeight - pauseImage.getHeight())) {
                keyPressed(-4);
                return;
            }else if(pX>pauseImage.getWidth() && pX<(screenWidth-screenWidth/2) && pY>(screenHeight-(MainCanvas.bannerHeight+upImage.getHeight())) && pY<(screenHeight-MainCanvas.bannerHeight)){
                keyPressed(-1);
                return;
            }else if(pX>screenWidth/2 && pX<(screenWidth-pauseImage.getWidth()) && pY>((screenHeight-(MainCanvas.bannerHeight+upImage.getHeight()))) && pY<(screenHeight-MainCanvas.bannerHeight)){
                keyPressed(-2);
                return;
            }
        }
        adBanner.handlePointer(pX, pY);
        repaint();
    }

    /**
     * Clears both held directions on any release while playing, then applies the release for the
     * zone touched; these zones are bounded by screenWidth/4 and the banner height, so they are
     * not the same as the press zones.
     */
    protected final void pointerReleased(final int pX, final int pY) {
        if (gameState == STATE_PLAYING) {
            movingLeft = false;
            movingRight = false;
            if (pX > 0 && pX < screenWidth / 4 && pY > MainCanvas.bannerHeight && pY < screenHeight - MainCanvas.bannerHeight) {
                keyReleased(-3); 
                return;
            } else if (pX > screenWidth - screenWidth / 4 && pX < screenWidth && pY > MainCanvas.bannerHeight && pY < screenHeight - MainCanvas.bannerHeight) { 
                keyReleased(-4); 
                return;
            } else if (pX > screenWidth / 4 && pX < screenWidth - screenWidth / 2 && pY > (screenHeight - (MainCanvas.bannerHeight + upImage.getHeight())) && pY < (screenHeight - MainCanvas.bannerHeight)) { 
                keyReleased(-1);
                return;
            } else if (pX > screenWidth / 2 && pX < (screenWidth - screenWidth / 4) && pY > (screenHeight - (MainCanvas.bannerHeight + upImage.getHeight())) && pY < (screenHeight - MainCanvas.bannerHeight)) { 
                keyReleased(-2);
                return;
            }
        }
    }

    /**
     * Scrolls the help text once every four drag events, comparing against the press position
     * rather than the last drag point; moving above the press point scrolls up.
     */
    protected final void pointerDragged(final int pX, final int pY) {
    	
        dragCount++;
        if (dragCount % 4 == 0) {
            if (pointerY > pY) {
                if (gameState == 0) {
                    scrollText.scrollUp();
                }
            } else {
                if (gameState == 0) {
                    scrollText.scrollDown();                
                }
            }
            repaint();
        }
        
    }
}
