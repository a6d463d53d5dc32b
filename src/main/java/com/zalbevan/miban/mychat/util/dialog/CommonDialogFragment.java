/*
 * Provides a DialogFragment that shows the centered tip layout in a transparent, title-less window
 * at 80% of the screen width. The constructor takes the shared Retrofit from HttpConfig and
 * creates an ApiService from it, so both exist before any lifecycle method runs. onActivityCreated
 * performs the base class's dialog setup itself, and onStart then sizes and centers the window
 * once the dialog exists.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpConfig;

import retrofit2.Retrofit;

/**
 * 全局对话框
 */
public class CommonDialogFragment extends DialogFragment {

    public Retrofit mRetrofit;
    public ApiService apiService;
    /**
     * Set in onCreateView and read in onStart for the width, so onStart relies on the view having
     * been created.
     */
    public View contentView;

    public CommonDialogFragment() {
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate, before the dialog is built, which is when DialogFragment applies the
        // style and theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // For a dialog the container is normally null, so the inflated layout itself is returned;
        // a non-null container would get the layout attached and be returned instead.
        contentView = inflater.inflate(R.layout.dlg_center_tip, container);
        TextView tvLeft = (TextView) contentView.findViewById(R.id.tv_left);
        TextView tvRight = (TextView) contentView.findViewById(R.id.tv_right);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) contentView.findViewById(R.id.tv_content);
        TextView tvTop = (TextView) contentView.findViewById(R.id.tv_top);
        TextView tvBottom = (TextView) contentView.findViewById(R.id.tv_bottom);


        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // On API level 19 and lower, progress and date picker dialogs get a transparent window
            // background; other dialog types keep the theme's background.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                if (dialog instanceof ProgressDialog || dialog instanceof DatePickerDialog) {
                    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }
            dialog.setCanceledOnTouchOutside(false);
            // Example: a 1080 px wide screen gives (int)(1080 * 0.8) = 864 px.
            contentView.getLayoutParams().width = (int) (getActivity().getResources().getDisplayMetrics().widthPixels * 0.8);
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        // showsDialog is switched off around the super call so the base class skips its own dialog
        // setup, then restored; the steps below perform that setup here.
        boolean isShowsDialog = getShowsDialog();
        setShowsDialog(false);
        super.onActivityCreated(savedInstanceState);
        setShowsDialog(isShowsDialog);

        View view = getView();
        if (view != null) {
            // A view with a parent already belongs to a container, and a view can have only one
            // parent, so the dialog could not take it as content.
            if (view.getParent() != null) {
                throw new IllegalStateException(
                        "DialogFragment can not be attached to a container view");
            }
            getDialog().setContentView(view);
        }

        FragmentActivity context = getActivity();
        if (context != null) {
            getDialog().setOwnerActivity(context);
        }

        if (savedInstanceState != null) {
            // Reads the dialog state stored under the key DialogFragment uses when saving instance
            // state, and hands it back to the dialog.
            Bundle dialogState = savedInstanceState.getBundle("android:savedDialogState");
            if (dialogState != null) {
                getDialog().onRestoreInstanceState(dialogState);
            }
        }
    }
}
