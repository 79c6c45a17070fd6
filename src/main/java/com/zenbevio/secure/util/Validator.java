package com.zenbevio.secure.util;

/**
 * 身份证号校验：15 位数字，或 18 位且末位校验码正确
 */
public class Validator {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    public static boolean isValid(String idNo) {
        if (idNo == null) {
            return false;
        }
        // A 15-digit number passes with no check digit.
        if (idNo.matches("\\d{15}")) {
            return true;
        }
        if (!idNo.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        // Weighted sum of the first 17 digits. Its remainder mod 11 (0..10) indexes the
        // 11-character table below, whose third position is 'X'.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * WEIGHTS[i];
        }
        // The final 'x' is accepted in either case.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idNo.charAt(17));
    }
}
