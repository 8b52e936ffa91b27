/*
 * Glide memory options for GIF decoding: a decode format that defaults to DecodeFormat.DEFAULT,
 * and a flag to disable animation that defaults to false.
 */
package galbetor;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;

public abstract class GifOptions {
    public static final Option<DecodeFormat> DECODE_FORMAT_OPTION = Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);
    public static final Option<Boolean> DISABLE_ANIMATION_OPTION = Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", Boolean.FALSE);
}
