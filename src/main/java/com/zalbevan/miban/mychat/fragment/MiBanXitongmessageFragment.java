/*
 * Shows the user's system messages in a list anchored to its bottom. Each time the page becomes
 * visible to the user, it posts SYSTEM_MESSAGES_CLEAN on EventBus, requests the messages, and
 * sends uid with is_read "1" through delxitong. Both requests pass through getCommonParams to the
 * presenter. Success fills the adapter, scrolls to the last row and attaches the adapter, or shows
 * the nolin empty view when there are no messages.
 */
package com.zalbevan.miban.mychat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.adapter.SystemMessageAdapter;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.bean.XitongmessageRespone;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.presenter.MiBanXitongmessagePresenter;
import com.zalbevan.miban.mychat.view.MiBanXitongmessageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MiBanXitongmessageFragment extends BaseFragment<MiBanXitongmessagePresenter> implements MiBanXitongmessageView {
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.nolin)
    LinearLayout nolin;
    private Context mcontext;

    /**
     * Raw BaseQuickAdapter type. It is created in initData but attached to the RecyclerView only
     * inside Success, and only when messages arrive.
     */
    private BaseQuickAdapter baseQuickAdapter;


    @Override
    public int initLayout() {
        return R.layout.fragment_xitongmessage;
    }

    @Override
    public void init(Bundle savedInstanceState) {


    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A hint can arrive repeatedly as the user pages back and forth, and each visible hint
        // repeats the clean event and both requests.
        if (isVisibleToUser) {
            EventBus.getDefault().post(new Event(EventKey.SYSTEM_MESSAGES_CLEAN));
            // mPresenter stays null until initView, so a hint delivered earlier only posts the
            // event and skips both network calls.
            if (mPresenter != null) {
                systemmsg();
                delxitong(String.valueOf(Config.uid), "1");
            }
        }
    }



    @Override
    public void initView() {
        mPresenter = new MiBanXitongmessagePresenter(this);
        systemmsg();
        delxitong(String.valueOf(Config.uid), "1");
    }

    @Override
    public void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext);
        // Stacking from the end keeps a short list pinned to the bottom of the view, like a chat
        // log.
        linearLayoutManager.setStackFromEnd(true);
        re.setLayoutManager(linearLayoutManager);
        baseQuickAdapter = new SystemMessageAdapter(getActivity(), R.layout.system_messages_listitem);


    }

    private void systemmsg() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));


        mPresenter.systemmsg(getCommonParams(map));
    }

    /**
     * Both callers pass the current Config.uid and "1" as is_read.
     */
    private void delxitong(String uid, String is_read) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("is_read", is_read);

        mPresenter.delxitong(getCommonParams(map));

    }

    @Override
    public void Success(XitongmessageRespone data) {
        if (data.getList() != null && data.getList().size() != 0) {
            nolin.setVisibility(View.GONE);

            baseQuickAdapter.setNewData(data.getList());
            // getItemCount() - 1 is the last row, for example position 2 when three messages
            // arrive. setAdapter follows, so the first non-empty Success is what attaches the
            // adapter to the list.
            re.scrollToPosition(baseQuickAdapter.getItemCount() - 1);
            re.setAdapter(baseQuickAdapter);

        } else {
            nolin.setVisibility(View.VISIBLE);
            // Setting null empties the adapter, so rows from an earlier response do not remain
            // behind the empty view.
            baseQuickAdapter.setNewData(null);
        }
    }


    @Override
    public void Fail(String s) {
        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
    }

    /**
     * The reply to the is_read request is not used for anything on screen.
     */
    @Override
    public void delSuccess(String s) {

    }
}
