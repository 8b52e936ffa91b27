/*
 * Gathers device readings: memory from /proc/meminfo with an ActivityManager fallback, and CPU
 * core count, frequencies and load from /proc and the /sys cpufreq files. It also reads storage
 * space, kernel version, uptime, and battery state from battery broadcasts. start3 starts a
 * background HandlerThread, registers the battery receiver and schedules a task that refreshes the
 * shared cpuSnapshot once a second. That task then sends a message that MainThreadForwarder turns
 * into a main-thread CpuListener call. Battery broadcasts fill one reused batteryInfo and go
 * straight to the BatteryListener. stop does nothing unless start3 ran; it cancels the loop, quits
 * the thread, unregisters the receiver and closes the cached files.
 */
package galbetor;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.TimeZone;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemInfoHelper {
    /**
     * Written on the handler thread by updateCpuUsage and read on the main thread by
     * MainThreadForwarder. Its fields are used as follows: cpuMinFreqs holds the previous busy and
     * total /proc/stat sums, cpuGroupCount the summed core frequencies of the last tick, and
     * cpuMaxFreq the computed load percentage.
     */
    DeviceInfo3 cpuSnapshot;
    /**
     * Bound to the main looper; MainThreadForwarder posts listener calls onto it.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Zero means not yet computed; getFreqDelta computes it from the sums below.
     */
    private long freqDelta;
    /**
     * Frequency sums weighted by how many cores share each lowest or highest available frequency,
     * filled together with freqDelta.
     */
    private long minFreqSum;
    private long maxFreqSum;
    private BatteryListener batteryListener;
    CpuListener cpuListener;
    private ActivityManager.MemoryInfo memoryInfo;
    private Context context;
    private ActivityManager activityManager;
    /**
     * Kept open and rewound with seek(0) before each read. It stays null if opening failed, which
     * sends readers to the ActivityManager fallback; stop closes it and start3 reopens it.
     */
    private RandomAccessFile memInfoFile;
    /**
     * Makes a repeated start3 or stop a no-op.
     */
    private boolean started;
    /**
     * The same object is mutated on each broadcast, so the listener always receives one shared
     * instance.
     */
    private BatteryInfo batteryInfo = new BatteryInfo();
    /**
     * Runs messages sent to handler; see MainThreadForwarder.
     */
    private Handler.Callback callback = new MainThreadForwarder(this);
    private HandlerThread handlerThread;
    private Handler handler;
    /**
     * Caches one open scaling_cur_freq file per core, keyed by core number.
     */
    private SparseArray cpuFreqFiles = new SparseArray();
    /**
     * Zero means not yet read.
     */
    private long totalMemory;
    /**
     * Registered in start3 with no handler, so onReceive runs on the main thread.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                if (SystemInfoHelper.this.batteryInfo == null)
                    SystemInfoHelper.this.batteryInfo = new BatteryInfo();
                // A missing extra leaves its default: 0 for ints, false for present, null for
                // technology.
                SystemInfoHelper.this.batteryInfo.status = intent.getIntExtra("status", 0);
                SystemInfoHelper.this.batteryInfo.health = intent.getIntExtra("health", 0);
                SystemInfoHelper.this.batteryInfo.technology = intent.getStringExtra("technology");
                SystemInfoHelper.this.batteryInfo.temperature = intent.getIntExtra("temperature", 0);
                SystemInfoHelper.this.batteryInfo.voltage = intent.getIntExtra("voltage", 0);
                SystemInfoHelper.this.batteryInfo.scale = intent.getIntExtra("scale", 0);
                SystemInfoHelper.this.batteryInfo.level = intent.getIntExtra("level", 0);
                SystemInfoHelper.this.batteryInfo.present = intent.getBooleanExtra("present", false);
                SystemInfoHelper.this.batteryInfo.plugged = intent.getIntExtra("plugged", 0);
                // stop sets the listener to null, so broadcasts after it are only stored.
                if (SystemInfoHelper.this.batteryListener != null) {
                    SystemInfoHelper.this.batteryListener.onBatteryChanged(SystemInfoHelper.this.batteryInfo);
                }
            }
        }
    };

    /**
     * activityManager and memoryInfo must be set before getTotalMemory runs. That call comes
     * before openMemInfo, so memInfoFile is still null there and the constructor's total comes
     * from ActivityManager.MemoryInfo.totalMem.
     */
    public SystemInfoHelper(Context paramContext) {
        this.memoryInfo = new ActivityManager.MemoryInfo();
        this.context = paramContext;
        this.activityManager = (ActivityManager) paramContext.getSystemService(Context.ACTIVITY_SERVICE);
        this.cpuSnapshot = new DeviceInfo3();
        this.cpuSnapshot.totalRAM = getTotalMemory();
        this.cpuSnapshot.cpuMinFreqs = new long[2];
        openMemInfo();
        // Starts a process to read /proc/cpuinfo; a count of 0 gives an empty frequency array and
        // a tick loop that does nothing.
        this.cpuSnapshot.cpuCount = getCpuCount();
        this.cpuSnapshot.cpuCurrentFreq = new int[this.cpuSnapshot.cpuCount];
    }

    public static String getDeepSleepTime() {
        Calendar instance = Calendar.getInstance();
        // UTC keeps a zone offset out of the MINUTE field; a +5:30 zone would shift the minutes by
        // 30.
        instance.setTimeZone(TimeZone.getTimeZone("UTC"));
        // elapsedRealtime includes time in deep sleep and uptimeMillis does not, so their
        // difference is the time spent asleep since boot.
        instance.setTimeInMillis(SystemClock.elapsedRealtime() - SystemClock.uptimeMillis());
        // Hours are the total elapsed hours and field 12 is MINUTE. For example, 25h 30m formats
        // as "25h 30m".
        return (instance.getTimeInMillis() / 3600000L) + "h " + instance.get(12) + "m";
    }

    /**
     * Adds up count times frequency for each distinct highest and lowest available frequency. For
     * example, cores 0–3 with a top of 1800000 and cores 4–7 with 2400000 give a max sum of
     * 16800000; lowests of 300000 and 500000 give a min sum of 3200000; the delta is 13600000. A
     * non-numeric table entry throws NumberFormatException out of this method.
     */
    private long getFreqDelta() {
        if (this.freqDelta == 0L) {
            HashMap maxCounts = this.getLastFrequencyCounts();
            HashMap minCounts = this.getFirstFrequencyCounts();
            Iterator iterator = maxCounts.keySet().iterator();

            while (iterator.hasNext()) {
                String freq = (String) iterator.next();
                Integer count = (Integer) maxCounts.get(freq);
                int freqValue = Integer.parseInt(freq);
                // The product is computed in int and only then widened when added to the long sum.
                this.maxFreqSum += count * freqValue;
            }

            iterator = minCounts.keySet().iterator();

            while (iterator.hasNext()) {
                String freq = (String) iterator.next();
                Integer count = (Integer) minCounts.get(freq);
                int freqValue = Integer.parseInt(freq);
                this.minFreqSum += count * freqValue;
            }

            // The sums are only added to while the delta is zero, so one non-zero result is
            // computed once and reused.
            this.freqDelta = this.maxFreqSum - this.minFreqSum;
        }

        return this.freqDelta;
    }

    /**
     * Runs "uname -a", takes its first line and returns the first x.y.z number in it; it returns
     * "N/A" when there is no output, no match or an IOException.
     */
    public static String getKernelVersion() {
        String version = "N/A";
        Process process = null;
        BufferedReader reader = null;

        try {
            process = Runtime.getRuntime().exec("uname -a");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String uname = reader.readLine();
            if (!TextUtils.isEmpty(uname)) {
                // Matches three dot-separated digit runs, e.g. "4.14.190" out of a string such as
                // "Linux host 4.14.190-g1 #1 SMP".
                Pattern pattern = Pattern.compile("([0-9]+\\.[0-9]+\\.[0-9]+)");
                Matcher matcher = pattern.matcher(uname);
                if (matcher.find()) {
                    reader.close();
                    version = matcher.group();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }

        return version;
    }

    /**
     * Hours are the total elapsed hours, as in getDeepSleepTime.
     */
    public static String getUptime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        // uptimeMillis stops during deep sleep, so this is awake time since boot.
        calendar.setTimeInMillis(SystemClock.uptimeMillis());
        return (calendar.getTimeInMillis() / 3600000L) + "h " + calendar.get(12) + "m";
    }

    private void openMemInfo() {
        try {
            this.memInfoFile = new RandomAccessFile("/proc/meminfo", "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Scans backward and returns false at the first non-digit. Because the loop stops when the
     * index drops below 0, an empty string returns true: "123" gives true and "12a" gives false.
     */
    public static boolean isNumeric(String value) {
        int index = value.length();

        do {
            --index;
            if (index < 0) {
                return true;
            }
        } while (Character.isDigit(value.charAt(index)));

        return false;
    }

    /**
     * Called once a second on the handler thread. The load set here uses cpuGroupCount from the
     * previous tick, so the reported value lags the frequencies read below by one tick.
     */
    private void updateCpuUsage() {
        if (Build.VERSION.SDK_INT >= 26) {
            // Load estimated from the summed current frequencies within the min/max frequency range
            long freqDelta = this.getFreqDelta();
            if (freqDelta != 0L && this.cpuSnapshot.cpuGroupCount != 0) {
                // Maps the summed frequencies onto the min–max range. With a min sum of 3200000, a
                // delta of 13600000 and a current sum of 10000000, (10000000 − 3200000) × 100 /
                // 13600000 = 50. The result is not clamped, so a sum below minFreqSum, e.g. from
                // cores reading 0, gives a negative value.
                cpuSnapshot.cpuMaxFreq = (int) ((this.cpuSnapshot.cpuGroupCount - this.minFreqSum) * 100L / freqDelta);
            }
        } else {
            this.updateCpuStat();
        }

        // Resets the sum and refills it with this tick's per-core frequencies for the next
        // computation.
        this.cpuSnapshot.cpuGroupCount = 0;

        for (int core = 0; core < this.cpuSnapshot.cpuCount; ++core) {
            int freq = this.getCurrentFrequency(core);
            this.cpuSnapshot.cpuCurrentFreq[core] = freq;
            this.cpuSnapshot.cpuGroupCount += freq;
        }

    }

    /**
     * Computes load from the change between two /proc/stat samples, keeping the previous sums in
     * cpuMinFreqs[0] (busy) and cpuMinFreqs[1] (total). If the read fails, line stays null and the
     * previous sample and load are left as they were.
     */
    public void updateCpuStat() {
        if (this.cpuSnapshot.cpuMinFreqs == null) {
            this.cpuSnapshot.cpuMinFreqs = new long[2];
        }

        String line;
        try {
            try (BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"))) {
                line = reader.readLine();
            }
        } catch (Exception e) {
            e.printStackTrace();
            line = null;
        }

        if (!TextUtils.isEmpty(line)) {
            // fields[0] is the "cpu" label, so numbering starts at 1; entries after the seventh
            // are ignored and a non-numeric entry throws NumberFormatException.
            String[] fields = line.split("\\s+");

            // user, nice and system count as busy time; the first seven fields make up the total
            long total = 0L;
            long busy = 0L;
            for (int i = 0; i < fields.length; ++i) {
                if (i > 0 && i <= 3) {
                    busy += Long.parseLong(fields[i]);
                }

                if (i > 0 && i <= 7) {
                    total += Long.parseLong(fields[i]);
                }
            }

            final long[] data = cpuSnapshot.cpuMinFreqs;
            // Example: a previous busy 1000 and total 5000, then busy 1300 and total 6000, gives
            // 300 × 100 / 1000 = 30. The first call compares against zeros, giving the average
            // since boot.
            long totalDelta = total - data[1];
            if (totalDelta != 0L) {
                cpuSnapshot.cpuMaxFreq = (int) ((busy - data[0]) * 100L / totalDelta);
            }
            // Stored after the computation so the next call measures from this sample.
            data[0] = busy;

            data[1] = total;
        }

    }

    /**
     * Returns bytes, with the /proc/meminfo kB values multiplied by 1000. It falls back to
     * ActivityManager when the file is not open or reading throws.
     */
    public long getAvailableMemory() {
        RandomAccessFile file = this.memInfoFile;
        if (file != null) {
            try {
                long available = 0L;
                file.seek(0L);

                // Sums MemFree, Buffers and Cached unless a MemAvailable line is found
                while (true) {
                    String line = this.memInfoFile.readLine();
                    if (line == null) {
                        return available;
                    }

                    if (line.contains("MemFree") && !TextUtils.isEmpty(line)) {
                        String[] parts = line.split("\\s+");
                        if (parts.length == 3 && isNumeric(parts[1])) {
                            // Only lines of the form "Name: value kB" (exactly three parts) with a
                            // numeric value are counted.
                            available += Long.parseLong(parts[1]) * 1000L;
                        }
                    }

                    if (line.contains("Buffers") && !TextUtils.isEmpty(line)) {
                        String[] parts = line.split("\\s+");
                        if (parts.length == 3 && isNumeric(parts[1])) {
                            available += Long.parseLong(parts[1]) * 1000L;
                        }
                    }

                    // startsWith rather than contains so that "SwapCached" is not added.
                    if (line.startsWith("Cached") && !TextUtils.isEmpty(line)) {
                        String[] parts = line.split("\\s+");
                        if (parts.length == 3 && isNumeric(parts[1])) {
                            available += Long.parseLong(parts[1]) * 1000L;
                        }
                    }

                    if (line.contains("MemAvailable") && !TextUtils.isEmpty(line)) {
                        String[] parts = line.split("\\s+");
                        if (parts.length == 3 && isNumeric(parts[1])) {
                            // A MemAvailable line returns at once and discards the sum built so
                            // far.
                            return Long.parseLong(parts[1]) * 1000L;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // availMem from ActivityManager is in bytes, as the /proc path is.
        this.activityManager.getMemoryInfo(this.memoryInfo);
        return this.memoryInfo.availMem;
    }

    /**
     * Counts processor blocks in /proc/cpuinfo by starting a new cat process on each call. It
     * returns 0 if the process cannot be started or read.
     */
    public int getCpuCount() {
        String[] cmds = new String[]{"/system/bin/cat", "/proc/cpuinfo"};
        String line = "";
        Process process = null;
        BufferedReader reader = null;

        boolean readyForNewCpu = true;

        int cpuCount = 0;

        try {

            process = new ProcessBuilder(cmds).start();
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Each processor block in /proc/cpuinfo is separated by an empty line
            while ((line = reader.readLine()) != null) {

                // The flag is cleared after a count and set again only by an empty line, so a
                // second "processor" line in one block is not counted; the match is
                // case-sensitive.
                if (line.contains("processor") && readyForNewCpu) {
                    cpuCount++;
                    readyForNewCpu = false;
                }

                if (TextUtils.isEmpty(line)) {
                    readyForNewCpu = true;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            return 0;
        } finally {

            if (reader != null) {
                try {
                    reader.close();

                } catch (Exception ignored) {
                }
            }
        }
        return cpuCount;
    }

    /**
     * Returns the whitespace-split scaling_available_frequencies list for a core, or null when
     * readFileLine returns null.
     */
    public String[] getAvailableFrequencies(int core) {
        String path = "/sys/devices/system/cpu/cpu" + core + "/cpufreq/scaling_available_frequencies";
        path = ShellUtils.readFileLine(path);
        String[] result = null;
        if (path != null) {
            result = path.split("\\s+");
        }

        return result;
    }

    /**
     * Opens each core's file once and caches it; if opening fails nothing is cached and the next
     * call tries again. It returns the kHz value, or 0 when the file is missing, empty or not a
     * number.
     */
    public int getCurrentFrequency(int core) {
        RandomAccessFile file = (RandomAccessFile) this.cpuFreqFiles.get(core);
        if (file == null) {
            try {
                file = new RandomAccessFile("/sys/devices/system/cpu/cpu" + core + "/cpufreq/scaling_cur_freq", "r");
                // append suits keys added in rising order, as the per-core tick loop does.
                this.cpuFreqFiles.append(core, file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (file != null) {
            try {
                file.seek(0L);
                String line = file.readLine();
                if (!TextUtils.isEmpty(line)) {
                    return Integer.parseInt(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    /**
     * Reads cpu0 only; a null or empty value becomes "N/A".
     */
    public String getGovernor() {
        String value = ShellUtils.readFileLine("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor");
        String governor = value;
        if (TextUtils.isEmpty(value)) {
            governor = "N/A";
        }

        return governor;
    }

    /**
     * A null or empty file value becomes "N/A".
     */
    public String getMaxFrequency(int core) {
        String freq = "/sys/devices/system/cpu/cpu" + core + "/cpufreq/cpuinfo_max_freq";
        freq = ShellUtils.readFileLine(freq);
        if (TextUtils.isEmpty(freq))
            freq = "N/A";

        return freq;
    }

    /**
     * Reads cpuinfo_max_freq for core 0 and the last core and returns the smaller one in MHz (kHz
     * / 1000). For example, 1800000 and 2400000 give "1800Mhz". If only one is readable it is used
     * alone, and a parse failure or two unreadable values give "N/A".
     */
    public String getMaxFrequencyText() {
        int minFreq = 0;
        int maxFreq = 0;
        int cpuCount = this.getCpuCount();
        String value1 = "N/A";

        try {

            String value2 = this.getMaxFrequency(0);
            // With a core count of 0 this reads "cpu-1", which yields "N/A".
            String maxFreqString = getMaxFrequency(cpuCount - 1);

            if (!value2.equals(value1)) {
                minFreq = Integer.parseInt(value2);

            }

            if (!maxFreqString.equals(value1)) {
                maxFreq = Integer.parseInt(maxFreqString);
            }
            if (minFreq == 0 && maxFreq == 0) {

                return value1;
            }

            if (minFreq == 0 && maxFreq != 0) {

                return maxFreq / 1000 + "Mhz";
            }

            if (maxFreq == 0 && minFreq != 0) {

                return minFreq / 1000 + "Mhz";
            }
            int lowest;
            // Both values are non-zero here, so the smaller is picked.
            if (minFreq < maxFreq) {
                lowest = minFreq;
            } else {
                lowest = maxFreq;
            }

            if (lowest == 0) {

                return value1;

            } else {
                value1 = lowest / 1000 + "Mhz";
            }

        } catch (Exception ignored) {

        }
        return value1;
    }

    /**
     * Returns {total bytes, bytes available to apps} for external storage, or null when it is not
     * mounted.
     */
    public long[] getExternalStorage() {
        long[] space = null;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File externalDir = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(externalDir.getPath());
            long blockSize = stat.getBlockSizeLong();
            space = new long[]{stat.getBlockCountLong() * blockSize, blockSize * stat.getAvailableBlocksLong()};
        }

        return space;
    }

    /**
     * A null or empty file value becomes "N/A".
     */
    public String getMinFrequency(int coreIndex) {
        String filePath = "/sys/devices/system/cpu/cpu" + coreIndex + "/cpufreq/cpuinfo_min_freq";
        String freq = ShellUtils.readFileLine(filePath);
        if (TextUtils.isEmpty(freq))
            freq = "N/A";

        return freq;
    }

    /**
     * Maps each core's highest available frequency to the number of cores that have it. For
     * example, four cores topping at "1800000" and four at "2400000" give {"1800000": 4,
     * "2400000": 4}; cores without a table are skipped.
     */
    public HashMap getLastFrequencyCounts() {
        int cpuCount = this.getCpuCount();
        HashMap freqCountMap = new HashMap();
        int i = 0;

        while (i < cpuCount) {
            String[] freqs = this.getAvailableFrequencies(i);
            if (freqs != null && freqs.length != 0) {
                // Takes the last entry as the highest, relying on the list being in ascending
                // order.
                String maxFreq = freqs[freqs.length - 1];
                if (freqCountMap.containsKey(maxFreq)) {
                    int count = (Integer) freqCountMap.get(maxFreq) + 1;
                    freqCountMap.put(maxFreq, count);
                } else {
                    freqCountMap.put(maxFreq, 1);
                }
            }

            ++i;
        }

        return freqCountMap;
    }

    /**
     * Reads cpuinfo_min_freq for core 0 and the last core and returns the smaller in MHz, with the
     * same fallbacks as getMaxFrequencyText.
     */
    public String getFrequencyRange() {
        int minFreq = 0;
        int maxFreq = 0;
        int cpuCount = this.getCpuCount();
        String result = "N/A";

        try {
            String firstValue = this.getMinFrequency(0);
            String lastValue = this.getMinFrequency(cpuCount - 1);
            if (!firstValue.equals(result)) {
                minFreq = Integer.parseInt(firstValue);
            }

            if (!lastValue.equals(result)) {
                maxFreq = Integer.parseInt(lastValue);
            }

            if (minFreq == 0 && maxFreq == 0) {
                return result;
            }

            if (minFreq == 0 && maxFreq != 0) {
                return maxFreq / 1000 + "Mhz";
            }

            if (maxFreq == 0 && minFreq != 0) {
                return minFreq / 1000 + "Mhz";
            }

            if (minFreq >= maxFreq) {
                minFreq = maxFreq;
            }

            if (minFreq == 0) {
                return result;
            }

            result = minFreq / 1000 + "Mhz";
        } catch (Exception ignored) {
        }

        return result;
    }

    /**
     * Same as getLastFrequencyCounts but keyed by each core's first (lowest) available frequency.
     */
    public HashMap getFirstFrequencyCounts() {
        int cpuCount = this.getCpuCount();
        HashMap freqCountMap = new HashMap();
        int i = 0;

        while (true) {
            if (i >= cpuCount) {
                return freqCountMap;
            }

            String[] freqs = this.getAvailableFrequencies(i);
            if (freqs != null && freqs.length != 0) {
                String minFreq = freqs[0];
                if (freqCountMap.containsKey(minFreq)) {
                    int count = (Integer) freqCountMap.get(minFreq) + 1;
                    freqCountMap.put(minFreq, count);
                } else {
                    freqCountMap.put(minFreq, 1);
                }
            }

            ++i;
        }
    }

    /**
     * Returns bytes: MemTotal kB × 1000 from /proc/meminfo when the file is open, otherwise the
     * ActivityManager total.
     */
    public long getTotalMemory() {
        if (this.totalMemory == 0L) {
            if (this.memInfoFile != null) {
                try {
                    this.memInfoFile.seek(0L);

                    while (true) {
                        String line = this.memInfoFile.readLine();
                        if (line == null) {
                            break;
                        }

                        if (!TextUtils.isEmpty(line) && line.contains("MemTotal")) {
                            String[] parts = line.split("\\s+");
                            if (parts.length == 3 && isNumeric(parts[1])) {
                                // Cached and returned at once, so later calls skip the file.
                                this.totalMemory = Long.parseLong(parts[1]) * 1000L;
                                return this.totalMemory;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            this.activityManager.getMemoryInfo(this.memoryInfo);
        }

        // Reached when the cache was already set or the file gave no MemTotal; it takes
        // memoryInfo.totalMem as last filled by getMemoryInfo.
        this.totalMemory = this.memoryInfo.totalMem;
        return this.totalMemory;
    }

    public void setBatteryListener(BatteryListener listener) {
        this.batteryListener = listener;
    }

    public void setCpuListener(CpuListener listener) {
        this.cpuListener = listener;
    }

    /**
     * Reopens /proc/meminfo if stop closed it. The first tick runs one second after the call, and
     * each tick reschedules itself one second after it finishes.
     */
    public void start3() {
        if (!this.started) {
            this.started = true;
            if (this.memInfoFile == null) {
                openMemInfo();
            }
            // The thread must be started before getLooper, which returns null for a thread that is
            // not alive.
            this.handlerThread = new HandlerThread("SystemInfoHelper");
            this.handlerThread.start();
            this.handler = new Handler(this.handlerThread.getLooper(), this.callback);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.BATTERY_CHANGED");
            this.context.registerReceiver(this.batteryReceiver, filter);
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SystemInfoHelper.this.updateCpuUsage();
                    // Sent after the update so the forwarder posts the fresh snapshot; the
                    // forwarder ignores the message code.
                    SystemInfoHelper.this.handler.sendEmptyMessage(1);
                    SystemInfoHelper.this.handler.postDelayed(this, 1000L);
                }
            }, 1000L);
        }

    }

    /**
     * Listeners are cleared first so main-thread tasks already posted by the forwarder find null
     * and skip.
     */
    public void stop() {
        if (this.started) {
            this.batteryListener = null;
            this.cpuListener = null;
            // A null token removes every pending tick and message, ending the self-rescheduling
            // loop.
            this.handler.removeCallbacksAndMessages((Object) null);
            this.handlerThread.quitSafely();

            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; that and any other failure are ignored.
                this.context.unregisterReceiver(this.batteryReceiver);
            } catch (Exception ignored) {
            }

            this.started = false;
            int index = 0;

            while (true) {
                if (index >= this.cpuFreqFiles.size()) {
                    if (this.memInfoFile != null) {
                        try {
                            this.memInfoFile.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Nulled so the next start3 reopens it.
                        this.memInfoFile = null;
                    }
                    this.cpuFreqFiles.clear();
                    break;
                }

                // Looks files up by key, using each index from 0 to size() − 1 as a core number.
                RandomAccessFile file = (RandomAccessFile) this.cpuFreqFiles.get(index);
                if (file != null) {
                    try {
                        file.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                ++index;
            }
        }

    }

    /**
     * Receives batteryInfo on the main thread after each battery broadcast.
     */
    public abstract static class BatteryListener {
        public abstract void onBatteryChanged(BatteryInfo info);
    }

    /**
     * Receives cpuSnapshot on the main thread after each one-second tick.
     */
    public abstract static class CpuListener {
        public abstract void onCpuUpdated(DeviceInfo3 snapshot);
    }
}
