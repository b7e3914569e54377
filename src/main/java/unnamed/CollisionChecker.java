package unnamed;

/**
 * Asked every tick whether Mika's screen point (x, y), having fallen depth pixels, meets an
 * object.
 */
interface CollisionChecker {
  boolean hitPlatform(Platform platform, int x, int y, int depth);

  boolean hitEnemy(Enemy enemy, int x, int y, int depth);
}
