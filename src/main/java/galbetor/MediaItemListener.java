/*
 * Callbacks for a media list: loading a file image into an ImageView by position, reporting
 * selection count with select-all and sync flags, and position changes.
 */
package galbetor;

import android.widget.ImageView;

import com.calculator.velrevel.filemgr.data.FileEntity;
import com.calculator.velrevel.soldemex.gallery.adapter.MediaAdapter;

public interface MediaItemListener {
    void bindImage(ImageView imageView, FileEntity file, int position);

    void bindImageList(ImageView imageView, DataItem<FileEntity> value, int position);

    void onSelectionChanged(MediaAdapter<?> adapter, int selectionCount, boolean isSelectAll, boolean isSyncAction);

    void onPositionChanged(int position);
}
