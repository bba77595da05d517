/*
 * Moves and draws one enemy that starts above the screen at a random x, falls while bouncing
 * between the side edges, and after a bullet hit plays a three-stage blast while falling faster.
 * Concept makes five, gives each a shared sprite pair, a movement type and a frame, sets blast on
 * a hit and reads x, y and spriteObj for its collision tests. resetItems places the enemy and
 * clears its blast state, startTimer schedules a repeating AnimationEnemy task, and set places it
 * again above the screen once it passes the bottom.
 */
package ValleTor.gameResources;

import MelnoVio.Constants;
import MelnoVio.GameCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * This class handles the Animation and Movement of the Enemies on the
 * Screen
 */
public class GameObjects
    {

        Image imageOtherCars;
        Sprite spriteObj;
        Sprite spriteObjBlast;
        int screenW = Constants.CANVAS_WIDTH;
        int screenH = Constants.CANVAS_HEIGHT;
        int MaxRow_man1 = 0;
        int MaxCol_man1 = 0;

        public int faceX = 0;
        public int faceY = 0;
        GameCanvas GC;
        Timer AnimationTimer;
        Timer objectAnimation;

        public int X[];
        public int Y[];
        /**
         * Static and written as 1 by enemies, asteroids and birds alike; the X and Y arrays and
         * the band width in ExactRandom_forY depend on it.
         */
        public static int maxCopies = 1;

        public int dx = 3;
        public int dy = 2;
        public int timeSpeed = 20;

        Concept CO;
        public boolean flag = false;
        int frameNo;
        int type; // 2 moves right, 0 moves left, anything else only falls

        /**
         * Row of blastFrames shown while blast is set, 0..2, advanced every 5 accelerate calls
         * while blasting.
         */
        int blastStage;
        /**
         * Set by Concept when a bullet lands inside this enemy; cleared only by set and
         * resetItems.
         */
        boolean blast;
        int count;
        // blast frames: one row per blast stage, one column per enemy frame
        int blastFrames[][] =
            {
                { 0, 1, 2, 3, 4 },
                { 5, 6, 7, 8, 9 },
                { 10, 11, 12, 13, 14 } };
        /**
         * Live position used by draw, accelerate and Concept's bullet test; X[0] and Y[0] get the
         * same value only when the enemy is placed.
         */
        int x;
        int y;

        /**
         * Enemy Constructor
         * 
         * @param CO
         */
        public GameObjects (Concept CO)
            {
                GameObjects.maxCopies = 1;
            }

        /**
         * All & any reset computation is done here
         */
        void resetItems ()
            {
                dx = 3;
                dy = 2;
                blastStage = 0;
                count = 0;
                blast = false;
                resetSprite_1 ();

            }

        /**
         * This is used to Position The Enemy Sprite
         */
        void resetSprite_1 ()
            {
                // Three slots are drawn and one kept, so the start comes from a later band of
                // ExactRandom_forY than a single draw would give.
                int temp[] = new int[3];
                GameObjects.maxCopies = 1;
                X = new int[GameObjects.maxCopies];
                Y = new int[GameObjects.maxCopies];
                ExactRandom_forX (temp);
                // temp[2] is the third of three distinct x values in 0..screenW - frame width - 1,
                // the frame being a fifth of the sheet.
                X[0] = temp[2];
                x = X[0];
                // temp still holds the x values, which the duplicate test compares against.
                // Example: screenH 320 and enemy height 40 give slots in -280..-1, -600..-280 and
                // -920..-600, so the enemy starts 280 to 600 pixels above the top.
                ExactRandom_forY (temp);
                Y[0] = temp[1];
                y = Y[0];
            }

        /**
         * Assigns the sprites, the movement type and the frame of the enemy
         */
        public void createSprite (Sprite spriteObj, Sprite spriteObjBlast, int type, int frame)
            {
                this.spriteObj = spriteObj;
                this.spriteObjBlast = spriteObjBlast;
                this.type = type;
                // frameNo picks one of the five enemy frames and the column of blastFrames, so it
                // must be 0..4.
                frameNo = frame;
            }

        /**
         * Draws the Enemy, or its blast, on the screen
         * 
         * @param g Graphics
         */

        public void draw (Graphics g)
            {
                if (blast)
                    {
                        // The row is the blast stage 0..2, so the frame shown is frameNo + 5 *
                        // blastStage; for example, enemy frame 3 at stage 2 shows frame 13.
                        spriteObjBlast.setFrame (blastFrames[blastStage][frameNo]);
                        spriteObjBlast.setPosition (x, y);
                        spriteObjBlast.paint (g);
                    }
                else
                    {
                        spriteObj.setFrame (frameNo);
                        spriteObj.setPosition (x, y);
                        spriteObj.paint (g);
                    }
            }

        /**
         * Moves the enemy sideways, bouncing off the screen edges, and
         * downwards; a blasted enemy falls faster while its blast animates.
         * Once below the screen it is placed again at random.
         */
        void accelerate ()
            {
                // Blast motion: fall 9 per call and drift 9 / 3 = 3 sideways.
                int dx_ = 9;
                int dy_ = 9;

                if (GameCanvas.beginGame && !blast)
                    {
                        {
                            // Type 2 adds dx and type 0 subtracts it; flipping the sign at either
                            // edge reverses both. The edge test runs before the step, so the enemy
                            // can overrun by one step: with screenW 240, frame width 40 and dx 3,
                            // x 199 moves to 202, then 242 > 240 flips dx and x returns to 199.
                            if (type == 2)
                                {
                                    if (x < 0)
                                        {
                                            dx = -dx;
                                        }
                                    if (x + (GameCanvas.imgEnemy_1.getWidth () / 5) > screenW)
                                        {
                                            dx = -1 * dx;
                                        }

                                    x = x + dx;
                                }
                            else if (type == 0)
                                {
                                    if (x < 0)
                                        {
                                            dx = -dx;
                                        }
                                    if (x + (GameCanvas.imgEnemy_1.getWidth () / 5) > screenW)
                                        {
                                            dx = -1 * dx;
                                        }

                                    x = x - dx;
                                }
                            // Any other type, such as 1, skips both branches and only falls by dy.
                            y = y + dy;
                            if (y > screenH)
                                {
                                    set (X, Y);
                                }
                        }

                    }
                else if (GameCanvas.beginGame && blast)
                    {
                        // With count starting at 0 the stage changes on calls 5, 10 and 15,
                        // cycling 0, 1, 2, 0 until the enemy leaves the screen.
                        count++ ;
                        if (count >= 5)
                            {
                                count = 0;
                                blastStage++ ;
                                if (blastStage >= 3)
                                    {
                                        blastStage = 0;
                                    }
                            }

                        y = y + dy_;
                        // Type 2 drifts right; type 0 and every other type drift left.
                        if (type == 2)
                            {
                                x = x + dx_ / 3;
                            }
                        else if (type == 0)
                            {
                                x = x - dx_ / 3;
                            }
                        else
                            {
                                x = x - dx_ / 3;
                            }
                        if (y > screenH)
                            {
                                set (X, Y);
                            }

                    }
            }

        void set (int X[], int Y[])
            {

                int[] d = new int[1];
                // Clearing blast ends a blast, but count and blastStage keep their values until
                // resetItems.
                blast = false;

                // A single slot takes the first band of ExactRandom_forY, so an enemy placed again
                // starts 1 to screenH - height pixels above the top, nearer than the start chosen
                // in resetSprite_1.
                ExactRandom_forY (d);
                Y[0] = d[0];
                y = Y[0];
                ExactRandom_forX (d);
                X[0] = d[0];
                x = X[0];
            }

        /**
         * Start the timer for game animation
         */
        public void startTimer ()
            {

                // The null check keeps one timer, though Concept.resetItems calls this on every
                // reset.
                if (AnimationTimer == null)
                    {
                        AnimationTimer = new Timer ();
                        // AnimationEnemy runs every timeSpeed (20) ms after a 500 ms delay, on the
                        // timer's own thread.
                        AnimationTimer.schedule (new AnimationEnemy (this), 500, timeSpeed);
                    }

            }

        /**
         * Fills the array with distinct random positions, negated so that
         * the enemy starts above the screen.
         */
        public void ExactRandom_forY (int[] a)
            {

                int dest = 1, temp_, temp_goes;
                // Each filled slot shifts the range one band further, so slot k draws from about k
                // to k + 1 band heights; random needs temp_goes + 1 above dest.
                temp_ = screenH / GameObjects.maxCopies;
                temp_goes = temp_ - GameCanvas.imgEnemy_1.getHeight ();
                int i = 0;
                boolean UnfilledArray = true;
                boolean Found = false;

                while (UnfilledArray)
                    {

                        // The candidate is compared while still positive against what the array
                        // holds: its initial contents or earlier negated values.
                        int RandomNumber = random (dest, temp_goes + 1);
                        for (int j = 0; j < a.length; j++ )
                            {
                                if (a[j] == RandomNumber)
                                    {
                                        Found = true;
                                        break;
                                    }
                            }
                        if (Found)
                            {
                                Found = false;
                            }
                        else
                            {
                                RandomNumber = -1 * RandomNumber;
                                a[i] = RandomNumber;
                                i++ ;
                                dest = temp_goes;
                                temp_goes = temp_goes + temp_;
                            }
                        if (i > a.length - 1)
                            {
                                UnfilledArray = false;
                            }

                    }
            }

        public void ExactRandom_forX (int[] a)
            {

                int i = 0;
                boolean UnfilledArray = true;
                boolean Found = false;

                while (UnfilledArray)
                    {

                        // The bound keeps the whole frame, a fifth of the sheet width, on screen;
                        // screenW 240 and sheet width 200 give random(0, 200).
                        int RandomNumber = random (0, screenW - GameCanvas.imgEnemy_1.getWidth () / 5);

                        for (int j = 0; j < a.length; j++ )
                            {
                                if (a[j] == RandomNumber)
                                    {
                                        Found = true;
                                        break;
                                    }
                            }
                        if (Found)
                            {
                                Found = false;
                            }
                        else
                            {
                                a[i] = RandomNumber;
                                i++ ;
                            }
                        if (i > a.length - 1)
                            {
                                UnfilledArray = false;
                            }

                    }
            }

        /*
         * Random Number Generator that generates a number from "st"
         * (inclusive) up to "end" (exclusive)
         */
        public static int random (int st, int end)
            {
                java.util.Random random = new java.util.Random ();
                int no = Math.abs (random.nextInt ());
                // Requires end > st. Example: random(0, 200) gives 0..199.
                return st + (no % (end - st));
            } // end of random

    } // end of class
