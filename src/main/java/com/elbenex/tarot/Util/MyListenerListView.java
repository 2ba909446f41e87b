/*
 * Callback that hands a list entry's id, as a long, to its implementer.
 */
package com.elbenex.tarot.Util;

public interface MyListenerListView {
    public void getIdList(long id);
}
