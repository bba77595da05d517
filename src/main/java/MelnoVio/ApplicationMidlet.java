package MelnoVio;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import src.com.moonglabs.adslib.AdsService;

/**
 * The MIDlet: it builds the game and menu canvases and switches between them.
 */
public class ApplicationMidlet extends MIDlet {

    GameCanvas gameCanvas;
    MenuCanvas menuCanvas;

    /**
     * The canvases are built on the first start only; a resume keeps the screen that was shown.
     */
    protected void startApp() {
        if (gameCanvas == null) {
            try {
                LoadingCanvas.back = Image.createImage("/res/back.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            gameCanvas = new GameCanvas(this);
            menuCanvas = new MenuCanvas(this);
            AdsService.request(gameCanvas);
            StartMenuScreen();
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void StartMenuScreen() {
        Display.getDisplay(this).setCurrent(menuCanvas);
    }

    /**
     * Starts a new game and shows it.
     */
    public void StartGameScreen() {
        gameCanvas.SetInitialValue();
        Display.getDisplay(this).setCurrent(gameCanvas);
    }
}
