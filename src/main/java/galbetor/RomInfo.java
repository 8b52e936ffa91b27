/*
 * Identifies the phone maker's system by reading a vendor system property through reflection on
 * android.os.SystemProperties. When that property is empty or reading it fails, each check falls
 * back to matching lowercased Build.BRAND and Build.MANUFACTURER. Results are cached in static
 * Boolean fields, so the first call decides the answer for the life of the process. The EMUI
 * version helpers read the EMUI property only when isEmui is true and otherwise see "".
 */
package galbetor;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * <pre>
 *     desc: 机型识别
 *  </pre>
 */
public class RomInfo {

    /**
     * A null value means the check has not run yet. The fields are not synchronized, so two
     * threads making the first call may both compute the result.
     */
    private static Boolean miuiCached = null;
    private static Boolean oppoCached = null;
    private static Boolean vivoCached = null;
    private static Boolean emuiCached = null;

    public static boolean isVivo(){
       if (vivoCached!=null){
           return vivoCached;
       }
       try {
           if (!TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version", ""))) {
               vivoCached = true;
           } else {
               // Thrown on purpose so that an empty property takes the same fallback path as a
               // reflection failure.
               throw new Exception();
           }
       } catch (Exception e) {
           // Example: Build.BRAND "VIVO" becomes "vivo" after lowercasing and matches.
           vivoCached = Build.BRAND.toLowerCase().contains("vivo")||Build.MANUFACTURER.toLowerCase().contains("vivo");
       }

       return vivoCached;
   }

    public static String getEmuiVersion(){
       String emuiVersion = "";
       if(isEmui()){
           emuiVersion = getSystemProperty("ro.build.version.emui", "");
       }
        return emuiVersion;
   }

    /**
     * 获取系统属性
     */
    private static String getSystemProperty(String property, String defaultValue) {
       // Starts as defaultValue, so any reflection failure returns the default after the stack
       // trace is printed.
       String value=defaultValue;
       try {
           Class<?> classType = Class.forName("android.os.SystemProperties");
           Method getmethod = classType.getMethod("get", new Class<?>[]{String.class, String.class});
           // get is static, so the receiver passed to invoke is ignored; passing the Class object
           // works.
           value = (String) getmethod.invoke(classType, new Object[]{property, defaultValue});
           return value;
       } catch (Exception e) {
           e.printStackTrace();
       }
       return value;
   }


    
    public static boolean isEmui(){
       if(emuiCached!=null){
           return emuiCached;
       }
       try {
           if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui", ""))) {
               emuiCached = true;
           } else {
               throw new Exception();
           }

       } catch (Exception e) {
           // Honor as well as Huawei, in either the brand or the manufacturer, counts as EMUI.
           emuiCached =  Build.BRAND.toLowerCase().contains("huawei") || Build.BRAND.toLowerCase().contains("honor")
                   || Build.MANUFACTURER.toLowerCase().contains("huawei") || Build.MANUFACTURER.toLowerCase().contains("honor");
       }
       return emuiCached;
   }
    /**
     * 是否是华为手机emui3.0
     */
    public static boolean isEmui30() {
        String value = getEmuiVersion();
        // Substring match, so "EmotionUI_3.0.1" also counts as 3.0.
        if (value.contains("EmotionUI_3.0")) {
            return true;
        }
        return false;
    }
    /**
     * 是否是华为手机emui3.0或emui3.1
     */
    public static boolean isEmui3() {
        if (isEmui30() || isEmui31()) {
            return true;
        }
        return false;
    }
    
    public static boolean isEmui31() {
        String value = getEmuiVersion();
        // Matches the exact value "EmotionUI 3" (with a space) or any value containing
        // "EmotionUI_3.1".
        return "EmotionUI 3".equals(value) || value.contains("EmotionUI_3.1");
    }

   

    public static boolean isMiui(){
       if (miuiCached!=null){
           return miuiCached;
       }
       try {
           if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name", ""))) {
               miuiCached = true;
           } else {
               throw new Exception();
           }

       } catch (Exception e) {
           // Redmi as well as Xiaomi, in either the brand or the manufacturer, counts as MIUI.
           miuiCached = Build.BRAND.toLowerCase().contains("xiaomi")|| Build.BRAND.toLowerCase().contains("redmi")
                   || Build.MANUFACTURER.toLowerCase().contains("xiaomi")|| Build.MANUFACTURER.toLowerCase().contains("redmi");
       }
       return miuiCached;
   }

    public static boolean isOppo(){
       if (oppoCached!=null){
           return oppoCached;
       }
       try {
           if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom", ""))) {
               oppoCached =  true;
           } else {
               throw new Exception();
           }
       } catch (Exception e) {
           // Matched by substring, so any brand or manufacturer containing "oppo" counts.
           oppoCached = Build.BRAND.toLowerCase().contains("oppo")||Build.MANUFACTURER.toLowerCase().contains("oppo");
       }

       return oppoCached;
   }
}
