// Stand-in for Fragmentation's FragmentAnimator (me.yokeyword:fragmentationx, not served): the
// transition set of a fragment. The app only passes it along, so it carries nothing.
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
}
