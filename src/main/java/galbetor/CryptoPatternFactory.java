/*
 * Builds a MediaCodec.CryptoInfo.Pattern from encrypt and skip block counts, passed through
 * unchanged.
 */
package galbetor;

import android.media.MediaCodec;

public abstract class CryptoPatternFactory {

    public static MediaCodec.CryptoInfo.Pattern createPattern(int blocksToEncrypt, int blocksToSkip) {
        return new MediaCodec.CryptoInfo.Pattern(blocksToEncrypt, blocksToSkip);
    }
}
