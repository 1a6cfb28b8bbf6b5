/*
 * Extends World with drawing in two modes, chosen by GameState.isRunning. In the menu, each body
 * in GameData.bodies is drawn as a ring plus a menu icon picked by its shape id. In the game, each
 * body goes to the helicopter, enemy, coin or powerup drawer that matches its shape id. The
 * constructor scans the static bodies to set playerIndex. Powerup frame counters live in one
 * shared PowerSprites object, so they advance once per drawn body rather than once per frame.
 * After a crash, five draw calls pass before the game-over state is set.
 */
package Class;

import javax.microedition.lcdui.Graphics;

import unnamed.Body;
import unnamed.World;

/**
 * World that draws the menu items, or the game entities while the game is
 * running.
 */
public final class GameWorld extends World {

    private Helicopter helicopter;
    private EnemyAnimation enemy;
    private PowerSprites powerup;
    private CoinAnimation coinAnimation;

    /**
     * @param world
     */
    public GameWorld(World world) {
	super(world);
	this.helicopter = new Helicopter();
	this.enemy = new EnemyAnimation(3);
	this.powerup = new PowerSprites();
	this.coinAnimation = new CoinAnimation();
	// The scan reads GameData.bodies and GameData.bodyCount, not this world's own data, so that
	// static data must be filled before construction.
	int count = GameData.bodyCount;
	for (int i = 0; i < count; i++) {
	    // If several bodies have shape id 8, the last one wins. If there are none, the static
	    // playerIndex keeps whatever value it held before.
	    if (GameData.bodies[i].getShape().getId() == 8) {
		this.playerIndex = GameData.bodies[i].getId();

	    }

	}
	for (int i = 0; i < count; i++) {
	    if (GameData.bodies[i].getShape().getId() == 0) {
		GameData.bodies[i].getId();

	    }

	}

    }

    /**
     * Static, so it is shared by every GameWorld and overwritten by each constructor.
     */
    public static int playerIndex;
    /**
     * Overwritten for each body during menu drawing, so it ends up holding the last body's radius.
     * For example, a radius squared of 450 gives 21, because sqrt(450) is about 21.2 and is
     * truncated.
     */
    public static int lastRadius;

    /**
     * Counts draw calls since a crash was seen. It returns to 0 when it reaches 5.
     */
    private int frame;

    public final void drawEntities(Graphics g) {
	if (!GameState.isRunning()) {
	int i;
	    int j = GameData.bodyCount;
	    if (!GameState.isRunning()) {
	    for (i = 0; i < j; i++) {
		    if (GameData.bodies[i].getShape().getId() == 7) {
			GameData.bodies[i].getId();

		    }
		    lastRadius = (int) Math.sqrt(GameData.bodies[i].getShape().getRadiusSquared());

		    // The selected item gets selectImage. Other items with shape id below 6 get
		    // unselectImage. Id 5 gets no ring when GameMidlet's device check is true. The ring is
		    // drawn before the icon so the icon sits on top of it.
		    if (GameData.bodies[i].getShape().getId() == MainCanvas.selectedMenuItem) {
		    g.setColor(0x000000);
		    if (!GameMidlet.isNokiaAsha501()
			    || GameData.bodies[i].getShape().getId() != 5) {
			g.drawImage(MainCanvas.selectImage,
			    GameData.bodies[i].getPosition().xAsInt(),
			    GameData.bodies[i].getPosition().yAsInt(),
			    Graphics.HCENTER | Graphics.VCENTER);
			    }

		    } else {
		    if (GameData.bodies[i].getShape().getId() < 6) {
			g.setColor(0x000000);
			if (!GameMidlet.isNokiaAsha501()
				|| GameData.bodies[i].getShape().getId() != 5) {
			    g.drawImage(MainCanvas.unselectImage,
				GameData.bodies[i].getPosition().xAsInt(),
				GameData.bodies[i].getPosition().yAsInt(),
				Graphics.HCENTER | Graphics.VCENTER);
			}
			}

		    }
		    // Ids 0 to 3 use menuIcons 0 to 3. Id 5 uses icon 4, hidden under the same device
		    // check. Id 4 uses icon 6 or 5 depending on the sound setting. Any other id gets a
		    // ring only.
		    if (GameData.bodies[i].getShape().getId() == 0) {

		    g.drawImage(MainCanvas.menuIcons[0],
			GameData.bodies[i].getPosition().xAsInt(),
			GameData.bodies[i].getPosition().yAsInt(),
			Graphics.HCENTER | Graphics.VCENTER);
		    } else if (GameData.bodies[i].getShape().getId() == 1) {

		    g.drawImage(MainCanvas.menuIcons[1],
			GameData.bodies[i].getPosition().xAsInt(),
			GameData.bodies[i].getPosition().yAsInt(),
			Graphics.HCENTER | Graphics.VCENTER);
		    } else if (GameData.bodies[i].getShape().getId() == 2) {

		    g.drawImage(MainCanvas.menuIcons[2],
			GameData.bodies[i].getPosition().xAsInt(),
			GameData.bodies[i].getPosition().yAsInt(),
			Graphics.HCENTER | Graphics.VCENTER);
		    } else if (GameData.bodies[i].getShape().getId() == 3) {

		    g.drawImage(MainCanvas.menuIcons[3],
			GameData.bodies[i].getPosition().xAsInt(),
			GameData.bodies[i].getPosition().yAsInt(),
			Graphics.HCENTER | Graphics.VCENTER);

		    }
		    else if (GameData.bodies[i].getShape().getId() == 5) {
		    if (!GameMidlet.isNokiaAsha501()) {
			g.drawImage(MainCanvas.menuIcons[4],
			    GameData.bodies[i].getPosition().xAsInt(),
			    GameData.bodies[i].getPosition().yAsInt(),
			    Graphics.HCENTER | Graphics.VCENTER);
		    }
		    } else if (GameData.bodies[i].getShape().getId() == 4) {
		    if (MainCanvas.soundToggled) {
			g.drawImage(MainCanvas.menuIcons[6],
			    GameData.bodies[i].getPosition().xAsInt(),
			    GameData.bodies[i].getPosition().yAsInt(),
			    Graphics.HCENTER | Graphics.VCENTER);

			    }
		    // The two separate tests cover both values of soundToggled, so exactly one of icons 5
		    // and 6 is drawn.
		    if (!MainCanvas.soundToggled) {
			g.drawImage(MainCanvas.menuIcons[5],
			    GameData.bodies[i].getPosition().xAsInt(),
			    GameData.bodies[i].getPosition().yAsInt(),
			    Graphics.HCENTER | Graphics.VCENTER);

			}
		    }
		}
	    }

	} else if (GameState.isRunning()) {
	    int count = GameData.bodyCount;
	    for (int i = 0; i < count; i++) {
		// Null slots are skipped in game mode. The menu loop has no such check, so it needs every
		// slot up to bodyCount to be filled.
		if (GameData.bodies[i] != null) {
		    if (GameData.bodies[i].getShape().getId() == 0) {
			// Each drawer call is wrapped so that an exception for one body is printed and drawing
			// moves on to the next body.
			try {
			    helicopter.paintHelicopter(g, GameData.bodies[i]);
			} catch (Exception ex) {
			    System.out
				.println("Exception in draw player " + ex);
			}
		    } else if (GameData.bodies[i].getShape().getId() > 0
			    && GameData.bodies[i].getShape().getId() <= 4) {
			try {
			    // Shape ids 1 to 4 go to the enemy drawer, with the id passed as its kind.
			    enemy.draw(g, GameData.bodies[i], GameData.bodies[i].getShape()
				.getId());
			} catch (Exception ex) {
			    System.out.println("Exception in draw enemy " + ex);
			}
		    } else if (GameData.bodies[i].getShape().getId() == 5) {
			try {
			    coinAnimation.draw(g, GameData.bodies[i]);
			} catch (Exception ex) {
			    System.out
				.println("Exception in draw player " + ex);
			}
		    } else if (GameData.bodies[i].getShape().getId() == 6) {

			Body body = GameData.bodies[i];
			// The radius is the truncated square root of radius squared, and the sprite's
			// reference pixel is the position minus that radius on both axes. For example, a body
			// at (100, 60) with radius squared 144 gives radius 12 and reference point (88, 48).
			powerup.radius = body.getShape().getRadiusSquared();
			powerup.radius = (int) Math.sqrt(powerup.radius);
			g.setColor(0x000000);
			powerup.sprite.setRefPixelPosition(body.getPosition().xAsInt() - powerup.radius,
			    body.getPosition().yAsInt() - powerup.radius);
			// Each id cycles its own pair of frames, and its counter wraps before use: id 6 uses
			// frames 0 and 1, id 7 uses 2 and 3, id 8 uses 4 and 5, and id 9 uses 6 and 7.
			if (powerup.frameSet0 == 2) {
			    powerup.frameSet0 = 0;
			}
			powerup.sprite.setFrame(powerup.frameSet0);
			powerup.sprite.paint(g);
			// The counter advances per body drawn. With the counter at 0, two id-6 bodies in one
			// pass show frames 0 and 1, and the next pass starts again at 0.
			powerup.frameSet0++;

		    } else if (GameData.bodies[i].getShape().getId() == 7) {

			Body body = GameData.bodies[i];
			powerup.radius = body.getShape().getRadiusSquared();
			powerup.radius = (int) Math.sqrt(powerup.radius);
			g.setColor(0x000000);
			powerup.sprite.setRefPixelPosition(body.getPosition().xAsInt() - powerup.radius,
			    body.getPosition().yAsInt() - powerup.radius);
			if (powerup.frameSet1 == 4) {
			    powerup.frameSet1 = 2;
			}
			powerup.sprite.setFrame(powerup.frameSet1);
			powerup.sprite.paint(g);
			powerup.frameSet1++;

		    } else if (GameData.bodies[i].getShape().getId() == 8) {

			Body body = GameData.bodies[i];
			powerup.radius = body.getShape().getRadiusSquared();
			powerup.radius = (int) Math.sqrt(powerup.radius);
			powerup.sprite.setRefPixelPosition(body.getPosition().xAsInt() - powerup.radius,
			    body.getPosition().yAsInt() - powerup.radius);
			if (powerup.frameSet2 == 6) {
			    powerup.frameSet2 = 4;
			}
			powerup.sprite.setFrame(powerup.frameSet2);
			powerup.sprite.paint(g);
			powerup.frameSet2++;

		    }
		    else if (GameData.bodies[i].getShape().getId() == 9) {

			    Body body = GameData.bodies[i];
			    powerup.radius = body.getShape().getRadiusSquared();
			    powerup.radius = (int) Math.sqrt(powerup.radius);
			    powerup.sprite.setRefPixelPosition(body.getPosition().xAsInt() - powerup.radius,
				body.getPosition().yAsInt() - powerup.radius);
			    if (powerup.frameSet3 == 8) {
				powerup.frameSet3 = 6;
			    }
			    powerup.sprite.setFrame(powerup.frameSet3);
			    powerup.sprite.paint(g);
			    powerup.frameSet3++;

			    } else if (GameData.bodies[i].getShape().getId() == 10) {

				    Body body = GameData.bodies[i];
				    powerup.radius = body.getShape().getRadiusSquared();
				    powerup.radius = (int) Math.sqrt(powerup.radius);
				    g.setColor(0x000000);
				    // Id 10 draws extraSprite but shares frameSet0 with id 6, so bodies of both
				    // ids advance the same counter.
				    powerup.extraSprite.setRefPixelPosition(body.getPosition().xAsInt() - powerup.radius,
					body.getPosition().yAsInt() - powerup.radius);
				    if (powerup.frameSet0 == 2) {
					powerup.frameSet0 = 0;
				    }
				    powerup.extraSprite.setFrame(powerup.frameSet0);
				    powerup.extraSprite.paint(g);
				    powerup.frameSet0++;

				    }

		}
	    }
	    // Crash handling runs after all bodies are drawn. On the fifth call, it sets game over,
	    // sorts high scores, and resets both the counter and the flag so this happens once per
	    // crash.
	    if(GameScreen.crashed)
	    {
		frame++;
		if(frame==5)
		{
		    GameScreen.gameState = GameScreen.STATE_GAME_OVER;
		    GameMidlet.menuCanvas.sortHighScores();
		    frame=0;
		    GameScreen.crashed=false;
		}
	    }
	}

    }

}
