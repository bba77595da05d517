package ValleTor.gameResources;

import java.util.TimerTask;

/**
 * Timer task that calls Bird.accelerate on each tick
 */
public class AnimationGame_3 extends TimerTask
    {

        Bird obj;

        public AnimationGame_3 (Bird obj)
            {
                this.obj = obj;
            }

        public void run ()
            {
                obj.accelerate ();
            }
    }
