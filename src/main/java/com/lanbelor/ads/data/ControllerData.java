package com.lanbelor.ads.data;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * A data structure which describe the way to load ad from ad platform.
 * One controller data store a single ad item information.
 *
 * 一个 controller 数据结构，用于描述一个广告位一条广告数据获取具体的方式.
 */
@Keep
public class ControllerData implements Cloneable, Serializable {

    /**
     * The conf_id of this ConfigureData described which ConfigureData it belongs to.
     */
    @SerializedName("conf_id")
    private String configId;

    /**
     * The unit id of the controller which used as a ad item ID of the advertising module.
     */
    @SerializedName("app_placement_id")
    private String unitId;

    /**
     * The load method of this ConfigureData described how to load the ad from ad platform.
     * 加载策略
     */
    @SerializedName("concurrent")
    private String originLoadMethod;

    /**
     * The final transformed load method. The ad data is saved as a string,
     * and we need to transform it into a integer.
     */
    private int transformedLoadMethod = Integer.MIN_VALUE;

    /**
     * The maximum time for loading the advertising.
     */
    @SerializedName("timeout")
    private String loadMaxTime;

    /**
     * 存储着广告数据信息
     * @see AdData
     */
    @SerializedName("ad")
    private List<AdData> adList;

    /**
     * This is a deep copy only if everything reachable is Serializable, including AdData and its
     * fields. Otherwise the fallback shares adList and its AdData objects with the original.
     */
    @NonNull
    @Override
    public ControllerData clone() {
        // First, try deep copy by serialization.
        ControllerData clone = deepClone(this);
        if (clone == null) {
            // If deep copy failed, we use shallow copy.
            try {
                clone = (ControllerData) super.clone();
            } catch (CloneNotSupportedException e) {
                // This is a field-by-field fallback. adList is shared, not copied.
                clone = new ControllerData();
                clone.setConfigId(this.configId);
                clone.setUnitId(this.unitId);
                clone.originLoadMethod = this.originLoadMethod;
                // getLoadMethod parses and caches originLoadMethod if that has not happened yet.
                clone.setLoadMethod(this.getLoadMethod());
                clone.setLoadMaxTime(this.loadMaxTime);
                clone.setAdList(this.adList);
            }
        }
        return clone;
    }

    public List<AdData> getAdList() {
        return adList;
    }

    public String getConfigId() {
        return configId;
    }

    public long getLoadMaxTime() {
        long maxTime;
        try {
            // Returns 1 when loadMaxTime is null or not a whole number.
            maxTime = Long.valueOf(this.loadMaxTime);
        }catch (Exception e) {
            maxTime = 1;
            e.printStackTrace();
        }
        return maxTime;
    }

    /**
     * Integer.MIN_VALUE means "not parsed yet". "2" becomes 2, while null or non-numeric becomes
     * 1. The result is cached, and once setLoadMethod is used, originLoadMethod is no longer
     * consulted.
     */
    public synchronized int getLoadMethod() {
        if (transformedLoadMethod == Integer.MIN_VALUE) {
            int method;
            try {
                method = Integer.valueOf(this.originLoadMethod);
            } catch (Exception e) {
                method = 1;
            }
            transformedLoadMethod = method;
        }
        return transformedLoadMethod;
    }

    public String getOriginLoadMethod() {
        // Returns the text "null" rather than null when the field is absent.
        return String.valueOf(originLoadMethod);
    }

    public String getUnitId() {
        return unitId;
    }

    public void setAdList(List<AdData> adList) {
        this.adList = adList;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public void setLoadMaxTime(String loadMaxTime) {
        this.loadMaxTime = loadMaxTime;
    }

    public synchronized void setLoadMethod(int loadMethod) {
        this.transformedLoadMethod = loadMethod;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public String toString() {
        // Calling getLoadMethod here parses and caches the load method as a side effect.
        return "ControllerData{" +
                "configId='" + configId + '\''  +
                "unitId='" + unitId + '\'' +
                ", adList=" + adList +
                ", originLoadMethod=" + getOriginLoadMethod() +
                ", transformedLoadMethod=" + getLoadMethod() +
                ", loadMaxTime=" + loadMaxTime +
                '}';
    }

    /**
     * Deep copy an object by serialization.
     */
    @Nullable
    private static <T> T deepClone(@Nullable T obj) {
        // Returns null on null input or any failure, such as a non-serializable field, so clone
        // can fall back.
        if (obj == null) return null;
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
             ObjectOutputStream oos = new ObjectOutputStream(bos)) {
            oos.writeObject(obj);
            try (ObjectInputStream ois = new ObjectInputStream(
                    new ByteArrayInputStream(bos.toByteArray()))) {
                return (T) ois.readObject();
            }
        } catch (Exception e) {
            return null;
        }
    }

}
