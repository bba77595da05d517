package MelnoVio;

import java.util.TimerTask;

/**
 * The game canvas's tick: it repaints, clears the Ready overlay once the game has begun, and
 * after game over keeps the Game Over overlay up for about two seconds before the result page.
 */
public class AnimationGame extends TimerTask {

    static final int GAME_OVER_TICKS = 20;
    GameCanvas GC;
    int gameOverTicks = 0;

    public AnimationGame(GameCanvas gc) {
        GC = gc;
    }

    public void run() {
        if (GameCanvas.beginGame) {
            GameCanvas.boolready = false;
        }
        if (!GameCanvas.boolGameOver) {
            gameOverTicks = 0;
        } else if (++gameOverTicks == GAME_OVER_TICKS) {
            GC.changeScreen();
        }
        GC.mypaint();
    }
}
