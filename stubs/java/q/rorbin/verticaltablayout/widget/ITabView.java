// Stand-in for VerticalTabLayout's ITabView (q.rorbin:VerticalTabLayout, not served): the icon, badge
// and title settings a TabAdapter hands out for a tab. No tab layout is built here, so nothing
// reads them and they keep nothing.
package q.rorbin.verticaltablayout.widget;

public interface ITabView {
    class TabIcon {
        public static class Builder {
            public Builder setIconGravity(int gravity) {
                return this;
            }

            public Builder setIconSize(int width, int height) {
                return this;
            }

            public Builder setIcon(int selectedIcon, int normalIcon) {
                return this;
            }

            public TabIcon build() {
                return new TabIcon();
            }
        }
    }

    class TabBadge {
    }

    class TabTitle {
    }
}
