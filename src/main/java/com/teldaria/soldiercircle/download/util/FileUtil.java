/*
 * Turns a byte count into text with two decimals and a unit suffix, dividing by 1024 until the
 * value drops below one of the next unit. For example, 1536 gives 1.5 after one step and about
 * 0.0015 after two, so the result is "1.50K".
 */
package com.teldaria.soldiercircle.download.util;

public class FileUtil {
    public static String formatFileSize(long fileS) {// 转换文件大小


        String fileSizeString = "";
        if (fileS > 0) {
            double b = fileS / 1024.0;
            // Since fileS is positive here, b is always above zero, so sizes under 1024 come out
            // unscaled, as in 500 giving "500Byte".
            if (b < 1 && b > 0) {
                fileSizeString = fileS + "Byte";
                return fileSizeString;
            }

            b = b / 1024.0;
            if (b < 1) {
                fileSizeString = String.format("%.2f", fileS / 1024.0) + "K";
                return fileSizeString;
            }

            b = b / 1024.0;
            if (b < 1) {
                fileSizeString = String.format("%.2f", fileS / (1024.0 * 1024)) + "M";
                return fileSizeString;
            }

            b = b / 1024.0;
            if (b < 1) {
                fileSizeString = String.format("%.2f", fileS / (1024.0 * 1024 * 1024)) + "G";
                return fileSizeString;
            }

            fileSizeString = String.format("%.2f", fileS / (1024.0 * 1024 * 1024 * 1024)) + "T";
            return fileSizeString;

        } else {
            // Zero and negative sizes both end up as "0K".
            fileSizeString = "" + 0 + "K";
            return fileSizeString;
        }
    }
}
