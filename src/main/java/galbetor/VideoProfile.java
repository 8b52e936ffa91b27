/*
 * Holds fixed size, count, media type and source values for one profile, with size getters that
 * swap width and height by orientation.
 */
package galbetor;

public class VideoProfile {

    VideoProfile(int width, int height, int count, String mediaType, String source) {
        this.width = width;
        this.height = height;
        this.count = count;
        this.mediaType = mediaType;
        this.source = source;
    }

    /**
     * Always uses width 320, height 480 and count 1, with media type "video".
     */
    public static VideoProfile createVideo(String source) {
        return new VideoProfile(320, 480, 1, "video", source);
    }

    public String getMediaType() {
        return mediaType;
    }

    /**
     * Vertical gives the width, so the createVideo profile reports 320 here and 480 from
     * getSecondarySize.
     */
    public int getPrimarySize(boolean vertical) {
        return vertical ? width : height;
    }

    public int getSecondarySize(boolean vertical) {
        return vertical ? height : width;
    }

    public int getRank() {
        return rank;
    }

    public int getLevel() {
        return level;
    }

    public int getCount() {
        return count;
    }

    public String getSource() {
        return source;
    }

    private final int width;
    private final int height;
    private final int count;
    /**
     * rank and level are 1 in every instance.
     */
    private final int rank = 1;
    private final int level = 1;

    private final String mediaType;
    private final String source;
}
