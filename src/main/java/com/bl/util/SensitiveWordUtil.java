/*
 * Masks listed words in text by replacing every match with "***". The first call to
 * filter(Context, String) reads the asset file sensitiveword.txt line by line, caching each line
 * in the static wordsList and applying it at once. Later calls reuse the cached list and do not
 * touch the assets again. Each word is compiled as a regular expression, not a literal. Words are
 * applied in file order, so a later word only sees text already changed by earlier ones.
 */
package com.bl.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SensitiveWordUtil {
    private static WeakReference<Context> context;
    private static List<String> wordsList;

    public static String filter(Context contextr, String content) {
        context = new WeakReference<Context>(contextr);
        String replaceAll = content;
        if (wordsList == null) {
            wordsList = new ArrayList<>();
        }
        // An empty list means the file has not been read yet or yielded no lines, so every such
        // call reads the asset again.
        if (wordsList.size() == 0) {
            replaceAll = readTxt(replaceAll);
        } else if (wordsList.size() > 0) {
            replaceAll = readList(replaceAll);
        }
        return replaceAll;
    }

    /**
     * Uses the caller's list instead of the cache; a null list returns the content unchanged, and
     * null content passes through every word untouched.
     */
    public static String filter(String replaceAll, List<String> wordsList) {
        if (wordsList == null) {
            return replaceAll;
        }
        for (String word : wordsList) {
            Pattern pattern = Pattern.compile(word);
            if (replaceAll != null && pattern.matcher(replaceAll).find()) {
                replaceAll = replaceAll.replaceAll(word, "***");
            }
        }
        return replaceAll;
    }

    private static String readTxt(String replaceAll) {
        try {
            InputStream inputStream = context.get().getAssets().open("sensitiveword.txt");
            InputStreamReader isr = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String str;
            while ((str = br.readLine()) != null) {
                Log.i("content", str);
                wordsList.add(str);
                Pattern pattern = Pattern.compile(str);
                Matcher matcher = pattern.matcher(replaceAll);
                //判断单个 word 是否存在
                if (matcher.find()) {
                    replaceAll = replaceAll.replaceAll(str, "***");
                }
            }

            inputStream.close();
            isr.close();
            br.close();

        } catch (IOException e) {
            e.printStackTrace();

        }
        return replaceAll;

    }

    private static String readList(String replaceAll) {
        for (String s : wordsList) {
            Pattern pattern = Pattern.compile(s);
            Matcher matcher = pattern.matcher(replaceAll);
            if (matcher.find()) {
                replaceAll = replaceAll.replaceAll(s, "***");
            }
        }
        return replaceAll;
    }

}
