/*
 * Wraps an InputStream so that after mark(n) at most n bytes can be read or skipped until reset.
 * mark stores n as the remaining budget, and each read and skip first asks clampToLimit how much
 * may move, then consumeLimit subtracts what actually moved. reset restores the no-limit sentinel,
 * and a spent budget makes reads report end of stream and skip return 0.
 */
package galbetor;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {
    // Integer.MIN_VALUE means that no limit is set.
    private int remainingLimit = Integer.MIN_VALUE;

    public LimitedInputStream(InputStream inputStream) {
        super(inputStream);
    }

    /**
     * Returns j unchanged when no limit is set, -1 when the budget is spent, otherwise min(j,
     * budget); for example, budget 5 with a request of 8 gives 5.
     */
    private long clampToLimit(long j) {
        int i = this.remainingLimit;
        if (i == 0) {
            return -1;
        }
        return (i == Integer.MIN_VALUE || j <= ((long) i)) ? j : (long) i;
    }

    private void consumeLimit(long j) {
        int i = this.remainingLimit;
        // A -1 from read means end of stream with no bytes moved, so it must not reduce the
        // budget.
        if (i != Integer.MIN_VALUE && j != -1) {
            this.remainingLimit = (int) (((long) i) - j);
        }
    }

    @Override
    public int available() throws IOException {
        int i = this.remainingLimit;
        return i == Integer.MIN_VALUE ? super.available() : Math.min(i, super.available());
    }

    @Override
    public synchronized void mark(int i) {
        super.mark(i);
        this.remainingLimit = i;
    }

    @Override
    public int read() throws IOException {
        if (clampToLimit(1) == -1) {
            return -1;
        }
        int read = super.read();
        consumeLimit(1);
        return read;
    }

    @Override
    public int read(byte[] bArr, int i, int i2) throws IOException {
        int clampToLimit = (int) clampToLimit((long) i2);
        if (clampToLimit == -1) {
            return -1;
        }
        int read = super.read(bArr, i, clampToLimit);
        consumeLimit((long) read);
        return read;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        this.remainingLimit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long j) throws IOException {
        long clampToLimit = clampToLimit(j);
        if (clampToLimit == -1) {
            return 0;
        }
        long skip = super.skip(clampToLimit);
        consumeLimit(skip);
        return skip;
    }
}
