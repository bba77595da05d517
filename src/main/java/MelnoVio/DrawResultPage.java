package MelnoVio;

import javax.microedition.lcdui.Graphics;

/**
 * The result page after game over: the score and the best score. OK or a tap plays again, the
 * right soft key goes to the menu.
 */
public class DrawResultPage {

    GameCanvas GC;
    ApplicationMidlet AppMidlet;

    public DrawResultPage(GameCanvas gc, ApplicationMidlet appMidlet) {
        GC = gc;
        AppMidlet = appMidlet;
    }

    public void drawResultPage(Graphics g) {
        int h = GameCanvas.ScreenFont.getHeight();
        g.setFont(GameCanvas.ScreenFont);
        g.setColor(255, 255, 255);
        g.drawString("SCORE : " + (int) GameCanvas.score, GC.screenW / 2, GC.screenH / 2 - 2 * h, Graphics.TOP | Graphics.HCENTER);
        g.drawString("BEST : " + (int) GameCanvas.MAXscore, GC.screenW / 2, GC.screenH / 2 - h / 2, Graphics.TOP | Graphics.HCENTER);
        g.drawString("OK : play again", GC.screenW / 2, GC.screenH / 2 + h, Graphics.TOP | Graphics.HCENTER);
    }

    public void keyPressed(int keyCode) {
        switch (keyCode) {
            //Ok key
            case -5:
                AppMidlet.StartGameScreen();
                break;
            //right Soft Key
            case -7:
                AppMidlet.StartMenuScreen();
                break;
            default:
                break;
        }
    }

    public void pointerReleased(int x, int y) {
        AppMidlet.StartGameScreen();
    }
}
