/*
 * Runs /system/bin/cat on a path and returns the first line of its output, trimmed. It returns
 * null when that line is empty or missing, or when an IOException occurs.
 */
package galbetor;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ShellCommandReader {

    public static String readFirstLine(String path){
        String[] CMD = new String[]{"/system/bin/cat","" };
        // A null or empty path leaves the empty-string argument in place.
        if(!TextUtils.isEmpty(path))
            CMD[1] =path;
        BufferedReader bufferedReader = null;
        try {
            Process p = new ProcessBuilder(CMD).start();
            bufferedReader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            // Only standard output is read. A missing file therefore gives no line on standard
            // output, and the method returns null rather than the error text.
            String line = bufferedReader.readLine();
            bufferedReader.close();
            if(!TextUtils.isEmpty(line))
                return line.trim();
            else
                return null;
        }catch (IOException ex){
            ex.printStackTrace();
        }finally {
            if(bufferedReader!=null){try {
                bufferedReader.close();
            } catch (Exception e) {

            }}
        }

        return null;
    }
}
