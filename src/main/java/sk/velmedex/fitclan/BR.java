/*
 * Holds a single int constant, _all, whose value is zero.
 */
package sk.velmedex.fitclan;

public class BR {
    public static final int _all = 0;
}
