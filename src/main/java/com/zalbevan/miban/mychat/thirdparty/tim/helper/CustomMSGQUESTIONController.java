/*
 * Renders a question-list message: a title and a numbered RecyclerView of questions, both taken
 * from the shared Config.chatMsgQuestion rather than from the message data. It needs
 * ChatActivity.instance for inflation and for the layout manager, and it returns without drawing
 * when that instance or the question set is null. Tapping a question reports the message position
 * and the question id through the listener's onMessageNewClickQuestion.
 */
package com.zalbevan.miban.mychat.thirdparty.tim.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.bean.ChatMsgQuestion;
import com.zalbevan.miban.mychat.thirdparty.tim.chat.ChatActivity;

public class CustomMSGQUESTIONController {

    private static final String TAG = CustomMSGQUESTIONController.class.getSimpleName();


    public static void onDraw(final ICustomMessageViewGroup parent, CustomHelloMessage data, int position, final MessageLayout.OnItemLongClickListener onItemLongClickListener, MessageInfo messageInfo) {
        // Both guards run before anything is inflated, so a missing activity or question set
        // leaves the message row empty instead of throwing.
        if (ChatActivity.instance == null) {
            return;
        }
        if (Config.chatMsgQuestion == null) {
            return;
        }

        View contenView = null;
        // Only the null check on data matters here; none of its fields are read.
        if (data != null) {

            // 加载布局
            contenView = LayoutInflater.from(ChatActivity.instance).inflate(R.layout.chat_question_layout, null, false);
            parent.addMessageContentView(contenView);
            TextView questionTitle = contenView.findViewById(R.id.chat_question_title);
            RecyclerView questionRe = contenView.findViewById(R.id.chat_question_re);
            // Concatenating with "" turns a null title into the text "null" instead of throwing.
            questionTitle.setText("" + Config.chatMsgQuestion.getTitle());


            LinearLayoutManager manager = new LinearLayoutManager(ChatActivity.instance);
            // Stacking from the end keeps a list shorter than the view aligned to its bottom.
            manager.setStackFromEnd(true);
            questionRe.setLayoutManager(manager);
            final BaseQuickAdapter<ChatMsgQuestion.ListBean, BaseViewHolder> questionAdapter = new BaseQuickAdapter<ChatMsgQuestion.ListBean, BaseViewHolder>(R.layout.chat_question_list_item) {
                @Override
                protected void convert(BaseViewHolder question_baseViewHolder, final ChatMsgQuestion.ListBean question_listBean) {

                    TextView questionListNumTv = question_baseViewHolder.itemView.findViewById(R.id.question_list_num);
                    TextView questionListqQuestionTv = question_baseViewHolder.itemView.findViewById(R.id.question_list_question);
                    // getPosition is zero-based, so the first row shows "1.".
                    questionListNumTv.setText((question_baseViewHolder.getPosition() + 1) + ".");
                    questionListqQuestionTv.setText("" + question_listBean.getQuestion());

                    question_baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // onItemLongClickListener must not be null here, or the tap throws.
                            // The position passed is the chat message's position, not the tapped
                            // row's.
                            onItemLongClickListener.onMessageNewClickQuestion(v, position, question_listBean.getId());
                        }
                    });
                }
            };

            questionRe.setAdapter(questionAdapter);
            // The rows come from Config.chatMsgQuestion at the moment this message is drawn, so
            // every question message reflects the shared value of that moment.
            questionAdapter.setNewData(Config.chatMsgQuestion.getList());


        }
    }
}
