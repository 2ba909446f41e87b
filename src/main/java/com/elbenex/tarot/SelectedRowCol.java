/*
 * Keeps one shared row and column selection, both starting at zero, that any caller can read or
 * overwrite through the lazily created single instance.
 */
package com.elbenex.tarot;

public class SelectedRowCol {
    private static SelectedRowCol single_instance = null;
    /**
     * Public, so callers can bypass the setters; a null Integer is accepted.
     */
    public Integer selectedCol = 0;
    public Integer selectedRow = 0;

    private SelectedRowCol() {
    }

    public static SelectedRowCol getInstance() {
        if (single_instance == null) {
            single_instance = new SelectedRowCol();
        }
        return single_instance;
    }

    public void setRow(Integer row) {
        this.selectedRow = row;
    }

    public void setCol(Integer col) {
        this.selectedCol = col;
    }

    public Integer getRow() {
        return this.selectedRow;
    }

    public Integer getCol() {
        return this.selectedCol;
    }
}
