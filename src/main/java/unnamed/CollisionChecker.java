package unnamed;

/** Asked every tick whether Mika's screen point (x, y), having fallen z pixels, meets an object. */
interface CollisionChecker {
  boolean hitPlatform(Platform platform, int x, int y, int z);

  boolean hitEnemy(Enemy enemy, int x, int y, int z);
}
