/*
 * Reads the first line of a file by running /system/bin/cat on it, returning that line trimmed, or
 * null when nothing is read or an IOException occurs.
 */
package galbetor;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public abstract class ShellUtils {

    public static String readFileLine(String path) {
        BufferedReader bufferedReader = null;
        try {
            String[] cmdline = {"/system/bin/cat", ""};
            // A null or empty path still runs cat, with an empty argument instead of a file name.
            if (!TextUtils.isEmpty(path)) cmdline[1] = path;
            Process process = new ProcessBuilder(cmdline).start();
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Only the first line of standard output is read; error output is never looked at.
            String str = bufferedReader.readLine();
            bufferedReader.close();
            // Example: "  42 " comes back as "42", but a line of only spaces passes the empty
            // check and returns an empty string.
            if (!TextUtils.isEmpty(str)) return str.trim();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception ignored) {
                }
            }
        }

        return null;
    }
}
