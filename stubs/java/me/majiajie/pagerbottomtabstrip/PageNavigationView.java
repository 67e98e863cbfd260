// Stand-in for the PagerBottomTabStrip library: the bottom navigation bar. material() starts a
// builder of Material-style tabs (icon over title, checked icon and colour, message badge) whose
// build() lays the tabs out in this view and returns their NavigationController.
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class PageNavigationView extends FrameLayout {
    public PageNavigationView(Context context) {
        super(context);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MaterialBuilder material() {
        return new MaterialBuilder();
    }

    public class MaterialBuilder {
        private final List<int[]> icons = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();
        private final List<Integer> checkedColors = new ArrayList<>();
        private int defaultColor = 0x56000000;
        private boolean tintIcon = true;

        public MaterialBuilder addItem(int drawable, int checkedDrawable, String title, int checkedColor) {
            icons.add(new int[]{drawable, checkedDrawable});
            titles.add(title);
            checkedColors.add(checkedColor);
            return this;
        }

        /** The colour of the tabs that are not selected. */
        public MaterialBuilder setDefaultColor(int color) {
            defaultColor = color;
            return this;
        }

        /** Shows the icons in their own colours instead of tinting them. */
        public MaterialBuilder dontTintIcon() {
            tintIcon = false;
            return this;
        }

        public NavigationController build() {
            removeAllViews();
            LinearLayout bar = new LinearLayout(getContext());
            bar.setOrientation(LinearLayout.HORIZONTAL);
            List<MaterialItemView> items = new ArrayList<>();
            for (int i = 0; i < titles.size(); i++) {
                MaterialItemView item = new MaterialItemView(getContext(), icons.get(i)[0], icons.get(i)[1],
                        titles.get(i), defaultColor, checkedColors.get(i), tintIcon);
                items.add(item);
                bar.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new NavigationController(items);
        }
    }
}
