/*
 * Draws a voice message as an icon plus a duration label, coloured by whether the sender is the
 * current user, and plays it on tap. Playback goes through the AudioPlayer singleton shared by
 * every voice message. A tap stops whatever is playing, or else swaps in an animated icon and
 * starts this clip. The completion callback restores the static icon on the view's thread.
 */
package com.zalbevan.miban.mychat.thirdparty.tim.helper;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;

public class CustomSTARTVOICETIMUIController {
    private static final String TAG = CustomSTARTVOICETIMUIController.class.getSimpleName();

    public static void onDraw(ICustomMessageViewGroup parent, CustomHelloMessage data, int position,
                              MessageLayout.OnItemLongClickListener itemLongClickListener, MessageInfo messageInfo) {
        // Nothing is drawn for a null message or an empty URL, so a message without a file gets no
        // bubble content at all.
        if (data == null || TextUtils.isEmpty(data.url))return;
        View view = LayoutInflater.from(MyApplication.instance()).inflate(R.layout.peizhiaudio, null, false);
        parent.addMessageContentView(view);
        LinearLayout yuyinlin = view.findViewById(R.id.yuyinlin);
        final ImageView yuyin = view.findViewById(R.id.yuyin);
        TextView audio_time_tv = view.findViewById(R.id.audio_time_tv);

        // A message whose id equals the current user's uid is the user's own. It gets white text
        // and the white static icon; any other sender gets black text and the dark icon. The same
        // test is repeated when playback starts and ends, so the icons stay consistent.
        if (data.id.equals(String.valueOf(Config.uid))){
            audio_time_tv.setTextColor(MyApplication.getApplication().getResources().getColor(R.color.white));
            yuyin.setImageResource(R.drawable.voice_msg_playingwhite_3);
        }else {
            audio_time_tv.setTextColor(MyApplication.getApplication().getResources().getColor(R.color.black));
            yuyin.setImageResource(R.drawable.voice_msg_playingback_3);
        }

        if(!TextUtils.isEmpty(String.valueOf(data.Second))){
            // Seconds are shown followed by two apostrophes; for example, 5 becomes 5''.
            audio_time_tv.setText(data.Second+"\'"+"\'");
        }
        yuyinlin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AudioPlayer audioPlayer = AudioPlayer.getInstance();
                // The player is global, so a tap while any voice message is playing stops that
                // playback and does not start this one. A second tap is needed to play this clip.
                if(audioPlayer.isPlaying()){
                    audioPlayer.stopPlay();
                }else {
                    if(TextUtils.isEmpty(data.url)){
                        Toast.makeText(MyApplication.getApplication(),"语音文件还未下载完成",Toast.LENGTH_SHORT).show();
                    }else {
                        if (data.id.equals(String.valueOf(Config.uid))){
                            yuyin.setImageResource(R.drawable.play_voice_message_white);
                        }else {
                            yuyin.setImageResource(R.drawable.play_voice_message_back);
                        }
                        // The cast depends on the play_voice_message drawables being animation
                        // drawables. A plain image resource here would throw ClassCastException.
                        final AnimationDrawable animationDrawable = (AnimationDrawable) yuyin.getDrawable();
                        animationDrawable.start();
                        audioPlayer.startPlay(data.url, new AudioPlayer.Callback() {
                            @Override
                            public void onCompletion(Boolean success) {
                                // The result goes through View.post so the animation stop and the
                                // icon swap run on the UI thread. The same icon is restored
                                // whether success is true or false.
                                yuyin.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        animationDrawable.stop();
                                        if(data.id.equals(String.valueOf(Config.uid))) {
                                            yuyin.setImageResource(R.drawable.voice_msg_playingwhite_3);
                                        } else {
                                            yuyin.setImageResource(R.drawable.voice_msg_playingback_3);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            }
        });
    }
}
