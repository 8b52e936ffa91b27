/*
 * Static helpers for local storage. Two recursive walkers add up the byte length of every file
 * under a DocumentFile tree or a java.io.File tree. A recursive lister collects files while
 * skipping excluded entries, using isExcluded for each entry. A separate check scans the app's
 * persisted URI grants for one exact tree URI.
 */
package galbetor;

import android.content.ContentResolver;
import android.content.Context;
import android.content.UriPermission;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileSizeUtils {

    /**
     * 递归求取目录文件大小
     */
    public static long getDocumentFileSize(DocumentFile f) {
        // Only file lengths are added; directory entries contribute nothing themselves. Example: a
        // folder holding a.txt of 10 bytes and sub/b.txt of 5 bytes gives 10 + 5 = 15.
        long size = 0;
        try {
            DocumentFile flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getDocumentFileSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        }catch (Exception e){e.printStackTrace();}
        return size;
    }

    /**
     * 递归求取目录文件大小
     */
    public static long getFileSize(File f) {
        long size = 0;
        try {
            // For a plain file or an unreadable directory this returns null, so flist.length
            // throws, the catch prints it, and 0 is returned.
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFileSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        }catch (Exception e){e.printStackTrace();}
        return size;
    }


    /**
     * Locks on the class, so recursive calls from the same thread re-enter the lock freely while
     * other threads wait.
     */
    public static synchronized List<File> listFilesExcluding(File dir, final List<String> excludePaths) {
        List<File> files = new ArrayList<>();
        File[] flist = dir.listFiles();
        // Guards against listFiles returning null for plain files and unreadable directories; such
        // input yields an empty list.
        if (null != flist) {
            for (File subFile : flist) {
                // An excluded directory is skipped with its whole subtree.
                if(isExcluded(subFile,excludePaths)){
                    continue;
                }
                if (subFile.isDirectory()) {
                    files.addAll(listFilesExcluding(subFile,excludePaths));
                } else {
                    files.add(subFile);
                }
            }
        }
        return files;
    }

    /**
     * An entry matches if any string equals its absolute path or its bare name, ignoring case.
     * Example: "Cache" excludes every entry named cache at any depth.
     */
    public static boolean isExcluded(File subFile, List<String> excludePaths){
        if(subFile==null){
            return false;
        }

        if(excludePaths==null||excludePaths.size()==0){
            return false;
        }
        for (String o : excludePaths) {
            if(o.equalsIgnoreCase(subFile.getAbsolutePath())|| o.equalsIgnoreCase(subFile.getName())){
                return true;
            }
        }
        return false;
    }


    /**
     * 判断是否已经获得Android/data目录的读取权限
     */
    public static boolean hasAndroidDataPermission(Context context) {
        // Only this exact tree URI counts. A grant on a parent or child folder does not match.
        String needUri="content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";
        ContentResolver resolver = context.getContentResolver();
        List<UriPermission> permissions = resolver.getPersistedUriPermissions();
        boolean hasPermission = false;
        for (UriPermission permission : permissions) {
            if (permission.getUri().toString().equals(needUri)) {
                hasPermission = true;
                break;
            }
        }
        return hasPermission;
    }

}
