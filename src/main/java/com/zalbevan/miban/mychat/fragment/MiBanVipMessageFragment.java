/*
 * Configures its bound ConversationLayout once in initView and tears it down in onDestroyView, so
 * the layout is live only between those two calls. initMessage needs the ButterKnife binding to be
 * in place, and onDestroyView must keep calling unInit before the base class finishes destroying
 * the view.
 */
package com.zalbevan.miban.mychat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.thirdparty.tim.helper.ConversationLayoutHelper;

/**
 * Hosts a conversation list layout: the VIP customer service's conversation, which a tap opens.
 */
public class MiBanVipMessageFragment extends BaseFragment {

  @BindView(R.id.conversation_layout)
  ConversationLayout conversationLayoutVip;
  /**
   * Set true in onCreate and never reset in this class.
   */
  protected boolean isCreated = false;
  private Context mcontext;
  private ConversationProvider provider;
  protected ConversationIconView conversationIconViewVip;
  private String nickname;
  private String avatar;

  @Override
  public int initLayout() {
    return R.layout.vipmessage_fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.mcontext = context;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    isCreated = true;
  }

  @Override
  public void init(Bundle savedInstanceState) {

  }

  @Override
  public void initData() {

  }

  @Override
  public void initView() {
    initMessage();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }

  private void initMessage() {
    // 3 = 贵宾客服的会话
    conversationLayoutVip.initDefault(3);
    // The layout's own title bar is hidden; ConversationLayoutHelper then customizes the rows and
    // installs the click handler that opens a chat.
    conversationLayoutVip.getTitleBar().setVisibility(View.GONE);
    ConversationLayoutHelper.customizeConversation(conversationLayoutVip);
    ConversationLayoutHelper.openChatOnClick(conversationLayoutVip);
  }

  @Override
  public void onDestroyView() {
    // Released before super.onDestroyView, while conversationLayoutVip is still bound.
    conversationLayoutVip.unInit();
    super.onDestroyView();
  }
}
