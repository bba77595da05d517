/*
 * Runs the in-game screen of a ship game. It scales its images to the screen, builds sprites for
 * Concept and Background, plays two sounds, and draws either the play field or the DrawResultPage
 * result screen, with ad bands and a back button on top. The constructor loads images and then
 * sprites. SetInitialValue resets state and starts the background and animation timers. Key and
 * pointer input is routed by CurrentScreen either to the ship through con.ship or to
 * DrawResultPage. Drawing and input share static flags (beginGame, boolready, boolGameOver, score)
 * and the selection index selectedMenu.
 */
package MelnoVio;

import ValleTor.gameResources.Background;
import ValleTor.gameResources.Concept;
import ValleTor.gameResources.Ship;

import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import src.com.moonglabs.adslib.AdsObserver;

public class GameCanvas extends Canvas implements AdsObserver {

    /**
     * Its height is the left margin and part of the vertical offset of the score text.
     */
    public static Font ScreenFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    /**
     * Raw best-score text read from rms_counter under the key "MAXscore".
     */
    String str_score = "";
    /**
     * Logical screen size taken from Constants, not from getWidth/getHeight; every layout value
     * and the sizeChanged check use it.
     */
    int screenH = Constants.CANVAS_HEIGHT;
    int screenW = Constants.CANVAS_WIDTH;
    /**
     * Screen ids; CurrentScreen decides both what paint draws and where key and pointer events go.
     */
    int GScreen = 1;
    int RScreen = 2;
    int CurrentScreen = GScreen;
    /**
     * selectedMenu is 0 for the top ad band, 1 (MaxMenuItem) for the game area and MaxMenuItem + 1
     * for the bottom ad band; the ship only steers while it is 1.
     */
    int MaxMenuItem = 1;
    int selectedMenu = 1;
    int selectedMenuMinValue;
    int selectedMenuMaxValue;
    /**
     * Index 0 switches the top ad band on or off, index 1 the bottom band.
     */
    public static boolean[] isAdsOn = {false, true};
    /**
     * False while the canvas size differs from Constants; paint then shows only a notice and all
     * input is ignored.
     */
    boolean screen_size = true;
    /**
     * boolready shows the ready image, boolGameOver the game-over image; with neither set and
     * beginGame false, the pause image is shown.
     */
    static boolean boolready = true;
    static boolean boolGameOver = false;
    public static boolean beginGame = false;
    /**
     * Full-screen backdrop drawn centred on every paint before anything else.
     */
    Image iFScreen;
    /**
     * Ad image used when no ad arrives; 50 px high to match the ad band height used in drawAds.
     */
    Image defaultAdImg;
    public Image background;
    public static Image imgReady;
    public static Image imgGameOver;
    public static Image imgControl;
    public static Image imgControlPressed;
    public static Image imgPause;
    public static Image imgShip;
    public static Image imgBackground_1;
    public static Image imgBullet;
    public static Image imgBlast;
    public static Image imgEnemy_1;
    public static Image imgEnemyBlast_2;
    public static Image imgAsteroid_1;
    public static Image imgBird;
    Sprite spriteShip;
    Sprite spriteControls;
    Sprite spriteControlsPressed;
    Sprite spriteBullet;
    /**
     * Shifts both ad bands and the controls outward on short screens: with 15, the top band ends
     * at y 35 and the bottom band starts at screenH - 35.
     */
    public static int AdsHeightDisplacement = 0;
    /**
     * Kept as double but always shown and stored truncated to int.
     */
    public static double score = 0;
    public static double MAXscore = 0;
    /**
     * Created lazily by startTimer so that only one timer runs.
     */
    Timer AnimationTimer;
    MenuCanvas MC;
    ApplicationMidlet AppMidlet;
    DrawResultPage drawResult;
    /**
     * Holds the ship (con.ship) that all steering and fire calls go to.
     */
    Concept con;
    public static int bulletCount = 0;
    Background gameBackground;
    /**
     * Portrait-normalised size, the shorter side as width, so game objects keep the same size in
     * landscape.
     */
    int tempScreenW = 0;
    int tempScreenH = 0;
    /**
     * SetInitialValue sets this to 1.
     */
    public static int gameLevel = 2;
    public static int lifeCount = 3;
    /**
     * SetInitialValue sets this to true.
     */
    public static boolean handleOk = false;
    /**
     * Period in milliseconds between AnimationGame runs.
     */
    static int gameTimerSpeed = 100;
    /**
     * Players are created and prefetched once in loadSounds and reused for every play.
     */
    Player soundBlast;
    Player soundGameOver;

    /**
     * Only the exact size from Constants counts as valid; any other size, such as after rotation,
     * clears screen_size.
     */
    protected void sizeChanged(int w, int h) {
        if (w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT) {
            screen_size = true;
        } else {
            screen_size = false;
        }
    }

    public GameCanvas(ApplicationMidlet appMidlet) {




        // Full-screen mode is set first so the canvas covers the display the layout below assumes.
        setFullScreenMode(true);

        // For example, a 240x320 screen gets 15 and a 360x640 screen gets 0.
        if (screenH <= 320) {
            AdsHeightDisplacement = 15;
        } else {
            AdsHeightDisplacement = 0;
        }

        // For example, a 320x240 landscape screen gives tempScreenW 240 and tempScreenH 320.
        if (screenW < screenH) {
            tempScreenW = screenW;
            tempScreenH = screenH;
        } else {
            tempScreenW = screenH;
            tempScreenH = screenW;
        }

        // drawResult and con must exist before LoadImage, because createSprite hands sprites to
        // con. The temp sizes above must already be set for the object images.
        AppMidlet = appMidlet;
        drawResult = new DrawResultPage(this, appMidlet);
        con = new Concept(this);
        gameBackground = new Background();
        bulletCount = 0;
        LoadImage();
        createSprite();
        screen_size = true;
        selectedMenuMinMaxValue();
    }

    /**
     * Prepares a new round. It resets flags and selection, reloads the best score, resets Concept
     * and Background, and starts both timers.
     */
    void SetInitialValue() {
        beginGame = false;
        resetItems();
        gameLevel = 1;
        CurrentScreen = GScreen;
        boolGameOver = false;
        boolready = true;
        bulletCount = 0;
        selectedMenu = 1;
        handleOk = true;
        str_score = rms_counter.Get("MAXscore");
        // No stored value means a best score of 0. Unparsable text is ignored and leaves the
        // previous MAXscore.
        if (str_score.length() == 0) {
            MAXscore = 0;
        } else {
            try {
                MAXscore = Integer.parseInt(str_score);
            } catch (Exception ex) {
            }
        }
        // A round starts with 5 points, not 0.
        score = 5;
        con.resetItems();
        gameBackground.setCoordinates();
        gameBackground.startTimer();
        // startTimer does nothing if the timer already exists, so calling SetInitialValue again
        // does not add a second timer.
        startTimer();
    }

    void resetItems() {
    }

    /**
     * Leaving the screen stops the blast sound and clears beginGame, so the game shows the pause
     * image when it comes back.
     */
    protected void hideNotify() {
        super.hideNotify();
        stopMusicEnemyBlast();
        beginGame = false;
    }

    /**
     * Both WAV players are set to play once and moved through realize and prefetch, so a later
     * start() has less work before playback.
     */
    void loadSounds() {
        try {
            soundBlast = Manager.createPlayer(getClass().getResourceAsStream("/sound/enemy_blast.wav"), "audio/x-wav");
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        soundBlast.setLoopCount(1);
        try {
            soundBlast.realize();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }

        try {
            soundBlast.prefetch();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }

        //creating player for game over
        try {
            soundGameOver = Manager.createPlayer(getClass().getResourceAsStream("/sound/gameOver.wav"), "audio/x-wav");
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        soundGameOver.setLoopCount(1);
        try {
            soundGameOver.realize();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }

        try {
            soundGameOver.prefetch();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    public void playMusicEnemyBlast() {
        try {
            soundBlast.start();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * By the MMAPI rules, stop() pauses at the current position; the next start() resumes from
     * there.
     */
    public void stopMusicEnemyBlast() {
        try {
            soundBlast.stop();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    public void playMusicGameOver() {
        try {
            soundGameOver.start();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    public void stopMusicGameOver() {
        try {
            soundGameOver.stop();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    //=====================================================
    // Method Name   : LoadImage()
    // Parameters    : void
    // Return Type   : void
    // Description   : loading different  Images
    //=====================================================    
    void LoadImage() {
        // Each image loads in its own try, so a missing or bad resource leaves only that field
        // null. Overlay images are 5/6 of the screen wide and 1/4 high; on 240x320 that is 200x80.
        try {
            imgBackground_1 = LoadingCanvas.scaleImage(Image.createImage("/res/item/background/bg.png"), screenW, screenH);
        } catch (Exception ex) {
        }
        try {
            imgReady = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/ready.png"), (int) (0.8333333333333334 * screenW), (int) (0.25 * screenH));
        } catch (Exception ex) {
        }
        try {
            imgGameOver = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/gameover.png"), (int) (0.8333333333333334 * screenW), (int) (0.25 * screenH));
        } catch (Exception ex) {
        }
        try {
            imgPause = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/pause.png"), (int) (0.8333333333333334 * screenW), (int) (0.25 * screenH));
        } catch (Exception ex) {
        }


        try {
            // Scaled to the full screen width and the 50 px ad band height.
            defaultAdImg = LoadingCanvas.scaleImage(Image.createImage("/res/add.png"), screenW, 50);
        } catch (Exception e) {
        }
        try {
            iFScreen = LoadingCanvas.scaleImage(Image.createImage("/res/background.png"), screenW, screenH);
        } catch (Exception ex) {
        }
        try {
            // Bullet size comes from the portrait sizes; on 240x320 it is 10x20.
            imgBullet = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameObjects/bullet.png"), (int) (0.04166666666666666 * tempScreenW), (int) (0.0625 * tempScreenH));            
        } catch (Exception ex) {
        }
        // createSprite later needs imgShip, imgBullet, imgControl, imgControlPressed and
        // imgBackground_1 from these loads.
        loadShip();
        loadEnemy();
        loadAsteroid();
        loadBird();
        loadEnemyBlast();
        loadControl();
        loadSounds();
        loadblast();

    }

    /**
     * Explosion sheet of 3 columns by 2 rows. Each frame is 0.3125 of the short side by 0.234375
     * of the long side, and the totals are trimmed to a multiple of the column or row count. On
     * 240x320 the frame is 75x75 and the sheet 225x150.
     */
    void loadblast() {
        int MaxCol_man1_ = 3;
        int MaxRow_man1_ = 2;
        try {
            int Tempx = (int) (tempScreenW * 0.3125);
            int Tempy = (int) (tempScreenH * 0.234375);
            Tempx *= MaxCol_man1_;
            Tempy *= MaxRow_man1_;
            if (Tempx % MaxCol_man1_ != 0) {
                Tempx -= Tempx % MaxCol_man1_;
            }
            if (Tempy % MaxRow_man1_ != 0) {
                Tempy -= Tempy % MaxRow_man1_;
            }
            imgBlast = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameObjects/blast.png"), Tempx, Tempy);
        } catch (Exception ex) {
        }
    }

    /**
     * Enemy explosion sheet of 5 columns by 3 rows. On 240x320 the frame width 0.2083333*240
     * truncates to 49 and the height is 50, giving a 245x150 sheet.
     */
    void loadEnemyBlast() {
        //enemy
        int MaxCol_man1_ = 5;
        int MaxRow_man1_ = 3;
        try {
            int Tempx = (int) (tempScreenW * 0.2083333);
            int Tempy = (int) (tempScreenH * 0.15625);
            Tempx *= MaxCol_man1_;
            Tempy *= MaxRow_man1_;
            if (Tempx % MaxCol_man1_ != 0) {
                Tempx -= Tempx % MaxCol_man1_;
            }
            if (Tempy % MaxRow_man1_ != 0) {
                Tempy -= Tempy % MaxRow_man1_;
            }
            imgEnemyBlast_2 = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameObjects/h_blast_2.png"), Tempx, Tempy);
        } catch (Exception ex) {
        }

    }

    /**
     * Sheet of one column and three square frames. The side is 1/24 of the short side, trimmed
     * down to a multiple of 3. A computed side of 10 becomes 9, giving a sheet 9 wide and 27 high.
     */
    void loadBird() {
        int Tempx_ = 0;
        int Tempy_ = 0;
        int MaxCol_man1_ = 1;
        int MaxRow_man1_ = 3;
        try {
            Tempy_ = (int) (tempScreenW * 0.041666666666666664);
            if (Tempy_ % MaxRow_man1_ != 0) {
                Tempy_ -= Tempy_ % MaxRow_man1_;
            }
            Tempx_ = Tempy_ * MaxCol_man1_;
            Tempy_ *= MaxRow_man1_;
            imgBird = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameObjects/bird.png"), Tempx_, Tempy_);
        } catch (Exception ex) {
        }
    }

    /**
     * Single-frame ship, 0.2083333 of the short side by 0.15625 of the long side.
     */
    void loadShip() {
        try {            
            imgShip = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameObjects/ship.png"), (int) (0.2083333 * tempScreenW), (int) (0.15625 * tempScreenH));
        } catch (Exception ex) {
        }
    }

    /**
     * Sheet of five square frames side by side, each 1/16 of the short side; on 240 wide that is
     * 15, so the sheet is 75x15.
     */
    void loadAsteroid() {
        int Tempx_ = 0;
        int Tempy_ = 0;
        int MaxCol_man1_ = 5;
        int MaxRow_man1_ = 1;
        try {
            Tempy_ = (int) (tempScreenW * 0.125 / 2);
            if (Tempy_ % MaxRow_man1_ != 0) {
                Tempy_ -= Tempy_ % MaxRow_man1_;
            }
            Tempx_ = Tempy_ * MaxCol_man1_;
            Tempy_ *= MaxRow_man1_;
            imgAsteroid_1 = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameObjects/S.png"), Tempx_, Tempy_);
        } catch (Exception ex) {
        }
    }

    /**
     * Sheet of five frames side by side. On a 320-high portrait screen the height is exactly 65 px
     * (0.203125 * 320).
     */
    void loadEnemy() {
        try {
            //enemy
            int MaxCol_man1_ = 5;
            int MaxRow_man1_ = 1;
            int Tempx = (int) (tempScreenW * 0.2708333333333333);
            int Tempy = (int) (tempScreenH * 0.203125);

            Tempx *= MaxCol_man1_;
            Tempy *= MaxRow_man1_;

            if (Tempx % MaxCol_man1_ != 0) {
                Tempx -= Tempx % MaxCol_man1_;
            }
            if (Tempy % MaxRow_man1_ != 0) {
                Tempy -= Tempy % MaxRow_man1_;
            }
            imgEnemy_1 = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameObjects/H.png"), Tempx, Tempy);
        } catch (Exception ex) {
        }
    }

    /**
     * Five square control frames, each 1/8 of the short side; on 240 wide the sheet is 150x30.
     * Normal and pressed images get the same size so their frames line up.
     */
    void loadControl() {
        int Tempx_ = 0;
        int Tempy_ = 0;
        int MaxCol_man1_ = 5;
        int MaxRow_man1_ = 1;
        try {
            Tempy_ = (int) (tempScreenW * 0.125);
            if (Tempy_ % MaxRow_man1_ != 0) {
                Tempy_ -= Tempy_ % MaxRow_man1_;
            }
            Tempx_ = Tempy_ * MaxCol_man1_;
            Tempy_ *= MaxRow_man1_;
            imgControl = LoadingCanvas.scaleImage(Image.createImage("/res/item/controls/control.png"), Tempx_, Tempy_);
            imgControlPressed = LoadingCanvas.scaleImage(Image.createImage("/res/item/controls/control_pressed.png"), Tempx_, Tempy_);
        } catch (Exception ex) {
        }
    }

    /**
     * Ship and bullet are single-frame sprites. The control sheets are cut into five frames of
     * width/5, and drawControls uses frames 1 to 4.
     */
    void createSprite() {
        spriteShip = new Sprite(imgShip, imgShip.getWidth(), imgShip.getHeight());
        spriteBullet = new Sprite(imgBullet, imgBullet.getWidth(), imgBullet.getHeight());
        con.createSprite(spriteShip, spriteBullet);
        spriteControls = new Sprite(imgControl, imgControl.getWidth() / 5, imgControl.getHeight());
        spriteControlsPressed = new Sprite(imgControlPressed, imgControlPressed.getWidth() / 5, imgControlPressed.getHeight());
        gameBackground.createSprite(imgBackground_1);
    }

    /**
     * Selection runs 0 (top ad), 1 (game), MaxMenuItem + 1 (bottom ad). Bands that are switched
     * off are left out of the range, so with isAdsOn {false, true} it is 1..2.
     */
    void selectedMenuMinMaxValue() {
        if (isAdsOn[0]) {
            selectedMenuMinValue = 0;
        } else {
            selectedMenuMinValue = 1;
        }
        if (isAdsOn[1]) {
            selectedMenuMaxValue = MaxMenuItem + 1;
        } else {
            selectedMenuMaxValue = MaxMenuItem;
        }
    }

    /**
     * The orientation check comes first. After that the backdrop, the current screen, the ad bands
     * and the back button are drawn in that order, so ads and the back button end up on top.
     */
    public void paint(Graphics g) {
        if (!screen_size) {
            beginGame = false;
            // Clearing beginGame here leaves the game paused after a rotation.
            showOrientationChange(g);
            return;
        }
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, screenW, screenH);
        drawBackground(g);
        // Limits drawing to the logical screen size, which can be smaller than the real canvas.
        g.setClip(0, 0, screenW, screenH);
        g.setColor(255, 255, 255);
        //Draw Game Screen
        if (CurrentScreen == GScreen) {
            drawGamesection(g);
        } else if (CurrentScreen == RScreen) {
            //draw result Screen
            drawResult.drawResultPage(g);
        }
        drawAds(g);
        drawBack(g);
    }

    /**
     * Uses the real canvas size, because the logical size no longer matches.
     */
    private void showOrientationChange(Graphics g) {
        int W = this.getWidth();
        int H = this.getHeight();
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, W, H);
        g.setColor(255, 255, 255);
        g.drawString("screen orientation change", W / 2, 55, Graphics.HCENTER | Graphics.TOP);
        g.drawString("is not supported", W / 2, 75, Graphics.HCENTER | Graphics.TOP);
        g.drawString("Please switch back to", W / 2, 95, Graphics.HCENTER | Graphics.TOP);
        g.drawString("previous screen orientation", W / 2, 115, Graphics.HCENTER | Graphics.TOP);
    }

    /**
     * Background, objects and score are drawn first, then one overlay, with ready taking priority
     * over pause and pause over game over, then the controls.
     */
    void drawGamesection(Graphics g) {
        gameBackground.drawRoad(g);
        con.draw(g);
        drawScore(g);
        if (boolready) {
            drawReady(g);
        } else if (!boolready && !beginGame && !boolGameOver) {
            drawPause(g);
        } else if (boolGameOver) {
            drawGameOver(g);
        }
        drawControls(g);
        g.setColor(255, 255, 255);
    }

    public void drawScore(Graphics g) {
        // The font height is both the left margin and the offset below the top ad band edge (50 -
        // AdsHeightDisplacement).
        int gap = ScreenFont.getHeight();
        g.setFont(ScreenFont);

        g.setColor(25, 25, 25);
        g.drawString("SCORE :" + (int) score + "", gap,
                ScreenFont.getHeight() + 50 - AdsHeightDisplacement,
                Graphics.TOP | Graphics.LEFT);
    }

    public void drawReady(Graphics g) {
        // imgGameOver is scaled to the same size as imgReady, so the offset matches. Centred at
        // screenH/2 - h/2, the image ends at mid-screen; with 320 and 80 it spans y 80 to 160.
        g.drawImage(imgReady, screenW / 2, screenH / 2 - imgGameOver.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    public void drawPause(Graphics g) {
        g.drawImage(imgPause, screenW / 2, screenH / 2 - imgPause.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    public void drawGameOver(Graphics g) {
        g.drawImage(imgGameOver, screenW / 2, screenH / 2 - imgGameOver.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Four buttons in two rows at the left and right edges, just above the bottom ad band. Left
     * uses frame 1, right frame 2, up frame 4 (upper left) and down frame 3 (upper right).
     */
    public void drawControls(Graphics g) {
        // extra half-height gap above the bottom ad area
        int temp = imgControl.getHeight() / 2;
        int x = 0;
        // Example: screenH 320, displacement 15 and button height 30 give a lower row at y 240 and
        // an upper row at y 195.
        int y = screenH - 50 + AdsHeightDisplacement - imgControl.getHeight() - temp;
        // Static Ship direction flags choose between the pressed and the normal sheet for each
        // button.
        if (Ship.boolGoLeft) {
            spriteControlsPressed.setFrame(1);
            spriteControlsPressed.setPosition(x, y);
            spriteControlsPressed.paint(g);
        } else {
            spriteControls.setFrame(1);
            spriteControls.setPosition(x, y);
            spriteControls.paint(g);
        }

        // The right column starts one frame width (sheet width / 5) from the right edge.
        x = screenW - imgControl.getWidth() / 5;
        if (Ship.boolGoRight) {
            spriteControlsPressed.setFrame(2);
            spriteControlsPressed.setPosition(x, y);
            spriteControlsPressed.paint(g);
        } else {
            spriteControls.setFrame(2);
            spriteControls.setPosition(x, y);
            spriteControls.paint(g);
        }
        x = 0;
        y = screenH - 50 + AdsHeightDisplacement - 2 * imgControl.getHeight() - imgControl.getHeight() / 2 - temp;
        if (Ship.boolGoUp) {
            spriteControlsPressed.setFrame(4);
            spriteControlsPressed.setPosition(x, y);
            spriteControlsPressed.paint(g);
        } else {
            spriteControls.setFrame(4);
            spriteControls.setPosition(x, y);
            spriteControls.paint(g);
        }

        x = screenW - imgControl.getWidth() / 5;
        y = screenH - 50 + AdsHeightDisplacement - 2 * imgControl.getHeight() - imgControl.getHeight() / 2 - temp;
        if (Ship.boolGoDown) {
            spriteControlsPressed.setFrame(3);
            spriteControlsPressed.setPosition(x, y);
            spriteControlsPressed.paint(g);
        } else {
            spriteControls.setFrame(3);
            spriteControls.setPosition(x, y);
            spriteControls.paint(g);
        }
    }

    private void drawBackground(Graphics g) {
        g.drawImage(iFScreen, screenW / 2, screenH / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Vibrates for one second and plays the game-over sound. Clearing beginGame together with
     * setting boolGameOver makes drawGamesection show the game-over image instead of pause.
     */
    public void gameOver() {
        Display.getDisplay(AppMidlet).vibrate(1000);
        playMusicGameOver();
        boolGameOver = true;
        beginGame = false;
        // The best score is stored as truncated int text only when it is beaten.
        if (score > MAXscore) {
            MAXscore = score;
            rms_counter.Set("MAXscore", (int) MAXscore + "");
        }
    }

    /**
     * Stops the game-over sound; from then on paint and input go to DrawResultPage.
     */
    void changeScreen() {
        stopMusicGameOver();
        CurrentScreen = RScreen;
    }

    /**
     * Anchored at the bottom-right corner; calculateSelectionitem and pointerReleased hit-test the
     * same rectangle.
     */
    void drawBack(Graphics g) {
        g.drawImage(LoadingCanvas.back, screenW - LoadingCanvas.back.getWidth(), screenH - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * serviceRepaints blocks until the requested paint has finished, so the screen is current when
     * this returns.
     */
    public void mypaint() {
        repaint();
        serviceRepaints();
    }

    /**
     * ***************************************
     */
    /**
     * ************Handle Key
     * Events*****************************************
     */
    /**
     * ***************************************
     */
    public void keyPressedMenu(int keyCode) {
        // The negative codes are the device soft, OK and arrow keys named in the comments below.
        // Up and down move the selection, while OK and the number or letter keys act on the ship.
        switch (keyCode) {
            //right Soft Key
            case -7:
                HandleRightSoft();
                break;
            //Left Soft key
            case -6:
                HandleLeftSoft();
                break;
            //Ok KEy
            case -5:
                HandleOKKey();
                break;
            //Down key
            case -2:
                HandleDown();
                break;
            //Up key
            case -1:
                HandleUp();
                break;

            // Keypad 2, 4, 6 and 8 and the letters t, f, h and b (codes 116, 102, 104, 98) steer
            // up, left, right and down.
            case KEY_NUM2:
                handleShipUp();
                break;
            case KEY_NUM4:
                handleShipLeft();
                break;

            case KEY_NUM6:
                handleShipRight();
                break;
           
            case KEY_NUM8:
                handleShipDown();
                break;
            //'b', 'f', 'h', 't' letter keys
            case 98:
                handleShipDown();
                break;
            case 102:
                handleShipLeft();
                break;
            case 104:
                handleShipRight();
                break;
            case 116:
                handleShipUp();
                break;
            default:
                break;
        }
    }

    /**
     * Ignored while the size is wrong; each accepted key is followed by an immediate repaint.
     */
    protected void keyPressed(int keyCode) {
        if (screen_size) {
            //Draw Game Screen
            if (CurrentScreen == GScreen) {
                keyPressedMenu(keyCode);
                //draw result Screen
            } else {
                drawResult.keyPressed(keyCode);
            }
            mypaint();
        }
    }

    /**
     * Releasing a key ends ship input only while the game runs.
     */
    protected void keyReleased(int keyCode) {
        if (screen_size) {
            if (beginGame) {
                con.ship.keyReleased();
            }
        }
    }

    /**
     * beginGame is decided before wrapping. For example, with range 1..2, Up from 1 gives 0, which
     * clears beginGame and then wraps to 2, the bottom band. Wrapping onto 1 likewise leaves
     * beginGame false.
     */
    private void HandleUp() {
        selectedMenu--;
        if (selectedMenu != MaxMenuItem) {
            beginGame = false;
        }
        if (selectedMenu == MaxMenuItem) {
            beginGame = true;
        }
        if (selectedMenu < selectedMenuMinValue) {
            selectedMenu = selectedMenuMaxValue;
        }
    }

    /**
     * Mirror of HandleUp: with range 1..2, Down from 2 gives 3, clears beginGame and wraps to 1.
     */
    private void HandleDown() {
        selectedMenu++;
        if (selectedMenu != MaxMenuItem) {
            beginGame = false;
        }
        if (selectedMenu == MaxMenuItem) {
            beginGame = true;
        }
        if (selectedMenu > selectedMenuMaxValue) {
            selectedMenu = selectedMenuMinValue;
        }
    }

    /**
     * Steering only works while the game area is selected, so key presses while an ad band is
     * selected do not move the ship.
     */
    private void handleShipLeft() {
        if (selectedMenu == 1) {
            con.ship.HandleLeft();
        }
    }

    private void handleShipRight() {
        if (selectedMenu == 1) {
            con.ship.HandleRight();
        }
    }

    private void handleShipDown() {
        if (selectedMenu == 1) {
            con.ship.HandleDown();
        }
    }

    private void handleShipUp() {
        if (selectedMenu == 1) {
            con.ship.HandleUp();
        }
    }

    /**
     * Firing is passed on only while the game runs.
     */
    public void handleShipFire() {
        if (beginGame) {
            con.ship.HandleOk();
        }
    }

    /**
     * Selection MaxMenuItem + 1 is the bottom band. openBottomURL opens MenuCanvas.adURL, the link
     * of the image drawn in that bottom band. Any other selection starts the game and passes the
     * press to the ship.
     */
    private void HandleOKKey() {
        if (selectedMenu == MaxMenuItem + 1) {
            beginGame = false;
            openBottomURL();
        } else {
            // The same press starts or resumes play and is also passed to the ship.
            beginGame = true;
            con.ship.HandleOk();
        }
    }

    void HandleLeftSoft() {
    }

    /**
     * beginGame is cleared before handing control to the midlet's menu screen, so the game stays
     * paused.
     */
    void HandleRightSoft() {
        beginGame = false;
        AppMidlet.StartMenuScreen();
    }

    /**
     * The first run is after 1 ms, then one every gameTimerSpeed ms.
     */
    void startTimer() {
        if (AnimationTimer == null) {
            AnimationTimer = new Timer();
            AnimationTimer.schedule(new AnimationGame(this), 1, gameTimerSpeed);
        }
    }

    /**
     * Cancelling stops all further AnimationGame runs of this timer.
     */
    void endTimer() {
        AnimationTimer.cancel();
    }

    /**
     * Touch hit-test in priority order: back button, bottom band, top band, the four control
     * zones, the middle third, and finally anywhere else.
     */
    void calculateSelectionitem(int x, int y) {
        int temp = imgControl.getHeight() / 2;
        // Tested first, so a tap on the back button wins even where it overlaps the bottom ad
        // band.
        if (x > screenW - LoadingCanvas.back.getWidth() && y > screenH - LoadingCanvas.back.getHeight()) {
            beginGame = false;
            HandleRightSoft();
        } else if (y >= screenH - 50 + AdsHeightDisplacement) {
            // Selects the bottom band and opens its link through HandleOKKey.
            System.out.println("Bottum ADS");
            selectedMenu = MaxMenuItem + 1;
            HandleOKKey();
        } else if (y < 50 - AdsHeightDisplacement) {
            // The top band is only selected; no link is opened here.
            System.out.println("top ADS");
            selectedMenu = 0;
        } else if (x > 0 && x < screenW / 3 && y > screenH / 2 && y < screenH - 50 + AdsHeightDisplacement - imgControl.getHeight() - temp) {
            // The zones use the lower half of the screen. The left and right thirds above the
            // bottom button row map to up and down, matching where drawControls puts those
            // buttons. With 240x320, displacement 15 and 30 px buttons, a left-third tap at y 200
            // is up and at y 250 is left.
            beginGame = true;
            handleShipUp();
        } else if (x > screenW - screenW / 3 && y > screenH / 2 && y < screenH - 50 + AdsHeightDisplacement - imgControl.getHeight() - temp) {
            beginGame = true;
            handleShipDown();
        } else if (x > 0 && x < screenW / 3 && y < screenH - 50 + AdsHeightDisplacement && y >= screenH - 50 + AdsHeightDisplacement - imgControl.getHeight() - temp) {
            // The bottom button row, from its top edge down to the bottom ad band, maps to left in
            // the left third and right in the right third.
            beginGame = true;
            handleShipLeft();
        } else if (x > screenW - screenW / 3 && y < screenH - 50 + AdsHeightDisplacement && y >= screenH - 50 + AdsHeightDisplacement - imgControl.getHeight() - temp) {
            beginGame = true;
            handleShipRight();
        } else if (x > screenW / 3 && x < screenW - screenW / 3 && y > screenH / 2 && y < screenH - 50 + AdsHeightDisplacement) {
            // The middle third of the lower half only starts or resumes play.
            beginGame = true;
        } else {
            // A tap anywhere else, such as the upper half, selects the game area and starts play.
            selectedMenu = 1;
            beginGame = true;
        }
        mypaint();
    }

    /**
     * On the result screen the press is passed to DrawResultPage.pointerReleased.
     */
    protected void pointerPressed(int x, int y) {
        if (screen_size) {
            if (CurrentScreen == GScreen) {
                calculateSelectionitem(x, y);
            } else {
                drawResult.pointerReleased(x, y);
            }
        }
    }

    /**
     * The back button is checked on release as well; any other release during play ends ship
     * input.
     */
    protected void pointerReleased(int x, int y) {
        if (screen_size) {
            if (x > screenW - LoadingCanvas.back.getWidth() && y > screenH - LoadingCanvas.back.getHeight()) {
                beginGame = false;
                HandleRightSoft();
            } else if (beginGame) {
                con.ship.keyReleased();
            }
        }
    }

    protected void pointerDragged(int x, int y) {
    }

    //=====================================================
    // Method Name   : public void adsReceived(Vector vector)
    // Parameters    : Vector vector
    // Return Type   : void
    // Description   : Performing the Vector operations  
    //=====================================================
    public void adsReceived(Vector vector) {
        // The top and bottom fields both take element 0 as the image and element 1 as the link. A
        // null image is replaced by defaultAdImg with a fixed fallback link.
        MenuCanvas.adImg = (Image) vector.elementAt(0);
        MenuCanvas.adURL = (String) vector.elementAt(1);
        MenuCanvas.adImg1 = (Image) vector.elementAt(0);
        MenuCanvas.adURL1 = (String) vector.elementAt(1);
        if (MenuCanvas.adImg == null) {
            MenuCanvas.adImg = defaultAdImg;
            MenuCanvas.adURL = "http://www.studio.example/";
        }
        if (MenuCanvas.adImg1 == null) {
            MenuCanvas.adImg1 = defaultAdImg;
            MenuCanvas.adURL1 = "http://www.studio.example/";
        }
        mypaint();
    }

    //=====================================================
    // Method Name   : public void adsReceivedError(int i)
    // Parameters    : int i
    // Return Type   : void
    // Description   : handling the error operations  
    //=====================================================
    public void adsReceivedError(int i) {
        // Both bands fall back to defaultAdImg and the fixed link; no repaint is requested, so
        // they show on the next paint.
        try {
            MenuCanvas.adImg1 = MenuCanvas.adImg = defaultAdImg;
            MenuCanvas.adURL = "http://www.studio.example/";
            MenuCanvas.adURL1 = "http://www.studio.example/";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A selected bottom band gets a yellow box drawn 2 px above it. The top image is anchored by
     * its bottom edge and the bottom image by its top edge. Any exception, such as a null ad
     * image, is caught and skips the rest of the drawing for this paint.
     */
    private void drawAds(Graphics g) {
        try {
            if (selectedMenu == MaxMenuItem + 1) {
                g.setColor(246, 234, 46);
                g.fillRect(0, screenH - 50 - 2 + AdsHeightDisplacement, MenuCanvas.adImg1.getWidth(), MenuCanvas.adImg1.getHeight());
            }
            if (isAdsOn[0]) {
                g.drawImage(MenuCanvas.adImg1, 0, 50 - AdsHeightDisplacement, Graphics.BOTTOM | Graphics.LEFT);
            }
            if (isAdsOn[1]) {
                g.drawImage(MenuCanvas.adImg, 0, screenH - 50 + AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Asks the platform to open the top band link; a failure is ignored.
     */
    void openTopURL() {
        try {
            AppMidlet.platformRequest(MenuCanvas.adURL1);
        } catch (Exception ee) {
        }
    }

    /**
     * Asks the platform to open the bottom band link; a failure is ignored.
     */
    void openBottomURL() {
        try {
            AppMidlet.platformRequest(MenuCanvas.adURL);
        } catch (Exception ee) {
        }
    }
}
