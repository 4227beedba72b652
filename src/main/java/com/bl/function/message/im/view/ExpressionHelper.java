/*
 * Turns bracketed emoticon codes in chat text into inline images. getString scans the text with a
 * bracket pattern and asks findDrawable for each match. findDrawable resolves the match through
 * the emoticon table to a drawable resource in the app's own package. Each resolved match is
 * covered by an ImageSpan. Matches that resolve to nothing stay as plain text.
 */
package com.bl.function.message.im.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天文字中的表情：把 "[微笑]" 这样的表情文字换成表情图片。
 * 表情表（face.plist）一项为表情文字和图片名（drawable 名）的对应，两种方向都可查
 */
public class ExpressionHelper {

    /**
     * Matches one bracket pair with at least one character and no brackets inside, e.g. "[smile]";
     * in "a[[x]b" only "[x]" matches.
     */
    private static final Pattern EXPRESSION_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    /**
     * @param emotionList 表情表，为 null 时原样返回文字
     */
    public static CharSequence getString(Map<String, String> emotionList, Context context, String text) {
        // A null text gives an empty string, never null, so callers can always set the result on a
        // view.
        if (text == null) {
            return "";
        }
        // Without a table or a context there is nothing to look up, so the original String comes
        // back unstyled.
        if (emotionList == null || emotionList.isEmpty() || context == null) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = EXPRESSION_PATTERN.matcher(text);
        while (matcher.find()) {
            int resId = findDrawable(emotionList, context, matcher.group());
            // A result of 0 means the code is not in the table or no drawable has that name; the
            // brackets then stay visible as text.
            if (resId == 0) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(resId);
            if (drawable == null) {
                continue;
            }
            // 表情与文字同高
            int size = (int) (context.getResources().getDisplayMetrics().scaledDensity * 20);
            // The size is 20 scaled pixels turned into pixels, e.g. scaledDensity 3.0 gives a 60
            // by 60 square.
            drawable.setBounds(0, 0, size, size);
            // EXCLUSIVE_EXCLUSIVE keeps the image to exactly the matched characters, from start
            // inclusive to end exclusive.
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    private static int findDrawable(Map<String, String> emotionList, Context context, String expression) {
        // The code is tried as a key first; if that fails, it is looked for among the values, and
        // that entry's key becomes the name.
        String name = emotionList.get(expression);
        if (name == null) {
            for (Map.Entry<String, String> entry : emotionList.entrySet()) {
                // The first entry whose value equals the code wins; with duplicate values the pick
                // depends on the map's iteration order.
                if (expression.equals(entry.getValue())) {
                    name = entry.getKey();
                    break;
                }
            }
        }
        if (name == null) {
            return 0;
        }
        // 图片名可带扩展名
        int dot = name.lastIndexOf('.');
        // Strips the last extension, e.g. "smile.png" becomes "smile"; a name starting with its
        // only dot, like ".png", is kept whole because dot is 0.
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        // getIdentifier returns 0 when no drawable of that name exists in this package.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
