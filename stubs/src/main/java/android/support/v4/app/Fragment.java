// Exists only so javac can resolve the served AndPermission 2.0.0-rc4 overload AndPermission.with(android.support.v4.app.Fragment); nothing calls it.
package android.support.v4.app;

public class Fragment {
}
