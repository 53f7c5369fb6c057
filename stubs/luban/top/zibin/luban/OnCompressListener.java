// Replacement for top.zibin.luban (not served by any registry): only the members this app calls.
package top.zibin.luban;

import java.io.File;

/**
 * Progress of a {@link Luban} run, on the main thread: onSuccess once per file.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
