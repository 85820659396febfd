/*
 * Joins and leaves a live room's chat on two sides at once: enter() and quit() each post a request
 * keyed by the room's content code to the app server, and join or quit the IM group by its id. A
 * chat item travels as one IM custom element holding a TCChatEntity as UTF-8 JSON. send() builds
 * and posts one, and onNewMessages() decodes any that arrive in the same group. Both paths end in
 * the single OnChatListener, so the caller's own message reaches it once the IM send succeeds. The
 * static post() and describe() helpers are also used directly by the activities.
 */
package com.elrivel.sportstalent.app.live.logic;

import android.text.TextUtils;

import com.elrivel.sportstalent.app.bean.BaseRequest;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.bean.LiveInfoRequest;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMValueCallBack;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 直播间的聊天群: 在服务器上进出群 (LIVE_ENTER_GROUP / LIVE_QUIT_GROUP), 在 IM 群里收发消息
 * 消息是 IM 自定义消息, 内容为 TCChatEntity 的 JSON; 自己发出的消息发送成功后也交给监听者
 */
public class TCLiveRoom implements TIMMessageListener {

    /**
     * Chat item kinds stored in TCChatEntity's type field; describe() and the activities' count
     * logic branch on these, and any other value is shown as plain chat.
     */
    public static final int TYPE_TEXT = 0; // 聊天
    public static final int TYPE_ENTER = 1; // 进入直播间
    public static final int TYPE_EXIT = 2; // 离开直播间
    public static final int TYPE_LIKE = 3; // 点赞
    public static final int TYPE_GIFT = 4; // 打赏

    /**
     * Content code sent to the server by enter() and quit(); groupId is the IM group used for
     * joining, sending and filtering incoming messages.
     */
    private final String liveCode;
    private final String groupId;
    /**
     * Receives both incoming messages and the caller's own sends after they succeed; it is called
     * without a null check, so it must be given.
     */
    private final OnChatListener listener;
    private final Gson gson = new Gson();

    public interface OnChatListener {
        void onChat(TCChatEntity entity);
    }

    public TCLiveRoom(String liveCode, String groupId, OnChatListener listener) {
        this.liveCode = liveCode;
        this.groupId = groupId;
        this.listener = listener;
    }

    /**
     * 以 "input" 提交 JSON 请求, 请求带上当前用户的 token
     */
    public static void post(String url, BaseRequest request, Callback.CommonCallback<String> callback) {
        // Every request gets a KeyInfo carrying the current user's token before it is serialised,
        // so the token becomes part of the JSON body.
        KeyInfo zoo = new KeyInfo();
        zoo.setKey("tesetkey");
        zoo.setToken(Manager.getInstance().getUserToken());
        request.setZoo(zoo);
        RequestParams params = new RequestParams(url);
        params.addHeader("content-type", "application/json");
        // The JSON is sent as a body field named input, declared as application/json, rather than
        // as the raw body.
        params.addBodyParameter("input", new Gson().toJson(request), "application/json");
        x.http().post(params, callback);
    }

    public void enter() {
        // The server's join reply is ignored, and the IM join runs at the same time rather than
        // after it; both IM callbacks are empty, so a failed join is silent.
        post(ServiceConfig.LIVE_ENTER_GROUP, roomRequest(), new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
            }
        });
        // The listener is registered before the group join completes; onNewMessages filters by
        // groupId, so messages from other conversations are still dropped.
        TIMManager.getInstance().addMessageListener(this);
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    public void quit() {
        // Unregisters first so incoming messages stop reaching the caller before the group is
        // left; the IM quit and server notice that follow have their results ignored.
        TIMManager.getInstance().removeMessageListener(this);
        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        post(ServiceConfig.LIVE_QUIT_GROUP, roomRequest(), new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
            }
        });
    }

    private LiveInfoRequest roomRequest() {
        LiveInfoRequest request = new LiveInfoRequest();
        request.setContentCode(liveCode);
        return request;
    }

    /**
     * 聊天列表中显示的一行
     */
    public static String describe(TCChatEntity entity) {
        // Example: a TYPE_GIFT entity from sender A with text 鲜花 gives "A 打赏了鲜花"; an unknown type
        // such as 7 falls to the default "A: text" form.
        switch (entity.getType()) {
            case TYPE_ENTER:
                return entity.getSenderName() + " 进入直播间";
            case TYPE_EXIT:
                return entity.getSenderName() + " 离开了直播间";
            case TYPE_LIKE:
                return entity.getSenderName() + " 点了赞";
            case TYPE_GIFT:
                return entity.getSenderName() + " 打赏了" + entity.getContext();
            default:
                return entity.getSenderName() + ": " + entity.getContext();
        }
    }

    /**
     * 返回发出的消息, 发送成功后交给监听者的就是这个对象
     */
    public TCChatEntity send(int type, String senderName, String text) {
        // This same object is serialised and later handed to the listener, so a caller can match
        // the listener's argument to the return value by identity.
        final TCChatEntity entity = new TCChatEntity();
        entity.setType(type);
        entity.setSenderName(senderName);
        entity.setContext(text);
        TIMCustomElem elem = new TIMCustomElem();
        // Encoded as UTF-8 to match the decoding in onNewMessages.
        elem.setData(gson.toJson(entity).getBytes(StandardCharsets.UTF_8));
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        // On error nothing is reported, so a failed send never reaches the listener.
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                listener.onChat(entity);
            }
        });
        return entity;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> messages) {
        for (TIMMessage message : messages) {
            // Skips messages from any other conversation, since the listener is registered on
            // TIMManager for all incoming messages.
            if (!TextUtils.equals(groupId, message.getConversation().getPeer())) {
                continue;
            }
            // A message may carry several elements; each custom one is decoded on its own and the
            // rest are skipped.
            for (int i = 0; i < message.getElementCount(); i++) {
                TIMElem elem = message.getElement(i);
                if (elem instanceof TIMCustomElem) {
                    String json = new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8);
                    TCChatEntity entity;
                    try {
                        // Malformed JSON skips only this element; Gson returns null for empty
                        // text, which the check below drops.
                        entity = gson.fromJson(json, TCChatEntity.class);
                    } catch (JsonParseException e) {
                        continue;
                    }
                    if (entity != null) {
                        listener.onChat(entity);
                    }
                }
            }
        }
        // Always returns false, whether or not any message belonged to this group.
        return false;
    }
}
