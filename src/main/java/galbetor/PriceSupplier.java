/*
 * Declares one method that supplies a price as a double.
 */
package galbetor;

/**
 * 获取价格
 */
public interface PriceSupplier {
    double getPrice();
}
