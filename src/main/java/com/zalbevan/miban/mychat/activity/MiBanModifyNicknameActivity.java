/*
 * Edits a nickname and hands it back to the screen that opened this one. initView attaches a
 * watcher that drives the clear icon and the "n/6" counter. It then installs filters that reject
 * emoji and any character outside letters, digits, CJK ideographs and underscore, and only after
 * that loads the starting text from the "nickname" extra. The update button returns the edited
 * text with RESULT_OK, the clear icon empties the field, and the toolbar image closes the screen
 * without setting a result here.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.util.MaxTextLengthFilter;
import com.zalbevan.miban.mychat.util.PromptUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MiBanModifyNicknameActivity extends BaseActivity {
    @Override
    public void initView() {
        // Added before setText so the counter and clear icon already reflect the starting
        // nickname.
        inputEt.addTextChangedListener(textWatcher);
        input();
        nickname=getIntent().getStringExtra("nickname");
        // Filters also apply to text set in code, so the starting value is checked too. A missing
        // extra becomes the text "null" through string concatenation.
        inputEt.setText(""+nickname);

    }

    private String nickname;


    @Override
    public void initData() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_modify_nickname;
    }

    @BindView(R.id.clean_im)
    ImageView cleanIm;
    @BindView(R.id.input_et)
    EditText inputEt;
    @BindView(R.id.updata_bt)
    Button updataBt;
    @BindView(R.id.inpyt_num_tv)
    TextView inpytNumTv;

    private TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // For example, "abc" shows "3/6"; above 6 characters the counter text is left as it
            // was.
            if (charSequence.length()>0){
                cleanIm.setVisibility(View.VISIBLE);
                if (charSequence.length()<=6){
                    inpytNumTv.setText(charSequence.length()+"/6");
                }

            }else {
                // INVISIBLE keeps the icon's space in the layout, so the field does not shift when
                // the icon reappears.
                cleanIm.setVisibility(View.INVISIBLE);
                inpytNumTv.setText("0/6");
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    @Override
    public void init(Bundle savedInstanceState) {
    }


    @OnClick({R.id.toolbar_image, R.id.clean_im,R.id.updata_bt})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.clean_im:
                inputEt.setText("");
                break;
            case R.id.updata_bt:
                // Sends the current text under "nickname" with RESULT_OK back through the
                // activity-result path.
                Intent intent=new Intent(this,MiBanBianjiActivity.class);
                intent.putExtra("nickname",inputEt.getText().toString());
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    private void input() {
        InputFilter filter1 = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                    int dstart, int dend) {
                if (source.equals(" ")) {
                    return "";
                }
                return null;
            }
        };
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                    Spanned dest, int dstart, int dend) {
                String regex = "[`~!@#_$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）— +|{}【】‘；：”“’。，、？]";
                // 按照regrex的规则去建立一个pattern
                Pattern pattern = Pattern.compile(regex);
                if (pattern.matcher(source.toString()).find()) {
                    return "";
                }
                return null;
            }
        };
        InputFilter emojiFilter = new InputFilter() {
            // Matches surrogate pairs whose high half is D83C or D83D, and the BMP symbol block
            // from U+2600 to U+27FF.
            Pattern emoji = Pattern.compile(
                    "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE| Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                Matcher emojiMatcher = emoji.matcher(source);
                if(emojiMatcher.find()) {
                    PromptUtils.getInstance().showShortToast("昵称不能包含特殊字符");
                    // Returning an empty string drops the whole inserted chunk, not just the
                    // emoji; returning null keeps the input as typed.
                    return "";
                }
                return null;
            }
        };
        InputFilter inputFilter = new InputFilter() {
            // Any character other than ASCII letters, digits, underscore or CJK ideographs from
            // U+4E00 to U+9FA5 counts as a hit.
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // find() scans the whole inserted chunk, so pasting "ab!" inserts nothing at all.
                if (!pattern.matcher(source).find()) {
                    return null;
                } else {
                    return "";
                }
            }
        };
        // Filters run in array order, so emoji are caught first and get the toast, while
        // inputFilter silently rejects other symbols. MaxTextLengthFilter is given the same limit
        // of 6 that the counter shows.
        inputEt.setFilters(new InputFilter[]{emojiFilter,inputFilter,new MaxTextLengthFilter(6)});
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
