package unnamed;

final class ScreenHitHandler implements CollisionChecker {
  private final GameState owner;

  ScreenHitHandler(GameState owner) {
    this.owner = owner;
  }

  public final boolean hitPlatform(Platform platform, int x, int y, int z) {
    if (platform.collides(z,x,y,GameState.worldOf(owner))) {
      return true;
    }
    return false;
  }

  public final boolean hitEnemy(Enemy enemy, int x, int y, int z) {
    // Enemies always pass 64 as the first argument, while platforms pass z through.
    if (enemy.collides(64,x,y,GameState.worldOf(owner))) {
      return true;
    }
    return false;
  }

}
