package galbetor;

/**
 * The timestamp is static, so one 500 ms window is shared by all callers in the process. A
 * non-positive difference counts as a single click.
 */
public class ClickDebouncer {
    // 记录最近一次点击的时间戳
    private static long lastClickTime = 0;

    /**
     * 判断是否为双击
     * @return true 表示是双击（这次点击太快），false 表示单击
     */
    public static boolean isDoubleClick() {
        long currentClickTime = System.currentTimeMillis();
        // 计算两次点击的时间差
        long diff = currentClickTime - lastClickTime;
        
        // 双击的阈值为 500ms
        // 如果时间差大于 0 且小于这个阈值，判定为双击
        if (0 < diff && diff < 500) {
            return true;
        }
        
        // 否则是一次新的单击，记录下当前时间
        lastClickTime = currentClickTime;
        return false;
    }
}
