// Stand-in for the old support library's AppCompatActivity (appcompat-v7), which the served JiaoZiVideoPlayer 6.2.12
// tests screens against before going fullscreen. The app's screens are androidx ones, so none is one of these and the
// player falls back to the plain Activity.
package android.support.v7.app;

public class AppCompatActivity extends android.app.Activity {
}
