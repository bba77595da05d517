package ValleTor.gameResources;

import java.util.TimerTask;

/**
 * Timer task that calls Bird.animate on each tick
 */
public class AnimateBird extends TimerTask
    {

        Bird obj;

        public AnimateBird (Bird obj)
            {
                this.obj = obj;
            }

        public void run ()
            {
                obj.animate ();
            }
    }
