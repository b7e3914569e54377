package unnamed;

import com.ei.bp.Main;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/** Loops one track through the phone's media player; a media error leaves the game silent. */
final class SoundPlayer {
  private static final String[] TRACKS = { "/silence.wav" };

  private final Main midlet;

  /** The looping player, or null while silent. */
  Player player;

  SoundPlayer(Main midlet) {
    this.midlet = midlet;
  }

  final void play(int track) {
    stop();
    try {
      player = Manager.createPlayer(midlet.getClass().getResourceAsStream(TRACKS[track]), "audio/x-wav");
      player.setLoopCount(-1);
      player.start();
    } catch (Exception ex) {
      // IOException, MediaException, or a machine without an audio device.
      System.out.println("- sound: " + ex);
    }
  }

  final void stop() {
    if (player != null) {
      player.close();
      player = null;
    }
  }
}
