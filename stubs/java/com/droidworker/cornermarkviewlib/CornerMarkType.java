// Stand-in for CornerMarkView (com.droidworker.cornermarkviewlib), not served here: only the members
// this app calls.
package com.droidworker.cornermarkviewlib;

/**
 * Shapes of a corner mark.
 */
public enum CornerMarkType {
    /** A band cut across the corner. */
    TYPE_TRAPEZOID(1);

    private final int type;

    CornerMarkType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
