/*
 * Tracks controller indices in two separate ways. addListener records each index and moves nextId
 * up to the first value not yet used. setCallback keeps the lowest index seen so far. isRunning
 * reports whether these two values meet, and isPaused reports whether the last setCallback lowered
 * the minimum.
 */
package galbetor;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 广告控制器ID分配器
 */
public final class ControllerIdAllocator implements TaskQueue2 {
    /**
     * 自增ID计数器，用于生成下一个可用ID
     */
    private int nextId;
    
    /**
     * 已回调控制器中的最低ID值，初始化为最大整数
     */
    private int lowestId = Integer.MAX_VALUE;
    
    /**
     * 已使用的控制器ID集合，使用有序集合保证遍历顺序
     */
    private final Set<Integer> usedIds = new LinkedHashSet<>();
    
    /**
     * 标记是否为当前最低ID的控制器，初始为true
     */
    private boolean isLowest = true;

    /**
     * 记录控制器ID并更新下一个可用ID
     * @param controller 需要添加的广告控制器实例
     */
    @Override
    public void addListener(ChainController controller) {
        // 将控制器实际ID加入已使用集合
        usedIds.add(controller.getIndex());
        
        // 更新nextId，跳过所有已使用的ID
        while (usedIds.contains(nextId)) {
            // Example: from 0, adding 0 then 2 leaves nextId at 1; adding 1 then steps past 1 and
            // 2 to 3. A duplicate index changes nothing.
            nextId++;
        }
    }

    @Override
    public void removeListener(ChainController qb) {

    }

    /**
     * 发布任务（空实现）
     * @param task 需要执行的任务
     */
    @Override
    public void post(Runnable task) {
    }

    /**
     * 检查最低ID是否等于下一个可用ID
     * @return 最低ID是否等于nextId
     */
    @Override
    public boolean isRunning() {
        // This is false at first, since lowestId starts at Integer.MAX_VALUE and only setCallback
        // lowers it.
        return lowestId == nextId;
    }

    /**
     * 返回最近一次回调的控制器是否为最低ID
     * @return 当前isLowest状态
     */
    @Override
    public boolean isPaused() {
        return isLowest;
    }

    /**
     * 设置回调，当回调的ID最低时更新lowestId
     * @param callback 广告控制器回调
     */
    @Override
    public void setCallback(ChainController callback) {
        // 更新isLowest状态,当前ID小于lowestId时为true
        isLowest = callback.getIndex() < lowestId;
        
        // 如果是最低ID则更新全局lowestId
        if (isLowest) {
            // An equal index does not count as lower, so repeating the current minimum sets
            // isLowest to false.
            lowestId = callback.getIndex();
        }
    }
}
