/*
 * Runs a customer-support chat screen. It shows history and live chat events from the view model
 * in a list adapter, sends text, emoji, images and videos, and manages the input panels and soft
 * keyboard. init builds the list, listeners, keyboard watcher, emoji grid and view-model
 * observers, then connects only when a user id and token already exist. setUserVisibleHint can
 * also connect, or, when it runs before the view model exists, clear needsInitialLoad so that init
 * connects instead. Incoming events are sorted by numeric type in handleChatMessage and added as
 * bubbles through sendMessage. Media flows from permission codes 1000–1002 to a picker, then
 * through onActivityResult or onResult, which set mediaType before sendFile uploads.
 */
package com.solvivik.smart.chat.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.util.KeyboardUtils;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.base.BaseFragment;
import com.solvivik.smart.bean.CardBean;
import com.solvivik.smart.bean.SupportBean;
import com.solvivik.smart.bean.SupportFAQListBean;
import com.solvivik.smart.bean.SupportUserInfo;
import com.solvivik.smart.chat.R;
import com.solvivik.smart.chat.adapter.SupportAdapter;
import com.solvivik.smart.chat.bean.StatusBean;
import com.solvivik.smart.chat.chat.emojick.EmojickAdapter;
import com.solvivik.smart.chat.chat.emojick.EmojickUtils;
import com.solvivik.smart.chat.databinding.FragmentSupportBinding;
import com.solvivik.smart.chat.viewmodel.SupportModel;
import com.solvivik.smart.chat.websocket.CommonChatBean;
import com.solvivik.smart.chat.websocket.CommonChatItemBean;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.utils.AppUtil;
import com.solvivik.smart.utils.DialogUtil;
import com.solvivik.smart.utils.DpUtils;
import com.solvivik.smart.utils.FileUtils;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;
import com.solvivik.smart.utils.SystemCameraManager;
import com.solvivik.smart.utils.chat.HeartBeat;
import com.solvivik.smart.view.SpacesItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * This fragment displays the consultation interface and handles user input.
 */
public class SupportFragment extends BaseFragment<FragmentSupportBinding, SupportModel> implements View.OnClickListener,
        TextView.OnEditorActionListener,
        SupportAdapter.SupprotItemClickListener,
        View.OnTouchListener,
        OnResultCallbackListener<LocalMedia> {

    /**
     * Backs the chat list. After the first appendMessages, messageList is reassigned to this
     * adapter's data list, so both fields then name the same list.
     */
    private SupportAdapter supportAdapter; // Adapter for consultation messages
    /**
     * 1 for camera photos, gallery images and picker results, 2 for videos. Passed to uploadFile,
     * which sends type 1 as an image and type 2 as a video.
     */
    private int mediaType = 0; // Type of media being sent

    // List to hold messages for display
    private List<SupportBean> messageList;

    /**
     * Set by updateAvatar and passed to the adapter as the robot head URL on every refreshList, so
     * a later avatar change reaches rows drawn afterwards.
     */
    private String avatarUrl; // URL for the user's avatar

    /**
     * Launches the gallery, camera and video pickers from onPermissionsGranted. For request code 2
     * it also turns the camera result into a file path.
     */
    private final SystemCameraManager cameraManager = new SystemCameraManager(); // Manager for camera operations
    /**
     * Holds the latest event handled by handleChatMessage. buildSupportBean reads it for each new
     * bubble, and the "solved" feedback reuses it. It stays null until the first chat event
     * arrives, which is why onFeedbackClick checks it.
     */
    private CommonChatBean currentChatBean;
    /**
     * Written only by setUserVisibleHint. Event type 9 uses it to choose between resetting the
     * unread count and showing a badge.
     */
    private boolean isVisibleToUser;
    /**
     * Kept so onDestroyView can remove the exact listener instance that was added to the decor
     * view.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    // Flag to indicate whether the initial data load is needed
    private boolean needsInitialLoad = true;

    /**
     * Collects the text plus the emoji picked from the panel. It is created in initEmojiPanel and
     * emptied whenever the input field becomes empty.
     */
    private StringBuilder inputBuilder;

    @Override
    public FragmentSupportBinding getBinding(LayoutInflater inflater) {
        return FragmentSupportBinding.inflate(inflater); // Bind the layout
    }

    @Override
    protected boolean isDarkFont() {
        return getResources().getBoolean(R.bool.support_status_bar_font_dart);
    }

    @Override
    protected int statusBarColor() {
        // Returns a color resource when appType is 17 and a drawable resource otherwise, so
        // whatever consumes statusBarColor must accept either kind of resource id.
        return Constants.appType == 17 ? R.color.zafly_toolbar_bg : R.drawable.support_top_background_gradient;
    }

    /**
     * Initialize the fragment
     */
    @Override
    public void init() {
        // Both panels start hidden, which matches their buttons' unselected state. togglePanel
        // relies on that state to decide whether to show or hide.
        binding.popSupportAdd.llAdd.setVisibility(View.GONE);
        binding.rlEmojick.setVisibility(View.GONE);
        // Initialize other components
        initRecyclerView(); // Initialize the RecyclerView
        // initRecyclerView must run first, because initListener and the keyboard listener both use
        // supportAdapter.
        initListener(); // Set up click listeners
        listenKeyboardLayout();
        initData();
        initEmojiPanel();
        // The spinner stays up until the token LiveData emits, at which point hideTipView hides
        // it.
        binding.progressBar.setVisibility(View.VISIBLE);//Show progress when calling initialization
        // A true login result opens the support connection. This is the path taken when
        // ensureSessionReady found no credentials and asked for user info instead.
        mViewModel.getLoginStatusLiveData().observe(this, loginSucc -> onSessionStateChanged(loginSucc));

        // If initial load is needed, query the query list if there is an initialization variable
        if (!needsInitialLoad) {
            // Reached only when setUserVisibleHint ran before mViewModel existed and cleared
            // needsInitialLoad. Otherwise the first connection waits for the visibility hint or
            // the login observer.
            if (ensureSessionReady()) {//need register before query list
                connectSupport();
            }
        }
        observeMessageList();
        observeUserInfo();
    }

    /**
     * Observe changes in message data
     */
    private void observeMessageList() {
        // Tied to the view lifecycle, so this observer is dropped when the view is destroyed.
        // observeUserInfo uses the fragment itself as owner.
        mViewModel.getSupportBeansLiveData().observe(getViewLifecycleOwner(), this::appendMessages);
    }

    /**
     * Observe changes in user data
     */
    private void observeUserInfo() {
        // Each user-info update replaces avatarUrl and re-applies it to the list.
        mViewModel.getUserInfoLiveData().observe(this, this::updateAvatar);
    }


    private void initEmojiPanel() {
        inputBuilder = new StringBuilder();
        EmojickAdapter emojickAdapter = new EmojickAdapter();
        // The emoji grid has five columns, and each item is an emoji index that onEmojiClick turns
        // into text.
        binding.emojiRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        setupEmojiGrid();

        binding.emojiRecyclerView.setAdapter(emojickAdapter);
        emojickAdapter.setNewInstance(EmojickUtils.getEmojiList());

        // Clicks append the chosen emoji to the current input instead of sending it.
        emojickAdapter.setOnItemClickListener((adapter, view, position) -> onEmojiClick(adapter, view, position));
    }

    /**
     * With no user id or no token, asks the view model to load user info and returns false, so
     * callers do not connect. Otherwise it clears the send-pending flag and loads history before
     * returning true. Clearing the flag makes the next appendMessages replace the list and scroll
     * to the bottom instead of prepending a page.
     */
    private boolean ensureSessionReady() {
        if (TextUtils.isEmpty(Constants.userId) || TextUtils.isEmpty(Constants.token)) {
            mViewModel.loadUserInfo();
            return false;
        } else {
            mViewModel.setSendPending(false);
            mViewModel.loadHistory();
            return true;
        }
    }

    private void listenKeyboardLayout() {
        // Both views come from the host activity, so this must run after the fragment is attached.
        // The padding is applied to the activity's content view, not to the fragment layout.
        View decorView = getActivity().getWindow().getDecorView();
        View contentView = getActivity().findViewById(android.R.id.content);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener stays registered until the view is destroyed, so this measurement
                // runs after every layout pass.
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                LgUtil.logInfo("getGlobalLayoutListener");
                // Keyboard height is the screen height minus the visible frame height minus 52dp.
                // For example, with a 2340px screen, a 1500px visible frame and a density of 3
                // (52dp = 156px), the result is 684px of bottom padding. Any result of zero or
                // less removes the padding.
                int keyboardHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels - rect.height() - DpUtils.dp2px(52.0F);
                if (keyboardHeight > 0) {
                    // setPadding triggers another layout pass, which calls this listener again.
                    // Comparing against the current padding first stops that from repeating
                    // forever. The list is scrolled to its last item before the padding pushes the
                    // content up.
                    if (contentView.getPaddingBottom() != keyboardHeight) {
                        binding.chatRecyclerView.scrollToPosition(supportAdapter.getItemCount() - 1);
                        contentView.setPadding(0, 0, 0, keyboardHeight);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        });
    }


    // Append new message data to the existing list
    private void appendMessages(List messages) {
        // When no send is pending, the incoming batch is a fresh load, so the old rows are dropped
        // first. When a send is pending, the batch is kept alongside the existing rows.
        if (!mViewModel.isSendPending()) {
            messageList.clear();
            supportAdapter.notifyDataSetChanged();
        }

        // The batch is inserted at index 0, so paged history lands above the messages already
        // shown.
        supportAdapter.addData(0, messages);
        messageList = supportAdapter.getData();
        refreshList();
    }

    private void onEmojiClick(BaseQuickAdapter adapter, View view, int position) {
        // Re-reads the field into the builder whenever the field has text, so typed or deleted
        // characters are not overwritten by an older builder value. For example, if the field
        // holds "hi", the result is "hi" followed by the emoji.
        if (!TextUtils.isEmpty(binding.etInput.getText())) {
            inputBuilder.delete(0, inputBuilder.length());
            inputBuilder.append(binding.etInput.getText());
        }
        // The emoji adapter's data items are integer indices, which EmojickUtils maps to emoji
        // strings.
        int index = (int) adapter.getData().get(position);

        inputBuilder.append(EmojickUtils.getEmojiString(index));
        binding.etInput.setText(inputBuilder);
        // Places the cursor after the inserted emoji so typing continues at the end.
        binding.etInput.setSelection(inputBuilder.length());
    }

    /**
     * Handle feedback click events
     *
     * @param view The view that was clicked
     */
    @Override
    public void onFeedbackClick(View view) {
        // "Solved" turns the current event into a type 8 bean that carries only the stored session
        // id, marks the session inactive and asks for a score. The score is sent later in
        // submitScore. handleSystemMessage ignores type 8 beans, so this one never becomes a
        // bubble there.
        int i = view.getId();
        if (i == R.id.tv_solved) {
            if (currentChatBean == null) {
                return;
            }
            // Handle "solved" click event
            currentChatBean.setType(8);
            CommonChatItemBean commonChatItemBean = new CommonChatItemBean();
            // The session id is written by handleChatMessage for event type 6 with status 2 and
            // reset to empty for status 3. Empty is also the default when nothing is stored.
            commonChatItemBean.setSessionId(SharedPreferenceUtil.getInstance().get("sessionId", ""));
            currentChatBean.setChatItemBean(commonChatItemBean);
            mViewModel.markSessionInactive();
            showScoreDialog(currentChatBean);

        } else if (i == R.id.tv_unsolved) {
            // Handle "unsolved" click event
            HeartBeat.getInstance().stop();
            mViewModel.clearSession();
            mViewModel.markSessionInactive();
            HeartBeat.getInstance().start();
            removeScoreItem(supportAdapter.getData());

        }
    }

    /**
     * Update the avatar of the current user
     *
     * @param item The updated user information
     */
    private void updateAvatar(SupportUserInfo item) {
        // Stores the avatar, then refreshList passes it to the adapter.
        avatarUrl = item.getAvatar();
        refreshList();
    }


    /**
     * Handle login state changes from the view model
     *
     * @param loginSucc whether the login succeeded
     */
    private void onSessionStateChanged(Boolean loginSucc) {
        if (loginSucc) {
            connectSupport();
        }

    }

    private void connectSupport() {
        // The cast requires the host activity to be a BaseActivity. The unread count is requested
        // before the session is initialised.
        mViewModel.fetchUnreadCount((BaseActivity) getActivity());
        mViewModel.initSession();
    }

    /**
     * Initialize the RecyclerView
     */
    private void initRecyclerView() {
        messageList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.chatRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is built on the fresh messageList. appendMessages later makes messageList
        // point at the adapter's own data list.
        supportAdapter = new SupportAdapter(messageList);
        binding.chatRecyclerView.setAdapter(supportAdapter);
        supportAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int i = view.getId();
        // The row's bean is read by position from the adapter data, and a null entry ignores the
        // click.
        SupportBean chatBean = (SupportBean) adapter.getData().get(position);
        if (chatBean == null) {
            return;
        }
        if (i == R.id.iv_chat_content) {
            ArrayList<String> imageList = new ArrayList<>();
            imageList.add(chatBean.getStrContent());
            // The preview receives a one-element list holding this message's content, and the list
            // position is passed as the type extra.
            ARouter.getInstance().build("/chat/imagePreview").withStringArrayList("image_list", imageList).withInt(Constant.type, position).navigation();
        } else if (i == R.id.rl_card) {
            CardBean card = chatBean.getCardBean();
            if (card == null) {
                return;
            }
            // jumpType 0 opens the card URL with AppUtil. Any other value opens the in-app web
            // view with the card's Android scheme string as its URL.
            if (card.getJumpType() == 0) {
                AppUtil.openUrl(getContext(), card.getUrl());
            } else {
                ARouter.getInstance().build("/user/WebViewActivity").withInt(Constant.type, 1).withString("url", card.getAndroid_scheme()).navigation();
            }

        } else if (i == R.id.ivError) {
            // Tapping the error icon queues the same bean again, then sets the row's msgType to 0
            // and redraws only that row.
            mViewModel.enqueueMessage(chatBean, getActivity());
            supportAdapter.getItem(position).setMsgType(0);
            supportAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Handle message click events
     *
     * @param position The position of the clicked item
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter passed here holds FAQ entries. Their name is sent as the message text, and
        // their value goes in the parameter that typed text fills with "0".
        SupportFAQListBean chatBean = (SupportFAQListBean) adapter.getData().get(position);
        if (chatBean == null) {
            return;
        }
        mViewModel.sendContentMessage(chatBean.getName(), true, chatBean.getValue(), "text", getContext());
    }

    /**
     * Initialize event listeners
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        binding.ivSupportExpression.setOnClickListener(this); // Expression button
        binding.ivSupportAdd.setOnClickListener(this); // Add button
        // Input touch event
        binding.etInput.setOnTouchListener(this);
        // Chat list touch event
        binding.chatRecyclerView.setOnTouchListener(this);
        // Scrolling is used only to page history and to log reaching either end.
        binding.chatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();

                // When the first row is fully visible, the view model is asked for the next page.
                // appendMessages then inserts that page at index 0.
                if (firstVisibleItemPosition == 0) {
                    LgUtil.logInfo("滑动到顶部");
                    mViewModel.nextPage();
                }
                // Reaching the last row only writes a log entry.
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {
                    LgUtil.logInfo("滑动到底部");
                }

            }
        });
        binding.etInput.setOnEditorActionListener(this); // Editor action listener
        supportAdapter.setItemClickListener(this); // Message click listener
        // Menu item click events
        binding.popSupportAdd.rlAlbum.setOnClickListener(this);
        binding.popSupportAdd.rlPicture.setOnClickListener(this);
        binding.popSupportAdd.rlVideo.setOnClickListener(this);
        binding.ivIsuus.setOnClickListener(this);
        binding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field also empties the emoji builder and swaps the send button back to
                // the add button. This is why the send button can only be tapped while the field
                // holds text.
                if (editable == null || TextUtils.isEmpty(editable.toString())) {
                    inputBuilder.delete(0, inputBuilder.length());
                    binding.ivSupportAdd.setVisibility(View.VISIBLE);
                    binding.tvSend.setVisibility(View.GONE);
                } else {
                    binding.ivSupportAdd.setVisibility(View.GONE);
                    binding.tvSend.setVisibility(View.VISIBLE);
                }
            }
        });
        //发送消息
        binding.tvSend.setOnClickListener(view -> {
            // No empty check is needed here, because the send button is visible only while the
            // field holds text. The field itself is cleared in sendMessage, once a bubble is
            // actually added.
            sendTextMessage(view);
        });
        // The first token emission hides the loading spinner shown in init.
        mViewModel.getTokenLiveData().observe(this, this::hideTipView);
    }

    /**
     * Hide the loading indicator
     *
     * @param o the received value, not used
     */
    private void hideTipView(String o) {
        binding.progressBar.setVisibility(View.GONE);
    }


    /**
     * Handle click events for UI elements
     *
     * @param v The view that was clicked
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        // resetPanels(1) closes the emoji panel before the add panel toggles, and resetPanels(2)
        // does the opposite, so at most one panel is open. The three permission request codes used
        // below are matched in onPermissionsGranted.
        if (i == R.id.iv_support_add) {
            // Toggle the add menu visibility
            resetPanels(1);
            togglePanel(binding.popSupportAdd.llAdd, binding.ivSupportAdd);
        } else if (i == R.id.iv_support_expression) {
            resetPanels(2);
            togglePanel(binding.rlEmojick, binding.ivSupportExpression);
            // Toggle the expression menu visibility
        } else if (i == R.id.rl_album) {
            // Request storage permissions for album access
            EasyPermissions.requestPermissions(this, getString(R.string.mf_common_request_camera), 1000, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        } else if (i == R.id.rl_picture) {
            // Request camera permissions for taking pictures
            EasyPermissions.requestPermissions(this, getString(R.string.mf_common_request_camera), 1001, "android.permission.CAMERA");
        } else if (i == R.id.rl_video) {
            // Request storage permissions for picking a video
            EasyPermissions.requestPermissions(this, getString(R.string.mf_common_request_camera), 1002, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        } else if (i == R.id.iv_isuus) {
            // Opens the help center through the URL router with the "helpCenter" key.
            UrlRouter.execute(new UrlBuilder(getActivity(), "helpCenter"));
        }
    }

    /**
     * Toggle the visibility of a panel and its associated button
     *
     * @param consultationHeader The panel to toggle
     * @param menuButton  The button associated with the panel
     */
    private void togglePanel(View consultationHeader, View menuButton) {
        // The button's selected state decides the toggle. Opening the panel hides the keyboard,
        // and closing it shows the keyboard again.
        boolean visible = !menuButton.isSelected();
        menuButton.setSelected(visible);
        if (visible) {
            consultationHeader.setVisibility(View.VISIBLE);
            KeyboardUtils.hideSoftInput(binding.llInput);// Hide the keyboard while the panel is shown
        } else {
            KeyboardUtils.showSoftInput(binding.llInput);
            consultationHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Flag 1 hides the emoji panel, 2 hides the add panel, and 3 hides both. Any other value hides
     * both and also the keyboard; onTouch passes 4 for touches on the list.
     */
    private void resetPanels(int flag) {
        // Hide panels depending on the flag; any other flag also hides the keyboard
        if (flag == 1) {
            hideIfShown(binding.rlEmojick, binding.ivSupportExpression);
        } else if (flag == 2) {
            hideIfShown(binding.popSupportAdd.llAdd, binding.ivSupportAdd);
        } else if (flag == 3) {
            hideIfShown(binding.rlEmojick, binding.ivSupportExpression);
            hideIfShown(binding.popSupportAdd.llAdd, binding.ivSupportAdd);

        } else {
            hideIfShown(binding.rlEmojick, binding.ivSupportExpression);
            hideIfShown(binding.popSupportAdd.llAdd, binding.ivSupportAdd);
            KeyboardUtils.hideSoftInput(binding.llInput);
        }
    }

    /**
     * Hide a panel if it is currently shown and unselect the associated button
     *
     * @param consultationHeader The panel to hide
     * @param menuButton  The button associated with the panel
     */
    private void hideIfShown(View consultationHeader, View menuButton) {
        // isShown is false when the panel or any ancestor is not visible. In that case the
        // button's selected state is left unchanged.
        if (consultationHeader.isShown()) {
            consultationHeader.setVisibility(View.GONE);
            menuButton.setSelected(false);
        }
    }

    /**
     * Handle editor actions (e.g., pressing the send button)
     *
     * @param v       The view that triggered the action
     * @param actionId The action ID
     * @param event    The key event
     * @return True if the action was handled, false otherwise
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String message;
        // Only the IME send action with non-empty text is consumed. Any other action, or an empty
        // field, returns false so the editor handles it as usual.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (!TextUtils.isEmpty(v.getText())) {
                message = v.getText().toString();
                mViewModel.sendContentMessage(message, false, "0", "text", getContext());
                return true;
            }
        }
        return false;
    }

    private void sendTextMessage(View v) {
        String message = binding.etInput.getText().toString();
        mViewModel.sendContentMessage(message, false, "0", "text", getContext());

    }


    /**
     * Handle message status changes
     *
     * @param item The status bean representing the message status
     */
    private void handleStatusUpdate(StatusBean item) {

        // The view model updates message statuses in the adapter's list through the adapter. A
        // status of type 1 additionally re-scrolls the list.
        List<SupportBean> messageList = supportAdapter.getData();
        mViewModel.updateMessageStatus(messageList, item, supportAdapter);
        if (item.getType() == 1) {
            refreshList();
        }
    }

    private void handleChatMessage(CommonChatBean item) {
        // Stored before the switch, so buildSupportBean and the "solved" feedback see this event
        // even for types that add no bubble.
        currentChatBean = item;
        switch (item.getType()) {
            case 6:
                // Status 2 saves the session id and a common_status of 2, then adds a "text_score"
                // bubble titled with the score prompt. Status 3 blanks the session id, and any
                // other status is stored as common_status.
                if (item.getChatItemBean().getStatus() == 2) {
                    SharedPreferenceUtil.getInstance().put("sessionId", item.getChatItemBean().getSessionId());
                    SharedPreferenceUtil.getInstance().put("common_status", 2);
                    sendMessage(item.getChatItemBean().getMessageId(), item.getChatItemBean().getTitle(), getResources().getString(R.string.mf_chat_support_score_title), 1, "text_score",item.getChatItemBean().getOpenEvaluation(),item.getChatItemBean().getRandomId());
                } else if (item.getChatItemBean().getStatus() == 3) {
                    SharedPreferenceUtil.getInstance().put("sessionId", "");
                } else {
                    SharedPreferenceUtil.getInstance().put("common_status", item.getChatItemBean().getStatus());
                }
                break;
            case 9:
                // For a positive unread count: while the fragment is visible, the count is zeroed
                // and the bean is sent back over the heartbeat client; otherwise the host activity
                // receives the count.
                if (item.getChatItemBean().getCount() > 0) {
                    if (isVisibleToUser) {
                        item.getChatItemBean().setCount(0);
                        mViewModel.sendMessage(HeartBeat.getInstance().client, item, getContext(), 2);

                    } else {
                        mViewModel.notifyUnreadCount((BaseActivity) getActivity(), item.getChatItemBean().getCount());
                    }
                }
                break;
            case 4:
                // Removes the rows whose message id equals the event's message id. Rows without an
                // id are skipped.
                List<SupportBean> messageList = supportAdapter.getData();
                for (int i = 0; i < messageList.size(); i++) {
                    SupportBean item1 = messageList.get(i);
                    if (item1.getMsgId() != null && item1.getMsgId().equals(item.getChatItemBean().getMessageId())) {
                        supportAdapter.removeAt(i);
                    }
                }
                break;
            case 5:
            case 100:
            case 2:
                String messageType;
                // Type 100 keeps the message type from the event, while types 5 and 2 are always
                // shown as "text".
                if (item.getType() == 100) {
                    messageType = item.getChatItemBean().getMsgType();
                } else {
                    if (item.getType() == 2) {

                        List<SupportBean> messageList1 = supportAdapter.getData();
                        // For type 2, if the last bubble already has the same content, the event
                        // is dropped instead of adding a duplicate bubble.
                        if (!messageList1.isEmpty()) {
                            SupportBean itemBean = messageList1.get(messageList1.size() - 1);
                            if (itemBean.getStrContent().equals(item.getChatItemBean().getContent())) {
                                return;
                            }
                        }

                    }
                    messageType = "text";
                }
                sendMessage(item.getChatItemBean().getMessageId(), item.getChatItemBean().getTitle(),
                        item.getChatItemBean().getContent(), 1, messageType,item.getChatItemBean().getOpenEvaluation(),item.getChatItemBean().getRandomId());
                break;
            default:
                break;
        }
    }

    private void handleSystemMessage(CommonChatBean item) {
        // Every send-channel bean except type 8 becomes a bubble, added with isSend 2 and its own
        // message type.
        if (item.getType() != 8) {
            sendMessage(item.getChatItemBean().getMessageId(), item.getChatItemBean().getTitle(), item.getChatItemBean().getContent(), 2, item.getChatItemBean().getMsgType(),item.getChatItemBean().getOpenEvaluation(),item.getChatItemBean().getRandomId());
        }
    }

    /**
     * Add a message to the chat list
     *
     * @param contentStr The content of the message
     */
    private void sendMessage(String messageId, String title, String contentStr, int isSend, String msgType,Integer openEvaluation,String randomId) {
        // Empty content adds nothing and also leaves the input untouched. Otherwise the bean is
        // appended at the end of the list, the list scrolls, and the input is cleared.
        if (TextUtils.isEmpty(contentStr)) {
            return;
        }
        SupportBean supportBean = mViewModel.buildSupportBean(currentChatBean, messageId, title, contentStr, isSend, msgType,openEvaluation,randomId);
        supportAdapter.addData(supportBean);
        refreshList();
        binding.etInput.setText("");
    }

    /**
     * Send a file using the provided path
     *
     * @param fileUri The path of the file to send
     */
    private void sendFile(String fileUri) {
        // Whatever the add panel's state, both panels end up closed: toggling either closes it, or
        // opens it so that resetPanels(3) then finds it shown and hides it. The keyboard is hidden
        // last, because closing via togglePanel shows it.
        togglePanel(binding.popSupportAdd.llAdd, binding.ivSupportAdd);
        resetPanels(3);
        KeyboardUtils.hideSoftInput(binding.llInput);
        // When the size check returns true, nothing is uploaded.
        if (FileUtils.checkFileSizeLimit(fileUri, getContext())) {
            return;
        }
        File file = new File(fileUri);
        // uploadFile reads mediaType, which every caller sets before calling sendFile.
        mViewModel.uploadFile(file, getActivity(), mediaType);
    }

    /**
     * Refresh the chat list
     */
    private void refreshList() {
        // The avatar is re-applied on every refresh, so updateAvatar only needs to set the field.
        supportAdapter.setRobotHeadUrl(avatarUrl);
        // While a send is pending, the view smoothly scrolls to position 2 so the user stays near
        // the boundary after new rows are inserted at the top. Otherwise it jumps to the last row.
        if (mViewModel.isSendPending()) {
            LgUtil.logInfo(11);
            binding.chatRecyclerView.smoothScrollToPosition(2); // Scroll near the top after loading older messages
        } else {
            binding.chatRecyclerView.scrollToPosition(supportAdapter.getItemCount() - 1); // Scroll to the bottom
        }

    }

    /**
     * Handle permissions denied for mediatypes
     *
     * @param requestCode The request code
     * @param perms       The list of denied permissions
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        showToast(getString(R.string.mf_common_permission_denied));
    }

    /**
     * Handle permissions granted for media types
     *
     * @param requestCode The request code
     * @param perms       The list of granted permissions
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // These request codes match the ones used in onClick: 1000 for the album, 1001 for the
        // camera and 1002 for video.
        if (requestCode == 1000) {
            cameraManager.pickImage(this); // Open the album
        } else if (requestCode == 1001) {
            // The fragment passes itself as the result listener, so picks from this path arrive in
            // onResult instead of onActivityResult.
            cameraManager.selectPictures(this, SupportFragment.this); // Open camera for taking pictures
        } else if (requestCode == 1002) {
            cameraManager.pickVideo(this); // Pick a video
        }
    }

    private void showScoreDialog(CommonChatBean item) {
        // Only the score callback is supplied; the other two callbacks are null.
        DialogUtil.showScoreDialog(getActivity(), getResources().getString(R.string.mf_chat_support_score), null, score -> {
            submitScore(item, score);

        }, null);
    }

    private void submitScore(CommonChatBean item, int score) {
        CommonChatItemBean commonChatItemBean = item.getChatItemBean();
        // The score is written into the event's item bean, which is then sent over the heartbeat
        // client with the same mode value 2 used for unread counts.
        commonChatItemBean.setScore(score);
        item.setChatItemBean(commonChatItemBean);
        mViewModel.sendMessage(HeartBeat.getInstance().client, item, getContext(), 2);
        removeScoreItem(supportAdapter.getData());

    }

    /**
     * remove score Item
     *
     * @param messageList the list to remove the first score item from
     */
    private void removeScoreItem(List<SupportBean> messageList) {
        // Only the first "text_score" row is removed. Breaking right after the removal stops the
        // loop from iterating further over the list it just changed. refreshList runs even when no
        // score row was found.
        for (SupportBean supportBean : messageList) {
            if ("text_score".equals(supportBean.getMessageType())) {
                supportAdapter.remove(supportBean);
                LogUtils.e("item.getMessageType()==" + supportBean.getMessageType() + "   " + supportBean.getStrContent());
                break;
            }
        }
        refreshList();
    }

    /**
     * Handle activity result for picking images or videos
     *
     * @param requestCode The request code
     * @param resultCode  The result code
     * @param data        The data returned from the activity
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 is a picked video, 1 a gallery image (as SystemCameraManager asks for
        // them), and 2 a camera photo. mediaType is set before sendFile because uploadFile reads it.
        switch (requestCode) {
            case 4:
                // A video result is used only with RESULT_OK and a non-null intent. The file path
                // is read from the media DATA column of the returned URI.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    mediaType = 2;
                    Uri videoUri = data.getData();
                    String[] projection = {MediaStore.Video.Media.DATA};
                    Cursor cursor = getContext().getContentResolver().query(videoUri, projection, null, null, null);
                    // A null cursor skips the result. An empty cursor reaches close without
                    // sending anything.
                    if (cursor == null) break;
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                        String videoPath = cursor.getString(columnIndex);
                        if (!TextUtils.isEmpty(videoPath)) {
                            sendFile(videoPath);
                        }
                    }
                    cursor.close();
                }
                break;
            case 1:
                // Unlike the video case, the gallery branch checks only for a null intent and does
                // not look at resultCode.
                if (data == null) {
                    return;
                }
                mediaType = 1;
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                // Get the cursor
                Cursor cursor = getContext().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                if (cursor == null) break;
                // Move to first row
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    String imgDecodableString = cursor.getString(columnIndex);
                    if (!TextUtils.isEmpty(imgDecodableString)) {
                        sendFile(imgDecodableString);
                    }
                }
                cursor.close();
                break;
            case 2:
                mediaType = 1;
                // The camera branch passes resultCode on to getImagePath and sends only when it
                // returns a non-empty path.
                String compressImagePath = cameraManager.getImagePath(getActivity(), resultCode);
                if (!TextUtils.isEmpty(compressImagePath)) {
                    sendFile(compressImagePath);
                }
                break;

            default:
                break;
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {

        // Returning false lets each touch continue to the view, so the input still gains focus and
        // the list still scrolls.
        int i = v.getId();
        if (i == R.id.et_input) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Lifting a finger on the input closes both panels but keeps the keyboard, so
                // typing can start right away.
                resetPanels(3);
            }
        } else if (i == R.id.chat_recyclerView) {
            // Any touch on the list closes both panels and the keyboard, then clears focus from
            // the message text views.
            resetPanels(4);
            clearContentFocus();
        }

        return false;
    }

    private void clearContentFocus() {
        // getChildAt indexes the rows currently attached, not adapter positions. Indices beyond
        // the attached count return null and are skipped.
        for (int i = 0; i < supportAdapter.getData().size(); i++) {
            View view = binding.chatRecyclerView.getChildAt(i);
            if (view != null) {
                View tvChatContent = view.findViewById(R.id.tv_chat_content);
                if (tvChatContent != null) {
                    tvChatContent.clearFocus();
                }
            }

        }
    }

    @Override
    public void onResult(List<LocalMedia> result) {

        // A null or empty result does nothing. Only the first picked item's real path is sent, and
        // any further items are ignored.
        if (result == null || result.size() == 0) {
            return;
        }

        mediaType = 1;

        String imgDecodableString = result.get(0).getRealPath();

        if (!TextUtils.isEmpty(imgDecodableString)) {
            sendFile(imgDecodableString);
        }

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is stored before the null check, so unread-count handling sees visibility even
        // before the view model exists.
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            if (mViewModel != null) {
                // Each time the fragment becomes visible with a view model, history is reloaded
                // and the connection is made again if credentials exist.
                if (ensureSessionReady()) {
                    connectSupport();
                }
            } else {
                // Called before init, so the connection is deferred. init sees this cleared flag
                // and connects itself.
                needsInitialLoad = false;
            }
        }
    }

    private void setupEmojiGrid() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.emojiRecyclerView.getLayoutParams();
        // Adds the spacing decoration and removes the side margins, so the grid spans the full
        // width of its parent.
        binding.emojiRecyclerView.addItemDecoration(new SpacesItemDecoration(5, 0));
        layoutParams.rightMargin = 0;
        layoutParams.leftMargin = 0;
        binding.emojiRecyclerView.setLayoutParams(layoutParams);
    }

    private void initData() {
        // Chat events follow the view lifecycle, while send-channel and status events are observed
        // with the fragment as owner.
        mViewModel.getChatMessageLiveData().observe(getViewLifecycleOwner(), this::handleChatMessage);
        mViewModel.getSendLiveData().observe(this, this::handleSystemMessage);
        mViewModel.getMessageStatusLiveData().observe(this, this::handleStatusUpdate);

    }

    @Override
    public void onDestroyView() {
        // The listener is removed from the same decor view it was added to, and only while an
        // activity is still attached. Nulling it makes a repeated call skip the removal.
        if (keyboardLayoutListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        }
        keyboardLayoutListener = null;
        super.onDestroyView();
    }

}
