/*
 * Helpers for images held as files or base64 data URIs: estimating decoded byte size, formatting
 * byte counts for display, detecting data URIs and decodable image files, and saving decoded
 * base64 data through FileRepository. The methods keep no state and are reached through the single
 * INSTANCE.
 */
package galbetor;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.format.Formatter;
import android.util.Base64;

import java.io.File;

/**
 * 图片相关工具类
 */
public final class ImageUtils2 {
    
    public static final ImageUtils2 INSTANCE = new ImageUtils2();

    private ImageUtils2() {
        // 禁止实例化
    }
    
    /**
     * 计算base64字符串解码后的文件大小（字节）
     * @param url 图片URL
     * @return 字节数
     */
    public final int getBase64DecodedSize(String url) {
        yl1.OooO0o(url, "url");
        int base64Length = url.length();
        int padding = kotlin.text.OooOOO.OooOOOO(url, "==", false, 2, (Object)null) ? 2 : (kotlin.text.OooOOO.OooOOOO(url, "=", false, 2, (Object)null) ? 1 : 0);
        // Four base64 chars hold three bytes, so 100 chars give 75, minus padding: 75, 74 or 73.
        // Multiplying as long keeps length * 3 from overflowing int for long strings.
        return (int)(base64Length * 3L / 4L) - padding;
    }
    
    /**
     * 格式化文件大小（字节）为可读字符串
     * @param context 上下文
     * @param n 字节数
     * @return 格式化后的字符串
     */
    public final String formatFileSize(final Context context, final Long n) {
        yl1.OooO0o(context, "context");
        // Null or negative counts get a fixed app string instead of a formatted size such as 1.05
        // MB; the same fallback covers a null result from Formatter.
        if (n == null || n < 0L) {
            return FileUtils.getAppString(2131954647);
        }
        String s = Formatter.formatFileSize(context, (long)n);
        if (s == null) {
            s = FileUtils.getAppString(2131954647);
        }
        return s;
    }
    
    /** 判断是否为图片base64格式 */
    public final boolean isBase64DataUri(String url) {
        yl1.OooO0o(url, "url");
        boolean isBase64 = kotlin.text.OooOOO.OooOoOO(url, "data:image", false, 2, (Object)null);
        // Logs every checked string in full, so long data URIs produce long debug lines.
        CrashLogger.debug("TAG", url + ",isBase64: " + isBase64, null, 4, null);
        return isBase64;
    }
    
    /** 判断是否为图片 */
    public final boolean isPicture(File file) {
        yl1.OooO0o(file, "file");
        if (!file.exists()) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so no pixel memory is allocated; on a decode failure
        // BitmapFactory leaves outWidth and outHeight at -1, which is what the check below tests.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        boolean value = options.outWidth != -1 && options.outHeight != -1;
        CrashLogger.debug("TAG", "isPic: " + value, null, 4, null);
        return value;
    }
    
    /**
     * 保存base64编码的图片到本地文件
     *
     * @param s 图片的base64编码字符串（data URI格式）
     * @param s2 保存的文件名
     * @param continuation 协程续体，用于返回处理结果
     * @return 处理结果（Long）
     */
    public final Object saveBase64Image(final String s, final String s2, final a30<? super Long> continuation) {
        // 提取Base64数据部分
        final String substring = s.substring(kotlin.text.OooOOO.OoooO00(s, ",", 0, false, 6, (Object)null) + 1);
        yl1.OooO0o0(substring, "this as java.lang.String).substring(startIndex)");
        // Flag 0 is Base64.DEFAULT; malformed input makes decode throw IllegalArgumentException
        // before anything is saved.
        final byte[] decode = Base64.decode(substring, 0);
        final FileRepository.Companion companion = FileRepository.Default;
        final FileRepository repository = companion.getInstance();
        yl1.OooO0o0(decode, "decodedBytes");
        // Saves under the name s2 with the MIME type fixed to image/png, whatever type the data
        // URI declares; the Long result comes back through the continuation.
        return repository.saveFileData(decode, s2, companion.getInstance().getTotalSize(), "image/png", 11, true, continuation);
    }
}
