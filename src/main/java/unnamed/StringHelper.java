/*
 * Treats null and a zero-length string alike as empty.
 */
package unnamed;

public class StringHelper {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

}
