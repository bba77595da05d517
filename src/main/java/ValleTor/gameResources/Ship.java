/*
 * Runs the player's ship as a fixed-rate timer loop: HandleLeft, HandleRight, HandleUp and
 * HandleDown raise shared static direction flags, and keyReleased clears them. accelerate, driven
 * by an AnimationShip timer every timeSpeed ms, steps posX and posY by speed for each raised flag
 * and then clamps them to the playfield. HandleOk claims the first free entry of CO.bullet and
 * clears handleOk until Bullet.outerSpace sets it back. resetItems must run after GameCanvas has
 * loaded imgShip and imgControl, since it reads their sizes.
 */
package ValleTor.gameResources;

import MelnoVio.Constants;
import MelnoVio.GameCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * The player's ship: it moves while a direction is held and fires one
 * bullet at a time.
 */
public class Ship
    {

        /**
         * Static, so the direction flags, the position and handleOk are one shared state for every
         * Ship and can be read or set by other classes without an instance.
         */
        public static boolean boolGoLeft = false;
        public static boolean boolGoRight = false;
        public static boolean boolGoUp = false;
        public static boolean boolGoDown = false;
        public static int posX;
        public static int posY;
        // True while the ship may fire; Bullet.outerSpace sets it back
        public static boolean handleOk = true;
        public Sprite SpriteShip;
        /**
         * The fixed design size from Constants, not the real canvas size, so bounds stay at
         * 240x320 even after the canvas reports another size.
         */
        int screenW = Constants.CANVAS_WIDTH;
        int screenH = Constants.CANVAS_HEIGHT;
        Timer AnimationTimer;
        Concept CO;
        /**
         * Pixels moved per tick for each held direction; at the 20 ms period this is about 150
         * pixels a second.
         */
        int speed = 3;
        public int timeSpeed = 20;

        /**
         * Ship Constructor
         * 
         * @param CO
         */
        public Ship (Concept CO)
            {
                this.CO = CO;
            }

        /**
         * Places the ship at the bottom centre, above the controls, with no
         * direction held and ready to fire.
         */
        public void resetItems ()
            {
                // Centres the ship horizontally and stacks it above three control heights, inside
                // the bottom 50-pixel band shifted by AdsHeightDisplacement.
                posX = (screenW - GameCanvas.imgShip.getWidth ()) / 2;
                posY = screenH - 50 + GameCanvas.AdsHeightDisplacement - 3 * GameCanvas.imgControl.getHeight ()
                        - GameCanvas.imgShip.getHeight ();
                // Clears any direction still held from the previous game, so the new game starts
                // with the ship at rest.
                keyReleased ();
                handleOk = true;
            }

        public void createSprite (Sprite spriteShip)
            {
                this.SpriteShip = spriteShip;
            }

        public void draw (Graphics g)
            {
                SpriteShip.setPosition (posX, posY);
                SpriteShip.paint (g);
            }

        /**
         * Moves the ship in the held directions, kept between the ad bands.
         */
        void accelerate ()
            {
                // The timer keeps running while the game is paused or over; this check alone keeps
                // the ship still then.
                if (GameCanvas.beginGame)
                    {
                        // The flags are checked independently, so holding Left and Right together
                        // adds -3 and +3 and leaves posX where it was.
                        if (boolGoLeft)
                            {
                                posX = posX - speed;
                            }
                        if (boolGoRight)
                            {
                                posX = posX + speed;
                            }
                        if (boolGoUp)
                            {
                                posY = posY - speed;
                            }
                        if (boolGoDown)
                            {
                                posY = posY + speed;
                            }
                        // top and bottom keep the ship out of the 50-pixel bands at each edge,
                        // both shifted by AdsHeightDisplacement; bottom also subtracts the ship
                        // height so the whole sprite stays above the lower band.
                        int top = 50 - GameCanvas.AdsHeightDisplacement;
                        int bottom = screenH - 50 + GameCanvas.AdsHeightDisplacement - GameCanvas.imgShip.getHeight ();
                        posX = Math.max (0, Math.min (posX, screenW - GameCanvas.imgShip.getWidth ()));
                        // If top ever exceeds bottom, the outer Math.max wins and the ship sits at
                        // top.
                        posY = Math.max (top, Math.min (posY, bottom));
                    }
            }

        /**
         * Start the timer that moves the ship
         */
        public void startTimer ()
            {
                // Starts at most one timer per Ship; later calls, such as on a new game, reuse the
                // running one.
                if (AnimationTimer == null)
                    {
                        AnimationTimer = new Timer ();
                        AnimationTimer.schedule (new AnimationShip (this), 1, timeSpeed);
                    }
            }

        public void HandleLeft ()
            {
                boolGoLeft = true;
            }

        public void HandleRight ()
            {
                boolGoRight = true;
            }

        public void HandleUp ()
            {
                boolGoUp = true;
            }

        public void HandleDown ()
            {
                boolGoDown = true;
            }

        /**
         * Fires the first free bullet, if the ship may fire.
         */
        public void HandleOk ()
            {
                if (!handleOk)
                    {
                        return;
                    }
                // Scans in index order; if every bullet is already firing, nothing happens and
                // handleOk stays true.
                for (int i = 0; i < CO.bullet.length; i++ )
                    {
                        if (!CO.bullet[i].fire)
                            {
                                // Clearing handleOk first means only one shot is out at a time
                                // until Bullet.outerSpace allows the next.
                                handleOk = false;
                                // The bullet is repositioned and marked fired before its timer
                                // starts, so its first tick works on the new shot.
                                CO.bullet[i].resetItems ();
                                CO.bullet[i].fire = true;
                                CO.bullet[i].startTimer ();
                                return;
                            }
                    }
            }

        /**
         * Releases every direction.
         */
        public void keyReleased ()
            {
                // All four flags are cleared whatever key was released, so letting go of any key
                // stops every direction.
                boolGoLeft = false;
                boolGoRight = false;
                boolGoUp = false;
                boolGoDown = false;
            }
    }
