package galbetor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * 带有“已处理”标记的异常包装
 */
public class HandledThrowable {

    /** 原子更新器，用于线程安全地标记已处理状态 */
    private static final AtomicIntegerFieldUpdater HANDLED_UPDATER = 
            AtomicIntegerFieldUpdater.newUpdater(HandledThrowable.class, "_handled");

    // 取值为 0 或 1
    private volatile int _handled;

    /** 被包装的原始异常 */
    public final Throwable cause;

    /**
     * 构造一个异常包装器
     *
     * @param cause 要包装的异常
     * @param handled 是否标记为已处理
     */
    public HandledThrowable(Throwable cause) {
        this(cause, false);
    }

    public HandledThrowable(Throwable cause, boolean handled) {
        this.cause = cause;
        // Starting at 1 makes every tryMarkHandled call return false.
        this._handled = handled ? 1 : 0;
    }

    /**
     * 带默认参数掩码的构造，mask 的第 2 位置位时 handled 取默认值 false
     *
     * @param cause 要包装的异常
     * @param handled 是否标记为已处理
     * @param mask 默认参数掩码
     * @param marker 构造标记，未使用
     */
    public HandledThrowable(Throwable cause, boolean handled, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 forces handled to false whatever is passed, while mask 0 keeps the
        // argument.
        this(cause, (mask & 2) != 0 ? false : handled);
    }

    /**
     * 检查异常是否已被处理
     *
     * @return 如果异常已被标记为已处理则返回true
     */
    public final boolean isHandled() {
        return this._handled != 0;
    }

    /**
     * 尝试将异常标记为已处理
     *
     * @return 如果这是第一次成功处理则返回true，否则返回false
     */
    public final boolean tryMarkHandled() {
        // Among concurrent callers only one gets true. Nothing in this class resets the flag to 0.
        return HANDLED_UPDATER.compareAndSet(this, 0, 1);
    }

    /**
     * 返回异常包装器的字符串表示
     *
     * @return 格式为"类名[原异常]"的字符串
     */
    @Override
    public String toString() {
        return ObjectDescriptionsKt.getSimpleClassName(this) + "[" + cause + "]";
    }
}
