/*
 * Formats a byte count as text with two decimals in the largest binary unit it reaches.
 */
package com.ixrazo.launcher.adv;

import java.text.DecimalFormat;

public class SizeFormatter {
  
  private static final DecimalFormat decimalFormat = new DecimalFormat("0.00");
  
  public static  String formatSize(long size)
  {
    // Zero and negative counts print unformatted, so -5 gives "-5 B".
    if (size <= 0) return size + " B";
    if (size / 1073741824L > 0) return decimalFormat.format(size/1073741824d) + " GB";
    if (size / 1048576L > 0) return decimalFormat.format(size/1048576d) + " MB";
    // For example, 1536 divides by 1024 to 1, so it prints "1.50 KB".
    if (size / 1024L > 0) return decimalFormat.format(size/1024d) + " KB";
    
    return decimalFormat.format((double)size) + " B";
  }
  
}
