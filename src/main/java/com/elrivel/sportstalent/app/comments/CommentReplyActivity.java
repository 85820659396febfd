/*
 * Shows a screen for writing a reply to an existing comment. It takes the parent and content codes
 * from the launching intent, checks the typed text, shows a progress dialog and posts through
 * CommentManager. The shared callback dismisses the dialog and closes the screen on a status of
 * "1". Otherwise it shows a failure toast and keeps the screen open for another try.
 */
package com.elrivel.sportstalent.app.comments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.PostCommentResult;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;

public class CommentReplyActivity extends Activity {
    private static final String TAG = "CommentReplyActivity";
    private LinearLayout linear_return,linear_submit;
    private EditText edit_comment;
    private String parentCode;
    private String contentCode;
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_comment);

        Intent intent = getIntent();

        if (intent != null) {
            Bundle extras = intent.getExtras();
            // Without extras both codes stay null, and a null parentCode makes CommentManager send
            // a top-level comment instead of a reply.
            if (extras != null) {

                parentCode = extras.getString("parentCode");
                contentCode = extras.getString("contentCode");

            }
        }


        pd = new ProgressDialog(this);
        edit_comment = (EditText) findViewById(R.id.edit_feedback);
        linear_return = (LinearLayout) findViewById(R.id.linear_return);
        linear_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linear_submit=(LinearLayout)findViewById(R.id.linear_submit) ;
        linear_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remark = edit_comment.getText().toString();
                // Whitespace-only input counts as empty, so the request is sent only when some
                // visible character was typed.
                if (remark != null && !"".equals(remark.trim())) {
                    showProgressDialog();
                    CommentManager.getInstance().sendChatMessage(parentCode, remark, contentCode, commentCallback);
                } else {
                    Toast.makeText(CommentReplyActivity.this, "请输入内容！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity if it closes while a post
        // is still pending.
        dimiss();
    }

    private void showProgressDialog() {
        pd.setMessage("正在提交，请稍候...");
        // Touches outside the dialog leave it open while the post is pending.
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    private void dimiss() {
        if (pd != null)
            pd.dismiss();
    }

    protected CommentCallback commentCallback = new CommentCallback() {

        @Override
        public void onResult(String result) {
            dimiss();
            // A null result only dismisses the dialog: no toast appears and the screen stays open.
            if (result != null) {
                PostCommentResult mPostCommentResult = JsonParseUtils.json2Obj(result, PostCommentResult.class);
                // Status "1" is the only success value; any other status, or a null parse result,
                // shows the failure toast.
                if (mPostCommentResult != null && mPostCommentResult.getStatus().equals("1")) {
                    CommentReplyActivity.this.finish();

                } else {
                    Toast.makeText(CommentReplyActivity.this, "回复失败!", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            dimiss();
            Toast.makeText(CommentReplyActivity.this, "回复失败!", Toast.LENGTH_SHORT).show();
        }
    };
}
