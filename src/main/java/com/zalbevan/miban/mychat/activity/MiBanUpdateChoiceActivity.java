/*
 * Lets the user pick interest tags from a list the server supplies, then saves the choice.
 * initView creates the presenter, requests the tag list and reads the tag names the user already
 * holds from the tagName extra. Success fills the TagFlowLayout and marks the tags whose names
 * match those. On submit, the selected positions are mapped through the stored list to tids and
 * sent as one comma-separated string. A successful save closes the screen.
 */
package com.zalbevan.miban.mychat.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.ChoiceRespone;
import com.zalbevan.miban.mychat.presenter.MiBanUpdateChoicePresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.view.MiBanUpdateChoiceView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MiBanUpdateChoiceActivity extends BaseActivity<MiBanUpdateChoicePresenter> implements MiBanUpdateChoiceView {


    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;
    private LayoutInflater mInflater;
    /**
     * Holds the tag list from the last Success call. Submit maps selected positions into it, so
     * the list must have loaded before a selection is sent.
     */
    private List<ChoiceRespone>respones1;
    @BindView(R.id.yixuanze)
    TextView yixuanze;
    /**
     * Holds the names of the tags the user already has. Success compares them to each tag's name
     * by exact string equality to decide which tags start selected.
     */
    private ArrayList<String>tagArrayList;
    @Override
    public void initView() {
        // The presenter has to exist before Gettags runs, because Gettags calls it.
        mPresenter=new MiBanUpdateChoicePresenter(this);
        Gettags();
        mInflater = LayoutInflater.from(this);
        tagArrayList=getIntent().getStringArrayListExtra("tagName");


    }

    @Override
    public void initData() {

    }
    @OnClick({R.id.submit_text,R.id.toolbar_image})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.submit_text:
                 Set<Integer> set=mFlowLayout.getSelectedList();
                // A null or empty selection is sent as the tid "-1" rather than as an empty
                // string.
                if(set == null || set.size() == 0){
                    Choicetags("-1");
                }else {
                    // Example: positions {0, 2} whose entries have tids 5 and 9 build "5,9,". The
                    // last character is then dropped, giving "5,9". The tids follow the set's
                    // iteration order.
                    StringBuffer stringBuffer=new StringBuffer();
                    for (Integer  k:set) {
                        stringBuffer.append(respones1.get(k).getTid()+",");
                    }
                    stringBuffer.deleteCharAt(stringBuffer.length()-1);
                    yixuanze.setText("(已选择"+ set.size()+"/3)");
                    Choicetags(stringBuffer.toString());
                }

             break;
            case R.id.toolbar_image:
                finish();
                break;

        }
    }



    /**
     * 获取标签
     */
    private void Gettags(){
        Map<String, String> param = new HashMap<>();
        param.put("identifier", Utils.getPackageName(this));
        param.put("app_version", Utils.getVersionName(this));
        param.put("chid", "0");
        param.put("imei", Utils.getIMEI(this));
        param.put("yytime",  Utils.getTime());
        // The sign is computed from the map as filled so far. pub_key and android_id are added
        // afterwards, so they were not in the map at that point.
        param.put("yysign", MD5utils.getSign(param));
        param.put("pub_key", "YOUR_PUB_KEY");
        param.put("android_id", Utils.getAndroidId(this));
        mPresenter.Gettags(param);
    }

    /**
     * 设置标签
     */
    private void Choicetags(String tids){
        Map<String, String> param = new HashMap<>();
        // aid is the logged-in user's id from Config. tid is the comma list or "-1" built in
        // onViewClick.
        param.put("aid",String.valueOf(Config.uid));
        param.put("tid", tids);
        param.put("identifier", Utils.getPackageName(this));
        param.put("app_version", Utils.getVersionName(this));
        param.put("chid", "0");
        param.put("imei", Utils.getIMEI(this));
        param.put("yytime",  Utils.getTime());
        param.put("yysign", MD5utils.getSign(param));
        param.put("pub_key", "YOUR_PUB_KEY");
        param.put("android_id", Utils.getAndroidId(this));
        Log.e("id","---"+Config.uid+tids);
        mPresenter.Choicetags(param);
    }

    @Override
    public void Success(List<ChoiceRespone> respones) {
        respones1=respones;
        // Positions are added while getView builds each tag view, and this same set instance is
        // passed to setSelectedList below. A position that matches more than one held name is
        // still stored only once.
        final Set<Integer> integerSet= new HashSet<>();  //已有标签所在的位置,用于自动选中
        mFlowLayout.setAdapter(new TagAdapter<ChoiceRespone>(respones)
        {
            @Override
            public View getView(FlowLayout parent, int position, ChoiceRespone t)
            {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                        mFlowLayout, false);
                tv.setText(t.getTag_name());
                for (int i=0;i<tagArrayList.size();i++){
                    if(t.getTag_name().equals(tagArrayList.get(i))){
                        integerSet.add(position);
                    }
                }
                return tv;
            }
        });

        mFlowLayout.getAdapter().setSelectedList(integerSet);   //给集合设置选择

    }

    @Override
    public void ChoicetagsSuccess(String s) {
        // The screen closes only after a successful save. Fail only shows the message and leaves
        // the selection on screen.
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void Fail(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_update_choice;
    }
}
