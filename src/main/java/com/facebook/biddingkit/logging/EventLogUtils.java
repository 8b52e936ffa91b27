package com.facebook.biddingkit.logging;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Helpers that turn a throwable into newline-separated text for event logs, with an optional cap
 * on how many lines are kept.
 */
public class EventLogUtils {
  // limit for number of stacktrace lines we send.
  private static final int DEFAULT_MAX_STACKTRACE_LINES = 100;

  /**
   * Call {@link #throwableToString(Throwable, int)} with default max number of lines.
   * @see #throwableToString(Throwable, int)
   */
  public static String throwableToString(Throwable t) {
    // Keeps at most 100 lines. Pass a negative limit to the two-argument overload to keep every
    // line.
    return throwableToString(t, DEFAULT_MAX_STACKTRACE_LINES);
  }

  /**
   * Converts a throwable into human-readable string. The string contains one entry per line.
   *
   * @param t throwable to convert
   * @param maxStacktraceLines max number of stacktrace lines to dump. If {@code t} has more lines
   *        in its stacktrace, they will be truncated. If maxStacktraceLines is negative, no
   *        restriction will be placed on stacktrace result
   * @return human-readable string version of the throwable. An empty string is returned if throwable
   *         is null or if dumping the stacktrace threw an exception
   */
  public static String throwableToString(Throwable t, int maxStacktraceLines) {
    // Any exception while dumping is swallowed and gives an empty string, so a failing stack trace
    // never aborts the caller's logging.
    try {
      if (t == null) {
        return "";
      }

      CollectorLineProcessor toSend = new CollectorLineProcessor();
      LineProcessor processor = toSend;
      // Zero is a real limit and produces an empty string. Only negative values skip the
      // LimitLineProcessor wrapper.
      if (maxStacktraceLines >= 0) {
        processor = new LimitLineProcessor(toSend, maxStacktraceLines);
      }

      // dump stack trace into a line processor.
      t.printStackTrace(new PrintWriter(new LineProcessorWriter(processor)));

      // processor may buffer data. Flush to ensure `toSend` receives all the data.
      processor.flush();

      // Each collected line is followed by '\n', so a non-empty result always ends with a newline.
      return toSend.toString();
    } catch (Exception e) {
      // If for any reason we exception out, don't send any throwable data. Don't want to lose all
      // the other data we've collected.
      return "";
    }
  }

  /**
   * A LineProcessor collects data out of a generic stream.
   */
  public interface LineProcessor {
    /**
     * Processes a line from the stream.
     *
     * @param line line to process.
     */
    void process(String line);

    /** Informs processor no more data will be sent. */
    void flush();
  }

  /**
   * Collects lines into buffer for retreiving later.
   */
  public static class CollectorLineProcessor implements LineProcessor {
    public final Collection<String> mOutput = new ArrayList<>();

    /**
     * Private constructor: only EventLogUtils creates collectors.
     */
    private CollectorLineProcessor() {
    }

    @Override
    public void process(String line) {
      mOutput.add(line);
    }

    @Override
    public void flush() {
      // no op. mOutput does not do anything interesting during flush call
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();

      for (String line : mOutput) {
        builder.append(line);
        builder.append('\n');
      }

      return builder.toString();
    }
  }

  /**
   * Wraps a LineProcessor and truncates the stream to N lines.
   */
  public static class LimitLineProcessor implements LineProcessor {
    public final LineProcessor mOutput;
    public int mRemaining;

    public LimitLineProcessor(LineProcessor output, int limit) {
      mOutput = output;
      mRemaining = limit;
    }

    @Override
    public void process(String line) {
      // Lines past the limit are still consumed but dropped. Once mRemaining reaches zero it stays
      // there.
      if (mRemaining > 0) {
        mOutput.process(line);
        --mRemaining;
      }
    }

    @Override
    public void flush() {
      // Flush is forwarded even after the limit is reached, so the wrapped processor always hears
      // the end of the stream.
      mOutput.flush();
    }
  }

  /** Splits written characters into lines and passes each line to a processor. */
  public static class LineProcessorWriter extends Writer {
    public final LineProcessor mOutput;
    public int mCurrentIdx;

    // buffers characters into a char array and copies the array into a string once we have a line
    public char[] mCurrentLine;

    public LineProcessorWriter(LineProcessor output) {
      mOutput = output;

      // At most 1024 characters are buffered per forwarded line. A longer line is forwarded in
      // pieces when the buffer fills.
      mCurrentLine = new char[1024];
    }

    @Override
    public void write(char[] chars, int start, int count) throws IOException {
      // read until we have count characters
      for (int i = start; i < start + count; ++i) {
        // A '\n' is never stored; it only ends the current line.
        if (chars[i] != '\n' && mCurrentIdx != mCurrentLine.length) {
          mCurrentLine[mCurrentIdx] = chars[i];
          ++mCurrentIdx;
        } else {
          // we read in a newline character or our mCurrentLine is full. Either way forward
          // contents to mOutput.
          flushCurrentLine();
          if (chars[i] != '\n') {
            mCurrentLine[mCurrentIdx] = chars[i];
            ++mCurrentIdx;
          }
        }
      }
    }

    /**
     * Flushes the buffered characters to {@link #mOutput} and clears the state of {@code
     * this}.
     */
    private void flushCurrentLine() {
      // construct a new string with only characters filled up
      String line = new String(mCurrentLine, 0, mCurrentIdx);
      // Two newlines in a row forward an empty string, and that empty string counts against a
      // LimitLineProcessor.
      mOutput.process(line);

      // ready for next line
      mCurrentIdx = 0;
    }

    @Override
    public void flush() {
      // Only a partial trailing line is forwarded here. With nothing buffered, no extra empty line
      // is sent.
      if (mCurrentIdx > 0) {
        flushCurrentLine();
      }
    }

    @Override
    public void close() {
      // Closing forwards any partial line, the same as flush.
      flush();
    }
  }
}
