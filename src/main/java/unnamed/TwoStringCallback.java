/*
 * Handler for two strings; DELEGATE passes both to LogHelper.log.
 */
package unnamed;

public interface TwoStringCallback {
    TwoStringCallback DELEGATE = LogHelper::log;

    void handle(String first, String second);
}
