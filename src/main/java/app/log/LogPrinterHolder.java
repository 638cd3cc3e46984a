/*
 * Holds one shared printer slot, reached through an instance created when the nested holder class
 * is first used. The printer stays null until setPrinter is called, and callers must check for
 * that.
 */
package app.log;

public class LogPrinterHolder {

    public static final LogPrinterHolder getInstance() {
        return SingletonHolder.getInstance();
    }

    public void setPrinter(LogPrinter printer) {
        this.printer = printer;
    }

    public LogPrinter getPrinter() {
        return printer;
    }

    public LogPrinter printer;

    public static class SingletonHolder {
        public static final LogPrinterHolder INSTANCE = new LogPrinterHolder();

        public static LogPrinterHolder getInstance() {
            return INSTANCE;
        }
    }

    public LogPrinterHolder() {

    }

}
