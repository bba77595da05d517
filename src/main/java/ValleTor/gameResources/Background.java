package ValleTor.gameResources;

import MelnoVio.GameCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The background image, scrolling down while the game runs.
 */
public class Background
    {

        Sprite spriteRoad;
        Timer AnimationTimer;
        int y;
        public int dy = 2;
        public int timeSpeed = 50;

        public Background ()
            {
            }

        public void createSprite (Image imgRoad)
            {
                spriteRoad = new Sprite (imgRoad);
            }

        /**
         * Scrolls back to the start
         */
        public void setCoordinates ()
            {
                y = 0;
            }

        /**
         * Start the timer that scrolls the background
         */
        public void startTimer ()
            {
                if (AnimationTimer == null)
                    {
                        AnimationTimer = new Timer ();
                        AnimationTimer.schedule (new AnimationBackground (this), 1, timeSpeed);
                    }
            }

        /**
         * Scrolls down, wrapping after one image height
         */
        void accelerate ()
            {
                if (GameCanvas.beginGame)
                    {
                        y = (y + dy) % spriteRoad.getHeight ();
                    }
            }

        /**
         * Draws the image and a copy right above it, so the screen stays
         * covered while it scrolls.
         */
        public void drawRoad (Graphics g)
            {
                spriteRoad.setPosition (0, y);
                spriteRoad.paint (g);
                spriteRoad.setPosition (0, y - spriteRoad.getHeight ());
                spriteRoad.paint (g);
            }
    }
