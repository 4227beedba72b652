/*
 * Declares a logging contract: open and close around use, println with an explicit level, tag and
 * message, and getFreshFile returning a File.
 */
package com.bl.sdk.log;

import java.io.File;

public interface ILogger {
    void open();
    void close();
    void println(int level, String tag, String msg);
    void i(String tag, String msg);
    void w(String tag, String msg);
    void e(String tag, String msg);
    void d(String tag, String msg);
    void v(String tag, String msg);

    File getFreshFile();
}
