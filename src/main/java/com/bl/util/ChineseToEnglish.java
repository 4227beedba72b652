/*
 * Walks the text and copies non-Han characters unchanged. Each maximal run of Han characters goes
 * through ICU's Han-Latin then Latin-ASCII transliterator and is lowercased, so the run is read as
 * a phrase. The resulting syllables are kept whole or cut to their first letter.
 */
package com.bl.util;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音，用于品牌、店铺、联系人的字母索引和排序。拼音为小写、不带声调；非汉字原样保留。
 * 连续的汉字整段转换，多音字按词读（如 "重庆" 为 chongqing）。
 */
public class ChineseToEnglish {

    /**
     * Built on first use and shared by all callers; it is only reached through the synchronized
     * transliterate.
     */
    private static Transliterator hanToLatin;

    /**
     * 每个汉字取拼音首字母，如 "百联" 得 "bl"，"A店" 得 "Ad"。
     */
    public static String getPinYinHeadChar(String text) {
        return convert(text, true);
    }

    /**
     * 全拼，各字相连，如 "百联" 得 "bailian"。
     */
    public static String getPingYin(String text) {
        return convert(text, false);
    }

    private static String convert(String text, boolean headOnly) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            int end = i;
            while (end < text.length() && isHan(text.charAt(end))) {
                end++;
            }
            // A non-Han character gives a run of length zero, so it is copied and the scan moves
            // one character on.
            if (end == i) {
                sb.append(text.charAt(i++));
                continue;
            }
            for (String syllable : syllables(text.substring(i, end))) {
                sb.append(headOnly ? syllable.substring(0, 1) : syllable);
            }
            i = end;
        }
        return sb.toString();
    }

    /**
     * 一段连续汉字的拼音，每字一个音节；整段转换对不上字数时逐字转换。
     */
    private static String[] syllables(String han) {
        String[] parts = transliterate(han).split("\\s+");
        // The phrase reading is used only when it splits into exactly one lowercase-letter
        // syllable per character. For example, "百联" splitting into "bai" and "lian" passes.
        if (parts.length == han.length() && allLetters(parts)) {
            return parts;
        }
        String[] single = new String[han.length()];
        for (int k = 0; k < han.length(); k++) {
            String s = transliterate(han.substring(k, k + 1)).replaceAll("\\s+", "");
            // A character whose own reading is not plain letters is kept as the Han character
            // itself, so head-letter mode copies it unchanged.
            single[k] = s.matches("[a-z]+") ? s : han.substring(k, k + 1);
        }
        return single;
    }

    private static boolean allLetters(String[] parts) {
        for (String part : parts) {
            if (!part.matches("[a-z]+")) {
                return false;
            }
        }
        return true;
    }

    private static boolean isHan(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    private static synchronized String transliterate(String han) {
        if (hanToLatin == null) {
            hanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return hanToLatin.transliterate(han).trim().toLowerCase();
    }
}
