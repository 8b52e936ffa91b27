// Stand-in for com.jeffmony.m3u8library.VideoProcessManager (jeffmony M3U8 library, native FFmpeg remuxer; not served
// by any registry). Only the member the browser's download worker calls. It joins the local playlist's segments by
// concatenating them into the output file (MPEG-TS segments play back-to-back this way); no remuxing into MP4.
package com.jeffmony.m3u8library;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Pair;

public final class VideoProcessManager {
    private static final VideoProcessManager INSTANCE = new VideoProcessManager();

    private VideoProcessManager() {
    }

    public static VideoProcessManager getInstance() {
        return INSTANCE;
    }

    /** Returns (true, output path) when every listed segment was copied, else (false, reason). */
    public Pair<Boolean, String> transformM3U8ToMp4(String inputPath, String outputPath) {
        File playlist = new File(inputPath);
        if (!playlist.isFile()) {
            return new Pair<>(false, "playlist not found: " + inputPath);
        }
        File out = new File(outputPath);
        File parent = out.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        byte[] buf = new byte[8192];
        try (BufferedReader reader = new BufferedReader(new FileReader(playlist));
             OutputStream os = new FileOutputStream(out, false)) {
            String line;
            int count = 0;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                File segment = new File(line);
                if (!segment.isAbsolute()) {
                    segment = new File(playlist.getParentFile(), line);
                }
                if (!segment.isFile()) {
                    return new Pair<>(false, "segment not found: " + segment);
                }
                try (InputStream is = new FileInputStream(segment)) {
                    int n;
                    while ((n = is.read(buf)) != -1) {
                        os.write(buf, 0, n);
                    }
                }
                count++;
            }
            if (count == 0) {
                return new Pair<>(false, "no segments in " + inputPath);
            }
        } catch (IOException e) {
            return new Pair<>(false, String.valueOf(e.getMessage()));
        }
        return new Pair<>(true, outputPath);
    }
}
