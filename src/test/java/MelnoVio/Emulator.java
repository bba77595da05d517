/*
 * Starts the real MIDlet once, headless on the large device, and gives tests direct access to its
 * canvases and game objects. Input helpers call the game canvas's handlers on the test thread, so
 * their effects are visible right after the call; screen changes and timer effects are awaited
 * with waitFor. paint renders one frame off-screen for pixel checks, and host messages are queued
 * so openAdBand can read the link a press asked the host to open. Helpers after midlet() rely on
 * the cached instance it sets.
 */
package MelnoVio;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import ValleTor.gameResources.Background;
import ValleTor.gameResources.Concept;
import src.com.moonglabs.adslib.AdsService;

/**
 * Starts the real MIDlet once, headless on the 240x320 device, and plays it as a person would.
 */
public class Emulator {

    /**
     * The colour of the Ready overlay's placeholder.
     */
    public static final int READY = 0x28a03c;
    /**
     * Set once by midlet(); later calls reuse the same emulator and MIDlet.
     */
    static ApplicationMidlet midlet;
    /**
     * Texts of messages shown by the emulator host, filled by the listener registered in midlet().
     */
    static final BlockingQueue<String> messages = new LinkedBlockingQueue<String>();

    public static synchronized ApplicationMidlet midlet() throws Exception {
        if (midlet == null) {
            // The system application class loader loads the MIDlet classes, so the cast below
            // works and the statics tests read are the same ones the game uses.
            org.microemu.app.Headless.main(new String[]{"--appclassloader", "system",
                "--device", "org/microemu/device/large/device.xml", "MelnoVio.ApplicationMidlet"});
            waitFor(() -> MIDletBridge.getCurrentMIDlet() != null);
            midlet = (ApplicationMidlet) MIDletBridge.getCurrentMIDlet();
            // Waits for the menu and the ad response set by startApp, so no test starts while that
            // first request is still pending.
            waitFor(() -> current() == midlet.menuCanvas && MenuCanvas.adURL1 != null);
            // Registered after start-up, so only messages from later actions reach the queue.
            Message.addListener(new MessageListener() {
                public void showMessage(int level, String title, String text, Throwable throwable) {
                    messages.add(text);
                }
            });
        }
        return midlet;
    }

    public static GameCanvas canvas() throws Exception {
        return midlet().gameCanvas;
    }

    public static Concept concept() throws Exception {
        return canvas().con;
    }

    public static Background background() throws Exception {
        return canvas().gameBackground;
    }

    public static Displayable current() {
        // Reads the cached midlet field directly, so it must be called after midlet().
        return Display.getDisplay(midlet).getCurrent();
    }

    /**
     * From the menu, OK starts a game at the Ready overlay.
     */
    public static GameCanvas newGame() throws Exception {
        // Going through the menu first means OK always runs StartGameScreen, which reinitialises
        // the game, even when the game screen is already shown.
        midlet().StartMenuScreen();
        waitFor(() -> current() == midlet.menuCanvas);
        midlet.menuCanvas.keyPressed(-5);
        waitFor(() -> current() == midlet.gameCanvas);
        return midlet.gameCanvas;
    }

    public static void key(int keyCode) throws Exception {
        // Handlers are called directly rather than through the event queue, so their effects are
        // visible as soon as the call returns.
        canvas().keyPressed(keyCode);
    }

    public static void releaseKey(int keyCode) throws Exception {
        canvas().keyReleased(keyCode);
    }

    public static void pointerDown(int x, int y) throws Exception {
        canvas().pointerPressed(x, y);
    }

    public static void pointerUp(int x, int y) throws Exception {
        canvas().pointerReleased(x, y);
    }

    public static void tap(int x, int y) throws Exception {
        // A tap is a press then a release at the same point, as a pointer would send them.
        pointerDown(x, y);
        pointerUp(x, y);
    }

    /**
     * Paints the game canvas into an image and returns its pixels, 0xRRGGBB.
     */
    public static int[] paint() throws Exception {
        // A fresh 240x320 image, matching the design size, receives one frame painted straight
        // onto its Graphics.
        Image image = Image.createImage(240, 320);
        canvas().paint(image.getGraphics());
        int[] pixels = new int[240 * 320];
        image.getRGB(pixels, 0, 240, 0, 0, 240, 320);
        for (int i = 0; i < pixels.length; i++) {
            // Drops the alpha byte so pixels compare equal to the 0xRRGGBB constants.
            pixels[i] &= 0xffffff;
        }
        return pixels;
    }

    public static int pixel(int[] pixels, int x, int y) {
        // Row-major index: (10,300) is 300*240+10 = 72010.
        return pixels[y * 240 + x];
    }

    /**
     * Puts a player that records the calls made on it in place of the blast or game-over sound.
     */
    public static List<String> recordSound(boolean gameOver) throws Exception {
        final List<String> calls = new Vector<String>();
        Player player = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class[]{Player.class},
                (proxy, method, args) -> {
                    // Every call is recorded by method name only, in call order; the player itself
                    // does nothing.
                    calls.add(method.getName());
                    return null;
                });
        // true replaces the game-over sound, false the blast sound.
        if (gameOver) {
            canvas().soundGameOver = player;
        } else {
            canvas().soundBlast = player;
        }
        return calls;
    }

    /**
     * Asks the ad stand-in again with these settings (null leaves one unset) and waits for it.
     */
    public static void requestAd(String image, String url) throws Exception {
        setProperty("ads.image", image);
        setProperty("ads.url", url);
        // Clearing adURL1 first lets the wait below tell the new response from the old one.
        MenuCanvas.adURL1 = null;
        AdsService.request(canvas());
        waitFor(() -> MenuCanvas.adURL1 != null);
    }

    private static void setProperty(String key, String value) {
        // A null value removes the property, so the request sees that setting as unset.
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    /**
     * Selects the bottom ad band with Down, presses OK and returns what the host was asked to open.
     */
    public static String openAdBand() throws Exception {
        // Clearing first means the polled text belongs to this press; poll returns null if nothing
        // arrives within five seconds.
        messages.clear();
        key(-2);
        key(-5);
        return messages.poll(5, TimeUnit.SECONDS);
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls every 10 ms for up to 5000 ms; an exception thrown by the condition ends the wait
        // at once.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }
}
