/*
 * Holds one integer switch, position_switch, which reads as 0 until something assigns it.
 */
package com.zalbevan.miban.mychat.bean;

public class LocationStatusModel {

    private int position_switch;

    public int getPosition_switch() {
        return position_switch;
    }

    public void setPosition_switch(int position_switch) {
        this.position_switch = position_switch;
    }
}
