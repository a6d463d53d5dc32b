/*
 * Screen that shows one text field and a button. The presenter is created in initData. A button
 * click sends an empty parameter map through the presenter's jjj call. The presenter then reports
 * back through Success, which writes response.getAge() into the text view, or through Fail, which
 * shows the error in a short toast.
 */
package com.zalbevan.miban.mychat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.jjj;
import com.zalbevan.miban.mychat.presenter.MiBanjjjpresenter;
import com.zalbevan.miban.mychat.view.MiBanjjjView;

import java.util.HashMap;

public class MiBanjjjActivity extends BaseActivity<MiBanjjjpresenter> implements MiBanjjjView{

    @BindView(R.id.text)
    TextView text;

    @Override
    public int initLayout() {
        return R.layout.activity_jjj;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Unlike the account-closing screen, the presenter is created in initData rather than
        // initView, so clicks depend on initData having run.
        mPresenter = new MiBanjjjpresenter(this);
    }

    @Override
    public void Success(jjj response) {
        // The text view shows only the age value from the response.
        text.setText(response.getAge());
    }

    @Override
    public void Fail(String error) {
        Toast.makeText(MiBanjjjActivity.this,error, Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.jjjbutton})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.jjjbutton:
                HashMap<String, String> map = new HashMap<>();
                // The request carries no parameters at all; anything it needs must be added to
                // this map before the call.
                mPresenter.jjj(map);
                break;
            default:
                break;
        }
    }
}
