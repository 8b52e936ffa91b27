/*
 * Orders entries by eCPM from high to low by comparing the second argument before the first. Any
 * element that is not an AdData throws ClassCastException.
 */
package galbetor;

import com.lanbelor.ads.data.AdData;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * 按 eCPM 降序排序的比较器
 */
public final class EcpmDescComparator<T> implements Comparator<T> {
    @Override
    public int compare(T o1, T o2) {
        return ComparisonsKt.compareValues(((AdData) o2).getEcpm(), ((AdData) o1).getEcpm());
    }
}
