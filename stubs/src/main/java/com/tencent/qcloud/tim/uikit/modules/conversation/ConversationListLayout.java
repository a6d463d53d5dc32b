// Stand-in for TUIKit's ConversationListLayout (customised fork, not served): a list of conversation
// rows built in code, under a search row at position 0.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.search.SearchMainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ConversationListLayout extends RecyclerView {

    private static final int TYPE_SEARCH = 0;
    private static final int TYPE_CONVERSATION = 1;

    private final List<ConversationInfo> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private int topTextSize = 16;
    private int bottomTextSize = 12;
    private int dateTextSize = 10;
    private int avatarRadius;
    private boolean unreadDotDisabled;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationListLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter());
    }

    void setData(List<ConversationInfo> conversations) {
        data.clear();
        data.addAll(conversations);
        getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setItemTopTextSize(int size) {
        topTextSize = size;
        getAdapter().notifyDataSetChanged();
    }

    public void setItemBottomTextSize(int size) {
        bottomTextSize = size;
        getAdapter().notifyDataSetChanged();
    }

    public void setItemDateTextSize(int size) {
        dateTextSize = size;
        getAdapter().notifyDataSetChanged();
    }

    public void setItemAvatarRadius(int radius) {
        avatarRadius = radius;
        getAdapter().notifyDataSetChanged();
    }

    public void disableItemUnreadDot(boolean disable) {
        unreadDotDisabled = disable;
        getAdapter().notifyDataSetChanged();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class Adapter extends RecyclerView.Adapter<RowHolder> {

        @Override
        public int getItemCount() {
            return data.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_SEARCH : TYPE_CONVERSATION;
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(12), dp(8), dp(12), dp(8));
            row.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            RowHolder holder = new RowHolder(row);
            if (viewType == TYPE_SEARCH) {
                holder.title = new TextView(context);
                holder.title.setText("搜索");
                row.addView(holder.title);
                return holder;
            }
            holder.avatar = new ConversationIconView(context);
            holder.avatar.setBackgroundColor(Color.LTGRAY);
            holder.avatar.setClipToOutline(true);
            row.addView(holder.avatar, new LinearLayout.LayoutParams(dp(48), dp(48)));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(dp(12), 0, dp(12), 0);
            holder.title = new TextView(context);
            holder.title.setTextColor(Color.BLACK);
            holder.message = new TextView(context);
            holder.message.setSingleLine(true);
            texts.addView(holder.title);
            texts.addView(holder.message);
            row.addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

            LinearLayout side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            holder.date = new TextView(context);
            holder.unread = new UnreadCountTextView(context);
            holder.unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            side.addView(holder.date);
            side.addView(holder.unread, new LinearLayout.LayoutParams(dp(18), dp(18)));
            row.addView(side);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull final RowHolder holder, int position) {
            if (position == 0) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.getContext().startActivity(new Intent(v.getContext(), SearchMainActivity.class));
                    }
                });
                holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onItemLongClickListener != null) {
                            onItemLongClickListener.OnItemLongClick(v, 0, null);
                        }
                        return true;
                    }
                });
                return;
            }
            final ConversationInfo info = data.get(position - 1);
            holder.title.setText(info.getTitle());
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, topTextSize);
            holder.message.setText(info.getLastMessageText());
            holder.message.setTextSize(TypedValue.COMPLEX_UNIT_SP, bottomTextSize);
            holder.date.setText(info.getLastMessageTime() == 0 ? ""
                    : new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(info.getLastMessageTime() * 1000)));
            holder.date.setTextSize(TypedValue.COMPLEX_UNIT_SP, dateTextSize);
            Glide.with(holder.avatar).load(info.getIconUrl()).into(holder.avatar);
            holder.avatar.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), avatarRadius);
                }
            });
            int unread = info.getUnRead();
            holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            holder.unread.setVisibility(unread > 0 && !unreadDotDisabled ? VISIBLE : GONE);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, holder.getLayoutPosition(), info);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.OnItemLongClick(v, holder.getLayoutPosition(), info);
                    }
                    return true;
                }
            });
        }
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        ConversationIconView avatar;
        TextView title;
        TextView message;
        TextView date;
        UnreadCountTextView unread;

        RowHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversationInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo conversationInfo);
    }
}
