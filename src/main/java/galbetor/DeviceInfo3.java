/*
 * Plain holder for device facts: CPU name, core counts and frequencies, RAM, SD card memory and
 * Android version strings. All fields are public and filled in by callers, and nothing here
 * computes them. toString joins most of them into one readable line.
 */
package galbetor;

import java.util.Arrays;

public class DeviceInfo3 {
    public String cpuName;
    public long totalRAM;
    public long availRAM;
    public int cpuMaxFreq;

    public int cpuCount;

    public int bigCpuCount;  //大核数量
    public int smallCpuCount; //小核数量

    public String bigCpuFreqRange[]; //大核频率范围
    public String smallCpuFreqRange[]; //小核频率范围

    public String version[]; //android版本信息

    public long[] sdCardMemory; //sd卡内存总量,可用内存

    public String[][] cpuFreqRange; //单个CPU频率范围
    public int cpuGroupCount;  //CPU组数
    public int cpuCurrentFreq[]; //CPU当前频率

    public long[] cpuMinFreqs;

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "cpuName='" + cpuName + '\'' +
                ", totalRAM=" + totalRAM +
                ", availRAM=" + availRAM +
                ", cpuFreqRange=" + Arrays.toString(cpuFreqRange) +
                ", version=" + Arrays.toString(version) +
                ", cpuCount=" + cpuCount +
                ", bigCpuFreqRange=" + Arrays.toString(bigCpuFreqRange) +
                ", smallCpuFreqRange=" + Arrays.toString(smallCpuFreqRange) +
                ", bigCpuCount=" + bigCpuCount +
                ", smallCpuCount=" + smallCpuCount +
                ", sdCardMemory=" + Arrays.toString(sdCardMemory) +
                ", cpuCurrentFreq=" + Arrays.toString(cpuCurrentFreq) +
                '}';
    }
}
