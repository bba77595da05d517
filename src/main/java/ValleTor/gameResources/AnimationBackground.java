package ValleTor.gameResources;

import java.util.TimerTask;

/**
 * Timer task that calls Background.accelerate on each tick
 */
public class AnimationBackground extends TimerTask
    {

        Background obj;

        public AnimationBackground (Background obj)
            {
                this.obj = obj;
            }

        public void run ()
            {
                obj.accelerate ();
            }
    }
