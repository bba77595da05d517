package ValleTor.gameResources;

import java.util.TimerTask;

/**
 * Timer task that moves and animates an asteroid on each tick
 */
public class AnimationGame_2 extends TimerTask
    {

        Asteroids obj;

        public AnimationGame_2 (Asteroids obj)
            {
                this.obj = obj;
            }

        public void run ()
            {
                obj.accelerate ();
                obj.animate ();
            }
    }
