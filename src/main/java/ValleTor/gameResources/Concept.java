package ValleTor.gameResources;

import MelnoVio.ApplicationMidlet;
import MelnoVio.Constants;
import MelnoVio.GameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Main block calling and creating instances of enemy, asteroid, bird,
 * bullet and player concepts
 */
public class Concept {

	private Sprite spriteShip;
	/*
	 * Number of enemies, asteroids and birds in the game
	 */
	private int MaxLevels = 3;
	public GameObjects enemies[]; // array enemy class instances
	public Asteroids asteroids[]; // array asteroid class instances

	public Bullet bullet[]; // reference to class to fire array object
	Bird bird[];
	public Ship ship; // reference to the player ship

	public Sprite spriteEnemy_1;
	public Sprite spriteEnemy_1Blast;
	public Sprite spriteEnemy_1Blast_2;
	public Sprite SpriteBird;
	public Sprite spriteblast;// sprite for blast when enemy collides with the player

	public Sprite spriteAsteroid_1;

	private GameCanvas GC;

	Sprite spriteBullet;

	private int screenW = Constants.CANVAS_WIDTH;
	private int screenH = Constants.CANVAS_HEIGHT;
	ApplicationMidlet AppMidlet;
	public int shipBlastFrame;

	/**
	 * Concept constructor
	 *
	 * @param GC The GameCanvas object
	 */
	public Concept(GameCanvas GC) {
		// Every object array and loop uses this size, and createSprite addresses indices 0 to 4
		// directly, so it must stay at least 5.
		MaxLevels = 5;
		this.GC = GC;

		// Initialize Enemies
		this.enemies = new GameObjects[MaxLevels];
		this.asteroids = new Asteroids[MaxLevels];
		for (int i = 0; i < MaxLevels; i++) {
			enemies[i] = new GameObjects(this);
			asteroids[i] = new Asteroids();
		}
		// Initialize birds
		this.bird = new Bird[MaxLevels];
		for (int i = 0; i < MaxLevels; i++) {
			bird[i] = new Bird(this);
		}
		// Initialize bullets
		this.bullet = new Bullet[20];
		for (int i = 0; i < bullet.length; i++){
			bullet[i] = new Bullet(this);
		}

		this.ship = new Ship(this);
		// Only the ship's timer starts here; the others start in resetItems.
		ship.startTimer();
	}

	/**
	 * will reset all the screen items Ship, Asteroids, Enemies, Birds, Bullets
	 */
	public void resetItems() {
		// Reset Ship
		ship.resetItems();
		// reset asteroids
		for (int i = 0; i < MaxLevels; i++) {
			asteroids[i].resetItems();
			asteroids[i].startTimer();
		}
		// reset enemies
		for (int i = 0; i < MaxLevels; i++) {
			enemies[i].resetItems();
			enemies[i].startTimer();
		}

		// reset birds
		for (int i = 0; i < MaxLevels; i++) {
			bird[i].resetItems();
			bird[i].startTimer();
		}

		// reset weapons
		for (int i = 0; i < bullet.length; i++) {
			bullet[i].fire = false;
		}
	}

	/**
	 * Creates and Loads the initialized images into the sprites object.
	 *
	 * @param spriteShip, spriteBullet The Ship and Bullet sprites passed
	 *        along
	 */
	public void createSprite(Sprite spriteShip, Sprite spriteBullet) {

		this.spriteShip = spriteShip;
		this.spriteBullet = spriteBullet;

		ship.createSprite(spriteShip);

		// The blast sheet is 3 columns by 2 rows and the bird sheet has 3 frames stacked. The
		// enemy and asteroid sheets have five frames in a row, and the enemy blast sheet is a 5 by
		// 3 grid indexed through GameObjects.blastFrames.
		spriteblast = new Sprite(GameCanvas.imgBlast, GameCanvas.imgBlast.getWidth() / 3,
				GameCanvas.imgBlast.getHeight() / 2);

		SpriteBird = new Sprite(GameCanvas.imgBird, GameCanvas.imgBird.getWidth(), GameCanvas.imgBird.getHeight() / 3);

		spriteEnemy_1 = new Sprite(GameCanvas.imgEnemy_1, GameCanvas.imgEnemy_1.getWidth() / 5,
				GameCanvas.imgEnemy_1.getHeight());
		spriteAsteroid_1 = new Sprite(GameCanvas.imgAsteroid_1, GameCanvas.imgAsteroid_1.getWidth() / 5,
				GameCanvas.imgAsteroid_1.getHeight());

		spriteEnemy_1Blast_2 = new Sprite(GameCanvas.imgEnemyBlast_2, GameCanvas.imgEnemyBlast_2.getWidth() / 5,
				GameCanvas.imgEnemyBlast_2.getHeight() / 3);

		// The third argument is the movement type (2 right, 0 left, 1 falls only) and the fourth
		// the frame. All enemies share one sprite, so each draw sets frame and position before
		// painting.
		enemies[0].createSprite(spriteEnemy_1, spriteEnemy_1Blast_2, 2, 0);
		enemies[1].createSprite(spriteEnemy_1, spriteEnemy_1Blast_2, 1, 1);
		enemies[2].createSprite(spriteEnemy_1, spriteEnemy_1Blast_2, 0, 2);
		enemies[3].createSprite(spriteEnemy_1, spriteEnemy_1Blast_2, 0, 3);
		enemies[4].createSprite(spriteEnemy_1, spriteEnemy_1Blast_2, 2, 4);

		asteroids[0].createSprite(spriteAsteroid_1, 0,0);
		asteroids[1].createSprite(spriteAsteroid_1, 0,1);
		asteroids[2].createSprite(spriteAsteroid_1, 2,2);
		asteroids[3].createSprite(spriteAsteroid_1, 2,3);
		asteroids[4].createSprite(spriteAsteroid_1, 1,4);




		for (int i = 0; i < MaxLevels; i++) {

			bird[i].createSprite(SpriteBird);
		}
		for (int i = 0; i < bullet.length; i++) {

			this.bullet[i].createSprite(spriteBullet);
		}
	}

	/**
	 * Draw all the objects on the screen.
	 *
	 * @param g Graphics
	 */
	public void draw(Graphics g) {

		// Draw order is asteroids, birds, ship, enemies, bullets; later ones paint over earlier
		// ones.
		for (int i = 0; i < MaxLevels; i++){
			asteroids[i].draw(g);
		}

		for (int i = 0; i < MaxLevels; i++){
			bird[i].draw(g);
		}
		this.ship.draw(g);

		for (int i = 0; i < MaxLevels; i++){
			enemies[i].draw(g);
	
			// for collision between the ship and an enemy
			if (this.ship.SpriteShip.collidesWith(enemies[i].spriteObj, true)) {
				GC.gameOver();
				spriteblast.setFrame(shipBlastFrame);
				spriteblast.setPosition(ship.posX,
						ship.posY);
				spriteblast.paint(g);
			}

		}

		// for collision between a bullet and an enemy
		for (int i = 0; i < bullet.length; i++){
			bullet[i].draw(g);
			for (int j = 0; j < MaxLevels; j++) {
					// A box test against one enemy frame (width/5 by full height) at the enemy's
					// current x and y. The bullet moves to (-10, 0) so it cannot hit again, and
					// each hit adds 5 to the score.
					if ((bullet[i].bulletX >= enemies[j].x)
							&& (bullet[i].bulletX <= (enemies[j].x + (GameCanvas.imgEnemy_1.getWidth() / 5)))
							&& (bullet[i].bulletY >= enemies[j].y)
							&& (bullet[i].bulletY <= (enemies[j].y + (GameCanvas.imgEnemy_1.getHeight())))) {

						System.out.println("Fire In the Hole");
						enemies[j].blast = true;
						bullet[i].bulletX = -10;
						bullet[i].bulletY = 0;
						GC.playMusicEnemyBlast();
						GameCanvas.score += 5;
					}
			}
		}
	}
}
