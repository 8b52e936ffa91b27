package galbetor;

import com.bumptech.glide.load.Options;

import java.io.File;

/**
 * Decodes a {@link File} into a resource that wraps the same file.
 */
public class FileResourceDecoder
        implements ResourceDecoder {

    @Override
    public boolean handles(Object o, com.bumptech.glide.load.Options decodeOptions)  {
        // The argument is cast unchecked, so callers must pass a File.
        return handlesFile((File) o, decodeOptions);
    }

    @Override
    public Recyclable decode(Object o, int width, int height, com.bumptech.glide.load.Options decodeOptions)  {
        return decodeFile((File) o, width, height, decodeOptions);
    }

    /**
     * Accepts every file.
     */
    public boolean handlesFile(File file, com.bumptech.glide.load.Options decodeOptions) {
        return true;
    }

    /**
     * @see ResourceDecoder#decode(Object, int, int, Options)
     */
    public Recyclable decodeFile(File file, int width, int height, com.bumptech.glide.load.Options decodeOptions)  {
        // Width, height and options are ignored. The result wraps the given file as is.
        return new FileDataSource2(file);
    }
}
