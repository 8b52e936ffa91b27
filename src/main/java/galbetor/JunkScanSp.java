/*
 * Eagerly created singleton SharedPrefsStore whose preferences name is "scan_junk_service.sp". Its
 * two public flags are plain fields that start false.
 */
package galbetor;

import androidx.annotation.NonNull;

/**
 * 垃圾扫描任务状态持久化 SP。
 */
public class JunkScanSp extends SharedPrefsStore {
	private static final JunkScanSp INSTANCE = new JunkScanSp();

	public boolean isScanning;

	public boolean hasJunkResult;

	private JunkScanSp() {
		super();
		isScanning = false;
		hasJunkResult = false;
	}

	/**
	 * Always returns the single instance created during class initialization.
	 */
	public static JunkScanSp getInstance2() {
		return INSTANCE;
	}

	@NonNull
    @Override
    public String getPrefsName() {
		return "scan_junk_service.sp";
	}
}
