package ValleTor.gameResources;

import java.util.TimerTask;

/**
 * Timer task that calls Bullet.accelerate on each tick
 */
public class AnimationBullet extends TimerTask
    {

        Bullet obj;

        public AnimationBullet (Bullet obj)
            {
                this.obj = obj;
            }

        public void run ()
            {
                obj.accelerate ();
            }
    }
