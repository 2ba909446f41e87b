/*
 * Declares BR with one integer constant, _all, set to zero.
 */
package com.elbenex.tarot;

public class BR {
    public static final int _all = 0;
}
