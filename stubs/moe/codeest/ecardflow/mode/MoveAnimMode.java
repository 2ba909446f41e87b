/*
 * Stand-in for MoveAnimMode of ECardFlow (moe.codeest.ecardflow), which the package registry does
 * not serve. Written from how this app calls it.
 */
package moe.codeest.ecardflow.mode;

/**
 * Given to ECardFlowLayout.setAnimMode: the background picture then slides with the pager's swipe,
 * the next page's picture coming in beside it. Without it the picture changes when a page is chosen.
 */
public class MoveAnimMode {
}
