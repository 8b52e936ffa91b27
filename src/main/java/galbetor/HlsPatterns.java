/*
 * Regular expressions for HLS playlist tag lines, each capturing the wanted value in group 1 so
 * callers read it with Matcher.group(1).
 */
package galbetor;

import java.util.regex.Pattern;

/**
 * Patterns for use while parsing HLS playlists.
 */
public abstract class HlsPatterns
{
    public static final Pattern TARGET_DURATION = Pattern.compile("#EXT-X-TARGETDURATION:(\\d+)\\b");
    public static final Pattern EXTINF_DURATION = Pattern.compile("#EXTINF:([\\d\\.]+)\\b");
    public static final Pattern VERSION = Pattern.compile("#EXT-X-VERSION:(\\d+)\\b");
    public static final Pattern MEDIA_SEQUENCE = Pattern.compile("#EXT-X-MEDIA-SEQUENCE:(\\d+)\\b");

    /**
     * Accepts only the listed method names and requires a comma or end of input after optional
     * whitespace, so METHOD=AES-128,URI=... captures AES-128.
     */
    public static final Pattern METHOD = Pattern.compile("METHOD=(NONE|AES-128|SAMPLE-AES|SAMPLE-AES-CENC|SAMPLE-AES-CTR)\\s*(,|$)");
    public static final Pattern KEY_FORMAT = Pattern.compile("KEYFORMAT=\"(.+?)\"");
    public static final Pattern URI = Pattern.compile("URI=\"(.+?)\"");
    /**
     * The value runs until the first comma, period or asterisk.
     */
    public static final Pattern IV = Pattern.compile("IV=([^,.*]+)");
    public static final Pattern BYTE_RANGE = Pattern.compile("BYTERANGE=\"(\\d+(?:@\\d+)?)\\b\"");
}
