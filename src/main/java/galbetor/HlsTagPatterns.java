/*
 * Shared precompiled regexes for HLS playlist tags and key attributes; each one captures the
 * wanted value in group 1.
 */
package galbetor;

import java.util.regex.Pattern;

public class HlsTagPatterns {

   public static final Pattern TARGET_DURATION_PATTERN = Pattern.compile("#EXT-X-TARGETDURATION:(\\d+)\\b");

   /**
    * Dots are allowed in the value, so "#EXTINF:9.5," yields group 1 "9.5".
    */
   public static final Pattern EXTINF_PATTERN = Pattern.compile("#EXTINF:([\\d\\.]+)\\b");

   public static final Pattern VERSION_PATTERN = Pattern.compile("#EXT-X-VERSION:(\\d+)\\b");

   public static final Pattern MEDIA_SEQUENCE_PATTERN = Pattern.compile("#EXT-X-MEDIA-SEQUENCE:(\\d+)\\b");

   /**
    * Accepts only the listed methods, followed by optional whitespace and then a comma or end of
    * input.
    */
   public static final Pattern METHOD_PATTERN = Pattern.compile("METHOD=(NONE|AES-128|SAMPLE-AES|SAMPLE-AES-CENC|SAMPLE-AES-CTR)\\s*(,|$)");

   public static final Pattern KEY_FORMAT_PATTERN = Pattern.compile("KEYFORMAT=\"(.+?)\"");

   public static final Pattern URI_PATTERN = Pattern.compile("URI=\"(.+?)\"");

   public static final Pattern IV_PATTERN = Pattern.compile("IV=([^,.*]+)");

   public static final Pattern BYTERANGE_PATTERN =  Pattern.compile("BYTERANGE=\"(\\d+(?:@\\d+)?)\\b\"");

}
