// Stand-in for CornerMarkView (com.droidworker.cornermarkviewlib), not served here: only the members
// this app calls.
package com.droidworker.cornermarkviewlib;

/**
 * The corner of the view that the mark sits in.
 */
public enum CornerMarkLocation {
    LEFT_TOP
}
