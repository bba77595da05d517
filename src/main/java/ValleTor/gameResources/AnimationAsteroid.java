package ValleTor.gameResources;

import java.util.TimerTask;

/**
 * Timer task that moves and animates an asteroid on each tick
 */
public class AnimationAsteroid extends TimerTask
    {

        Asteroids obj;

        public AnimationAsteroid (Asteroids obj)
            {
                this.obj = obj;
            }

        public void run ()
            {
                obj.accelerate ();
                obj.animate ();
            }
    }
