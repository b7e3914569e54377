package unnamed;

/**
 * Byte sequences of PNG file parts.
 */
public final class PngConstants {
  static {
    // PNG file signature
    byte[] signature = { (byte) 0x89, (byte) 0x50,
        (byte) 0x4E, (byte) 0x47, (byte) 0x0D, (byte) 0x0A, (byte) 0x1A,
        (byte) 0x0A };

    // tRNS chunk with a single entry
    byte[] transparencyChunk = { (byte) 0x00, (byte) 0x00,
        (byte) 0x00, (byte) 0x01, (byte) 0x74, (byte) 0x52, (byte) 0x4E,
        (byte) 0x53, (byte) 0x00, (byte) 0x40, (byte) 0xE6, (byte) 0xD8,
        (byte) 0x66 };

    // IEND chunk
    byte[] endChunk = { (byte) 0x00, (byte) 0x00,
        (byte) 0x00, (byte) 0x00, 73, 69, 78, 68, (byte) 0xAE, (byte) 0x42,
        (byte) 0x60, (byte) 0x82 };
  }

  /**
   * Instances hold no fields; the static block and constructor only build arrays local to
   * themselves.
   */
  public PngConstants() {
    byte[] transparencyProbe = { (byte) 0x00, (byte) 0xFF,
        (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF };
  }
}
