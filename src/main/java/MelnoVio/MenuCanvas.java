package MelnoVio;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The menu. It offers play: OK, any other key or a tap starts a game. Its statics hold the ad
 * images and links that GameCanvas draws in its bands.
 */
public class MenuCanvas extends Canvas {

    public static Image adImg;
    public static String adURL;
    public static Image adImg1;
    public static String adURL1;
    ApplicationMidlet AppMidlet;

    public MenuCanvas(ApplicationMidlet appMidlet) {
        setFullScreenMode(true);
        AppMidlet = appMidlet;
    }

    protected void paint(Graphics g) {
        int w = getWidth();
        int h = getHeight();
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, w, h);
        g.setFont(GameCanvas.ScreenFont);
        g.setColor(246, 234, 46);
        g.drawRect(w / 4, h / 2 - 20, w / 2, 40);
        g.drawString("PLAY", w / 2, h / 2 - GameCanvas.ScreenFont.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
    }

    protected void keyPressed(int keyCode) {
        AppMidlet.StartGameScreen();
    }

    /**
     * The game starts on release, so the rest of the tap does not reach the game screen.
     */
    protected void pointerReleased(int x, int y) {
        AppMidlet.StartGameScreen();
    }
}
