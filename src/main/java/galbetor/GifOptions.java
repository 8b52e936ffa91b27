package galbetor;

import com.bumptech.glide.load.DecodeFormat;

/**
 * Option keys use Glide's GIF option names. Defaults are DecodeFormat.DEFAULT and animation not
 * disabled.
 */
public abstract class GifOptions {
    public static final JE DECODE_FORMAT_OPTION = JE.OooO0o("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);
    public static final JE DISABLE_ANIMATION_OPTION = JE.OooO0o("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", Boolean.FALSE);
}
