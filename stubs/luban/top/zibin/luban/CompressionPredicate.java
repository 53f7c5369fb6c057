// Replacement for top.zibin.luban (not served by any registry): only the members this app calls.
package top.zibin.luban;

/**
 * Says whether the file at path is to be compressed; the others are handed back as they are.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
