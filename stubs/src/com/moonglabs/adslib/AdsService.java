package src.com.moonglabs.adslib;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Stand-in for the ad service. On its own thread it hands the observer the banner named by the
 * system property ads.image (a resource path) and the link in ads.url, or an error when either is
 * unset or the image cannot be read.
 */
public class AdsService implements Runnable {

    public static final int ERROR_NO_AD = 1;
    public static final int ERROR_IMAGE = 2;
    private AdsObserver observer;

    private AdsService(AdsObserver observer) {
        this.observer = observer;
    }

    /**
     * Asks for an ad; the answer reaches the observer later, on another thread.
     */
    public static void request(AdsObserver observer) {
        new Thread(new AdsService(observer)).start();
    }

    public void run() {
        String image = System.getProperty("ads.image");
        String url = System.getProperty("ads.url");
        if (image == null || url == null) {
            observer.adsReceivedError(ERROR_NO_AD);
            return;
        }
        Vector ad = new Vector();
        try {
            ad.addElement(Image.createImage(image));
        } catch (IOException ex) {
            observer.adsReceivedError(ERROR_IMAGE);
            return;
        }
        ad.addElement(url);
        observer.adsReceived(ad);
    }
}
