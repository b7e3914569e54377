package unnamed;

final class ScreenHitHandler implements CollisionChecker {
  private final GameState owner;

  ScreenHitHandler(GameState owner) {
    this.owner = owner;
  }

  public final boolean hitPlatform(Platform platform, int x, int y, int depth) {
    if (platform.collides(depth,x,y,GameState.worldOf(owner))) {
      return true;
    }
    return false;
  }

  public final boolean hitEnemy(Enemy enemy, int x, int y, int depth) {
    // Enemies always pass 64 as the first argument, while platforms pass depth through.
    if (enemy.collides(64,x,y,GameState.worldOf(owner))) {
      return true;
    }
    return false;
  }

}
