/*
 * Drives a customer-support chat screen. It resolves the signed-in user, loads history from a
 * local store or the server, opens the shared HeartBeat WebSocket, exchanges protobuf frames, and
 * publishes each result through LiveData for the UI. Each outgoing chat message gets a random id
 * and a local row with send state 0. It is then written to the socket or, while the socket is
 * closed, held in unsentQueue. A 10-second timeout marks it -1 unless some frame arrives first,
 * and an acknowledging chat frame marks it 1 through messageStatusLiveData and
 * updateMessageStatus. loadUserInfo sets the user id and name in Constants, which history matching
 * and outgoing frames read, and initSession obtains the server string and connects.
 */
package com.solvivik.smart.chat.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.solvivik.smart.apibean.DashVo;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.bean.CardBean;
import com.solvivik.smart.bean.ChatMessageBean;
import com.solvivik.smart.bean.MyFeUserInfoBean;
import com.solvivik.smart.bean.QiniuTokenBean;
import com.solvivik.smart.bean.SupportBean;
import com.solvivik.smart.bean.SupportFAQListBean;
import com.solvivik.smart.bean.SupportUserInfo;
import com.solvivik.smart.bean.UploadBean;
import com.solvivik.smart.chat.ChatStructure;
import com.solvivik.smart.chat.MessageStructure;
import com.solvivik.smart.chat.R;
import com.solvivik.smart.chat.WebSocketProtobuf;
import com.solvivik.smart.chat.adapter.SupportAdapter;
import com.solvivik.smart.chat.bean.StatusBean;
import com.solvivik.smart.chat.websocket.CommonChatBean;
import com.solvivik.smart.chat.websocket.CommonChatItemBean;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.cryption.MD5Utils;
import com.solvivik.smart.dao.DaoStore;
import com.solvivik.smart.gen.SupportBeanDao;
import com.solvivik.smart.tuya.utils.LoadingUtil;
import com.solvivik.smart.utils.AppExecutors;
import com.solvivik.smart.utils.DateUtils;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.RetrofitUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;
import com.solvivik.smart.utils.StringUtil;
import com.solvivik.smart.utils.chat.HeartBeat;
import com.solvivik.smart.utils.chat.JWebSocketClient;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupportModel extends BaseViewModel implements HeartBeat.SocketMessageCallBack, HeartBeat.ReconnectWsBack {
    /**
     * Runs on the looper of the thread that constructs the model. A what=1 message is posted by
     * sendMessage 10 seconds ahead and carries the sent bean. When it fires, no frame arrived in
     * time, so it drops the queued copies with that randomId and posts status -1 for it. onMessage
     * cancels all pending timeouts whenever any frame arrives.
     */
    final Handler timeoutHandler;
    /**
     * Carries the server frames that are not send acknowledgements: agent, tooltip, session,
     * notify, online, rating and unread frames, plus incoming chat messages that have content.
     */
    private final MutableLiveData<CommonChatBean> chatMessageLiveData = new MutableLiveData<>();
    /**
     * Receives each history batch from loadHistory, either imported from the server on first load
     * or read from the local store.
     */
    private final MutableLiveData<List<SupportBean>> supportBeansLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loginStatusLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> tokenLiveData = new MutableLiveData<>();
    private final MutableLiveData<SupportUserInfo> userInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<UploadBean> uploadLiveData = new MutableLiveData<>();
    /**
     * Gets each chat bean written with a caller type other than 4, and each bean newly queued
     * while the socket is closed.
     */
    private final MutableLiveData<CommonChatBean> sendLiveData = new MutableLiveData<>();
    /**
     * Send-state updates keyed by randomId: 1 when a chat frame acknowledges the message, -1 when
     * its timeout fires.
     */
    private final MutableLiveData<StatusBean> messageStatusLiveData = new MutableLiveData<>();
    /**
     * True only after nextPage or setSendPending(true). sendMessage, onReconnect and a successful
     * loadUserInfo set it back to false.
     */
    private boolean sendPending = false;
    /**
     * Zero-based page of the local store that loadHistory reads, 10 rows per page. onReconnect and
     * setSendPending reset it to 0, and a server import sets it past the imported rows.
     */
    private int pageIndex = 0;
    /**
     * Chat beans waiting for the socket or for an acknowledgement, matched by randomId. An
     * acknowledging frame or a flush empties the queue, and a timeout removes single entries.
     */
    private List<CommonChatBean> unsentQueue = new ArrayList<>();
    /**
     * Recipient of non-FAQ chat frames. An agent-assigned frame sets it and clearSession empties
     * it; while it is empty, frames go out with an empty recipient.
     */
    private String agentId;
    /**
     * True while the last session frame carried status 2. While it is true, sendMessage stops the
     * heartbeat and clears the session first, sendContentMessage does not start the socket, and
     * onOpen does not flush the queue.
     */
    private boolean sessionActive = false;

    public SupportModel(@NonNull Application application) {
        super(application);
        timeoutHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        CommonChatBean chatBean = (CommonChatBean) msg.obj;
                        // enqueueMessage adds entries without checking for an existing one, so the
                        // loop removes every match rather than stopping at the first.
                        Iterator<CommonChatBean> iterator = unsentQueue.iterator();
                        while (iterator.hasNext()) {
                            CommonChatBean bean = iterator.next();
                            if (bean.getChatItemBean().getRandomId().equals(chatBean.getChatItemBean().getRandomId())) {
                                iterator.remove();
                            }
                        }
                        // Status -1 reaches updateMessageStatus, which stores -1 as the row's
                        // msgType. A row in that state is moved to the end when its next status
                        // arrives.
                        messageStatusLiveData.setValue(new StatusBean(chatBean.getChatItemBean().getRandomId(), -1));
                        break;
                }
            }
        };
    }

    /**
     * Returns early when the singleton's client is already open, so a repeated initSession does
     * not restart it. Otherwise it registers this model for frames and reconnect notices before
     * starting, so the first onOpen reaches this model.
     */
    private void connectWebSocket() {
        HeartBeat heartBeat = HeartBeat.getInstance();
        if (heartBeat.client != null && heartBeat.client.isOpen()) {
            return;
        }
        heartBeat.setSocketMessageCallBack(this);
        heartBeat.setReconnectWsBack(this);
        heartBeat.start();
    }

    /**
     * Resends each queued bean with an empty sessionId and caller type 4, so sendLiveData is not
     * posted again. Each entry is removed after its sendMessage call, and each call schedules a
     * fresh 10-second timeout.
     */
    private void flushUnsentQueue() {
        Iterator<CommonChatBean> iterator = unsentQueue.iterator();
        while (iterator.hasNext()) {
            CommonChatBean item = iterator.next();
            LgUtil.logInfo("sendMsgQueueList>>>" + item.getChatItemBean().getContent());
            item.getChatItemBean().setSessionId("");
            sendMessage(HeartBeat.getInstance().getClient(), item, getApplication(), 4);
            iterator.remove();
        }
    }

    /**
     * Handles the Qiniu result. The public URL is the normalized host followed by the upload key:
     * prefix "h/" and key "k.jpg" give "h/k.jpg". Type 1 sends the URL as an image message and
     * type 2 as a video; any other type only publishes the URL. Loading is hidden on both
     * outcomes.
     */
    private void onUploadComplete(String prefix, int type, Activity activity, String key, ResponseInfo info, JSONObject response) {
        if (info.isOK()) {
            UploadBean bean = new UploadBean();
            bean.setUrl(prefix + key);
            uploadLiveData.setValue(bean);
            if (type == 1) {
                sendContentMessage(bean.getUrl(), false, "0", "image", activity);
            } else if (type == 2) {
                sendContentMessage(bean.getUrl(), false, "0", "video", activity);
            }
        } else {
            // Uses the app's upload-error string when the SDK returns no error text.
            showToast(TextUtils.isEmpty(info.error) ? activity.getResources().getString(R.string.mf_common_error_uploading_pic) : info.error);
        }
        LoadingUtil.hideLoading();
    }

    /**
     * Posts the flush to AppExecutors' main-thread executor instead of running it on the caller's
     * thread.
     */
    private void flushQueueAsync() {
        AppExecutors.getInstance().getMainThread().execute(this::flushUnsentQueue);
    }

    /**
     * Used once an agent is assigned. It skips the post when nothing is queued and, unlike onOpen,
     * ignores the session status.
     */
    private void flushQueueIfNeeded() {
        if (unsentQueue.size() == 0) {
            return;
        }
        flushQueueAsync();
    }

    /**
     * Called when the socket opens. Queued messages are flushed only when the last session status
     * was not 2; otherwise they stay queued.
     */
    @Override
    public void onOpen() {
        if (unsentQueue.size() == 0) {
            return;
        }
        if (sessionActive) {
            return;
        }
        flushQueueAsync();
    }

    @Override
    public void onMessage(ByteBuffer bytes) {
        LogUtils.w("JWebSocketClient", "bytes==" + bytes);
        try {
            // Any frame, whatever its type or payload, cancels every pending send timeout, not
            // only the one for the message it confirms.
            timeoutHandler.removeCallbacksAndMessages(null);
            WebSocketProtobuf.CommonMessage commonMessage = WebSocketProtobuf.CommonMessage.parseFrom(bytes);
            int type = commonMessage.getType();
            LogUtils.w("JWebSocketClient", "   type==" + type);
            // A frame with no payload is only logged. Each branch below parses the payload as the
            // message class for its type code, and an unknown code returns without posting.
            if (commonMessage.getData() != null && !commonMessage.getData().isEmpty()) {
                CommonChatBean commonChatBean = new CommonChatBean();
                commonChatBean.setType(type);
                CommonChatItemBean chatItemBean = new CommonChatItemBean();
                if (type == 4) {// 撤销消息
                    MessageStructure.UndoMessage undoMessage = MessageStructure.UndoMessage.parseFrom(commonMessage.getData());
                    chatItemBean.setMessageId(undoMessage.getMessageId());
                } else if (type == 1) {// 已分配客服成功
                    MessageStructure.AllotAgentSuccessMessage entity = MessageStructure.AllotAgentSuccessMessage.parseFrom(commonMessage.getData());
                    chatItemBean.setAgentId(entity.getAgentId());
                    // agentId is kept as the recipient of later non-FAQ chat frames, and the
                    // agent's profile is fetched for userInfoLiveData.
                    agentId = entity.getAgentId();
                    loadAgentInfo(agentId);
                    LogUtils.w("JWebSocketClient", "agentId==" + agentId + "   type==" + type);
                    // The flush runs 500 ms later, after the assignment is handled, and is skipped
                    // if the queue is empty by then.
                    new Handler().postDelayed(() -> flushQueueIfNeeded(), 500);
                } else if (type == 2) {// 消息提示
                    MessageStructure.TooltipMessage entity = MessageStructure.TooltipMessage.parseFrom(commonMessage.getData());
                    chatItemBean.setContent(entity.getContent());
                } else if (type == 3) {// 客服工作状态
                    MessageStructure.AgentWorkStatusMessage entity = MessageStructure.AgentWorkStatusMessage.parseFrom(commonMessage.getData());
                    chatItemBean.setToken(entity.getToken());
                    chatItemBean.setWorkStatus(entity.getWorkStatus());
                } else if (type == 6) {// 会话状态
                    MessageStructure.SessionMessage entity = MessageStructure.SessionMessage.parseFrom(commonMessage.getData());
                    chatItemBean.setSessionId(entity.getSessionId());
                    chatItemBean.setStatus(entity.getStatus());
                    chatItemBean.setUserInfo(entity.getUserInfo());
                    chatItemBean.setTitle(entity.getTitle());
                    chatItemBean.setOpenEvaluation(entity.getOpenEvaluation());
                    // Only status 2 sets sessionActive; every other status clears it.
                    sessionActive = (entity.getStatus() == 2);
                } else if (type == 5) {// 系统通知
                    MessageStructure.AppNotifyMessage entity = MessageStructure.AppNotifyMessage.parseFrom(commonMessage.getData());
                    chatItemBean.setContent(entity.getContent());
                    chatItemBean.setNotifyType(entity.getNotifyType());
                } else if (type == 100) {// 聊天消息
                    ChatStructure.ChatMessage entity = ChatStructure.ChatMessage.parseFrom(commonMessage.getData());
                    // Outgoing chat frames carry recverType "customer" and the randomId as ack, so
                    // a frame with either one is treated as the echo of this user's own message.
                    if ("customer".equals(entity.getRecverType()) || !TextUtils.isEmpty(entity.getAck())) {
                        // A frame that confirms a sent message discards all queued unsent messages.
                        unsentQueue.clear();
                        // Status 1 marks the row with that randomId as sent. The attached item
                        // lets updateMessageStatus copy the server msgId, user ids and msgType.
                        // This branch returns before chatMessageLiveData is reached, and it saves
                        // nothing.
                        StatusBean statusBean = new StatusBean(entity.getAck(), 1);
                        chatItemBean.setMessageId(String.valueOf(entity.getMsgId()));
                        chatItemBean.setRandomId(entity.getAck());
                        chatItemBean.setSendUserId(entity.getSendUserId());
                        chatItemBean.setRecverUserId(entity.getRecverUserId());
                        chatItemBean.setRecverType(entity.getRecverType());
                        chatItemBean.setMsgType(entity.getMsgType());
                        if ("card".equals(entity.getMsgType())) {
                            CardBean cardBean = JSON.parseObject(entity.getContent(), CardBean.class);
                            chatItemBean.setCardBean(cardBean);
                        }
                        chatItemBean.setMessageId(String.valueOf(entity.getMsgId()));
                        chatItemBean.setTitle(entity.getTitle());
                        chatItemBean.setContent(entity.getContent());
                        statusBean.setCommonChatItemBean(chatItemBean);
                        messageStatusLiveData.setValue(statusBean);
                        return;
                    } else {
                        // An agent or FAQ reply. It is stored as a received row and then, by
                        // falling out of the chain, also posted to chatMessageLiveData.
                        chatItemBean.setRandomId(entity.getAck());
                        chatItemBean.setSendUserId(entity.getSendUserId());
                        chatItemBean.setRecverUserId(entity.getRecverUserId());
                        chatItemBean.setRecverType(entity.getRecverType());
                        chatItemBean.setMsgType(entity.getMsgType());
                        if ("card".equals(entity.getMsgType())) {
                            CardBean cardBean = JSON.parseObject(entity.getContent(), CardBean.class);
                            chatItemBean.setCardBean(cardBean);
                        }
                        chatItemBean.setMessageId(String.valueOf(entity.getMsgId()));
                        chatItemBean.setTitle(entity.getTitle());
                        chatItemBean.setContent(entity.getContent());
                        // A reply with empty content is neither stored nor posted.
                        if (TextUtils.isEmpty(entity.getContent())) {
                            return;
                        }
                        // Type 1 marks a received message. Outgoing ones are stored with type 2 in
                        // sendContentMessage. buildSupportBean reads a card from the bean's item.
                        commonChatBean.setChatItemBean(chatItemBean);
                        saveMessage(buildSupportBean(commonChatBean, chatItemBean.getMessageId(), chatItemBean.getTitle(), chatItemBean.getContent(), 1, chatItemBean.getMsgType(), chatItemBean.getOpenEvaluation(), chatItemBean.getRandomId()));
                    }
                } else if (type == 7) {// 用户在线状态
                    MessageStructure.UserStatusMessage entity = MessageStructure.UserStatusMessage.parseFrom(commonMessage.getData());
                    chatItemBean.setUserId(entity.getUserId());
                    chatItemBean.setOnline(entity.getOnline());
                } else if (type == 8) {// 服务质量
                    MessageStructure.SessionEvaluationMessage entity = MessageStructure.SessionEvaluationMessage.parseFrom(commonMessage.getData());
                    chatItemBean.setSessionId(entity.getSessionId());
                    chatItemBean.setScore(entity.getScore());
                } else if (type == 9) {
                    MessageStructure.UnReadCountMessage entity = MessageStructure.UnReadCountMessage.parseFrom(commonMessage.getData());
                    chatItemBean.setSessionId(entity.getSessionId());
                    chatItemBean.setCount(entity.getCount());
                } else {
                    return;
                }
                // A session frame with openEvaluation 1 is dropped here, after sessionActive has
                // already been updated from it.
                if (type == 6 && chatItemBean.getOpenEvaluation() != null && chatItemBean.getOpenEvaluation() == 1) {
                    return;
                }
                commonChatBean.setChatItemBean(chatItemBean);
                chatMessageLiveData.setValue(commonChatBean);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * The socket reconnected, so paging restarts at the first local page and the paging flag
     * clears. The queue, agentId and session flag are kept.
     */
    @Override
    public void onReconnect() {
        pageIndex = 0;
        sendPending = false;
        LgUtil.logInfo("reconnectBack");
    }

    /**
     * Fetches the agent's profile. A missing body or data, or a network failure, is only logged,
     * so userInfoLiveData keeps its last value.
     */
    public void loadAgentInfo(String agentId) {
        Call<BaseResponse<SupportUserInfo>> call = RetrofitUtil.getApiService().getAgentUserInfo(agentId);
        call.enqueue(new Callback<BaseResponse<SupportUserInfo>>() {
            @Override
            public void onResponse(@NotNull Call<BaseResponse<SupportUserInfo>> call, @NotNull Response<BaseResponse<SupportUserInfo>> response) {
                if (response.body() == null) {
                    com.youth.banner.util.LogUtils.e("onResponseException" + response.message());
                    return;
                }

                if (response.body().getData() == null) {
                    com.youth.banner.util.LogUtils.e("onResponseException" + response.body().getMsg());
                    return;
                }

                userInfoLiveData.setValue(response.body().getData());
            }

            @Override
            public void onFailure(@NotNull Call<BaseResponse<SupportUserInfo>> call, @NotNull Throwable t) {
                com.youth.banner.util.LogUtils.e("onResponseException" + t.getMessage());
            }
        });
    }

    /**
     * Builds a local row whose sendTime is the device's current time. Type 2 is outgoing and gets
     * the user's avatar and send state 0. Other types are incoming, and non-card ones pass through
     * fillFaqContent, which may replace strContent. A card is parsed from chatBean's item content,
     * not from the content argument, so the item must be set on chatBean first.
     */
    public SupportBean buildSupportBean(CommonChatBean chatBean, String msgId, String title, String content, int type, String msgType, Integer openEvaluation, String randomId) {
        SupportBean careBean = new SupportBean();
        if ("card".equals(msgType)) {
            careBean.setCardBean(JSON.parseObject(chatBean.getChatItemBean().getContent(), CardBean.class));
        }
        careBean.setMsgId(msgId);
        careBean.setRandomId(randomId);
        careBean.setStrContent(content);
        careBean.setTitle(title);
        careBean.setOpenEvaluation(openEvaluation);
        careBean.setSendTime(DateUtils.getCurrentDateTime());
        careBean.setType(type);
        if (type == 2) {
            careBean.setIconUrl(getHeadPic());
            careBean.setMsgType(0);
        } else if (!"card".equals(msgType)) {//接收客服消息
            fillFaqContent(content, msgType, careBean);
        }
        careBean.setMessageType(msgType);
        return careBean;
    }

    /**
     * Posts a customerVisits count of 1. sendMessage calls it after every frame it writes, so each
     * written frame counts as one visit. The result is only logged.
     */
    public void reportCustomerVisit() {
        DashVo dashVo = new DashVo();
        dashVo.setAttributeId("");
        dashVo.setNumber(1L);
        dashVo.setType("customerVisits");

        Call<BaseResponse<String>> call = RetrofitUtil.getApiService().postDashData(dashVo);
        call.enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(@NotNull Call<BaseResponse<String>> call, @NotNull Response<BaseResponse<String>> response) {
                if (response.body() == null) {
                    com.youth.banner.util.LogUtils.e("onResponseException" + response.message());
                    return;
                }

                if (response.body().getData() == null) {
                    com.youth.banner.util.LogUtils.e("onResponseException" + response.body().getMsg());
                    return;
                }
                LogUtils.w("tag", response.body().getData());
            }

            @Override
            public void onFailure(@NotNull Call<BaseResponse<String>> call, @NotNull Throwable t) {
                com.youth.banner.util.LogUtils.e("onResponseException" + t.getMessage());
            }
        });
    }


    public MutableLiveData<StatusBean> getMessageStatusLiveData() {
        return messageStatusLiveData;
    }

    public MutableLiveData<List<SupportBean>> getSupportBeansLiveData() {
        return supportBeansLiveData;
    }

    public MutableLiveData<CommonChatBean> getChatMessageLiveData() {
        return chatMessageLiveData;
    }

    /**
     * Reads page pageIndex of the local store: 10 rows ordered by CustomId. Only an empty page 0
     * triggers an import from the server; an empty later page posts nothing.
     */
    public void loadHistory() {
        List<SupportBean> supportBeans = DaoStore.getInstance().getSupportHelper().queryPage(pageIndex, 10, SupportBeanDao.Properties.CustomId);
        LgUtil.logInfo("supportBeans size=" + supportBeans.size());
        if (supportBeans.size() == 0 && pageIndex == 0) {
            Call<BaseResponse<List<ChatMessageBean>>> call = RetrofitUtil.getApiService().getChatMessages();
            call.enqueue(new Callback<BaseResponse<List<ChatMessageBean>>>() {
                @Override
                public void onResponse(@NotNull Call<BaseResponse<List<ChatMessageBean>>> call, @NotNull Response<BaseResponse<List<ChatMessageBean>>> response) {
                    if (response.body() == null) {
                        com.youth.banner.util.LogUtils.e("onResponseException" + response.message());
                        return;
                    }

                    if (response.body().getData() == null) {
                        com.youth.banner.util.LogUtils.e("onResponseException" + response.body().getMsg());
                        return;
                    }
                    List<SupportBean> supportBeans = new ArrayList<>();
                    List<ChatMessageBean> list = response.body().getData();
                    // Walks the server list from its last element to its first, so rows are saved
                    // and posted in reverse of the server's order.
                    for (int i = list.size() - 1; i >= 0; i--) {
                        ChatMessageBean messageBean = list.get(i);
                        SupportBean careBean = new SupportBean();
                        careBean.setMessageType(messageBean.getMsgType());
                        careBean.setSendTime(DateUtils.formatMinute(messageBean.getSendTime()));
                        careBean.setSendUserId(messageBean.getSendUserId());
                        careBean.setRecverUserId(messageBean.getRecverUserId());
                        careBean.setTitle(messageBean.getTitle());
                        careBean.setMsgId(messageBean.getId());
                        // 1 is the acknowledged send state; rows imported from server history are
                        // never pending or failed.
                        careBean.setMsgType(1);
                        CardBean cardBean = null;
                        if ("card".equals(messageBean.getMsgType())) {
                            cardBean = JSON.parseObject(messageBean.getContent(), CardBean.class);
                            careBean.setCardBean(cardBean);
                        }
                        // Rows with neither text nor a parsed card are skipped and not saved.
                        if (TextUtils.isEmpty(messageBean.getContent()) && cardBean == null) {
                            continue;
                        }
                        careBean.setStrContent(messageBean.getContent());
                        // Rows sent by the user id that loadUserInfo set show as outgoing with the
                        // user's avatar. All other rows are incoming and may be expanded FAQ
                        // lists.
                        if (Constants.pendingDeviceId.equals(messageBean.getSendUserId())) {
                            careBean.setType(2);
                            careBean.setIconUrl(getHeadPic());
                        } else {
                            careBean.setType(1);
                            if (!"card".equals(messageBean.getMsgType())) {
                                fillFaqContent(messageBean.getContent(), messageBean.getMsgType(), careBean);
                            }
                        }
                        supportBeans.add(careBean);
                        saveMessage(careBean);
                    }
                    // Points the next local read past the imported rows: 23 rows give 23/10+1 = 3,
                    // 10 rows give 2, and none give 1. Rows skipped above are not counted.
                    pageIndex = supportBeans.size() / 10 + 1;
                    supportBeansLiveData.setValue(supportBeans);
                }

                @Override
                public void onFailure(@NotNull Call<BaseResponse<List<ChatMessageBean>>> call, @NotNull Throwable t) {
                    com.youth.banner.util.LogUtils.e("onResponseException" + t.getMessage());
                }
            });
        } else {
            if (supportBeans.size() == 0) {
                return;
            }
            // The local page comes out in the reverse of the posted order, so it is flipped before
            // posting.
            Collections.reverse(supportBeans);
            for (int i = 0; i < supportBeans.size(); i++) {
                SupportBean supportBean = supportBeans.get(i);
                // A stored state of 0 means the send was never acknowledged before this load, so
                // the row shows as failed (-1). updateMessageStatus moves such a row to the end
                // when its next status arrives.
                if (supportBean.getMsgType() == 0) {
                    supportBean.setMsgType(-1);
                }
                supportBeans.set(i, supportBean);
            }
            supportBeansLiveData.setValue(supportBeans);
        }
    }

    /**
     * Fetches an upload token and host from the server, then uploads the file; type is passed
     * through to choose an image or video message on success. A missing body, missing data or
     * network failure is only logged.
     */
    public void uploadFile(File file, Activity activity, int type) {
        Call<BaseResponse<QiniuTokenBean>> call = RetrofitUtil.getApiService().getQiniuToken();
        call.enqueue(new Callback<BaseResponse<QiniuTokenBean>>() {
            @Override
            public void onResponse(@NotNull Call<BaseResponse<QiniuTokenBean>> call, @NotNull Response<BaseResponse<QiniuTokenBean>> response) {
                if (response.body() == null) {
                    com.youth.banner.util.LogUtils.e("onResponseException" + response.message());
                    return;
                }

                if (response.body().getData() == null) {
                    com.youth.banner.util.LogUtils.e("onResponseException" + response.body().getMsg());
                    return;
                }

                QiniuTokenBean qiniuTokenBean = response.body().getData();
                String host = qiniuTokenBean.getHost();
                // The host must end with "/" because the upload key is appended to it directly:
                // "h" becomes "h/".
                if (!host.endsWith("/")) {
                    host = host + "/";
                }
                uploadToQiniu(host, qiniuTokenBean.getToken(), file, activity, type);
            }

            @Override
            public void onFailure(@NotNull Call<BaseResponse<QiniuTokenBean>> call, @NotNull Throwable t) {
                com.youth.banner.util.LogUtils.e("onResponseException" + t.getMessage());
            }
        });
    }

    /**
     * Calls the mark-read endpoint for the current user id. When the server returns data, it
     * reports zero unread to the activity.
     */
    public void fetchUnreadCount(BaseActivity activity) {
        Call<BaseResponse<Object>> call = RetrofitUtil.getApiService().markMessagesRead(Constants.pendingDeviceId);
        call.enqueue(new Callback<BaseResponse<Object>>() {
            @Override
            public void onResponse(@NotNull Call<BaseResponse<Object>> call, @NotNull Response<BaseResponse<Object>> response) {
                if (response.body() == null) {
                    com.youth.banner.util.LogUtils.e("onResponseException" + response.message());
                    return;
                }
                if (response.body().getData() == null) {
                    com.youth.banner.util.LogUtils.e("onResponseException" + response.body().getMsg());
                    return;
                }
                notifyUnreadCount(activity, 0);
            }

            @Override
            public void onFailure(@NotNull Call<BaseResponse<Object>> call, @NotNull Throwable t) {
                com.youth.banner.util.LogUtils.e("onResponseException" + t.getMessage());
            }
        });
    }

    /**
     * With a cached server string, it posts the same value again so observers run again, refreshes
     * Constants.cachedProductKey and connects. Otherwise it fetches the string first; a failed
     * fetch only logs and does not connect.
     */
    public void initSession() {
        if (tokenLiveData.getValue() != null) {
            tokenLiveData.setValue(tokenLiveData.getValue());
            Constants.cachedProductKey = tokenLiveData.getValue();
            connectWebSocket();
        } else {
            Call<BaseResponse<String>> call = RetrofitUtil.getApiService().getWebSocketServers();
            call.enqueue(new Callback<BaseResponse<String>>() {
                @Override
                public void onResponse(@NotNull Call<BaseResponse<String>> call, @NotNull Response<BaseResponse<String>> response) {
                    if (response.body() == null) {
                        com.youth.banner.util.LogUtils.e("onResponseException" + response.message());
                        return;
                    }

                    if (response.body().getData() == null) {
                        com.youth.banner.util.LogUtils.e("onResponseException" + response.body().getMsg());
                        return;
                    }
                    com.youth.banner.util.LogUtils.e(response.body().getData());
                    tokenLiveData.setValue(response.body().getData());
                    Constants.cachedProductKey = response.body().getData();
                    connectWebSocket();
                }

                @Override
                public void onFailure(@NotNull Call<BaseResponse<String>> call, @NotNull Throwable t) {
                    com.youth.banner.util.LogUtils.e("onResponseException" + t.getMessage());
                }
            });
        }
    }

    public MutableLiveData<String> getTokenLiveData() {
        return tokenLiveData;
    }

    public MutableLiveData<CommonChatBean> getSendLiveData() {
        return sendLiveData;
    }

    public MutableLiveData<Boolean> getLoginStatusLiveData() {
        return loginStatusLiveData;
    }

    public MutableLiveData<SupportUserInfo> getUserInfoLiveData() {
        return userInfoLiveData;
    }

    /**
     * Returns an empty string when no user is signed in to the SDK.
     */
    public String getHeadPic() {
        User user = ThingHomeSdk.getUserInstance().getUser();
        return user == null ? "" : user.getHeadPic();
    }

    public boolean isSendPending() {
        return sendPending;
    }

    /**
     * The user id comes from the SDK user, or from the stored uid when the SDK has none.
     * loginStatusLiveData gets false for a missing body, missing data, a network failure, or a
     * user with neither email nor uuid.
     */
    public void loadUserInfo() {
        User user = ThingHomeSdk.getUserInstance().getUser();
        String id;
        if (user != null) {
            id = user.getUid();
        } else {
            id = SharedPreferenceUtil.getInstance().get(Constant.uid, "");
        }
        Call<BaseResponse<MyFeUserInfoBean>> call = RetrofitUtil.getApiService().getUserInfo(id);
        call.enqueue(new Callback<BaseResponse<MyFeUserInfoBean>>() {
            @Override
            public void onResponse(@NotNull Call<BaseResponse<MyFeUserInfoBean>> call, @NotNull Response<BaseResponse<MyFeUserInfoBean>> response) {
                if (response.body() == null) {
                    com.youth.banner.util.LogUtils.e("onResponseException" + response.message());
                    loginStatusLiveData.setValue(false);
                    return;
                }

                if (response.body().getData() == null) {
                    com.youth.banner.util.LogUtils.e("onResponseException" + response.body().getMsg());
                    loginStatusLiveData.setValue(false);
                    return;
                }
                MyFeUserInfoBean acUserInfoBean = response.body().getData();
                if (TextUtils.isEmpty(acUserInfoBean.getEmail()) && TextUtils.isEmpty(acUserInfoBean.getUuid())) {
                    loginStatusLiveData.setValue(false);
                } else {
                    // Set before loadHistory, which matches history senders against this id.
                    // pendingDeviceId is empty when the user has only an email.
                    Constants.pendingDeviceId = acUserInfoBean.getUuid();
                    if (StringUtil.isValidMobile(acUserInfoBean.getUserName())) {
                        // When StringUtil.isValidMobile accepts the name, its first two
                        // characters are dropped. cachedDeviceName feeds the frame token hash in
                        // sendMessage.
                        Constants.cachedDeviceName = acUserInfoBean.getUserName().substring(2);
                    } else {
                        Constants.cachedDeviceName = acUserInfoBean.getUserName();
                    }
                    loginStatusLiveData.setValue(true);
                    // The paging flag clears and history reloads, starting from the current
                    // pageIndex.
                    sendPending = false;
                    loadHistory();
                }
            }

            @Override
            public void onFailure(@NotNull Call<BaseResponse<MyFeUserInfoBean>> call, @NotNull Throwable t) {
                com.youth.banner.util.LogUtils.e("onResponseException" + t.getMessage());
                loginStatusLiveData.setValue(false);
            }
        });
    }

    // 清除聊天会话
    public void clearSession() {
        // Until an agent-assigned frame sets agentId again, each non-FAQ chat frame goes out with
        // an empty recipient.
        agentId = "";
        SharedPreferenceUtil.getInstance().put("sessionId", "");
    }

    /**
     * An unsent outgoing row has no server msgId yet, so its randomId is used as msgId. A row with
     * neither is not stored.
     */
    public void saveMessage(SupportBean supportBean) {
        LgUtil.logInfo("saveMessage===>" + supportBean.getStrContent());
        if (TextUtils.isEmpty(supportBean.getMsgId())) {
            if (!TextUtils.isEmpty(supportBean.getRandomId())) {
                supportBean.setMsgId(supportBean.getRandomId());
            }
        }
        // 检查messageId是否为空
        if (TextUtils.isEmpty(supportBean.getMsgId())) {
            return; // 如果为空，不进行保存
        }
        DaoStore.getInstance().getSupportHelper().insert(supportBean);
    }

    /**
     * Queues a stored message again under its existing randomId. It is sent at once only if the
     * socket is open; with type 4 it is not posted to sendLiveData again. It stays queued until a
     * confirming chat frame clears the queue or its timeout removes it.
     */
    public void enqueueMessage(SupportBean supportBean, Context context) {
        // The stored messageType string becomes msgType, and the bean goes out as a non-FAQ chat
        // frame addressed to the current agentId.
        CommonChatBean chatBean = new CommonChatBean();
        chatBean.setType(100);
        CommonChatItemBean commonChatItemBean = new CommonChatItemBean();
        commonChatItemBean.setRandomId(supportBean.getRandomId());
        commonChatItemBean.setContent(supportBean.getStrContent());
        commonChatItemBean.setFaq(false);
        commonChatItemBean.setFaqId("0");
        commonChatItemBean.setMsgType(supportBean.getMessageType());
        chatBean.setChatItemBean(commonChatItemBean);
        // Added before the send, with no duplicate check. While the socket is closed, sendMessage
        // is not called at all, so no timeout is scheduled for the entry.
        unsentQueue.add(chatBean);
        if (HeartBeat.getInstance().getClient() != null && HeartBeat.getInstance().getClient().isOpen()) {
            sendMessage(HeartBeat.getInstance().getClient(), chatBean, context, 4);
        }
    }

    /**
     * type names the caller: 1 is dropped while the socket is closed, 4 resends without posting
     * sendLiveData, and 2 comes from sendContentMessage. Every call schedules a 10-second timeout,
     * including calls that return early.
     */
    public void sendMessage(JWebSocketClient client, CommonChatBean data, Context context, int type) {
        sendPending = false;
        if (sessionActive) {
            // When the last session status was 2, the heartbeat is stopped and the session cleared
            // before the frame is built, so a chat frame then has an empty recipient.
            // sessionActive itself stays true.
            HeartBeat.getInstance().stop();
            clearSession();
        }
        Message message = Message.obtain();
        message.what = 1;
        message.obj = data;
        timeoutHandler.sendMessageDelayed(message, 10000);
        if (client == null || !client.isOpen()) {//socket 未连接成功，消息加入待发送队列
            if (type == 1) {
                return;
            }
            LgUtil.logInfo("disconnect ");
            for (CommonChatBean item : unsentQueue) {
                // A bean whose randomId is already queued is neither queued nor posted again.
                if (!TextUtils.isEmpty(item.getChatItemBean().getRandomId()) && item.getChatItemBean().getRandomId().equals(data.getChatItemBean().getRandomId())) {
                    return;
                }
            }
            sendLiveData.setValue(data);
            unsentQueue.add(data);
            // Asks HeartBeat to connect, so that onOpen can flush the queue once the socket opens.
            HeartBeat.getInstance().startIfNotConnected();
        } else {
            if (data == null || data.getChatItemBean() == null) {
                return;
            }
            int type1 = data.getType();
            byte[] request = null;
            CommonChatItemBean chatItemBean = data.getChatItemBean();
            if (type1 == 100) {// 聊天消息
                String recverUserId;
                // FAQ messages are addressed as "faqId:" plus the id, so id "12" gives "faqId:12".
                // Others go to agentId, sent as "" when it is unset.
                if (chatItemBean.isFaq()) {
                    recverUserId = "faqId:" + chatItemBean.getFaqId();
                } else {
                    recverUserId = agentId;
                }
                ChatStructure.ChatMessage.Builder builder = ChatStructure.ChatMessage.newBuilder();
                builder.setContent(chatItemBean.getContent());
                builder.setSendUserId(Constants.pendingDeviceId);
                builder.setRecverUserId(TextUtils.isEmpty(recverUserId) ? "" : recverUserId);
                builder.setRecverType("customer");
                // The randomId travels as ack, so the echoed frame can be matched in onMessage and
                // updateMessageStatus.
                builder.setAck(data.getChatItemBean().getRandomId());
                builder.setMsgType(chatItemBean.getMsgType());
                request = builder.build().toByteArray();
            } else if (type1 == 8) {// 服务质量
                MessageStructure.SessionEvaluationMessage.Builder builder = MessageStructure.SessionEvaluationMessage.newBuilder();
                builder.setSessionId(chatItemBean.getSessionId());
                builder.setScore(chatItemBean.getScore());
                request = builder.build().toByteArray();
            } else if (type1 == 9) {
                MessageStructure.UnReadCountMessage.Builder builder = MessageStructure.UnReadCountMessage.newBuilder();
                builder.setSessionId(chatItemBean.getSessionId());
                builder.setCount(chatItemBean.getCount());
                request = builder.build().toByteArray();
            }

            // Types other than 100, 8 and 9 build no payload and send nothing, but the timeout
            // posted above still fires.
            if (request == null) {
                return;
            }
            WebSocketProtobuf.CommonMessage.Builder commonMessage = WebSocketProtobuf.CommonMessage.newBuilder();
            commonMessage.setType(type1);
            // The envelope token is the MD5 of appKey, the user name set by loadUserInfo, and
            // appSecret, concatenated in that order.
            commonMessage.setToken(MD5Utils.md5(Constants.appKey + Constants.cachedDeviceName + Constants.appSecret));
            commonMessage.setTimestamp(System.currentTimeMillis());
            commonMessage.setData(ByteString.copyFrom(request));
            client.send(commonMessage.build().toByteArray());
            // Sending a rating ends the session locally: a toast is shown, the heartbeat is
            // stopped and the session is cleared.
            if (type1 == 8) {
                showToast(getString(R.string.mf_chat_score_success));
                HeartBeat.getInstance().stop();
                clearSession();
            }
            reportCustomerVisit();
            // Resends with caller type 4 return here and are not posted to sendLiveData.
            if (type == 4) {
                return;
            }
            sendLiveData.setValue(data);
        }
    }

    /**
     * Only "faqlist" content is changed, after parsing the JSON array into FAQ entries. One entry
     * replaces the text with that entry's name. Two to five entries keep the title string and all
     * entries. Zero or more than five entries keep the title and at most the first five, so 8
     * entries keep indexes 0 to 4.
     */
    public void fillFaqContent(String data, String msgType, SupportBean careBean) {
        if ("faqlist".equals(msgType)) {
            List<SupportFAQListBean> supportFAQListBeans = JSON.parseArray(data, SupportFAQListBean.class);
            int size = supportFAQListBeans.size();
            if (size == 1) {
                careBean.setStrContent(supportFAQListBeans.get(0).getName());
            } else if (1 < size && size <= 5) {
                careBean.setStrContent(getString(R.string.mf_chat_issus_title));
                careBean.setSupportFAQListBeans(supportFAQListBeans);
            } else {
                careBean.setStrContent(getString(R.string.mf_chat_issus_title));
                List<SupportFAQListBean> listBeans = new ArrayList<>();
                for (int i = 0; i < supportFAQListBeans.size(); i++) {
                    if (i <= 4) {
                        listBeans.add(supportFAQListBeans.get(i));
                    }
                }
                careBean.setSupportFAQListBeans(listBeans);
            }
        }
    }

    /**
     * Does nothing when the activity has no unread callback registered.
     */
    public void notifyUnreadCount(BaseActivity baseActivity, int size) {
        if (baseActivity.chatUnReadCallBack != null) {
            baseActivity.chatUnReadCallBack.onUnReadCountChanged(size);
        }
    }

    /**
     * Finds the stored row by randomId and the list position holding the same randomId. The stored
     * row takes the new send state and, for an acknowledgement, the server msgId, user ids and
     * msgType. Only the first matching list position changes, and no match leaves everything as it
     * was.
     */
    public void updateMessageStatus(List<SupportBean> supportBeans, StatusBean statusBean, SupportAdapter mAdapter) {
        // A frame that is no chat message (a rating, an unread count) has no randomId: no row to mark.
        SupportBean supportBean = statusBean.getRandomId() == null ? null : (SupportBean) DaoStore.getInstance().getSupportHelper().findFirst(SupportBeanDao.Properties.RandomId.eq(statusBean.getRandomId()));
        // Messages that were never stored locally, such as outgoing cards, have no row to update.
        if (supportBean == null) {
            return;
        }
        LgUtil.logInfo("updateMessage===" + supportBean + ">>>statusBean=" + statusBean.toString());
        for (int i = 0; i < supportBeans.size(); i++) {
            SupportBean SupportBean = supportBeans.get(i);
            if (!TextUtils.isEmpty(SupportBean.getRandomId()) && SupportBean.getRandomId().equals(statusBean.getRandomId())) {
                // The row's previous state picks the update path; -1 means an earlier send had
                // failed.
                int cacheTyp = supportBean.getMsgType();
                supportBean.setMsgType(statusBean.getType());
                if (statusBean.getCommonChatItemBean() != null) {
                    supportBean.setMsgId(statusBean.getCommonChatItemBean().getMessageId());
                    supportBean.setSendUserId(statusBean.getCommonChatItemBean().getSendUserId());
                    supportBean.setRecverUserId(statusBean.getCommonChatItemBean().getRecverUserId());
                    supportBean.setMessageType(statusBean.getCommonChatItemBean().getMsgType());
                }
                LgUtil.logInfo("updateMessage cacheTyp===" + cacheTyp + ">>>>>" + statusBean.getType());
                // A row that had failed is deleted and inserted again with CustomId cleared, and
                // its adapter item moves to the end. Any other row is replaced at the same
                // position and saved in place.
                if (cacheTyp == -1) {
                    DaoStore.getInstance().getSupportHelper().delete(supportBean);
                    supportBean.setCustomId(null);
                    DaoStore.getInstance().getSupportHelper().insert(supportBean);
                    mAdapter.removeAt(i);
                    mAdapter.addData(supportBean);
                } else {
                    mAdapter.setData(i, supportBean);
                    DaoStore.getInstance().getSupportHelper().save(supportBean);
                    DaoStore.getInstance().getSupportHelper().clearCache();
                }
                LgUtil.logInfo("updateMessage supportBean===" + supportBean);
                break;
            }
        }
    }

    /**
     * Shows loading, then uploads over plain HTTP to the fixed zone Constant.fileUploadHost. The
     * key is the current time in milliseconds followed by the path's text from its last dot, so
     * "/x/a.jpg" gives "<millis>.jpg"; the path must contain a dot. With an empty token or host,
     * nothing is uploaded.
     */
    public void uploadToQiniu(String host, String token, File file, Activity activity, int type) {
        LoadingUtil.showLoading(activity);
        UploadManager uploadManager = new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{Constant.fileUploadHost})).useHttps(false).build());
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(host)) {
            int index = file.getAbsolutePath().lastIndexOf(".");
            String substring = file.getAbsolutePath().substring(index);
            uploadManager.put(file, System.currentTimeMillis() + substring, token, (key, info, response) -> {
                onUploadComplete(host, type, activity, key, info, response);
            }, null);
        }
    }

    /**
     * Also restarts paging at the first local page.
     */
    public void setSendPending(boolean sendPending) {
        this.sendPending = sendPending;
        pageIndex = 0;
    }

    /**
     * Starts the socket unless the last session status was 2, then builds a chat bean with a fresh
     * UUID randomId. text, image and video messages are first stored as outgoing rows with send
     * state 0, so updateMessageStatus can find them by randomId. Other msgTypes are sent without a
     * local row. Caller type 2 means sendLiveData is posted.
     */
    public void sendContentMessage(String content, boolean isFaq, String faqId, String msgType, Context context) {
        if (!sessionActive)
            HeartBeat.getInstance().startIfNotConnected();
        CommonChatBean chatBean = new CommonChatBean();
        chatBean.setType(100);
        CommonChatItemBean itemBean = new CommonChatItemBean();
        itemBean.setRandomId(UUID.randomUUID().toString());
        itemBean.setContent(content);
        itemBean.setFaq(isFaq);
        itemBean.setFaqId(faqId);
        itemBean.setMsgType(msgType);
        chatBean.setChatItemBean(itemBean);
        if ("text".equals(msgType) || "image".equals(msgType) || "video".equals(msgType)) {
            SupportBean careBean = buildSupportBean(chatBean, chatBean.getChatItemBean().getMessageId(), chatBean.getChatItemBean().getTitle(), content, 2, msgType, chatBean.getChatItemBean().getOpenEvaluation(), itemBean.getRandomId());
            careBean.setMsgType(0);
            saveMessage(careBean);
        }
        sendMessage(HeartBeat.getInstance().getClient(), chatBean, context, 2);
    }

    /**
     * After this, sendMessage no longer stops the heartbeat, and onOpen can flush the queue again.
     */
    public void markSessionInactive() {
        sessionActive = false;
    }

    @Override
    public void onError(Exception ex) {

    }

    /**
     * Unregisters from the shared HeartBeat so it stops calling into this cleared model; the
     * socket itself is left running.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        HeartBeat.getInstance().setSocketMessageCallBack(null);
        HeartBeat.getInstance().setReconnectWsBack(null);
    }

    /**
     * Moves to the next local page, sets the paging flag and loads. The index rises even when the
     * page turns out empty.
     */
    public void nextPage() {
        pageIndex++;
        sendPending = true;
        loadHistory();
    }
}
