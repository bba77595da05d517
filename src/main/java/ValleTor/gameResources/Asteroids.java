package ValleTor.gameResources;

import MelnoVio.Constants;
import MelnoVio.GameCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * This class handles the Animation and Movement of the Asteroids on the
 * Screen
 */
public class Asteroids
    {

        Image imageOtherCars;
        Sprite spriteObj;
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
        public static int maxCopies = 1;
        public int dx = 3;
        public int dy = 1;
        public int timeSpeed = 100;
        Concept CO;
        public boolean flag = false;
        int frameNo;
        int type; // 2 moves right, 0 moves left, anything else only falls

        /**
         * Asteroid Constructor
         */
        public Asteroids ()
            {
                // The arrays and loops in this class are sized by the shared
                // GameObjects.maxCopies, so that is the static set here.
                GameObjects.maxCopies = 1;
                frameNo = 0;
            }

        /**
         * All & any reset computation is done here
         */
        void resetItems ()
            {
                // resetSprite_1 allocates X and Y, so it has to run before X[0] is written below,
                // or X is still null on the first reset.
                resetSprite_1 ();
                // These replace the field defaults of 1 and 3 on every reset. At the 100 ms timer
                // period, dy 10 means a fall of 100 px per second.
                dy = 10;
                dx = 5;

                // The random X just drawn is replaced, so every asteroid restarts with its frame
                // (width/5) against the right edge.
                X[0] = screenW - GameCanvas.imgAsteroid_1.getWidth () / 5;
            }

        /**
         * This is used to Position The Asteroid
         */
        void resetSprite_1 ()
            {
                GameObjects.maxCopies = 1;
                // New arrays on every reset, each of length 1, so only index 0 is ever used.
                X = new int[GameObjects.maxCopies];
                Y = new int[GameObjects.maxCopies];
                ExactRandom_forX (X);
                ExactRandom_forY (Y);
            }

        /**
         * Assigns the sprite, the movement type and the starting frame
         */
        public void createSprite (Sprite spriteObj, int type, int frame)
            {
                this.spriteObj = spriteObj;
                this.type = type;
                // Concept passes frames 0 to 4, but animate wraps frameNo after 2, so a start of 3
                // or 4 becomes 0 on the first animate tick.
                frameNo = frame;
            }

        /**
         * Draws the Asteroid on the screen
         * 
         * @param g Graphics
         */

        public void draw (Graphics g)
            {
                for (int i = 0; i < GameObjects.maxCopies; i++ )
                    {
                        // The sprite is shared, so frame and position are set right before each
                        // paint.
                        spriteObj.setFrame (frameNo);
                        spriteObj.setPosition (X[i], Y[i]);
                        spriteObj.paint (g);
                    }
            }

        /**
         * Moves the asteroid sideways, bouncing off the screen edges, and
         * downwards; once below the screen it is placed again at random.
         */
        void accelerate ()
            {
                // Nothing moves until the canvas sets beginGame; positions stay where they were
                // last placed.
                if (GameCanvas.beginGame)
                    {
                        for (int i = 0; i < GameObjects.maxCopies; i++ )
                            {

                                // Type 2 adds dx and type 0 subtracts it, with the same bounce
                                // tests. So the two start in opposite directions, and any other
                                // type only falls.
                                if (type == 2)
                                    {
                                        if (X[i] < 0)
                                            {
                                                dx = -dx;
                                            }
                                        // One fifth of the image width is one sprite frame,
                                        // matching the five-column sprite built in Concept.
                                        if (X[i] + (GameCanvas.imgAsteroid_1.getWidth () / 5) > screenW)
                                            {
                                                dx = -1 * dx;
                                            }
                                        X[i] = X[i] + dx;

                                    }
                                else if (type == 0)
                                    {
                                        if (X[i] < 0)
                                            {
                                                dx = -dx;
                                            }
                                        if (X[i] + (GameCanvas.imgAsteroid_1.getWidth () / 5) > screenW)
                                            {
                                                dx = -1 * dx;
                                            }
                                        X[i] = X[i] - dx;
                                    }

                                // Every type falls each tick. Once Y passes screenH, set places
                                // the asteroid above the screen again.
                                Y[i] = Y[i] + dy;
                                if (Y[i] > screenH)
                                    {
                                        set (X, Y, i);
                                    }
                            }
                    }

            }

        void animate ()
            {
                if (GameCanvas.beginGame)
                    {

                        // Frames cycle 0, 1, 2, 0, ...
                        frameNo++;

                        if (frameNo > 2)
                            {
                                frameNo = 0;
                            }
                    }

            }

        void set (int X[], int Y[], int i)
            {

                // A one-slot scratch array, so the array fillers can redraw a single asteroid. Y
                // is drawn first, so d holds a negative value when X is drawn.
                int[] d = new int[1];

                ExactRandom_forY (d);
                Y[i] = d[0];
                ExactRandom_forX (d);
                X[i] = d[0];

            }

        /**
         * Start the timer for game animation
         */
        public void startTimer ()
            {

                if (AnimationTimer == null)
                    {
                        AnimationTimer = new Timer ();
                        // First tick after 1.5 s, then every timeSpeed (100) ms. The null check
                        // keeps repeated resets from scheduling a second task.
                        AnimationTimer.schedule (new AnimationAsteroid (this), 1500, timeSpeed);
                    }
            }

        /**
         * Fills the array with distinct random positions, negated so that
         * the object starts above the screen.
         */
        public void ExactRandom_forY (int[] a)
            {

                int dest = 1, temp_, temp_goes;
                // The height is split into maxCopies bands, and each filled slot moves the range
                // to the next band, so the values come out distinct and ordered. Example: screenH
                // 320 and image height 40 give temp_ 320 and temp_goes 280, so the first slot is
                // 1..280.
                temp_ = screenH / maxCopies;
                temp_goes = temp_ - GameCanvas.imgAsteroid_1.getHeight ();
                int i = 0;
                boolean UnfilledArray = true;
                boolean Found = false;

                while (UnfilledArray)
                    {

                        // A candidate equal to an entry already in a is drawn again.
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
                                // Negated so the object begins above the top edge and falls into
                                // view, here from -1 to -280.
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

                        // X lies in [0, screenW - frame width), so the frame fits horizontally.
                        // Example: screenW 240 and a 200 px strip give a 40 px frame and X from 0
                        // to 199.
                        int RandomNumber = random (0, screenW - GameCanvas.imgAsteroid_1.getWidth () / 5);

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
                // Requires end > st; end == st divides by zero. Example: random(1, 281) gives no %
                // 280 in 0..279, plus 1, so 1..280.
                return st + (no % (end - st));
            } // end of random
    } // end of class
