package ValleTor.gameResources;

import java.util.TimerTask;

/**
 * Timer task that calls Bird.accelerate on each tick
 */
public class AnimationBird extends TimerTask
    {

        Bird obj;

        public AnimationBird (Bird obj)
            {
                this.obj = obj;
            }

        public void run ()
            {
                obj.accelerate ();
            }
    }
