package unnamed;

/**
 * What a loaded ad tells about itself (XYAdHandler's ad info).
 */
public class AdInfo {
}
