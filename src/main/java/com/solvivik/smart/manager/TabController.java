/*
 * Maps menu codes to fragment class names, then builds the bottom navigation bar and its page
 * fragments from one list of menu beans. Classes are looked up by name through the application
 * class loader at runtime, so a code whose class is absent from the build is dropped rather than
 * breaking compilation. Tab positions and fragment positions line up only when every menu passed
 * to both builders has a loadable mapping. hasFragment makes that same check without creating
 * anything.
 */
package com.solvivik.smart.manager;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.solvivik.smart.base.BaseApplication;
import com.solvivik.smart.bean.AppMenuBean;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.tuya.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class TabController {
    private static TabController instance;
    /**
     * Keys are the values returned by AppMenuBean.getMenuCode; values are fully qualified class
     * names, resolved only when a fragment is checked or created.
     */
    private Map<String, String> fragmentClassNames;

    private TabController(){
        fragmentClassNames = new HashMap<>();
        fragmentClassNames.put("home_page", "com.solvivik.smart.home.fragment.HomeFragment");
        fragmentClassNames.put("scene", "com.solvivik.smart.scene.fragment.SceneFragment");

        fragmentClassNames.put("customer_service", "com.solvivik.smart.chat.fragment.SupportFragment");
        fragmentClassNames.put("shopping_mall", "com.solvivik.smart.shop.fragment.ShopFragment");
        fragmentClassNames.put("shopping_mall_h5", "com.solvivik.smart.shop.fragment.H5ShopFragment");
        fragmentClassNames.put("shop_service", "com.solvivik.smart.shop.fragment.ServiceFragment");

        fragmentClassNames.put("mine", "com.solvivik.smart.user.fragment.UserFragment");

        fragmentClassNames.put("cloud_recipe", "com.solvivik.smart.cloud.recipe.fragment.CloudRecipeFragment");
        fragmentClassNames.put("topwind_recipe", "com.solvivik.smart.recipe.fragment.RecipeFragment");

        fragmentClassNames.put("sq_home", "com.solvivik.sq_home.fragment.SqHomeFragment");
        fragmentClassNames.put("forum", "com.solvivik.smart.post.PostFragment");
        fragmentClassNames.put("sq_mine", "com.solvivik.sq_home.fragment.SqUserFragment");
    }

    /**
     * The shared instance is created on the first call, and later calls return that same object
     * and its filled map.
     */
    public static TabController getInstance(){
        if(null==instance){
            instance = new TabController();
        }
        return instance;
    }

    public NavigationController buildNavigation(PageNavigationView view, List<AppMenuBean> menus){
        PageNavigationView.MaterialBuilder builder = view.material();
        view.setBackgroundColor(view.getContext().getResources().getColor(R.color.bottom_bar_background));

        // Each menu adds one tab in list order, so tab i belongs to menus.get(i); every tab gets
        // the same selected text colour, and an empty list adds no tabs and sets no default
        // colour.
        for (AppMenuBean menu : menus) {
            builder.addItem(menu.getNormalIcon(), menu.getSelectIcon(),menu.getMenuName(), BaseApplication.getInstance().getResources().getColor(R.color.bottom_navigation_text_select));
            builder.setDefaultColor(BaseApplication.getInstance().getResources().getColor(R.color.bottom_navigation_text_normal));
        }

        // Icons are drawn as supplied, not tinted with the text colours.
        builder.dontTintIcon();
        return builder.build();
    }

    /**
     * Whether a menu code maps to a fragment class that this build holds. Menus without one are
     * left out of the menu list, so tabs and pages keep the same positions.
     */
    public boolean hasFragment(String menuCode) {
        // An unknown code returns null, which counts the same as an empty mapping, so both report
        // no fragment before any class loading is tried.
        String fragmentClass = fragmentClassNames.get(menuCode);
        if (TextUtils.isEmpty(fragmentClass)) {
            return false;
        }
        try {
            // Loading only proves the class exists; nothing is instantiated here, and a failure is
            // logged rather than thrown.
            BaseApplication.getInstance().getClassLoader().loadClass(fragmentClass);
            return true;
        } catch (ClassNotFoundException e) {
            LgUtil.logInfo(e.getMessage());
            return false;
        }
    }

    /**
     * Returns an empty list for null or empty menus. Menus with an unmapped code, or whose class
     * fails to load, are skipped and only logged; the menu list keeps only menus with a fragment
     * (hasFragment), so the result lines up with the tabs built from the same list.
     */
    public List<Fragment> createFragments(List<AppMenuBean> menus){
        if(menus==null||menus.size()==0){
            return Collections.emptyList();
        }
        List<Fragment> result = new ArrayList<>();
        for (AppMenuBean menu : menus) {
            // Unmapped codes are skipped with no placeholder. For example, menus [home_page,
            // unknown, mine] give two fragments, with the mine fragment at index 1 while its tab
            // sits at index 2.
            String fragmentClass = fragmentClassNames.get(menu.getMenuCode());
            if(TextUtils.isEmpty(fragmentClass)){
                continue;
            }
            try {
                // The public no-argument constructor is called by reflection; a missing class, an
                // inaccessible constructor, or a class that is not a Fragment all end in the catch
                // below.
                result.add((Fragment) BaseApplication.getInstance().getClassLoader().loadClass(fragmentClass).newInstance());
            } catch (Exception e) {
                LgUtil.logInfo(e.getMessage());
            }
        }
        return result;
    }
}
