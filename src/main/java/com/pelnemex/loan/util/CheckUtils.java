package com.pelnemex.loan.util;

/**
 * 身份证号和银行卡号校验
 */
public class CheckUtils {

    private static final int[] ID_WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 18 位身份证：前 17 位数字，末位校验码正确（x 大小写均可）
     */
    public static boolean isRealIDCard(String idCard) {
        if (idCard == null || !idCard.matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Weighted sum of the first 17 digits. The weights add up to 100, so the sum is at
            // most 900.
            sum += (idCard.charAt(i) - '0') * ID_WEIGHT[i];
        }
        // sum % 11 is 0 to 10, one index into the 11 check characters. toUpperCase lets x match X.
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK[sum % 11];
    }

    /**
     * 银行卡号：15-19 位数字，通过 Luhn 校验
     */
    public static boolean checkBankCard(String cardId) {
        if (cardId == null || !cardId.matches("^\\d{15,19}$")) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        // Walk from the rightmost digit, which is not doubled. Every second digit to its left is
        // doubled.
        for (int i = cardId.length() - 1; i >= 0; i--) {
            int n = cardId.charAt(i) - '0';
            if (doubleIt) {
                n *= 2;
                if (n > 9) {
                    // A doubled digit over 9 becomes its digit sum, e.g. 7 → 14 → 5.
                    n -= 9;
                }
            }
            sum += n;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }
}
