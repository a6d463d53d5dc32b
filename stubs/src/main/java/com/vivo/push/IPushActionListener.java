// Stand-in for the not-served vivo push SDK: called members only.
package com.vivo.push;

public interface IPushActionListener {

    void onStateChanged(int state);
}
