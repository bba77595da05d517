package ValleTor.gameResources;

import MelnoVio.Constants;
import MelnoVio.GameCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Class to handle the player bullets and collisions with other objects.
 */
public class Bullet
    {

        private int screenW = Constants.CANVAS_WIDTH;
        private int screenH = Constants.CANVAS_HEIGHT;
        Timer AnimationTimer;
        Sprite spriteBullet;
        private Concept con;
        public boolean fire = false;
        public boolean collision = false;
        int bulletX;
        int bulletY;

        /**
         * Bullet constructor.
         * 
         * @param con The Concept object
         */
        public Bullet (Concept con)
            {
                this.con = con;
                // Parked off the left edge until fired; outerSpace restores the same position.
                bulletX = -10;
                bulletY = 10;
            }

        /**
         * All & any reset computation is done here
         */
        public void resetItems ()
            {
                fire = false;
                // Starts at the ship's horizontal centre, half a ship height above posY.
                bulletX = Ship.posX + (GameCanvas.imgShip.getWidth () / 2);
                bulletY = Ship.posY - (GameCanvas.imgShip.getHeight () / 2);
                spriteBullet.setVisible (true);
                collision = false;

            }

        /**
         * Assigns The Bullet Sprite
         */
        public void createSprite (Sprite spriteBullet)
            {
                this.spriteBullet = spriteBullet;

            }

        /**
         * fire button pressed
         */
        public void firePressed ()
            {
            }

        /**
         * fire button released
         */
        public void fireReleased ()
            {}

        /**
         * Draw the bullet sprite on the screen at correct X,Y position
         * 
         * @param g Graphics
         */
        public void draw (Graphics g)
            {
                if (fire)
                    {
                        spriteBullet.setFrame (0);
                        spriteBullet.setPosition (bulletX, bulletY);
                        spriteBullet.paint (g);

                    }

            }

        public void startTimer ()
            {

                if (AnimationTimer == null)
                    {
                        AnimationTimer = new Timer ();
                        // Ticks every 5 ms at 1 px each, so a fired bullet rises up to 200 px per
                        // second.
                        AnimationTimer.schedule (new AnimationBullet (this), 1, 5);
                    }

            }

        /**
         * The fired bullet is handled by accelerating it in the upward
         * direction, when the boundary of the screen is reached or collision
         * takes place with any of the enemies the bullet vanishes out of the
         * screen.
         */
        synchronized void accelerate ()
            {

                if (GameCanvas.beginGame && fire)
                    {

                        bulletY = bulletY - 1;

                        // The bullet ends once bulletY drops below the bullet image width minus
                        // one, or once collision is set.
                        if (bulletY < ( GameCanvas.imgBullet.getWidth ()) - 1
                                || collision)
                            {
                                outerSpace ();
                            }

                    }

            }

        // When bullet vanishes out of the screen
        void outerSpace ()
            {

                fire = false;
                Ship.handleOk = true;
                bulletX = -10;
                bulletY = 10;
                spriteBullet.setVisible (true);
                collision = false;

            }


    }
