/*
 * Checks play on the shared emulated game: each test starts from newGame, moves objects by setting
 * their public coordinates, presses keys or taps, and then polls until the timer threads show the
 * expected effect. Because the ship, bullets, enemies, asteroids, birds and background all move on
 * their own timers, results are awaited with waitFor rather than checked at once. The @After hook
 * clears beginGame so those timers stop moving anything before the next test.
 */
package ValleTor.gameResources;

import static MelnoVio.Emulator.*;
import static org.junit.Assert.*;

import java.util.List;

import javax.microedition.lcdui.Canvas;

import MelnoVio.GameCanvas;

import org.junit.After;
import org.junit.Test;

/**
 * Game play: the ship, enemies, asteroids, birds, bullets and background as the canvas runs them.
 */
public class ConceptTest {

    /**
     * Expected colours: the Game Over overlay, the result page, an asteroid and a pressed control
     * pad.
     */
    static final int GAME_OVER = 0xaa1e1e;
    static final int RESULT = 0x0a0a28;
    static final int ASTEROID = 0x826446;
    static final int PRESSED = 0xe6e6e6;

    @After
    public void pauseGame() {
        GameCanvas.beginGame = false;
    }

    /**
     * Reports only the first held direction, in the order L, R, U, D, or '-' when none is held.
     */
    private static char held() {
        return Ship.boolGoLeft ? 'L' : Ship.boolGoRight ? 'R' : Ship.boolGoUp ? 'U' : Ship.boolGoDown ? 'D' : '-';
    }

    /**
     * Enemies are moved far above the screen so none can hit the ship or a bullet unless a test
     * places one.
     */
    private static Concept newGameWithEnemiesAway() throws Exception {
        newGame();
        for (GameObjects enemy : concept().enemies) {
            enemy.y = -10000;
        }
        return concept();
    }

    @Test
    public void okStartsPlayAndEverythingMoves() throws Exception {
        newGame();
        Concept con = concept();
        int enemyY = con.enemies[1].y;
        // Setting the asteroid high first makes its fall easy to tell from any reset.
        con.asteroids[0].Y[0] = -1000;
        int asteroidY = con.asteroids[0].Y[0];
        int birdX = con.bird[0].X[0];
        int roadY = background().y;
        key(-5);
        // After OK, enemies and the asteroid move down, the bird moves left, the background
        // scrolls and the asteroid's x drops below 200.
        waitFor(() -> con.enemies[1].y > enemyY && con.asteroids[0].Y[0] > asteroidY
                && con.bird[0].X[0] < birdX && background().y != roadY && con.asteroids[0].X[0] < 200);
        waitFor(() -> pixel(paint(), 120, 100) != READY);
    }

    @Test
    public void keysAndTouchZonesSteerWhileHeld() throws Exception {
        newGame();
        key(-5);
        // Each direction is checked with its number key and its letter key, matched in pairs
        // against "UULLRRDD".
        int[] keys = {Canvas.KEY_NUM2, 't', Canvas.KEY_NUM4, 'f', Canvas.KEY_NUM6, 'h', Canvas.KEY_NUM8, 'b'};
        for (int i = 0; i < keys.length; i++) {
            key(keys[i]);
            assertEquals("UULLRRDD".charAt(i), held());
            releaseKey(keys[i]);
            assertEquals('-', held());
        }
        // Touch zones: (20,200) up, (20,260) left, (220,260) right and (220,200) down; releasing
        // the pointer must clear the direction.
        int[][] zones = {{20, 200}, {20, 260}, {220, 260}, {220, 200}};
        for (int i = 0; i < zones.length; i++) {
            pointerDown(zones[i][0], zones[i][1]);
            assertEquals("ULRD".charAt(i), held());
            pointerUp(zones[i][0], zones[i][1]);
            assertEquals('-', held());
        }
        int x = Ship.posX;
        key(Canvas.KEY_NUM4);
        waitFor(() -> Ship.posX < x);
        // The left pad at (10,255) is drawn in the pressed colour while Left is held.
        assertEquals(PRESSED, pixel(paint(), 10, 255));
        releaseKey(Canvas.KEY_NUM4);
        // 50 ms lets a tick already running finish; over the next 100 ms, about five 20 ms ticks,
        // the ship must not move.
        Thread.sleep(50);
        int stopped = Ship.posX;
        Thread.sleep(100);
        assertEquals(stopped, Ship.posX);
    }

    @Test
    public void bulletBlastsAnEnemyForFivePointsWithTheBlastSound() throws Exception {
        Concept con = newGameWithEnemiesAway();
        GameObjects target = con.enemies[1];
        target.x = Ship.posX;
        target.y = Ship.posY - 150;
        List<String> blastSound = recordSound(false);
        // With the first 19 bullets marked as firing, OK has to pick bullet 19, which leaves from
        // the ship's horizontal centre.
        for (int i = 0; i < 19; i++) {
            con.bullet[i].fire = true;
        }
        key(-5);
        assertTrue(con.bullet[19].fire);
        assertEquals(Ship.posX + GameCanvas.imgShip.getWidth() / 2, con.bullet[19].bulletX);
        waitFor(() -> target.blast);
        // The starting score of 5 plus five points for the blast gives 10; handleOk comes back
        // once the bullet is gone.
        assertEquals(10, (int) GameCanvas.score);
        assertTrue(blastSound.contains("start"));
        waitFor(() -> Ship.handleOk);
    }

    @Test
    public void shipMeetingTheFirstEnemyEndsTheGame() throws Exception {
        Concept con = newGameWithEnemiesAway();
        List<String> gameOverSound = recordSound(true);
        // The tap at (120,200) falls between the four pad zones and starts play.
        tap(120, 200);
        waitFor(() -> pixel(paint(), 120, 100) != READY);
        // Placing the first enemy on the ship ends the game: the Game Over overlay and its sound
        // start, then the result page appears and the sound is stopped.
        con.enemies[0].x = Ship.posX;
        con.enemies[0].y = Ship.posY;
        waitFor(() -> !GameCanvas.beginGame);
        assertEquals(GAME_OVER, pixel(paint(), 120, 100));
        assertTrue(gameOverSound.contains("start"));
        waitFor(() -> pixel(paint(), 5, 100) == RESULT);
        assertTrue(gameOverSound.contains("stop"));
    }

    @Test
    public void asteroidsArePainted() throws Exception {
        newGame();
        Asteroids asteroid = concept().asteroids[0];
        asteroid.X[0] = 40;
        // The probe at (45,175) lies inside the asteroid drawn at (40,170).
        asteroid.Y[0] = 170;
        assertEquals(ASTEROID, pixel(paint(), 45, 175));
    }

    @Test
    public void birdsFlyFasterAtTenAndANewGameRestoresTheirSpeed() throws Exception {
        newGame();
        Concept con = concept();
        // At a score of 10 with the speed-up flag set, a running game clears the flag and at least
        // one bird moves at dx 4 and dy 2; a new game puts every bird back to 3 and 1.
        GameCanvas.score = 10;
        Bird.speedIncrement = true;
        tap(120, 200);
        waitFor(() -> !Bird.speedIncrement);
        GameCanvas.beginGame = false;
        int faster = 0;
        for (Bird bird : con.bird) {
            if (bird.dx == 4 && bird.dy == 2) {
                faster++;
            }
        }
        assertTrue(faster > 0);
        newGame();
        for (Bird bird : con.bird) {
            assertEquals(3, bird.dx);
            assertEquals(1, bird.dy);
        }
    }
}
