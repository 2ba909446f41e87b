/*
 * Callback for taps and long presses on an ItemCard entry, with its list position.
 */
package com.elbenex.tarot.Util;

import com.elbenex.tarot.Item.ItemCard;

public interface myOnClickListener_card {
    public void onItemClick(ItemCard item, int position);
    public void onLongClick(ItemCard item, int position);
}
