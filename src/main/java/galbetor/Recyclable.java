package galbetor;

/**
 * Wraps a pooled object with its size and class so it can be recycled.
 */
public interface Recyclable {

    //获取对象
    Object get();

    //获取对象大小
    int getSize();

    //获取对象类型
    Class getElementClass();
    //回收对象
    void recycle();

}
