/*
 * String keys for feed ad layouts: small, big or three images, horizontal or vertical video, or
 * other.
 */
package unnamed;

public interface FeedLayout {

    String SMALL_IMAGE = "small_image";
    String THREE_IMAGE = "three_image";
    String HORIZONTAL_VIDEO = "horizontal_video";
    String VERTICAL_VIDEO = "vertical_video";
    String OTHER = "other";
    String BIG_IMAGE = "big_image";
}
