/*
 * Output target that receives a tag and any number of message strings.
 */
package app.log;

public interface LogPrinter {
    void print(String tag, String... msgs);
}
