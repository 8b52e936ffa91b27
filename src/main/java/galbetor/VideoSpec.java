/*
 * Holds fixed dimensions and labels; createVideo fills in sides 320 and 480, one span and path
 * "video", and both minimums are always 1. getWidth and getHeight read the flag in opposite ways,
 * so true yields width 320 with height 480 and false yields 480 by 320.
 */
package galbetor;

/**
 * Immutable size spec: two minimums plus target short/long sides and a span count.
 */
public class VideoSpec {
	private final int minWidth;
	private final int minHeight;
	private final int shortSide;
	private final int longSide;
	private final int spanCount;
	private final String path;
	private final String title;

	/**
	 * Package-private, so code outside the package gets instances only through createVideo.
	 */
	VideoSpec(int shortSide, int longSide,
			int spanCount, String path, String title) {
		this.minWidth = 1;
		this.minHeight = 1;
		this.shortSide = shortSide;
		this.longSide = longSide;
		this.spanCount = spanCount;
		this.path = path;
		this.title = title;
	}

	static public VideoSpec createVideo(final String title) {
		return new VideoSpec(320, 480, 1, "video", title);
	}

	public String getPath() {
		return this.path;
	}

	public int getWidth(boolean mode) {
		if(mode) {
			return this.shortSide;
		}
		return this.longSide;
	}

	public int getSpanCount() {
		return this.spanCount;
	}

	public String getTitle() {
		return this.title;
	}

	public int getMinWidth() {
		return minWidth;
	}

	public int getMinHeight() {
		return minHeight;
	}

	public int getHeight(boolean flag) {
		if(flag) {
			return longSide;
		} else {
			return shortSide;
		}
	}
}
