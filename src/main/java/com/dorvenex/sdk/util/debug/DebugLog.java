/*
 * Writes a tag-prefixed line to standard output, e.g. log("net", "ok") prints "net: ok".
 */
package com.dorvenex.sdk.util.debug;

public class DebugLog {
    private DebugLog() {
    }

    /**
     * 打印输出日志
     *
     * @param tag     tag
     * @param content 内容
     */
    public static void log(String tag, String content){
        StringBuilder builder=new StringBuilder(tag);
        builder.append(": "+content);
        System.out.println(builder.toString());
    }
}
