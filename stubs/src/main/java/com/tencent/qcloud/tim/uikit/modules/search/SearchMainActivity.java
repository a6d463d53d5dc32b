// Stand-in for TUIKit's SearchMainActivity (customised fork, not served): finds the signed-in user's
// conversations whose peer ID or last message contains the typed text. Built in code.
package com.tencent.qcloud.tim.uikit.modules.search;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;

public class SearchMainActivity extends Activity {

    private ArrayAdapter<String> results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(this);
        input.setHint("搜索");
        ListView list = new ListView(this);
        results = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(results);
        root.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
    }

    private void search(String keyword) {
        results.clear();
        if (keyword.isEmpty()) {
            return;
        }
        for (V2TIMConversation conversation : V2TIMManager.getMessageManager().getConversationList()) {
            ConversationInfo info = new ConversationInfo(conversation);
            if (info.getId().contains(keyword) || info.getLastMessageText().contains(keyword)) {
                results.add(info.getTitle() + "  " + info.getLastMessageText());
            }
        }
    }
}
