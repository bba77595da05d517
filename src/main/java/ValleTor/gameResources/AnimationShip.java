package ValleTor.gameResources;

import java.util.TimerTask;

/**
 * Timer task that calls Ship.accelerate on each tick
 */
public class AnimationShip extends TimerTask
    {

        Ship obj;

        public AnimationShip (Ship obj)
            {
                this.obj = obj;
            }

        public void run ()
            {
                obj.accelerate ();
            }
    }
