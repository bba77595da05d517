/*
 * Moves and animates one bird that starts beyond the right edge, flies left and down, and is
 * placed again at random once it leaves on the left or bottom. Concept builds five birds that
 * share one sprite, calls createSprite before draw or animate can use it, then on each reset calls
 * resetItems to place the bird and restore its speed and startTimer to schedule two repeating
 * timer tasks. The static count and speedIncrement are shared by every bird and raise one bird's
 * speed from time to time when the score is a multiple of 10.
 */
package ValleTor.gameResources;

import MelnoVio.Constants;
import MelnoVio.GameCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * This class handles the Animation and Movement of the Birds on the
 * Screen
 */
public class Bird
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
        public int timeSpeed = 50;
        Concept CO;
        public boolean flag = false;
        int frameNo;
        int type;
        int maxNo;
        int[] FrameSequenceBird =
            { 0, 1, 2, 1 };
        /**
         * Static, so every bird's accelerate advances this one counter and shares the flag below.
         */
        static int count = 0;
        static boolean speedIncrement = false;

        /**
         * Bird Constructor
         * 
         * @param CO
         */
        public Bird (Concept CO)
            {
                this.CO = CO;
            }

        /**
         * All & any reset computation is done here
         */
        void resetItems ()
            {
                dx = 3;
                dy = 1;
                // The flag is static, so resetting any bird clears a pending speed-up for all of
                // them.
                speedIncrement = false;
                resetSprite_1 ();
            }

        /**
         * This is used to Position The Bird
         */
        void resetSprite_1 ()
            {
                // This writes the static shared with GameObjects, which sizes these arrays and the
                // loops in draw and accelerate.
                GameObjects.maxCopies = 1;
                X = new int[GameObjects.maxCopies];
                Y = new int[GameObjects.maxCopies];
                ExactRandom_forX (X);
                // X lands beyond the right edge and Y below a top margin, so the bird flies in
                // from the right.
                ExactRandom_forY (Y);

            }

        /**
         * Assigns the sprite and its frame sequence
         */
        public void createSprite (Sprite spriteObj)
            {
                this.spriteObj = spriteObj;
                // Concept passes the same sprite to every bird, so this sequence, and each
                // nextFrame in animate, acts on one shared sprite.
                spriteObj.setFrameSequence (FrameSequenceBird);
            }

        /**
         * Draws the Bird on the screen
         * 
         * @param g Graphics
         */

        public void draw (Graphics g)
            {
                for (int i = 0; i < GameObjects.maxCopies; i++ )
                    {
                        spriteObj.setPosition (X[i], Y[i]);
                        spriteObj.paint (g);
                    }
            }

        void accelerate ()
            {

                // With timeSpeed 50 this is 60: once count passes 60 it restarts and arms
                // speedIncrement.
                int temp = 3000 / timeSpeed;
                if (GameCanvas.beginGame)
                    {
                        if (count > temp)
                            {
                                count = 0;
                                speedIncrement = true;
                            }
                        count++ ;
                        // A score of 0 also passes this test; as the flag is static, only the
                        // first bird to run this with the flag armed and such a score gets faster,
                        // and it stays faster until resetItems.
                        if ((GameCanvas.score % 10) == 0 && speedIncrement == true)
                            {
                                // This bird flies one step faster both ways.
                                dx++ ;
                                dy++ ;
                                speedIncrement = false;
                            }
                        for (int i = 0; i < GameObjects.maxCopies; i++ )
                            {
                                Y[i] = Y[i] + dy;
                                X[i] = X[i] - dx;
                                // Respawns once the bird is fully past the left edge with 3 pixels
                                // to spare, or once its y, shifted by 50 and the ads displacement,
                                // passes the bottom.
                                if ((X[i] + 3 + GameCanvas.imgBird.getWidth () < 0)
                                        || (Y[i] - 50 + GameCanvas.AdsHeightDisplacement > screenH))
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
                        spriteObj.nextFrame ();
                    }
            }

        void set (int X[], int Y[], int i)
            {
                // One scratch slot is reused for both draws; it still holds the new Y when X is
                // drawn, so an X equal to it is drawn again.
                int[] d = new int[1];
                ExactRandom_forY (d);
                Y[i] = d[0];
                ExactRandom_forX (d);
                X[i] = d[0];
            }

        public void ExactRandom_forY (int[] a)
            {
                // Example: screenH 320, displacement 0, bird sheet height 90, enemy image height
                // 40 and one copy give dest 50, temp_ 180 and temp_goes 140, so the first slot is
                // 50..140; each further slot starts where the last band ended.
                int dest = 50 - GameCanvas.AdsHeightDisplacement; // Starting the Bird from 50
                int temp_ = (screenH - 50 + GameCanvas.AdsHeightDisplacement - GameCanvas.imgBird.getHeight ())
                        / GameObjects.maxCopies;
                int temp_goes = temp_ - GameCanvas.imgEnemy_1.getHeight ();
                int i = 0;
                boolean UnfilledArray = true;
                boolean Found = false;

                while (UnfilledArray)
                    {

                        // Values already in the array, its initial zeros included, are drawn
                        // again, so stored values are distinct; this needs temp_goes + 1 above
                        // dest.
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

        /**
         * Fills the array with distinct random positions to the right of
         * the screen, so the bird flies in from the right.
         */
        public void ExactRandom_forX (int[] a)
            {

                int i = 0;
                boolean UnfilledArray = true;
                boolean Found = false;

                while (UnfilledArray)
                    {

                        // Example: screenW 240 and bird width 60 give random(240, 440), so x is
                        // 240..439, off the right edge; this needs 2 * (screenW - width / 3) above
                        // screenW.
                        int RandomNumber = random (screenW, 2 * (screenW - GameCanvas.imgBird.getWidth () / 3));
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
                // Example: random(50, 141) gives no % 91 in 0..90, plus 50, so 50..140.
                return st + (no % (end - st));
            } // end of random

        public void startTimer ()
            {

                // The null checks keep one timer of each kind, though Concept.resetItems calls
                // this on every reset.
                if (AnimationTimer == null)
                    {
                        AnimationTimer = new Timer ();
                        // An AnimationBird task runs every timeSpeed ms and an AnimateBird task
                        // every 100 ms, both after 100 ms, each on its timer's own thread.
                        AnimationTimer.schedule (new AnimationBird (this), 100, timeSpeed);
                    }

                if (objectAnimation == null)
                    {
                        objectAnimation = new Timer ();
                        objectAnimation.schedule (new AnimateBird (this), 100, 100);
                    }

            }
    }
