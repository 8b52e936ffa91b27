package galbetor;

import androidx.annotation.NonNull;

import com.calculator.velrevel.filemgr.data.FileEntity;

/**
 * 弹窗列表项的回调接口。
 */
public interface PhotoItemListener {

    /**
     * @param popupView 触发回调的弹窗。
     * @param position  列表项的位置。
     * @param photo     列表项对应的文件。
     */
    void onItemSelected(@NonNull PopupLayout popupView, int position, FileEntity photo);
}
