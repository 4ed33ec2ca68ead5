/*
 * Prints the stack trace of a ForegroundServiceStartNotAllowedException to standard error and
 * holds no state.
 */
package velnotor.tianzhilin.mumbi.service;

import android.app.ForegroundServiceStartNotAllowedException;

/**
 * 服务错误日志记录工具类
 */
public abstract class ServiceErrorLogger {
    public static void logError(ForegroundServiceStartNotAllowedException e) {
        e.printStackTrace();
    }
}
