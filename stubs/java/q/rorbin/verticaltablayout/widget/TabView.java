// Stand-in for VerticalTabLayout's TabView (q.rorbin:VerticalTabLayout, not served): one tab. The app
// only receives it in listener calls.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class TabView extends FrameLayout {
    public TabView(Context context) {
        super(context);
    }
}
