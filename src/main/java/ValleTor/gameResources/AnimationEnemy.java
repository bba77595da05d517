package ValleTor.gameResources;

import java.util.TimerTask;

/**
 * Timer task that calls GameObjects.accelerate on each tick
 */
public class AnimationEnemy extends TimerTask
    {

        GameObjects obj;

        public AnimationEnemy (GameObjects obj)
            {
                this.obj = obj;
            }

        public void run ()
            {
                obj.accelerate ();
            }
    }
