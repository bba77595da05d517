package src.com.moonglabs.adslib;

import java.util.Vector;

/**
 * Stand-in for the ad library's callback, as GameCanvas implements it.
 */
public interface AdsObserver {

    /**
     * Element 0 is the banner Image and element 1 its link.
     */
    void adsReceived(Vector vector);

    void adsReceivedError(int i);
}
