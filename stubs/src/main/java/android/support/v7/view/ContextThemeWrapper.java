// Stand-in for the old support library's ContextThemeWrapper (appcompat-v7), which the served JiaoZiVideoPlayer 6.2.12
// tests a context against when it looks for an AppCompatActivity; no context here is one of these.
package android.support.v7.view;

public class ContextThemeWrapper extends android.content.ContextWrapper {

    public ContextThemeWrapper(android.content.Context base) {
        super(base);
    }
}
