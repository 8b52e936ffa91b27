/*
 * Precompiled regular expressions that pull values out of HLS playlist tag lines. In each pattern,
 * group 1 captures the value, such as a duration, version, sequence number, key method, key
 * format, URI, IV or byte range.
 */
package galbetor;

import java.util.regex.Pattern;

public abstract class HlsPatterns2 {

    public static final Pattern targetDurationPattern = Pattern.compile("#EXT-X-TARGETDURATION:(\\d+)\\b");

    /**
     * Accepts digits and dots, so "#EXTINF:9.97," captures 9.97.
     */
    public static final Pattern extInfPattern = Pattern.compile("#EXTINF:([\\d\\.]+)\\b");

    public static final Pattern versionPattern = Pattern.compile("#EXT-X-VERSION:(\\d+)\\b");

    public static final Pattern mediaSequencePattern = Pattern.compile("#EXT-X-MEDIA-SEQUENCE:(\\d+)\\b");

    public static final Pattern encryptionMethodPattern = Pattern.compile("METHOD=(NONE|AES-128|SAMPLE-AES|SAMPLE-AES-CENC|SAMPLE-AES-CTR)\\s*(,|$)");

    public static final Pattern keyFormatPattern = Pattern.compile("KEYFORMAT=\"(.+?)\"");

    public static final Pattern uriPattern = Pattern.compile("URI=\"(.+?)\"");

    public static final Pattern ivPattern = Pattern.compile("IV=([^,.*]+)");

    public static final Pattern byteRangePattern = Pattern.compile("BYTERANGE=\"(\\d+(?:@\\d+)?)\\b\"");
}
