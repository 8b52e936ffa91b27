/*
 * Callback contract: report a MediaAdapter item's or a FileEntity's selection, report the new
 * selection count, and bind a Toggleable item into an ImageView.
 */
package galbetor;

import android.widget.ImageView;

import com.calculator.velrevel.filemgr.data.FileEntity;
import com.calculator.velrevel.soldemex.gallery.adapter.MediaAdapter;

public interface MediaGridListener {
    void onMediaSelected(MediaAdapter adapter, int position, boolean selected, boolean highlight);
    void onFileSelected(ImageView imageView, FileEntity entity, int position, boolean selected);
    void onSelectionChanged(int selectionCount);
    void bindItemView(ImageView imageView, Toggleable item, int position);
}
