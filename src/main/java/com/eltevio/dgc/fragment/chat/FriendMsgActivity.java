/*
 * Shows the conversation with one user and sends new messages to them. initViews reads the target
 * uid and builds the list adapter, and both loadMessages and sendMessage need these, so initViews
 * must run before initData starts the first load. After a successful send, the whole list is
 * fetched again instead of appending the sent text, so the screen always shows what the server
 * returns.
 */
package com.eltevio.dgc.fragment.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.ChatMsg;
import com.eltevio.dgc.entity.api.ChatRecord;
import com.eltevio.dgc.util.session.UserSession;

import selnotia.coupon.R;

import rx.Subscriber;

/**
 * Private chat with one user ("uid", shown by "name"): the messages between the two, and a box
 * to send one.
 */
public class FriendMsgActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Passed together with 0 on every load, including the reload after a send.
     */
    private static final int PAGE_SIZE = 50;

    private String toUid;
    private EditText inputEdit;
    private TextView sendView;
    private ArrayAdapter<String> messageAdapter;

    @Override
    protected void initContentView() {
        setContentView(R.layout.screen_friend_msg);
    }

    @Override
    protected void initViews() {
        // Null when the intent has no uid extra, and that null is then sent as the other party on
        // every request.
        toUid = getIntent().getStringExtra("uid");
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.tv_back).setOnClickListener(this);
        sendView = (TextView) findViewById(R.id.tv_send);
        sendView.setOnClickListener(this);
        inputEdit = (EditText) findViewById(R.id.et_msg);
        messageAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.lv_msg)).setAdapter(messageAdapter);
    }

    @Override
    protected void initData() {
        loadMessages();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        } else {
            // Only the back and send views get this listener, so any click that is not back is the
            // send button.
            sendMessage();
        }
    }

    private void loadMessages() {
        // The chain is tied to the activity's lifecycle, so a reply arriving after the activity is
        // gone does not touch the adapter.
        ApiClient.getApi().getMessages(UserSession.getInstance().getUid(), toUid, 0, PAGE_SIZE)
                .compose(SchedulerUtil.<ChatRecord>applySchedulers())
                .compose(this.<ChatRecord>bindToLifecycle())
                .subscribe(new Subscriber<ChatRecord>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("消息加载失败");
                    }

                    @Override
                    public void onNext(ChatRecord record) {
                        // Clearing first makes each load replace the list rather than append to
                        // it, so a reload never duplicates rows. A null record or list leaves the
                        // list empty.
                        messageAdapter.clear();
                        if (record != null && record.list != null) {
                            for (ChatRecord.ListBean message : record.list) {
                                messageAdapter.add(message.getUser_name() + "：" + message.getMsg());
                            }
                        }
                    }
                });
    }

    private void sendMessage() {
        String text = inputEdit.getText().toString().trim();
        // Blank or whitespace-only input sends nothing, because the text was trimmed first.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The button is disabled while the request runs, so repeated taps cannot send the same
        // text twice. onNext and onError both enable it again.
        sendView.setEnabled(false);
        UserSession session = UserSession.getInstance();
        ApiClient.getApi().sendChatMsgWithLocation(session.getUid(), toUid, text, null, 0L, null,
                session.getLongitude(), session.getLatitude(), null)
                .compose(SchedulerUtil.<ChatMsg>applySchedulers())
                .compose(this.<ChatMsg>bindToLifecycle())
                .subscribe(new Subscriber<ChatMsg>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        sendView.setEnabled(true);
                        showToast("发送失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ChatMsg result) {
                        sendView.setEnabled(true);
                        if (result != null && result.isRet()) {
                            // Only a reply with ret true clears the box and reloads. On failure
                            // the text stays for another try.
                            inputEdit.setText("");
                            loadMessages();
                        } else {
                            showToast(result != null && result.msg != null ? result.msg : "发送失败，请稍后重试");
                        }
                    }
                });
    }
}
