/*
 * Plays the MIDlet through the shared Emulator helpers and checks the current Displayable, the
 * game statics and the colours of chosen pixels in a painted frame. Every test shares one running
 * MIDlet and the static game state, so each test first reaches a known screen through newGame or
 * midlet(). Tests that change ad settings or the canvas size restore them in a finally block for
 * the tests that follow.
 */
package MelnoVio;

import static MelnoVio.Emulator.*;
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * The MIDlet, its menu, the game canvas and the result page, as a player meets them.
 */
public class ApplicationMidletTest {

    /**
     * Expected colours at chosen pixels, compared with paint(), whose pixels have the alpha byte
     * masked off.
     */
    static final int PAUSE = 0xc88214;
    static final int SHIP = 0xc8c8d2;
    static final int CONTROL = 0x505050;
    static final int BACK = 0x008c8c;
    static final int AD = 0x5a5ac8;
    static final int BANNER = 0xff00ff;
    /**
     * The link the bottom ad band opens when no ad URL is set or the banner can't be loaded.
     */
    static final String STUDIO = "http://www.studio.example/";

    /**
     * The game timers keep running between tests; clearing beginGame makes their accelerate calls
     * do nothing, so the next test starts from a still scene.
     */
    @After
    public void pauseGame() {
        GameCanvas.beginGame = false;
    }

    @Test
    public void okOrTapOnTheMenuStartsAGameAtReady() throws Exception {
        ApplicationMidlet midlet = midlet();
        midlet.menuCanvas.pointerReleased(120, 160);
        // setCurrent takes effect asynchronously in the emulator, so the test polls instead of
        // checking at once.
        waitFor(() -> current() == midlet.gameCanvas);
        GameCanvas.score = 40;
        // Score is changed after the game is shown and then a new game is started; the starting
        // value of 5 proves that each start reinitialises the score.
        newGame();
        assertEquals(5, (int) GameCanvas.score);
        int[] screen = paint();
        // The probes hit the Ready overlay in the middle, the ship, the four control pads at the
        // left and right edges, the back button at bottom right and the bottom ad band.
        assertEquals(READY, pixel(screen, 120, 100));
        assertEquals(SHIP, pixel(screen, 119, 185));
        assertEquals(CONTROL, pixel(screen, 10, 210));
        assertEquals(CONTROL, pixel(screen, 230, 210));
        assertEquals(CONTROL, pixel(screen, 10, 255));
        assertEquals(CONTROL, pixel(screen, 230, 255));
        assertEquals(BACK, pixel(screen, 230, 310));
        assertEquals(AD, pixel(screen, 10, 300));
    }

    @Test
    public void adSettingsShowTheirBannerAndOpenTheirLink() throws Exception {
        newGame();
        try {
            // Sets ads.image and ads.url, which requestAd hands over before asking again; the
            // finally block unsets both, so later tests see the default band.
            requestAd("/banner.png", "http://localhost/offer");
            assertEquals(BANNER, pixel(paint(), 10, 300));
            // The host message carries the link at its end, so the check uses endsWith.
            assertTrue(openAdBand().endsWith("http://localhost/offer"));
        } finally {
            requestAd(null, null);
        }
    }

    @Test
    public void withoutAdSettingsTheBandFallsBackToTheStudio() throws Exception {
        newGame();
        // An image with no URL still falls back to the default band colour and the studio link.
        requestAd("/banner.png", null);
        assertEquals(AD, pixel(paint(), 10, 300));
        assertTrue(openAdBand().endsWith(STUDIO));
        // An unreadable banner with a URL also leaves the studio link in adURL.
        requestAd("/no/such/banner.png", "http://localhost/offer");
        assertEquals(STUDIO, MenuCanvas.adURL);
    }

    @Test
    public void anotherScreenSizeShowsItsPageAndIgnoresInput() throws Exception {
        GameCanvas canvas = newGame();
        // 176x220 is not the 240x320 design size, so the canvas shows another page: the ship's
        // pixel now holds that page's grey and neither the Down key nor a tap on the left pad has
        // any effect.
        canvas.sizeChanged(176, 220);
        try {
            assertEquals(0x191919, pixel(paint(), 119, 185));
            key(-2);
            canvas.pointerPressed(20, 260);
            assertEquals(1, canvas.selectedMenu);
            assertFalse(GameCanvas.beginGame);
        } finally {
            // Restores the design size so later tests paint the game again.
            canvas.sizeChanged(240, 320);
        }
    }

    @Test
    public void rightSoftKeyOrBackButtonReturnsToTheMenu() throws Exception {
        ApplicationMidlet midlet = midlet();
        newGame();
        // -7 is the right soft key; the tap at (230,310) hits the back button.
        key(-7);
        waitFor(() -> current() == midlet.menuCanvas);
        newGame();
        tap(230, 310);
        waitFor(() -> current() == midlet.menuCanvas);
        GameCanvas.score = 40;
        // Any menu key starts a game, and the starting score of 5 again shows it was reset.
        midlet.menuCanvas.keyPressed(-5);
        waitFor(() -> current() == midlet.gameCanvas);
        assertEquals(5, (int) GameCanvas.score);
    }

    @Test
    public void upOrDownPausesOnTheAdBandAndOkOnTheGameResumes() throws Exception {
        GameCanvas canvas = newGame();
        key(-5);
        // The Ready overlay is cleared only on an AnimationGame tick after play begins, so wait
        // for it.
        waitFor(() -> !GameCanvas.boolready);
        // The first Down pauses and shows the Pause overlay; the second Down selects band 1 and
        // stays paused.
        key(-2);
        assertFalse(GameCanvas.beginGame);
        assertEquals(PAUSE, pixel(paint(), 120, 100));
        key(-2);
        assertEquals(1, canvas.selectedMenu);
        assertFalse(GameCanvas.beginGame);
        // OK with band 1 selected resumes play; key -1 then selects band 2 and pauses again.
        key(-5);
        assertTrue(GameCanvas.beginGame);
        key(-1);
        assertEquals(2, canvas.selectedMenu);
        assertFalse(GameCanvas.beginGame);
    }

    @Test
    public void hidingTheCanvasPausesAndStopsTheBlastSound() throws Exception {
        GameCanvas canvas = newGame();
        key(-5);
        // Replaces the blast sound with a player that records calls; the exact list checks that
        // hiding starts nothing else and stops it once.
        List<String> blastSound = recordSound(false);
        canvas.playMusicEnemyBlast();
        canvas.hideNotify();
        assertFalse(GameCanvas.beginGame);
        assertEquals(Arrays.asList("start", "stop"), blastSound);
    }

    @Test
    public void resultPageShowsScoresAndLeadsOn() throws Exception {
        ApplicationMidlet midlet = midlet();
        GameCanvas canvas = newGame();
        // Every sub-case starts from the result page so each exit is checked on its own.
        toResultPage(canvas);
        int[] page = paint();
        // Changing the score, then the best score, must each change the painted page, showing both
        // values are drawn.
        GameCanvas.score++;
        int[] otherScore = paint();
        assertFalse(Arrays.equals(page, otherScore));
        GameCanvas.MAXscore++;
        assertFalse(Arrays.equals(otherScore, paint()));
        // OK and a tap both start a new game on the game screen with the score reset to 5; the
        // right soft key returns to the menu.
        key(-5);
        assertEquals(canvas.GScreen, canvas.CurrentScreen);
        assertEquals(5, (int) GameCanvas.score);
        toResultPage(canvas);
        tap(120, 160);
        assertEquals(canvas.GScreen, canvas.CurrentScreen);
        toResultPage(canvas);
        key(-7);
        waitFor(() -> current() == midlet.menuCanvas);
    }

    /**
     * Calls gameOver and changeScreen directly instead of waiting for the ticks that AnimationGame
     * counts.
     */
    private static void toResultPage(GameCanvas canvas) {
        canvas.gameOver();
        canvas.changeScreen();
    }

    @Test
    public void beatenBestScoreReadsBackAfterARestartAndIsKept() throws Exception {
        // A key with no record store reads as an empty string.
        assertEquals("", rms_counter.Get("noSuchKey"));
        GameCanvas canvas = newGame();
        GameCanvas.score = 1000;
        // A score of 1000 beats the best; zeroing MAXscore in memory shows that the next game
        // reads 1000 back from storage.
        canvas.gameOver();
        GameCanvas.MAXscore = 0;
        newGame();
        assertEquals(1000, (int) GameCanvas.MAXscore);
        // A lower score of 20 must not overwrite the stored best of 1000.
        GameCanvas.score = 20;
        canvas.gameOver();
        GameCanvas.MAXscore = 0;
        newGame();
        assertEquals(1000, (int) GameCanvas.MAXscore);
    }
}
