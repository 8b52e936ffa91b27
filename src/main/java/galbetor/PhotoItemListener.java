package galbetor;

import androidx.annotation.NonNull;

import com.calculator.velrevel.filemgr.data.FileEntity;
import com.calculator.hideu.soldemex.view.photo.popupview.PhotoPopupView;

/**
 * 弹窗列表项的回调接口。
 */
public interface PhotoItemListener {

    /**
     * @param popupView 触发回调的弹窗。
     * @param position  列表项的位置。
     * @param photo     列表项对应的文件。
     */
    void onItemSelected(@NonNull PhotoPopupView popupView, int position, FileEntity photo);
}
