/*
 * Records 8 kHz mono 16-bit PCM from the microphone into a file on a background thread. On stop it
 * measures how many bytes were written, deletes the file, and exposes only that count through
 * hasRecordedData. start must come before stop, because only start sets outputFile. stop also
 * releases the AudioRecord, so a released instance cannot record again. The volatile recording
 * flag is shared between the caller's thread and the worker loop, which exits once the flag turns
 * false.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class AudioRecorder {
    /**
     * This is the smallest buffer the platform accepts for this format. The worker reads in chunks
     * of this size, while the recorder itself is given twice that.
     */
    private final int bufferSize = AudioRecord.getMinBufferSize(8000,
            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    private final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000,
            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
    private volatile boolean recording;
    private Thread recordingThread;
    private File outputFile;
    /**
     * Set only in stop, from the file length just before deletion, so it stays 0 until stop has
     * run.
     */
    private long recordedBytes;
    private DataOutputStream outputStream;
    private Runnable recordingTask = new Runnable() {
        @Override
        public final void run() {
            try {
                // -19 is Android's urgent-audio thread priority.
                android.os.Process.setThreadPriority(-19);
                byte[] audioData = new byte[bufferSize];
                audioRecord.startRecording();
                // The flag is polled once per read, so clearing it ends the loop after the current
                // read returns.
                while (recording) {
                    int numberOfBytes = audioRecord.read(audioData, 0, bufferSize);
                    // invalid-operation and bad-value results are skipped, zero or generic error ends recording
                    if (numberOfBytes != -3 && numberOfBytes != -2) {
                        // Only positive counts are written. For example, a read of 1600 bytes is
                        // 800 two-byte samples, which is 0.1 s at 8000 samples per second.
                        if (numberOfBytes != 0 && numberOfBytes != -1) {
                            DataOutputStream stream = outputStream;
                            if (stream == null) {
                                Intrinsics.throwNpe();
                            }
                            stream.write(audioData, 0, numberOfBytes);
                            continue;
                        }
                        break;
                    }
                }
            } catch (Exception exception) {
                // Any failure, including a write error, ends the worker with only a stack trace.
                // stop still joins it and measures whatever reached the file.
                exception.printStackTrace();
            }
        }
    };

    /**
     * Any existing file at the path is deleted and recreated empty before the worker starts, so
     * each session counts from zero bytes.
     */
    public final void start(String path) throws IOException, InterruptedException {
        Intrinsics.checkNotNullParameter(path, "path");
        createOutputFile(path);
        startThread();
    }

    public final boolean hasRecordedData() {
        return this.recordedBytes > 0;
    }

    public final void stop() throws IOException, InterruptedException {
        // Sleeps 250 ms before clearing the flag, so the worker keeps reading for that long after
        // stop is called.
        Thread.sleep(250L);
        // Captured before stopThread nulls recordingThread, so the join below still reaches the
        // worker.
        Thread thread = recordingThread;
        stopThread();
        if (thread != null) {
            // Joining before stop, release and close keeps the worker's last read and write from
            // overlapping them.
            thread.join();
        }
        // State 1 is AudioRecord.STATE_INITIALIZED. stop is skipped in any other state, but
        // release runs regardless.
        if (audioRecord.getState() == 1) {
            audioRecord.stop();
        }
        audioRecord.release();
        DataOutputStream stream = outputStream;
        if (stream != null) {
            if (stream == null) {
                Intrinsics.throwNpe();
            }
            stream.flush();
            stream = outputStream;
            if (stream == null) {
                Intrinsics.throwNpe();
            }
            stream.close();
        }

        if (outputFile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("file");
        }
        // The length is read after flush and close, so buffered bytes are counted, and before the
        // file is deleted.
        recordedBytes = outputFile.length();
        deleteOutputFile();
    }

    private void startThread() {
        recording = true;
        // A worker is created only when none exists. stopThread resets this field to null in its
        // finally block, so a later call makes a fresh thread.
        if (recordingThread == null) {
            recordingThread = new Thread(recordingTask);
            recordingThread.start();
        }
    }

    private void createOutputFile(String path) throws IOException {
        outputFile = new File(path);
        // Removes an earlier file at the same path, so the count taken in stop reflects only this
        // session.
        deleteOutputFile();
        if (outputFile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("file");
        }
        outputFile.createNewFile();
        if (outputFile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("file");
        }
        FileOutputStream output = new FileOutputStream(outputFile, true);
        outputStream = new DataOutputStream(output);
    }

    private void deleteOutputFile() {
        if (outputFile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("file");
        }
        if (outputFile.exists()) {
            if (outputFile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("file");
            }
            outputFile.delete();
        }

    }

    /**
     * Clears the flag first, then interrupts a worker that has not terminated. The field is nulled
     * in finally whatever happens.
     */
    private void stopThread() {
        try {
            recording = false;
            if (recordingThread != null) {
                if (recordingThread == null) {
                    Intrinsics.throwNpe();
                }
                if (recordingThread.getState() != Thread.State.TERMINATED) {
                    try {
                        if (recordingThread == null) {
                            Intrinsics.throwNpe();
                        }
                        recordingThread.interrupt();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        recordingThread = (Thread) null;
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            recordingThread = (Thread) null;
        }

    }
}
