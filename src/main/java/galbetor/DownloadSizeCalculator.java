package galbetor;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DownloadSizeCalculator {

    public static final DownloadSizeCalculator INSTANCE = new DownloadSizeCalculator();

    private DownloadSizeCalculator() { }

    public final long getDownloadedSize(DownloadItem bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        long curSize = 0;
        // An m3u8 download is recognised by "m3u8" in the URL or by its mime type (the task's own
        // when it has one, else the one its file name stands for). Its segments lie in the label
        // folder (path/id).
        String mimeType = bean instanceof DownloadInfo ? ((DownloadInfo) bean).getMimeType() : MimeTypeUtils.INSTANCE.getMimeType(bean.getFileName());
        if (StringsKt.contains(bean.getUrl(), "m3u8", false) || M3u8Utils2.isM3u8Mime(mimeType)) {
            File file = new File(bean.getLabel());
            // Side effect: creates the directory if it does not exist.
            file.mkdirs();
            File[] files = file.listFiles();
            if (files != null) {
                // Sums only direct children; subdirectories are not entered.
                for (File child : files) {
                    curSize += child.length();
                }
            }
        } else {
            File file = new File(bean.getPath());
            file.mkdirs();
            String[] tempList = file.list();
            // A null listing is treated as empty, giving size 0.
            if (tempList == null) {
                tempList = new String[0];
            }
            boolean flag = false;
            String[] names = tempList;
            int length = tempList.length;

            for (int i = 0; i < length; ++i) {
                String temp = names[i];
                if (Intrinsics.areEqual(temp, bean.getFileName())) {
                    flag = true;
                    break;
                }
            }
            // Size is 0 unless the exact file name is present in the directory.
            if (flag) {
                curSize = new File(bean.getPath(), bean.getFileName()).length();
            } else {
                curSize = 0;
            }
        }
        return curSize;
    }
}
