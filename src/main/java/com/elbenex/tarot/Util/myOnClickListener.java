/*
 * Callback for taps and long presses on an ItemRead entry, with its position.
 */
package com.elbenex.tarot.Util;

import com.elbenex.tarot.Item.ItemRead;

public interface myOnClickListener {
    public void onItemClick(ItemRead item, int position);
    public void onLongClick(ItemRead item, int position);
}
