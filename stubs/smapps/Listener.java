package smapps;

/**
 * Stand-in for the ad kit (package smapps): what a canvas that shows ads
 * implements. The stand-in shows no ad and calls nothing back.
 */
public interface Listener {
}
