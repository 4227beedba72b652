/*
 * Appends a filter to an EditText that strips blank characters from every insertion and keeps any
 * filters already installed.
 */
package com.bl.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * EditText 输入限制。
 */
public class EditTextHelper {

    /**
     * 禁止输入空白字符（空格、换行、制表符），粘贴进来的空白也会被去掉。已有的过滤器（如长度限制）保留。
     */
    public static void disableWhiteSpaceChar(EditText editText) {
        InputFilter noWhiteSpace = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = null;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // isSpaceChar also covers Unicode spaces such as the no-break space, which
                    // isWhitespace does not count.
                    if (Character.isWhitespace(c) || Character.isSpaceChar(c)) {
                        if (kept == null) {
                            // The builder is created at the first blank and seeded with the
                            // characters before it. E.g. inserting "a b" yields "ab", and an
                            // insertion made only of blanks yields an empty replacement.
                            kept = new StringBuilder(source.subSequence(start, i));
                        }
                    } else if (kept != null) {
                        kept.append(c);
                    }
                }
                // null keeps the input as typed
                return kept;
            }
        };
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        // Placed last, it runs after the existing filters, on whatever they let through.
        filters[old.length] = noWhiteSpace;
        editText.setFilters(filters);
    }
}
