/*
 * Declares category-tagged info, debug, error and exception logging, a flush call, and accessors
 * for file access and a Renderer.
 */
package app.log;

import com.badlogic.gdx.Files;

public interface Logger {
    void    logInfo(String category, String message);

    void    logDebug(String category, String message);

    void    logError(String category, String message);

    void    logException(String category, String message, Throwable exception);

    void    flush();

    Files  getFileAccess();
    Renderer    getRenderer();
}
