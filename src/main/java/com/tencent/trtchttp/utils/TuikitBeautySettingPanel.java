/*
 * Shows a two-level horizontal menu of beauty effects with one seek bar, and turns each selection
 * or slider move into a BeautyParams object plus a BEAUTYPARAM_ key for the registered
 * IOnBeautyParamsChangeListener. Slider values are kept per item type and item in mSzSeekBarValue,
 * which is created lazily and seeded from the "BeautyStyle" preferences. The last chosen item per
 * type is kept in mSzSecondGradleIndex. Building the first menu clicks its first entry, which
 * opens the second menu, clicks its remembered item and applies it. Motion and koubei materials
 * without a stored path are downloaded as zip files on a thread pool, unpacked, and their folder
 * saved in the default preferences before being applied on the UI thread.
 */
package com.tencent.trtchttp.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galravan.beauty.module.beauty.SimpleBeautyType;
import com.tencent.qcloud.tim.tuikit.live.R;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * The panel is its own seek bar listener, and all output goes through mBeautyChangeListener; while
 * no listener is set (as during construction) the levels are only stored, never sent.
 */
public class TuikitBeautySettingPanel extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    private final String TAG = "BeautySettingPannel";
    /**
     * BEAUTYPARAM_ values are the key passed to onBeautyParamsChange and tell the receiver which
     * field of the accompanying BeautyParams carries the value.
     */
    public static final int BEAUTYPARAM_EXPOSURE = 0;
    public static final int BEAUTYPARAM_BEAUTY = 1;
    public static final int BEAUTYPARAM_WHITE = 2;
    public static final int BEAUTYPARAM_FACE_LIFT = 3;
    public static final int BEAUTYPARAM_BIG_EYE = 4;
    public static final int BEAUTYPARAM_FILTER = 5;
    public static final int BEAUTYPARAM_FILTER_MIX_LEVEL = 6;
    public static final int BEAUTYPARAM_MOTION_TMPL = 7;
    public static final int BEAUTYPARAM_GREEN = 8;
    public static final int BEAUTYPARAM_RUDDY = 10;
    public static final int BEAUTYPARAM_NOSESCALE = 11;
    public static final int BEAUTYPARAM_CHINSLIME = 12;
    public static final int BEAUTYPARAM_FACEV = 13;
    public static final int BEAUTYPARAM_FACESHORT = 14;
    public static final int BEAUTYPARAM_SHARPEN = 15;
    public static final int BEAUTYPARAM_CAPTURE_MODE = 16;

    /**
     * ITEM_TYPE_ values double as first-level menu positions and as row indices into
     * mSzSeekBarValue and mSzSecondGradleIndex; setSecondPickerType receives the tapped
     * first-level position directly as its type.
     */
    public static final int ITEM_TYPE_BEAUTY = 0;
    public static final int ITEM_TYPE_FILTTER = 1;
    public static final int ITEM_TYPE_MOTION = 2;
    public static final int ITEM_TYPE_KOUBEI = 3;
    public static final int ITEM_TYPE_GREEN = 4;

    /**
     * Levels read from the "BeautyStyle" preferences by getSharedPreferencesBeautyStyle, default 5
     * each; initSeekBarValue copies them into the beauty row of mSzSeekBarValue only once, when
     * that table is first created.
     */
    public int smoothStyleNum;
    public int naturalLevelNum;
    public int PdiagramLevelNum;
    public int skinWhiteningLevelNum;
    public int ruddyLevelNum;

    private IOnBeautyParamsChangeListener mBeautyChangeListener;

    /**
     * Both pickers come from the layout; every method that touches them assumes each has exactly
     * one ViewGroup child holding the item views that updateAdapter builds.
     */
    HorizontalScrollView mFirstGradlePicker;
    HorizontalScrollView mSecondGradlePicker;
    private SeekBar mThirdGradleSeekBar;
    private Context mContext;
    DataSetObserver mFirstObserver;
    DataSetObserver mSecondObserver;
    ArrayAdapter<String> mFirstGradleAdapter;

    /**
     * Type of the second-level menu currently shown; it picks the row of mSzSeekBarValue that
     * onProgressChanged writes and decides how a slider value is dispatched.
     */
    private int mSencodGradleType = 0;
    private ArrayList<String> mFirstGradleArrayString = new ArrayList<String>();
    private ArrayList<String> mSencodeGradleArrayString = new ArrayList<String>();
    ArrayAdapter<BeautyBean> mSecondGradleAdapter;
    private SharedPreferences mPrefs;

    /**
     * Items of the current second-level menu; mSencodeGradleArrayString holds their names in the
     * same order, and both are looked up by item position.
     */
    private ArrayList<BeautyBean> mSencodeGradleArrayBeautyBean = new ArrayList<>();

    /**
     * Position, within the current second-level menu, of the item the slider edits.
     */
    private int mThirdGradleIndex = 0;
    CustomProgressDialog mCustomProgressDialog;
    private MotionData mMotionData;

    /**
     * Slider values indexed [item type][item index], created as 16 by 32 by initSeekBarValue; null
     * until the first selection.
     */
    private int[][] mSzSeekBarValue = null;
    /**
     * Last selected item per type; all zero at start, so every menu first opens on its first item.
     */
    private int[] mSzSecondGradleIndex = new int[16];

    public int mFilterBasicLevel;
    public int mBeautyBasicLevel;
    public int mWhiteBasicLevel;
    public int mRuddyBasicLevel;
    /**
     * Starts at -1 so the exposure branch of onProgressChanged ignores a zero progress until a
     * positive exposure has been applied.
     */
    private int mExposureLevel;
    private final int mSharpenLevel;

    LinearLayout mSeekBarLL = null;
    TextView mSeekBarValue = null;
    private TextView tvDefault;
    private RelativeLayout live_beauty_save;

    /**
     * A single first-level entry, so the only first-level position is 0, which selects
     * ITEM_TYPE_BEAUTY.
     */
    private String[] mFirstGradleString = {"美颜"};
    private String[] mBeautyString = {"美白", "磨皮", "大眼", "瘦脸", "红润"};
    private String[] mBeautyFilterTypeString = {"无","标准","樱红","云裳","纯真","白兰","元气","超脱","香氛","美白","浪漫","清新","唯美","粉嫩","怀旧","蓝调","清凉","日系"};
    private String[] mMotionTypeString = {"无动效", "Boom", "霓虹鼠", "星耳", "疯狂打call", "Q星座", "彩色丝带", "刘海发带", "变脸", "紫色小猫", "花仙子", "小公举"};
    private String[] mGreenString = {"无", "Good Luck"};
    private String[] mKoubeiString = {"无", "AI抠背"};
    /**
     * Both lists are indexed by the position of the tapped item; the motion list is filled in the
     * same order as the twelve labels of mMotionTypeString.
     */
    private List<MotionData> motionDataList = new ArrayList();
    private List<MotionData> motionDataKoubeiList = new ArrayList();


    /**
     * One downloadable material; motionPath stays empty until its zip has been fetched and
     * unpacked, and is then also saved in the default preferences under motionId.
     */
    class MotionData {
        public String motionId;
        public String motionName;
        public String motionUrl;
        public String motionPath;

        public MotionData(String motionId, String motionName, String motionUrl, String motionPath) {
            this.motionId = motionId;
            this.motionName = motionName;
            this.motionUrl = motionUrl;
            this.motionPath = motionPath;
        }
    }

    /**
     * Reads mPrefs, so it must run after the constructor assigns mPrefs; an entry whose folder was
     * saved by an earlier download gets that path and is applied without downloading again.
     */
    private void initMotionData() {
        motionDataList.add(new MotionData("none", "无动效", "", ""));
        motionDataList.add(new MotionData("video_boom", "Boom", "https://dldir1.qq.com/hudongzhibo/AISpecial/Android/170/video_boomAndroid.zip", mPrefs.getString("video_boom", "")));
        motionDataList.add(new MotionData("video_nihongshu", "霓虹鼠", "https://dldir1.qq.com/hudongzhibo/AISpecial/Android/170/video_nihongshuAndroid.zip", mPrefs.getString("video_nihongshu", "")));
        motionDataList.add(new MotionData("video_starear", "星耳", "https://dldir1.qq.com/hudongzhibo/AISpecial/Android/170/video_starearAndroid.zip", mPrefs.getString("video_starear", "")));
        motionDataList.add(new MotionData("video_fengkuangdacall", "疯狂打call", "https://dldir1.qq.com/hudongzhibo/AISpecial/Android/170/video_fengkuangdacallAndroid.zip", mPrefs.getString("video_fengkuangdacall", "")));
        motionDataList.add(new MotionData("video_Qxingzuo", "Q星座", "https://dldir1.qq.com/hudongzhibo/AISpecial/Android/170/video_QxingzuoAndroid.zip", mPrefs.getString("video_Qxingzuo", "")));
        motionDataList.add(new MotionData("video_caidai", "彩色丝带", "https://dldir1.qq.com/hudongzhibo/AISpecial/Android/170/video_caidaiAndroid.zip", mPrefs.getString("video_caidai", "")));
        motionDataList.add(new MotionData("video_liuhaifadai", "刘海发带", "https://dldir1.qq.com/hudongzhibo/AISpecial/Android/170/video_liuhaifadaiAndroid.zip", mPrefs.getString("video_liuhaifadai", "")));
        motionDataList.add(new MotionData("video_lianpu", "变脸", "https://dldir1.qq.com/hudongzhibo/AISpecial/Android/170/video_lianpuAndroid.zip", mPrefs.getString("video_lianpu", "")));
        motionDataList.add(new MotionData("video_purplecat", "紫色小猫", "https://dldir1.qq.com/hudongzhibo/AISpecial/Android/170/video_purplecatAndroid.zip", mPrefs.getString("video_purplecat", "")));
        motionDataList.add(new MotionData("video_huaxianzi", "花仙子", "https://dldir1.qq.com/hudongzhibo/AISpecial/Android/170/video_huaxianziAndroid.zip", mPrefs.getString("video_huaxianzi", "")));
        motionDataList.add(new MotionData("video_baby_agetest", "小公举", "https://dldir1.qq.com/hudongzhibo/AISpecial/Android/170/video_baby_agetestAndroid.zip", mPrefs.getString("video_baby_agetest", "")));

        motionDataKoubeiList.add(new MotionData("none", "无", "", ""));
        motionDataKoubeiList.add(new MotionData("video_xiaofu", "校服", "https://dldir1.qq.com/hudongzhibo/AISpecial/Android/170/video_xiaofuAndroid.zip", mPrefs.getString("video_xiaofu", "")));
    }



    /**
     * Storing the listener sends nothing; call initBeautyStyle afterwards to push the stored
     * levels to it.
     */
    public void setBeautyParamsChangeListener(IOnBeautyParamsChangeListener l) {
        mBeautyChangeListener = l;
    }


    /**
     * Each sender builds a fresh BeautyParams and sets only the fields its key needs, so every
     * other field arrives with the defaults declared here.
     */
    public static class BeautyParams {
        /**
         * Style codes sent in mBeautyStyle; setBeautyStyle passes the beauty item position 0 to 2
         * straight through as this code.
         */
        public static final int BEAUTYPARAM_BEAUTY_STYLE_SMOOTH = 0;
        public static final int BEAUTYPARAM_BEAUTY_STYLE_NATURAL = 1;
        public static final int BEAUTYPARAM_BEAUTY_STYLE_HAZY = 2;

        public float mExposure = 0;
        public int mBeautyLevel = 4;
        public int mWhiteLevel = 1;
        public int mRuddyLevel = 0;
        public int mBigEyeLevel;
        public int mFaceSlimLevel;
        public String mGreenFile;
        public String mMotionTmplPath;
        public Bitmap mFilterBmp;
        public int mSharpenLevel = 3;
        public int mBeautyStyle = BEAUTYPARAM_BEAUTY_STYLE_SMOOTH;
        public int mFilterMixLevel = 5;
        public int mCaptureMode = 0;
        public int mNoseScaleLevel;
        public int mChinSlimLevel;
        public int mFaceVLevel;
        public int mFaceShortLevel;
        public int filterIndex;
    }

    /**
     * Assigns a longer label array and rebuilds the menus through setFirstPickerType, which clicks
     * the first entry again and so reselects and re-sends the remembered beauty item.
     */
    public void disableExposure() {
        mBeautyString = new String[]{"美颜(光滑)", "美颜(自然)", "美颜(天天P图)", "美白", "红润", "大眼", "瘦脸", "V脸", "下巴", "短脸", "小鼻"};
        setFirstPickerType(null);
    }


    public TuikitBeautySettingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default preferences hold downloaded material folders and must be available before
        // initView reaches initMotionData.
        mPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        View view = LayoutInflater.from(context).inflate(R.layout.beauty_panel_tuikit, this);
        tvDefault = view.findViewById(R.id.tv_default);
        live_beauty_save = view.findViewById(R.id.live_beauty_save);

        // Saving consists of a toast and a plain String event posted to the default EventBus; no
        // level is written to preferences in this handler.
        live_beauty_save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.toastShortMessage("美颜保存成功！");
                EventBus.getDefault().post("tuikit_close_beauty");
            }
        });

        mFilterBasicLevel = 5;
        mBeautyBasicLevel = 4;
        mWhiteBasicLevel = 1;
        mRuddyBasicLevel = 0;
        mExposureLevel = -1;
        // mSharpenLevel is final, so this constructor is the only place it can be given its value.
        mSharpenLevel = 3;

        // Resets the five beauty items to 5 on the slider and, when a beauty module is configured,
        // to 0.5 in that module.
        tvDefault.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSzSeekBarValue[0][0] = 5;
                mSzSeekBarValue[0][1] = 5;
                mSzSeekBarValue[0][2] = 5;
                mSzSeekBarValue[0][3] = 5;
                mSzSeekBarValue[0][4] = 5;
                // Each pass records i as the beauty choice and sets the slider to the stored 5;
                // the following setProgress(5) finds the progress unchanged and triggers nothing,
                // so after the loop the remembered beauty item is 4.
                for (int i = 0; i < 5; i++) {
                    setPickerEffect(ITEM_TYPE_BEAUTY, i);
                    mThirdGradleSeekBar.setProgress(5);
                }
                // Rebuilding clicks the first entry, which reopens the beauty menu on the
                // remembered item 4 and sends its level again.
                setFirstPickerType(null);
                // TuikitConfig.iBeautyModule is optional; when present it receives every effect as
                // 0.5 alongside the panel's own slider value of 5.
                if (TuikitConfig.iBeautyModule != null) {
                    TuikitConfig.iBeautyModule.setValue(SimpleBeautyType.SKIN_WHITENING, 0.5f);   // 美白
                    TuikitConfig.iBeautyModule.setValue(SimpleBeautyType.SKIN_SMOOTH, 0.5f);      // 磨皮
                    TuikitConfig.iBeautyModule.setValue(SimpleBeautyType.BIG_EYE, 0.5f);          // 大眼
                    TuikitConfig.iBeautyModule.setValue(SimpleBeautyType.THIN_FACE, 0.5f);        // 瘦脸
                    TuikitConfig.iBeautyModule.setValue(SimpleBeautyType.RUDDY, 0.5f);            // 红润
                }
            }
        });

        // mContext has to be set before initView, because the adapters built there are created
        // with it.
        mContext = context;
        initView(view);
    }

    /**
     * The observers must exist before setFirstPickerType registers them, and initMotionData runs
     * only after the first menu and its automatic selection are done.
     */
    private void initView(View mainView) {
        mThirdGradleSeekBar = (SeekBar) mainView.findViewById(R.id.ThirdGradle_seekbar);
        mThirdGradleSeekBar.setOnSeekBarChangeListener(this);
        mFirstGradlePicker = (HorizontalScrollView) mainView.findViewById(R.id.FirstGradePicker);
        // Redraws the first-level row whenever its adapter reports a change; invalidation empties
        // the row.
        mFirstObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateAdapter(mFirstGradlePicker, mFirstGradleAdapter);
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
                ViewGroup container = (ViewGroup) mFirstGradlePicker.getChildAt(0);
                container.removeAllViews();
            }
        };

        mSecondGradlePicker = (HorizontalScrollView) mainView.findViewById(R.id.secondGradePicker);
        // Same redraw-and-clear behaviour as the first observer, for the second-level row.
        mSecondObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateAdapter(mSecondGradlePicker, mSecondGradleAdapter);
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
                ViewGroup container = (ViewGroup) mSecondGradlePicker.getChildAt(0);
                container.removeAllViews();
            }
        };

        mSeekBarLL = (LinearLayout) mainView.findViewById(R.id.layoutSeekBar);
        mSeekBarValue = (TextView) mainView.findViewById(R.id.TextSeekBarValue);

        // Builds both menus and triggers the first selection, which loads the stored levels and
        // creates mSzSeekBarValue.
        setFirstPickerType(mainView);
        initMotionData();
    }

    /* Builds the first-level menu and selects its first entry. */
    private void setFirstPickerType(View mainView) {
        // Cleared and refilled from mFirstGradleString on every call, so repeated rebuilds never
        // duplicate entries.
        mFirstGradleArrayString.clear();
        for (int gradIndex = 0; gradIndex < mFirstGradleString.length; gradIndex++) {
            mFirstGradleArrayString.add(mFirstGradleString[gradIndex]);
        }
        // The resource id 0 is never inflated: getView is overridden and inflates
        // simple_list_item_1 itself whenever no view is recycled.
        mFirstGradleAdapter = new ArrayAdapter<String>(mContext, 0, mFirstGradleArrayString) {

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                String item = getItem(position);
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, null);
                }
                TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                // The position is kept as the tag so the click listener knows which entry was
                // tapped.
                textView.setTag(position);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.setText(item);
                textView.setPadding(15, 5, 30, 5);
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int selectPos = (int) v.getTag();
                        ViewGroup container = (ViewGroup) mFirstGradlePicker.getChildAt(0);
                        View tempView = null;
                        // Colours the tapped entry dark and every other entry grey, then opens the
                        // second-level menu for that position.
                        for (int pos = 0; pos < mFirstGradleAdapter.getCount(); pos++) {
                            tempView = container.getChildAt(pos);
                            if (tempView instanceof TextView) {
                                if (pos == selectPos) {
                                    ((TextView) tempView).setTextColor(mContext.getResources().getColor(R.color.color_33333));
                                } else {
                                    ((TextView) tempView).setTextColor(mContext.getResources().getColor(R.color.gray_9a9696));
                                }
                            }
                        }
                        setSecondPickerType(selectPos);
                    }
                });
                return convertView;
            }
        };
        mFirstGradleAdapter.registerDataSetObserver(mFirstObserver);
        // updateAdapter creates a fresh view for each position, so the click below hits the view
        // just built; the menu needs at least one entry.
        updateAdapter(mFirstGradlePicker, mFirstGradleAdapter);
        /* Default chosen first item*/
        ViewGroup firstGradeContainer = (ViewGroup) mFirstGradlePicker.getChildAt(0);
        firstGradeContainer.getChildAt(0).performClick();
    }

    /* Rebuilds the second-level menu for the given item type (beauty, filter, motion, koubei, green)
       and selects the item last chosen for that type. */
    private void setSecondPickerType(int type) {
        // Both lists are cleared together so their indices stay aligned.
        mSencodeGradleArrayString.clear();
        mSencodeGradleArrayBeautyBean.clear();
        mSencodGradleType = type;
        // Normal and selected drawables for the five beauty items, in the same order as the beauty
        // beans below; the click handler indexes both arrays by item position.
        int[] imageList = new int[]{R.drawable.skin_whitening_normal, R.drawable.skin_smooth_normal, R.drawable.big_eye_normal, R.drawable.thin_face_normal, R.drawable.ruddy_normal};
        int[] imageListSelect = new int[]{R.drawable.skin_whitening_selected, R.drawable.skin_smooth_selected, R.drawable.big_eye_selected, R.drawable.thin_face_selected, R.drawable.ruddy_selected};
        // Only the beauty and filter cases add beans; for the other types the second-level menu
        // has no items.
        switch (type) {
            case ITEM_TYPE_BEAUTY:
                String[] temp = mBeautyString;
                // The labels of these five beans are the keys that initSeekBarValue and
                // onProgressChanged switch on.
                mSencodeGradleArrayBeautyBean.add(new BeautyBean(R.drawable.skin_whitening_normal, "美白"));
                mSencodeGradleArrayBeautyBean.add(new BeautyBean(R.drawable.skin_smooth_normal, "磨皮"));
                mSencodeGradleArrayBeautyBean.add(new BeautyBean(R.drawable.big_eye_normal, "大眼"));
                mSencodeGradleArrayBeautyBean.add(new BeautyBean(R.drawable.thin_face_normal, "瘦脸"));
                mSencodeGradleArrayBeautyBean.add(new BeautyBean(R.drawable.ruddy_normal, "红润"));
                break;
            case ITEM_TYPE_FILTTER:
                temp = mBeautyFilterTypeString;
                // Eight filter beans, in the same order as the indices 0 to 7 of
                // getFilterBitmapByIndex.
                mSencodeGradleArrayBeautyBean.add(new BeautyBean(R.drawable.beauty_filter_none, "标准"));
                mSencodeGradleArrayBeautyBean.add(new BeautyBean(R.drawable.beauty_filter_hongrun, "樱红"));
                mSencodeGradleArrayBeautyBean.add(new BeautyBean(R.drawable.beauty_filter_qingxin, "清新"));
                mSencodeGradleArrayBeautyBean.add(new BeautyBean(R.drawable.beauty_filter_fennen, "粉嫩"));
                mSencodeGradleArrayBeautyBean.add(new BeautyBean(R.drawable.beauty_filter_danya, "纯真"));
                mSencodeGradleArrayBeautyBean.add(new BeautyBean(R.drawable.beauty_filter_ziran, "白兰"));
                mSencodeGradleArrayBeautyBean.add(new BeautyBean(R.drawable.beauty_filter_yangguang, "元气"));
                mSencodeGradleArrayBeautyBean.add(new BeautyBean(R.drawable.beauty_filter_wennuan, "超脱"));
                break;
            case ITEM_TYPE_MOTION:
                temp = mMotionTypeString;
                break;
            case ITEM_TYPE_KOUBEI:
                temp = mKoubeiString;
                break;
            case ITEM_TYPE_GREEN:
                temp = mGreenString;
                break;
            default:
                temp = mBeautyString;
                break;
        }
        // Names are copied so label lookups by position work without the beans.
        for (int i = 0; i < mSencodeGradleArrayBeautyBean.size(); i++) {
            mSencodeGradleArrayString.add(mSencodeGradleArrayBeautyBean.get(i).getName());
        }

        mSecondGradleAdapter = new ArrayAdapter<BeautyBean>(mContext, 0, mSencodeGradleArrayBeautyBean) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final String item = getItem(position).getName();
                if (convertView == null) {
                    // Filter items use their own layout; the click handler relies on each layout's
                    // shape: in a beauty item child 0 is the image, in a filter item child 0 is a
                    // group whose first child is the selection mark, and child 1 is the name in
                    // both.
                    convertView = LayoutInflater.from(getContext()).inflate(type == ITEM_TYPE_FILTTER ? R.layout.item_list_beauty_filter : R.layout.item_list_beauty, null);
                }
                TextView textView = (TextView) convertView.findViewById(R.id.tv_name);
                ImageView iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
                iv_image.setImageResource(getItem(position).getImageUrl());
                textView.setText(item);
                // The position is stored as the tag so the click listener can recover it.
                convertView.setTag(position);
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = (int) v.getTag();
                        View tempView = null;
                        ViewGroup container = (ViewGroup) mSecondGradlePicker.getChildAt(0);
                        // Updates every item in the row so exactly the tapped one looks selected.
                        for (int pos = 0; pos < mSecondGradleAdapter.getCount(); pos++) {
                            ViewGroup tempViewGroup = (ViewGroup) container.getChildAt(pos);
                            //Find picture
                            if (type == ITEM_TYPE_BEAUTY) {
                                tempView = tempViewGroup.getChildAt(0);
                                if (tempView instanceof ImageView) {
                                    if (pos == index) {
                                        ((ImageView) tempView).setImageResource(imageListSelect[pos]);
                                    } else {
                                        ((ImageView) tempView).setImageResource(imageList[pos]);
                                    }
                                }
                            } else if (type == ITEM_TYPE_FILTTER) {
                               ViewGroup ivImage = (ViewGroup) tempViewGroup.getChildAt(0);
                                tempView = ivImage.getChildAt(0);
                                if (tempView instanceof ImageView) {
                                    if (pos == index) {
                                        tempView.setVisibility(View.VISIBLE);
                                    } else {
                                        tempView.setVisibility(View.GONE);
                                    }
                                }
                            }
                            //Find the text
                            tempView = tempViewGroup.getChildAt(1);
                            if (tempView instanceof TextView) {
                                if (pos == index) {
                                    ((TextView) tempView).setTextColor(mContext.getResources().getColor(R.color.color_33333));
                                } else {
                                    ((TextView) tempView).setTextColor(mContext.getResources().getColor(R.color.gray_9a9696));
                                }
                            }
                        }

                        // Motion and koubei items may need their material downloaded before they
                        // can be applied; every other type is applied at once.
                        if (mSencodGradleType == ITEM_TYPE_MOTION || mSencodGradleType == ITEM_TYPE_KOUBEI) {
                            if (mSencodGradleType == ITEM_TYPE_MOTION) {
                                mMotionData = motionDataList.get(position);
                            } else if (mSencodGradleType == ITEM_TYPE_KOUBEI) {
                                mMotionData = motionDataKoubeiList.get(position);
                            }
                            // Materials that are not downloaded yet are fetched first, then applied
                            if (!mMotionData.motionId.equals("none") && TextUtils.isEmpty(mMotionData.motionPath)) {
                                String motionId = "";
                                String motionUrl = "";
                                if (TextUtils.isEmpty(mMotionData.motionPath)) {
                                    // The zip is saved under this label plus ".zip" in the
                                    // download folder.
                                    motionId = mMotionTypeString[position];
                                    motionUrl = mMotionData.motionUrl;
                                }

                                // A new downloader, with its own pool, is made per tap; its
                                // callbacks arrive on a worker thread and cast mContext to
                                // Activity to post view work, so the panel needs an Activity
                                // context.
                                VideoMaterialDownloadProgress mTask = new VideoMaterialDownloadProgress(mContext, motionId, motionUrl);
                                mTask.start(new Downloadlistener() {
                                    @Override
                                    public void onDownloadFail(final String msg) {
                                        ((Activity) mContext).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Any progress dialog is closed first, then the
                                                // failure text is shown as a toast.
                                                if (mCustomProgressDialog != null) {
                                                    mCustomProgressDialog.dismiss();
                                                    mCustomProgressDialog = null;
                                                }
                                                Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
                                                toast.show();
                                            }
                                        });

                                    }

                                    @Override
                                    public void onDownloadProgress(final int progress) {
                                        ((Activity) mContext).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Log.i(TAG, "onDownloadProgress, progress = " + progress);
                                                // The first report, the 0 that start sends on the
                                                // calling thread, creates and shows a non-cancelable
                                                // dialog; later reports only change its text, for
                                                // example "42%".
                                                if (mCustomProgressDialog == null) {
                                                    mCustomProgressDialog = new CustomProgressDialog();
                                                    mCustomProgressDialog.createLoadingDialog(mContext, "");
                                                    mCustomProgressDialog.setCancelable(false);
                                                    mCustomProgressDialog.setCanceledOnTouchOutside(false);
                                                    mCustomProgressDialog.show();
                                                }
                                                mCustomProgressDialog.setMsg(progress + "%");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onDownloadSuccess(String path) {
                                        // The folder is stored in memory and in the preferences on
                                        // the worker thread, before the UI hop, so the next tap on
                                        // this item needs no download.
                                        mMotionData.motionPath = path;
                                        mPrefs.edit().putString(mMotionData.motionId, path).apply();
                                        ((Activity) mContext).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mCustomProgressDialog != null) {
                                                    mCustomProgressDialog.dismiss();
                                                    mCustomProgressDialog = null;
                                                }
                                                // Applies the material on the UI thread after the
                                                // dialog is closed, using the position captured when
                                                // the item was tapped.
                                                setPickerEffect(mSencodGradleType, index);
                                            }
                                        });
                                    }
                                });
                            } else {
                                setPickerEffect(mSencodGradleType, index);
                            }
                        } else {
                            setPickerEffect(mSencodGradleType, index);
                        }
                    }
                });
                return convertView;
            }
        };
        mSecondGradleAdapter.registerDataSetObserver(mSecondObserver);
        updateAdapter(mSecondGradlePicker, mSecondGradleAdapter);
        /* Select the item last chosen for this type */
        ViewGroup secondGradeContainer = (ViewGroup) mSecondGradlePicker.getChildAt(0);
        // Reopens the menu on the item last chosen for this type, which runs its click handler and
        // so applies it.
        secondGradeContainer.getChildAt(mSzSecondGradleIndex[mSencodGradleType]).performClick();
    }

    /**
     * Reloads the stored levels and sends them to the listener, which is the way to push them once
     * a listener is set; an existing value table keeps its current values.
     */
    public void initBeautyStyle() {
        getSharedPreferencesBeautyStyle();
        initSeekBarValue();
    }

    /**
     * Loads the stored levels and sends all five to the listener on the first selection, then
     * records the choice. setProgress calls onProgressChanged only when the value differs from the
     * current progress.
     */
    private void setPickerEffect(int type, int index) {
        if (mSzSeekBarValue == null) {
            getSharedPreferencesBeautyStyle();
        }
        initSeekBarValue();
        // Recorded both as this type's remembered item and as the item the slider edits, so
        // onProgressChanged writes into [type][index].
        mSzSecondGradleIndex[type] = index;
        mThirdGradleIndex = index;
        switch (type) {
            case ITEM_TYPE_BEAUTY:
                mThirdGradleSeekBar.setVisibility(View.VISIBLE);
                mSeekBarValue.setVisibility(View.VISIBLE);
                // For items 0 to 2 the listener can hear the level twice: from onProgressChanged
                // if the progress changed, and again from setBeautyStyle.
                mThirdGradleSeekBar.setProgress(mSzSeekBarValue[type][index]);
                //Set beauty index
                setBeautyStyle(index, mSzSeekBarValue[type][index]);
                break;
            case ITEM_TYPE_FILTTER:
                // The filter bitmap is sent before setProgress, so the listener receives the new
                // filter before any mix level that setProgress reports.
                setFilter(index);
                mThirdGradleSeekBar.setVisibility(View.VISIBLE);
                mSeekBarValue.setVisibility(View.VISIBLE);
                mThirdGradleSeekBar.setProgress(mSzSeekBarValue[type][index]);
                break;
            case ITEM_TYPE_MOTION:
                // Motion, koubei and green screen have no level, so the slider and its value label
                // are hidden.
                mThirdGradleSeekBar.setVisibility(View.GONE);
                mSeekBarValue.setVisibility(View.GONE);
                setDynamicEffect(type, index);
                break;
            case ITEM_TYPE_KOUBEI:
                mThirdGradleSeekBar.setVisibility(View.GONE);
                mSeekBarValue.setVisibility(View.GONE);
                setDynamicEffect(type, index);
                break;
            case ITEM_TYPE_GREEN:
                mThirdGradleSeekBar.setVisibility(View.GONE);
                mSeekBarValue.setVisibility(View.GONE);
                setGreenScreen(index);
                break;
            default:
                break;
        }
    }

    /**
     * Presets a stored slider value and applies it; index must be below 32, and the table must
     * exist, which it does once construction has run.
     */
    public void initProgressValue(int type, int index, int value) {
        if (type == ITEM_TYPE_BEAUTY || type == ITEM_TYPE_FILTTER) {
            mSzSeekBarValue[type][index] = value;
            setPickerEffect(type, index);
            // The second call leaves item 0 as the remembered choice and the slider showing item
            // 0's value.
            setPickerEffect(type, 0);
        }
    }

    /**
     * Opens the raw resource only to read its density into value, then decodes with
     * inTargetDensity set to that density so the bitmap keeps its stored pixel size; an
     * IOException here is ignored.
     */
    private Bitmap decodeResource(Resources resources, int id) {
        TypedValue value = new TypedValue();
        try {
            resources.openRawResource(id, value).close();
        } catch (IOException e) {
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = value.density;
        return BitmapFactory.decodeResource(resources, id, opts);
    }

    /**
     * Indices 1 to 17 follow the labels of mBeautyFilterTypeString; 0 and any other index return
     * null.
     */
    public Bitmap getFilterBitmapByIndex_old(int index){
        Bitmap filterBmp = null;
        switch (index) {
            case 1:
                filterBmp = decodeResource(getResources(), R.drawable.filter_biaozhun);
                break;
            case 2:
                filterBmp = decodeResource(getResources(), R.drawable.filter_yinghong);
                break;
            case 3:
                filterBmp = decodeResource(getResources(), R.drawable.filter_yunshang);
                break;
            case 4:
                filterBmp = decodeResource(getResources(), R.drawable.filter_chunzhen);
                break;
            case 5:
                filterBmp = decodeResource(getResources(), R.drawable.filter_bailan);
                break;
            case 6:
                filterBmp = decodeResource(getResources(), R.drawable.filter_yuanqi);
                break;
            case 7:
                filterBmp = decodeResource(getResources(), R.drawable.filter_chaotuo);
                break;
            case 8:
                filterBmp = decodeResource(getResources(), R.drawable.filter_xiangfen);
                break;
            case 9:
                filterBmp = decodeResource(getResources(), R.drawable.filter_white);
                break;
            case 10:
                filterBmp = decodeResource(getResources(), R.drawable.filter_langman);
                break;
            case 11:
                filterBmp = decodeResource(getResources(), R.drawable.filter_qingxin);
                break;
            case 12:
                filterBmp = decodeResource(getResources(), R.drawable.filter_weimei);
                break;
            case 13:
                filterBmp = decodeResource(getResources(), R.drawable.filter_fennen);
                break;
            case 14:
                filterBmp = decodeResource(getResources(), R.drawable.filter_huaijiu);
                break;
            case 15:
                filterBmp = decodeResource(getResources(), R.drawable.filter_landiao);
                break;
            case 16:
                filterBmp = decodeResource(getResources(), R.drawable.filter_qingliang);
                break;
            case 17:
                filterBmp = decodeResource(getResources(), R.drawable.filter_rixi);
                break;
        }
        return filterBmp;
    }

    /**
     * Indices 0 to 7 follow the order of the filter beans; any other index returns null.
     */
    public Bitmap getFilterBitmapByIndex(int index){
        Bitmap filterBmp = null;
        switch (index) {
            case 0:
                filterBmp = decodeResource(getResources(), R.drawable.filter_biaozhun);
                break;
            case 1:
                filterBmp = decodeResource(getResources(), R.drawable.filter_yinghong);
                break;
            case 2:
                filterBmp = decodeResource(getResources(), R.drawable.filter_qingxin);
                break;
            case 3:
                filterBmp = decodeResource(getResources(), R.drawable.filter_fennen);
                break;
            case 4:
                filterBmp = decodeResource(getResources(), R.drawable.filter_chunzhen);
                break;
            case 5:
                filterBmp = decodeResource(getResources(), R.drawable.filter_bailan);
                break;
            case 6:
                filterBmp = decodeResource(getResources(), R.drawable.filter_yuanqi);
                break;
            case 7:
                filterBmp = decodeResource(getResources(), R.drawable.filter_chaotuo);
                break;
        }
        return filterBmp;
    }

    /**
     * Reads the stored mix level of one filter; the filter row is zero unless the slider or
     * initProgressValue has written it.
     */
    public int getFilterProgress(int filterIndex){
        return mSzSeekBarValue[ITEM_TYPE_FILTTER][filterIndex];
    }

    /**
     * Sends the bitmap, null for an unmapped index, together with the index itself under the
     * FILTER key.
     */
    private void setFilter(int index) {
        Bitmap filterBmp = getFilterBitmapByIndex(index);
        if(mBeautyChangeListener != null) {
            BeautyParams param = new BeautyParams();
            param.mFilterBmp = filterBmp;
            param.filterIndex = index;
            mBeautyChangeListener.onBeautyParamsChange(param, BEAUTYPARAM_FILTER);
        }
    }

    // Marks the given filter as selected in the filter menu
    public void setCurrentFilterIndex(int index) {
        // Recorded even when the filter menu is not shown, so the next time that menu opens it
        // selects this filter.
        mSzSecondGradleIndex[ITEM_TYPE_FILTTER] = index;
        if (mSencodGradleType == ITEM_TYPE_FILTTER) {
            ViewGroup container = (ViewGroup) mSecondGradlePicker.getChildAt(0);
            View tempView = null;
            for (int pos = 0; pos < mSecondGradleAdapter.getCount(); pos++) {
                ViewGroup tempViewGroup = (ViewGroup) container.getChildAt(pos);
                //find image
                ViewGroup ivImageVG  = (ViewGroup) tempViewGroup.getChildAt(0);
                tempView = ivImageVG.getChildAt(0);
                if (tempView instanceof ImageView) {
                    if (pos == index) {
                        tempView.setVisibility(View.VISIBLE);
                    } else {
                        tempView.setVisibility(View.GONE);
                    }
                }
                //find text
                tempView = tempViewGroup.getChildAt(1);
                if (tempView instanceof TextView) {
                    if (pos == index) {
                        ((TextView) tempView).setTextColor(mContext.getResources().getColor(R.color.color_33333));
                    } else {
                        ((TextView) tempView).setTextColor(mContext.getResources().getColor(R.color.gray_9a9696));
                    }
                }
            }
            // The slider now edits this filter; setProgress reports a mix level through
            // onProgressChanged only when the stored value differs from the current progress, and
            // the filter bitmap is not sent from here.
            mThirdGradleIndex = index;
            mThirdGradleSeekBar.setVisibility(View.VISIBLE);
            mSeekBarValue.setVisibility(View.VISIBLE);
            mThirdGradleSeekBar.setProgress(mSzSeekBarValue[ITEM_TYPE_FILTTER][index]);
        }
    }

    /**
     * Sends the capture mode alone under the CAPTURE_MODE key.
     */
    private void setCaptureMode(int mode) {
        if(mBeautyChangeListener != null) {
            BeautyParams param = new BeautyParams();
            param.mCaptureMode = mode;
            mBeautyChangeListener.onBeautyParamsChange(param, BEAUTYPARAM_CAPTURE_MODE);
        }
    }

    /**
     * Index 1 maps to the file name green_1.mp4; 0 and every other index send an empty path.
     */
    private void setGreenScreen(int index) {
        String resPath = "";
        switch (index) {
            case 1:
                resPath = "green_1.mp4";
                break;
            case 0:
            default:
                resPath = "" ;
                break;
        }

        if(mBeautyChangeListener != null) {
            BeautyParams param = new BeautyParams();
            param.mGreenFile = resPath;
            mBeautyChangeListener.onBeautyParamsChange(param, BEAUTYPARAM_GREEN);
        }
    }

    /**
     * The motion type reads the motion list and every other type reads the koubei list; the path
     * is empty for the "none" entry and for material not yet downloaded.
     */
    private void setDynamicEffect(int type, int index) {
        String motionPath = "";
        if (type == ITEM_TYPE_MOTION) {
            MotionData motionData = motionDataList.get(index);
            motionPath = motionData.motionPath;
        } else {
            MotionData motionData = motionDataKoubeiList.get(index);
            motionPath = motionData.motionPath;
        }

        if(mBeautyChangeListener != null) {
            BeautyParams param = new BeautyParams();
            param.mMotionTmplPath = motionPath;
            mBeautyChangeListener.onBeautyParamsChange(param, BEAUTYPARAM_MOTION_TMPL);
        }
    }

    /**
     * index is a view id, not a position: the first direct child of the panel's first child (which
     * must be a LinearLayout) with that id gets isEnable as its visibility, such as VISIBLE or
     * GONE.
     */
    public void setViewVisibility(int index, int isEnable) {
        LinearLayout layout = (LinearLayout) getChildAt(0);
        int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = layout.getChildAt(i);
            if (v.getId() == index) {
                v.setVisibility(isEnable);
                return;
            }
        }
    }

    /**
     * Only items 0 to 2 are sent, with the item position as style; for example item 1 at level 7
     * sends style NATURAL with level 7, while items 3 and 4 are reported only through
     * onProgressChanged.
     */
    private void setBeautyStyle(int beautyStyle, int beautyLevel) {
        if (beautyStyle >= 3)
            return;

        if(mBeautyChangeListener != null) {
            BeautyParams param = new BeautyParams();
            param.mBeautyStyle = beautyStyle;
            param.mBeautyLevel = beautyLevel;

            mBeautyChangeListener.onBeautyParamsChange(param, BEAUTYPARAM_BEAUTY);
        }

    }

    /**
     * Reads five levels from the private "BeautyStyle" preferences, default 5, storing each in its
     * field even without a listener; with one it sends three BEAUTY reports with styles 0, 1 and
     * 2, then WHITE, then RUDDY.
     */
    private void getSharedPreferencesBeautyStyle() {
        SharedPreferences preferences = mContext.getSharedPreferences("BeautyStyle", Context.MODE_PRIVATE);
        smoothStyleNum = preferences.getInt("smoothStyle", 5);
        if (mBeautyChangeListener != null) {
            BeautyParams param = new BeautyParams();
            param.mBeautyLevel = smoothStyleNum;
            param.mBeautyStyle = BeautyParams.BEAUTYPARAM_BEAUTY_STYLE_SMOOTH;
            mBeautyChangeListener.onBeautyParamsChange(param, BEAUTYPARAM_BEAUTY);
        }
        naturalLevelNum = preferences.getInt("naturalLevel", 5);
        if (mBeautyChangeListener != null) {
            BeautyParams param = new BeautyParams();
            param.mBeautyLevel = naturalLevelNum;
            param.mBeautyStyle = BeautyParams.BEAUTYPARAM_BEAUTY_STYLE_NATURAL;
            mBeautyChangeListener.onBeautyParamsChange(param, BEAUTYPARAM_BEAUTY);
        }
        PdiagramLevelNum = preferences.getInt("PdiagramLevel", 5);
        if (mBeautyChangeListener != null) {
            BeautyParams param = new BeautyParams();
            param.mBeautyLevel = PdiagramLevelNum;
            param.mBeautyStyle = BeautyParams.BEAUTYPARAM_BEAUTY_STYLE_HAZY;
            mBeautyChangeListener.onBeautyParamsChange(param, BEAUTYPARAM_BEAUTY);
        }

        skinWhiteningLevelNum = preferences.getInt("skinWhiteningLevel", 5);
        if (mBeautyChangeListener != null) {
            BeautyParams param = new BeautyParams();
            param.mWhiteLevel = skinWhiteningLevelNum;
            mBeautyChangeListener.onBeautyParamsChange(param, BEAUTYPARAM_WHITE);
        }

        ruddyLevelNum = preferences.getInt("ruddyLevel", 5);
        if (mBeautyChangeListener != null) {
            BeautyParams param = new BeautyParams();
            param.mRuddyLevel = ruddyLevelNum;
            mBeautyChangeListener.onBeautyParamsChange(param, BEAUTYPARAM_RUDDY);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seek, int arg1, boolean arg2) {
        // Makes sure the table exists even if the slider moves before any selection.
        initSeekBarValue();
        mSzSeekBarValue[mSencodGradleType][mThirdGradleIndex] = arg1;
        mSeekBarValue.setText(String.valueOf(arg1));
        if (seek.getId() == R.id.ThirdGradle_seekbar) {
            if (mSencodGradleType == ITEM_TYPE_BEAUTY) {
                // Each beauty item is reported through its own parameter slot
                switch (mSencodeGradleArrayString.get(mThirdGradleIndex)) {
                    case "美白":
                        if (mBeautyChangeListener != null) {
                            BeautyParams param = new BeautyParams();
                            param.mBeautyLevel = arg1;
                            param.mBeautyStyle = BeautyParams.BEAUTYPARAM_BEAUTY_STYLE_SMOOTH;
                            mBeautyChangeListener.onBeautyParamsChange(param, BEAUTYPARAM_BEAUTY);
                        }
                        break;
                    case "磨皮":
                        if (mBeautyChangeListener != null) {
                            BeautyParams param = new BeautyParams();
                            param.mBeautyLevel = arg1;
                            param.mBeautyStyle = BeautyParams.BEAUTYPARAM_BEAUTY_STYLE_NATURAL;
                            mBeautyChangeListener.onBeautyParamsChange(param, BEAUTYPARAM_BEAUTY);
                        }
                        break;
                    case "大眼":
                        if (mBeautyChangeListener != null) {
                            BeautyParams param = new BeautyParams();
                            param.mBeautyLevel = arg1;
                            param.mBeautyStyle = BeautyParams.BEAUTYPARAM_BEAUTY_STYLE_HAZY;
                            mBeautyChangeListener.onBeautyParamsChange(param, BEAUTYPARAM_BEAUTY);
                        }
                        break;
                    case "瘦脸":
                        if (mBeautyChangeListener != null) {
                            BeautyParams param = new BeautyParams();
                            param.mWhiteLevel = arg1;
                            mBeautyChangeListener.onBeautyParamsChange(param, BEAUTYPARAM_WHITE);
                        }
                        break;
                    case "红润":
                        if (mBeautyChangeListener != null) {
                            BeautyParams param = new BeautyParams();
                            param.mRuddyLevel = arg1;
                            mBeautyChangeListener.onBeautyParamsChange(param, BEAUTYPARAM_RUDDY);
                        }
                        break;
                    // Maps progress to exposure as (progress - 10) / 10, e.g. 15 gives 0.5, 10
                    // gives 0.0 and 0 gives -1.0; a zero is skipped while no positive exposure has
                    // been applied.
                    case "曝光":
                        if (mBeautyChangeListener != null) {
                            if (arg1 == 0 && mExposureLevel <= 0)
                                break;

                            mExposureLevel = arg1;
                            BeautyParams param = new BeautyParams();
                            param.mExposure = ((arg1 - 10) / 10.0f);
                            mBeautyChangeListener.onBeautyParamsChange(param, BEAUTYPARAM_EXPOSURE);
                        }
                        break;
                    case "下巴":
                        if (mBeautyChangeListener != null) {
                            BeautyParams param = new BeautyParams();
                            param.mChinSlimLevel = arg1;
                            mBeautyChangeListener.onBeautyParamsChange(param, BEAUTYPARAM_CHINSLIME);
                        }
                        break;
                    case "小鼻":
                        if (mBeautyChangeListener != null) {
                            BeautyParams param = new BeautyParams();
                            param.mNoseScaleLevel = arg1;
                            mBeautyChangeListener.onBeautyParamsChange(param, BEAUTYPARAM_NOSESCALE);
                        }
                        break;
                    case "V脸":
                        if (mBeautyChangeListener != null) {
                            BeautyParams param = new BeautyParams();
                            param.mFaceVLevel = arg1;
                            mBeautyChangeListener.onBeautyParamsChange(param, BEAUTYPARAM_FACEV);
                        }
                        break;
                    case "短脸":
                        if (mBeautyChangeListener != null) {
                            BeautyParams param = new BeautyParams();
                            param.mFaceShortLevel = arg1;
                            mBeautyChangeListener.onBeautyParamsChange(param, BEAUTYPARAM_FACESHORT);
                        }
                        break;
                }
            } else if (mSencodGradleType == ITEM_TYPE_FILTTER) {
                // For filters the value is sent as mix level; for the other types nothing is sent.
                if (mBeautyChangeListener != null) {
                    BeautyParams param = new BeautyParams();
                    param.mFilterMixLevel = arg1;
                    mBeautyChangeListener.onBeautyParamsChange(param, BEAUTYPARAM_FILTER_MIX_LEVEL);
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar arg0) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar arg0) {
    }

    /**
     * Creates the table once and seeds only the beauty row by matching labels, so column order
     * follows the menu; it must run after mSencodeGradleArrayString is filled, uses the level
     * fields as they are at that moment, and leaves all other rows zero.
     */
    private void initSeekBarValue() {
        if (mSzSeekBarValue == null) {
            mSzSeekBarValue = new int[16][32];
            for (int i = 0; i < mSzSeekBarValue[0].length; i++) {
                if (mSencodeGradleArrayString.size() > i) {
                    switch (mSencodeGradleArrayString.get(i)) {
                        case "美白":
                            mSzSeekBarValue[ITEM_TYPE_BEAUTY][i] = smoothStyleNum;
                            break;
                        case "磨皮":
                            mSzSeekBarValue[ITEM_TYPE_BEAUTY][i] = naturalLevelNum;
                            break;
                        case "大眼":
                            mSzSeekBarValue[ITEM_TYPE_BEAUTY][i] = PdiagramLevelNum;
                            break;
                        case "瘦脸":
                            mSzSeekBarValue[ITEM_TYPE_BEAUTY][i] = skinWhiteningLevelNum;
                            break;
                        case "红润":
                            mSzSeekBarValue[ITEM_TYPE_BEAUTY][i] = ruddyLevelNum;
                            break;
                    }
                }
            }
        }
    }

    /**
     * Callback for beauty parameter changes
     */
    public interface IOnBeautyParamsChangeListener {
        /**
         * key is one of the BEAUTYPARAM_ values; params holds meaningful data only in the fields
         * that key uses.
         */
        void onBeautyParamsChange(BeautyParams params, int key);
    }

    /**
     * Returns the panel's own array rather than a copy, so changes a caller makes are seen by the
     * panel.
     */
    public String[] getBeautyFilterArr(){
        return mBeautyFilterTypeString;
    }

    /**
     * Handles one material download: start runs an HttpFileUtil on this object's pool, its save
     * listener unpacks the zip and reports through Downloadlistener, and stop detaches the
     * listener and shuts the pool down.
     */
    private class VideoMaterialDownloadProgress {
        public static final String ONLINE_MATERIAL_FOLDER = "cameraVideoAnimal";
        public static final String DOWNLOAD_FILE_POSTFIX = ".zip";

        /**
         * Pool size is the processor count plus one, e.g. 8 processors give 9 threads.
         */
        private final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
        private final int CORE_POOL_SIZE = CPU_COUNT + 1;

        private Context mContext;
        private String mMaterialId;
        private String mUrl;
        private boolean mProcessing;
        private Downloadlistener mListener;
        private DownloadThreadPool sDownloadThreadPool;

        public VideoMaterialDownloadProgress(Context context, String materialId, String url) {
            mContext = context;
            mMaterialId = materialId;
            mUrl = url;
            mProcessing = false;
        }

        public void start(Downloadlistener listener) {
            // A call without a listener, without a URL or while this object is already downloading
            // returns with no callback at all, so no dialog appears.
            if (listener == null || TextUtils.isEmpty(mUrl) || mProcessing) {
                return;
            }
            mListener = listener;
            mProcessing = true;
            // Reported on the calling thread before the worker starts, which opens the progress
            // dialog.
            mListener.onDownloadProgress(0);

            HttpFileListener saveListener = new HttpFileListener() {
                @Override
                public void onSaveSuccess(File file) {
                    // The extraction folder is the zip path cut at ".zip", e.g.
                    // ".../files/Boom.zip" gives ".../files/Boom"; the files directly inside it
                    // are deleted before unpacking.
                    String destFolder = file.toString().substring(0, file.toString().indexOf(DOWNLOAD_FILE_POSTFIX));
                    File oldFolder = new File(destFolder);
                    if (oldFolder != null && oldFolder.exists() && oldFolder.isDirectory()) {
                        File[] oldFiles = oldFolder.listFiles();
                        if (oldFiles != null) {
                            for (File oldFile : oldFiles) {
                                oldFile.delete();
                            }
                        }
                    }
                    // Unpacks into the zip's parent folder; success means the archive had a
                    // directory entry, and only then is the zip deleted.
                    String resultFolder = unZip(file.getPath(), file.getParentFile().getPath());
                    if (!TextUtils.isEmpty(resultFolder)) {
                        file.delete();
                        mListener.onDownloadSuccess(resultFolder);
                        stop();
                    } else {
                        mListener.onDownloadFail("素材解压失败");
                        stop();
                    }
                }

                @Override
                public void onSaveFailed(File file, Exception e) {
                    // Every failure reported by HttpFileUtil turns into the same download-failed
                    // message; the exception is not passed on.
                    mListener.onDownloadFail("下载失败");
                    stop();
                }

                @Override
                public void onProgressUpdate(int progress) {
                    mListener.onDownloadProgress(progress);
                }

                @Override
                public void onProcessEnd() {
                    // Clears the busy flag; HttpFileUtil calls this from its finally block after
                    // each attempt that gets past its early checks.
                    mProcessing = false;
                }
            };

            // Downloads go to the app's files folder on external storage, built by the static
            // getExternalFilesDir below.
            File folder = getExternalFilesDir(mContext);
            if (folder == null || folder.getName().startsWith("null")) {
                mListener.onDownloadFail("存储空间不足");
                stop();
                return;
            }
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // The file is named mMaterialId plus ".zip" inside that folder.
            getThreadExecutor().execute(new HttpFileUtil(mContext, mUrl, folder.getPath(), mMaterialId + DOWNLOAD_FILE_POSTFIX, saveListener, true));
        }

        /**
         * Shutting the pool lets a running task finish but accepts no new work; getThreadExecutor
         * makes a fresh pool on the next request.
         */
        public void stop() {
            mListener = null;
            if (sDownloadThreadPool != null) {
                sDownloadThreadPool.shutdown();
            }
        }

        /**
         * Synchronized so concurrent callers share one pool; a shut-down pool is replaced.
         */
        public synchronized ThreadPoolExecutor getThreadExecutor() {
            if (sDownloadThreadPool == null || sDownloadThreadPool.isShutdown()) {
                sDownloadThreadPool = new DownloadThreadPool(CORE_POOL_SIZE);
            }

            return sDownloadThreadPool;
        }

        public class DownloadThreadPool extends ThreadPoolExecutor {
            @TargetApi(Build.VERSION_CODES.GINGERBREAD)
            public DownloadThreadPool(int corePoolSize) {
                // Fixed size with an unbounded deque, so extra tasks wait in the queue; the
                // discard-oldest handler only acts on rejection, and after shutdown it drops the
                // task silently.
                super(corePoolSize, corePoolSize, 0, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());
            }
        }
    }

    /**
     * Builds "<external storage root>/Android/data/<package>/files/" from strings, e.g. package
     * com.example.app gives ".../Android/data/com.example.app/files".
     */
    private static File getExternalFilesDir(Context context) {
        StringBuilder dir = new StringBuilder();
        dir.append("/Android/data/");
        dir.append(context.getPackageName());
        dir.append("/files/");
        return new File(Environment.getExternalStorageDirectory().getPath() + dir.toString());
    }

    /**
     * Every method other than createLoadingDialog does nothing until createLoadingDialog has built
     * the dialog.
     */
    private class CustomProgressDialog {
        private TextView tvMsg;
        private Dialog mDialog;

        /**
         * Inflates the loading layout, starts the loading animation on its image and uses the
         * inner progress layout, filling the dialog, as content; the text is set later through
         * setMsg.
         */
        public void createLoadingDialog(Context context, String msg) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View dlgView = inflater.inflate(R.layout.layout_loading_progress, null);
            LinearLayout layout = (LinearLayout) dlgView.findViewById(R.id.layout_progress);

            ImageView loadingImg = (ImageView) dlgView.findViewById(R.id.progress_img);
            tvMsg = (TextView) dlgView.findViewById(R.id.msg_tv);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.load_progress_animation);
            loadingImg.startAnimation(animation);
            mDialog = new Dialog(context, R.style.loading_dialog);
            mDialog.setCancelable(false);
            mDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        }

        public void setCancelable(boolean flag) {
            if (mDialog != null) {
                mDialog.setCancelable(flag);
            }
        }

        public void setCanceledOnTouchOutside(boolean flag) {
            if (mDialog != null) {
                mDialog.setCanceledOnTouchOutside(flag);
            }
        }

        public void show() {
            if (mDialog != null) {
                mDialog.show();
            }
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        /**
         * The message view is made visible on first use, then given the text.
         */
        public void setMsg(String msg) {
            if (tvMsg == null) {
                return;
            }
            if (tvMsg.getVisibility() == View.GONE) {
                tvMsg.setVisibility(View.VISIBLE);
            }
            tvMsg.setText(msg);
        }

    }

    /**
     * Except for the first onDownloadProgress(0), these are called on a pool thread, so
     * implementations must switch to the UI thread for view work.
     */
    private interface Downloadlistener {
        void onDownloadFail(String msg);

        void onDownloadProgress(int progress);

        void onDownloadSuccess(String path);
    }

    /**
     * Returns the path of the first directory entry in the archive, or null when the zip path is
     * empty, the file is missing, the archive has no directory entry, or reading the archive
     * throws.
     */
    public static String unZip(String zipFilePath, String toFolderPath) {
        String resultFolder = null;
        if (TextUtils.isEmpty(zipFilePath)) {
            return resultFolder;
        }
        File file = new File(zipFilePath);
        if (!file.exists()) {
            return resultFolder;
        }
        File destFolder = new File(toFolderPath);
        if (!destFolder.exists()) {
            destFolder.mkdirs();
        }
        FileInputStream fis = null;
        ZipInputStream zis = null;
        try {
            fis = new FileInputStream(file);
            zis = new ZipInputStream(new BufferedInputStream(fis));
            int read;
            byte[] buffer = new byte[4096];
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                String zeName = ze.getName();
                // Entries whose name contains "../" are skipped and never written.
                if (zeName.contains("../")) {
                    continue;
                }
                if (ze.isDirectory()) {
                    String dirPath = toFolderPath + File.separator + zeName;
                    File newFolder = new File(dirPath);
                    if (!newFolder.exists()) {
                        newFolder.mkdirs();
                    }
                    // The first directory entry becomes the result, e.g. entries "Boom/" then
                    // "Boom/a.png" give "<toFolderPath>/Boom".
                    if (TextUtils.isEmpty(resultFolder)) {
                        resultFolder = newFolder.getPath();
                    }
                } else {
                    // The file variable is reused for each output file; the entry is copied in
                    // 4096-byte chunks until read returns -1 at the end of that entry.
                    file = new File(toFolderPath + File.separator + zeName);
                    FileOutputStream fos = null;
                    BufferedOutputStream bos = null;
                    try {
                        fos = new FileOutputStream(file);
                        bos = new BufferedOutputStream(fos, 4096);
                        while ((read = zis.read(buffer)) != -1) {
                            bos.write(buffer, 0, read);
                        }
                        bos.flush();
                    } catch (IOException e) {
                        // an entry that fails to extract is skipped
                    } finally {
                        try {
                            if (bos != null) {
                                bos.close();
                            }
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException e) {

                        }
                    }
                }
            }
        } catch (IOException e) {
            // A stream error discards the result, so the caller sees failure even if some entries
            // were already written.
            resultFolder = null;
        } finally {
            try {
                if (zis != null) {
                    zis.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {

            }
        }
        return resultFolder;
    }

    /**
     * False when there is no connectivity service or no active network; a network that is still
     * connecting counts as available.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return false;
        }
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Callbacks from HttpFileUtil to the downloader, all made on the pool thread.
     */
    private interface HttpFileListener {
        void onSaveSuccess(File file);

        void onSaveFailed(File file, Exception e);

        void onProgressUpdate(int progress);

        void onProcessEnd();
    }

    /**
     * The container's first child is the item row; all its views are removed and rebuilt from the
     * adapter with no recycled view, so getView inflates anew each time; a null container or
     * adapter does nothing.
     */
    private void updateAdapter(ViewGroup container, Adapter adapter) {
        if (container == null || adapter == null) {
            return;
        }

        ViewGroup scroll = (ViewGroup) container.getChildAt(0);
        scroll.removeAllViews();

        for (int i = 0; i < adapter.getCount(); i++) {
            scroll.addView(adapter.getView(i, null, scroll));
        }
    }


    /**
     * A Runnable that GETs the URL into folder/filename and reports whole-percent progress and the
     * outcome through HttpFileListener.
     */
    private class HttpFileUtil implements Runnable {
        private final static int BUFFERED_READER_SIZE = 8 * 1024;
        /**
         * Used as both connect and read timeout, 30 seconds each.
         */
        private final static int TIMEOUT = 30 * 1000;

        private Context mContext;
        private HttpFileListener mListener;
        private String mUrl;
        private String mFolder;
        private String mFilename;
        private boolean mNeedProgress;
        private long mContentLength;
        private long mDownloadingSize;

        public HttpFileUtil(Context context, String url, String folder, String filename, HttpFileListener listener, boolean needProgress) {
            mContext = context;
            mUrl = url;
            mFolder = folder;
            mFilename = filename;
            mListener = listener;
            mNeedProgress = needProgress;
        }

        @Override
        public void run() {
            // Fails early without a network, with a missing argument or with a URL not starting
            // with "http"; this path reports through fail and never calls onProcessEnd.
            if (!isNetworkAvailable(mContext) || TextUtils.isEmpty(mUrl) || TextUtils.isEmpty(mFolder) || TextUtils.isEmpty(mFilename)
                    || !mUrl.startsWith("http")) {
                fail(null);
                return;
            }
            File folder = new File(mFolder);
            if (!folder.exists()) {
                folder.mkdirs();
            } else if (folder.isFile() && mListener != null) {
                mListener.onSaveFailed(folder, null);
                return;
            }

            File file = new File(mFolder + File.separator + mFilename);
            HttpURLConnection urlConn = null;
            InputStream in = null;
            FileOutputStream out = null;
            boolean fail = true;
            Exception exceptionOccured = null;
            try {
                // Any existing file with this name is replaced, so an earlier partial download
                // does not remain.
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                URL url = new URL(mUrl);
                urlConn = (HttpURLConnection) url.openConnection();
                urlConn.setConnectTimeout(TIMEOUT);
                urlConn.setReadTimeout(TIMEOUT);
                urlConn.setDoInput(true);
                urlConn.setRequestMethod("GET");
                int respCode = urlConn.getResponseCode();
                // Only status 200 counts as success; any other code records an exception without
                // throwing, and the failure is reported after cleanup.
                fail = (urlConn.getResponseCode() != HttpURLConnection.HTTP_OK);
                if (fail) {
                    exceptionOccured = new Exception("http status got exception. code = " + respCode);
                } else {
                    if (mNeedProgress) {
                        // getContentLength gives -1 when the length is unknown, and then the only
                        // progress reported is the final 100.
                        mContentLength = urlConn.getContentLength();
                    }
                    in = urlConn.getInputStream();
                    byte[] buffer = new byte[BUFFERED_READER_SIZE];
                    out = new FileOutputStream(file);
                    int length = -1;
                    mDownloadingSize = 0;
                    while ((length = in.read(buffer)) != -1) {
                        out.write(buffer, 0, length);
                        if (mNeedProgress && mContentLength > 0) {
                            // Percent is computed before and after each chunk and reported only
                            // when the whole percent changes; with a length of 200000 the first
                            // 8192-byte chunk moves it from 0 to 4, so 4 is reported; long
                            // arithmetic keeps size * 100 from overflowing.
                            int oldCount = (int) (mDownloadingSize * 100 / mContentLength);
                            mDownloadingSize += length;
                            int newCount = (int) (mDownloadingSize * 100 / mContentLength);
                            if (oldCount != newCount && mListener != null) {
                                mListener.onProgressUpdate(newCount);
                            }
                        }
                    }
                    out.flush();
                    if (mListener != null) {
                        // 100 is always reported before success, even when the length was unknown.
                        mListener.onProgressUpdate(100);
                        mListener.onSaveSuccess(file);
                    }
                }
            } catch (Exception e) {
                exceptionOccured = e;
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                    if (urlConn != null) {
                        urlConn.disconnect();
                    }
                    // After the streams and connection are closed, the busy flag is cleared for
                    // both success and failure.
                    mListener.onProcessEnd();
                } catch (IOException e) {

                }
            }
            // Failure is reported only after cleanup, with the file but without the exception; on
            // success fail is false and no exception was recorded, so nothing more happens.
            if (fail || exceptionOccured != null) {
                mListener.onSaveFailed(file, null);
            }
        }


        /**
         * Reports failure with no file and drops the listener so no later callback reaches it.
         */
        private void fail(Exception e) {
            if (mListener != null) {
                mListener.onSaveFailed(null, e);
            }
            mListener = null;
        }

    }



    /**
     * A HorizontalScrollView that renders an Adapter into its single child ViewGroup and rebuilds
     * it when the adapter's data changes.
     */
    private class TXHorizontalPickerView extends HorizontalScrollView {
        private Adapter adapter;
        private DataSetObserver observer;

        public TXHorizontalPickerView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            initialize();
        }

        public TXHorizontalPickerView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initialize();
        }

        public TXHorizontalPickerView(Context context) {
            super(context);
            initialize();
        }

        /**
         * The observer is moved from the old adapter to the new one so changes in the old one no
         * longer redraw this view; the new adapter must not be null.
         */
        public void setAdapter(Adapter adapter) {
            if (this.adapter != null) {
                this.adapter.unregisterDataSetObserver(observer);
            }

            this.adapter = adapter;
            this.adapter.registerDataSetObserver(observer);

            updateAdapter();
        }

        private void updateAdapter() {
            ViewGroup scroll = (ViewGroup) this.getChildAt(0);
            scroll.removeAllViews();

            for (int i = 0; i < adapter.getCount(); i++) {
                scroll.addView(adapter.getView(i, null, scroll));
            }
        }

        /**
         * Every constructor calls this, so the observer exists before setAdapter registers it.
         */
        void initialize() {
              observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    updateAdapter();
                }

                @Override
                public void onInvalidated() {
                    super.onInvalidated();
                    ViewGroup scroll = (ViewGroup) TXHorizontalPickerView.this.getChildAt(0);
                    scroll.removeAllViews();
                }
            };

        }

        /**
         * Simulates a tap on the item at pos, which must lie within the current item count.
         */
        public void setClicked(int pos) {
            ViewGroup scroll = (ViewGroup) this.getChildAt(0);
            View view = scroll.getChildAt(pos);
            view.performClick();
        }
    }


}
