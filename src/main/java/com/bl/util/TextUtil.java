/*
 * Colors every case-insensitive occurrence of a keyword inside a title and returns the result as a
 * SpannableString.
 */
package com.bl.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本工具类
 */

public class TextUtil {

    /**
     * 匹配搜索关键词并着色
     * @param hexColor 色值
     * @param title 所有文本
     * @param keyword 关键字
     */
    public static SpannableString matcherSearchTitle(String hexColor, String title, String keyword) {
        String matcherText = title.toLowerCase();
        String regex = keyword.toLowerCase();
        // Pattern.quote makes the keyword a literal, so characters such as "." or "+" match
        // themselves; offsets found in the lowercased copy are applied to the original title.
        Matcher matcher = Pattern.compile(Pattern.quote(regex)).matcher(matcherText);
        SpannableString spannableString = new SpannableString(title);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(hexColor)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
