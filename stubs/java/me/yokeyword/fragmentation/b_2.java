// Stand-in for Fragmentation's extra transaction (me.yokeyword:fragmentationx, not served), under the
// minified name the app uses. The app only passes it along, so it carries nothing.
package me.yokeyword.fragmentation;

public class b_2 {
}
