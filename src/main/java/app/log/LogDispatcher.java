/*
 * Forwards a tag and messages to the shared printer, dropping them while none is set.
 */
package app.log;

public class LogDispatcher {
    public static void print(String tag, String... msg) {
        LogPrinter printer = LogPrinterHolder.getInstance().getPrinter();
        if (printer != null) {
            printer.print(tag, msg);
        }
    }
}
