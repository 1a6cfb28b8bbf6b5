package Class;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays the game's MIDI sound. Where no player can be made or started, the
 * game goes on silent.
 */
public final class SoundPlayer {

    private String sound;
    private Player player;

    /**
     * @param sound
     *            the resource to play
     */
    public final void setSound(String sound) {
	this.sound = sound;
    }

    /**
     * @param loopCount
     *            -1 loops until stopped
     */
    public final void play(int loopCount) {
	try {
	    // The player is made once and then reused, so a sound set after the first play is not
	    // loaded.
	    if (player == null) {
		player = Manager.createPlayer(getClass().getResourceAsStream(sound), "audio/midi");
		player.realize();
		player.prefetch();
	    }
	    // A player that is already playing keeps its loop count.
	    if (player.getState() != Player.STARTED) {
		player.setLoopCount(loopCount);
		player.start();
	    }
	} catch (Exception e) {
	    // The next play tries to make a player again.
	    player = null;
	}
    }

    public final void stop() {
	try {
	    if (player != null) {
		// A failure is ignored. The player is kept, so a later play starts it again.
		player.stop();
	    }
	} catch (Exception e) {
	}
    }
}
