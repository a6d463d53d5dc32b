// Stand-in for the not-served OpenInstall SDK (com.fm.openinstall): called members only.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppInstallAdapter {

    public abstract void onInstall(AppData appData);
}
