/*
 * Activity lifecycle stages that LifecycleMonitor handlers are registered under.
 */
package com.zalbevan.miban.mychat.app

enum class LifecycleEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
