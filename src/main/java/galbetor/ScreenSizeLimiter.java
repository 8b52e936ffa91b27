/*
 * Keeps a size, a maximum and an offset inside static bounds and moves them by requested amounts,
 * returning the amount actually applied. The static setters must run first, since the constructor
 * reads maxSize, minSize and maxWidth, which are 0 until set.
 */
package galbetor;

import com.ixrazo.launcher.customscreen.resize.ResizeLayer;
import com.android.launcher3.LauncherApplication;
import com.android.launcher3.Utilities;

public class ScreenSizeLimiter {
	private static int maxSize;
	private static int minSize;
	public static int unsetValue = -1;
	private static int maxWidth;
	public static int defaultMinDp = 60;
	public static int defaultMaxDp = 35;
	private int currentSize;
	private int currentMax;
	private int offset;
	private int minPx;
	private int maxPx;
	private int requestedSize;

	/**
	 * Left unset at 0, the upper bounds turn any size at or above maxPx, and any maximum at or
	 * above minPx, into 0.
	 */
	public ScreenSizeLimiter(int currentSize, int currentMax) {
		this.minPx  = Utilities.pxFromDp(LauncherApplication.getAppContext(), defaultMaxDp);
		this.maxPx = Utilities.pxFromDp(LauncherApplication.getAppContext(), defaultMinDp );
		if(currentSize < this.maxPx) {
			this.currentSize = this.maxPx;
		} else if(currentSize > maxSize) {
			this.currentSize = maxSize;
		} else {
			this.currentSize = currentSize;
		}

		if(currentMax < this.minPx) {
			this.currentMax = this.minPx;
		} else if(currentMax > maxWidth) {
			this.currentMax = maxWidth;
		} else {
			this.currentMax = currentMax;
		}
		// Centres the size between minSize and maxSize+minSize: maxSize 1000, minSize 100 and size
		// 600 give (1000+200-600)/2 = 300.
		this.offset = (maxSize + minSize * 2 - this.currentSize) / 2;
	}

	public static void setMaxWidth(int maxWidth) {
		ScreenSizeLimiter.maxWidth = maxWidth;
	}

	public static int getMinSize() {
		return ScreenSizeLimiter.minSize;
	}

	public static void setMaxSize(int maxSize) {
		ScreenSizeLimiter.maxSize = maxSize;
	}

	public static void setMinSize(int minSize) {
		ScreenSizeLimiter.minSize = minSize;
	}

	public int getCurrentMax() {
		return this.currentMax;
	}

	public int getMaxSize() {
		return maxSize;
	}

	public int getMinPx() {
		// The floor is never below twice ResizeLayer.handleSize; getMinPy applies the same rule to
		// maxPx.
		if(this.minPx < 2 * ResizeLayer.handleSize) {
			return 2 * ResizeLayer.handleSize;
		} else {
			return this.minPx;
		}
	}

	public int getMinPy() {
		if(this.maxPx < 2 * ResizeLayer.handleSize) {
			return 2 * ResizeLayer.handleSize;
		} else {
			return this.maxPx;
		}
	}

	public int clampSize() {
		if(this.currentSize > maxSize || this.currentSize == unsetValue) {
			this.currentSize = maxSize;
		}
		return this.currentSize;
	}

	public int clampOffset() {
		if(this.offset < minSize) {
			this.offset = minSize;
		}
		return this.offset;
	}

	public int getRequestedSize() {
		return this.requestedSize;
	}

	public void setSize(int size) {
		this.currentSize = size;
	}

	public void setRequested(int size) {
		this.requestedSize = size;
	}

	public void setOffset(int newOffset) {
		this.offset = newOffset;
	}

	public int shrinkMax(int product) {
		// With max 200, floor 150 and product 80, 120 would pass the floor, so max becomes 150 and
		// 50 is returned.
		if(this.currentMax - product < getMinPx()) {
			int diff = this.currentMax - getMinPx();
			this.currentMax = getMinPx();
			return diff;
		} else {
			this.currentMax -= product;
			return product;
		}
	}

	public int growOffset(int product) {
		// The far edge stays put, so size changes by the returned delta: offset 300, minSize 100,
		// size 600 and product 250 give offset 100, delta 200 and size 800.
		int offset = this.offset - product;
		int delta = product;
		if(offset < minSize) {
			delta = this.offset - minSize;
			this.offset = minSize;
		} else if(offset > this.currentSize - getMinPy() + this.offset) {
			delta = getMinPy() - this.currentSize;
			this.offset += this.currentSize - getMinPy();
		} else {
			this.offset = offset;
		}
		this.currentSize += delta;
		return delta;
	}

	public int shrinkSize(int product) {
		// A negative product grows the size, capped so offset plus size stays within
		// maxSize+minSize: with maxSize 1000, minSize 100, offset 300, size 600 and product -900,
		// size becomes 800 and delta -200.
		int size = this.currentSize - product;
		if(size < getMinPy()) {
			int delta = this.currentSize - getMinPy();
			this.currentSize = getMinPy();
			return delta;
		} else if(size > maxSize + minSize - this.offset) {
			int delta = this.currentSize + this.offset - maxSize - minSize;
			this.currentSize = maxSize + minSize - this.offset;
			return delta;
		} else {
			this.currentSize -= product;
			return product;
		}
	}
}
