package com.elbenex.tarot.Item;

/**
 * A row of the spread reading. CardReadingActivity names it only as the type of its lists.
 */
public class ItemCardReading {
}
