// Stand-in for the Qubian ad SDK (com.qubian.mob), not served here: only the members this app calls.
package com.qubian.mob;

/**
 * Where a cached reward video comes from. This stand-in has no ad sources, so it carries nothing.
 */
public class RewardPosition {
}
