package galbetor;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Decodes a File into a resource holding that same File.
 */
public class FileLoaderFactory implements ResourceDecoder<File, File> {

  @Override
  public ResourceHolder2<File> decode(
      @NonNull File source, int width, int height, @NonNull com.bumptech.glide.load.Options options) {
    // Width, height and options are ignored. The result wraps the same File that was given.
    return new FileItem(source);
  }

  @Override
  public boolean handles(@NonNull File source, @NonNull com.bumptech.glide.load.Options options) {
    // Accepts every File, so this decoder never declines a source.
    return true;
  }


}
