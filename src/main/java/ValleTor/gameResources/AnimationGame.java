package ValleTor.gameResources;

import java.util.TimerTask;

/**
 * Timer task that calls GameObjects.accelerate on each tick
 */
public class AnimationGame extends TimerTask
    {

        GameObjects obj;

        public AnimationGame (GameObjects obj)
            {
                this.obj = obj;
            }

        public void run ()
            {
                obj.accelerate ();
            }
    }
