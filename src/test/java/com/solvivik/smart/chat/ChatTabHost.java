package com.solvivik.smart.chat;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.android.user.bean.User;
import com.google.gson.JsonObject;
import com.solvivik.smart.backend.BackendStore;
import com.solvivik.smart.backend.ChatServer;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.bean.AppMenuBean;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.manager.TabController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Test helper of the chat area. Host part: the support chat server stand-in on the app's
 * Constants.SOCKET_HOST setting, trusted like a device trusts its server's certificate. Until
 * MainActivity is in this build, the customer-service tab is made the way MainActivity makes it
 * (TabController, menu code "customer_service") in a BaseActivity that, like MainActivity, keeps
 * the unread count the chat reports; the pager's visibility hint is given as the pager gives it.
 */
final class ChatTabHost {

    /** The main screen's part for the chat tab: one tab fragment and the unread badge. */
    public static class TabActivity extends BaseActivity<ViewBinding, BaseViewModel> {
        final List<Integer> unreadBadge = new ArrayList<>();
        Fragment tab;

        @Override
        public ViewBinding getBinding(LayoutInflater inflater) {
            FrameLayout frame = new FrameLayout(this);
            frame.setId(android.R.id.content + 1);
            return () -> frame;
        }

        @Override
        public String getToolBarTitle() {
            return null;
        }

        @Override
        public void init() {
            setChatUnReadCallBack(unreadBadge::add);
            AppMenuBean menu = new AppMenuBean();
            menu.setMenuCode("customer_service");
            List<Fragment> fragments = TabController.getInstance().createFragments(Collections.singletonList(menu));
            tab = fragments.get(0);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, tab).commitNow();
        }

        void setTabVisible(boolean visible) {
            tab.setUserVisibleHint(visible);
        }
    }

    private ChatTabHost() {
    }

    /** The backend account of a signed-in user, as the home screen syncs it after sign-in. */
    static BackendStore.User backendAccount(BackendStore store, User user, String email) {
        JsonObject info = new JsonObject();
        info.addProperty("userId", user.getUid());
        info.addProperty("userName", email);
        info.addProperty("email", email);
        return store.syncUser(info);
    }
}
