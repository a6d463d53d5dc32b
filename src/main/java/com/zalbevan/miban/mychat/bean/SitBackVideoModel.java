/*
 * Holds the values of one video session response as ints plus a long timestamp, all read and
 * written by bare accessors with no checks. Four of its int fields match SitBackVideoTicketModel's
 * by name and type, but nothing here copies values between the two.
 */
package com.zalbevan.miban.mychat.bean;

public class SitBackVideoModel {

    private int code;//: 1, 1-显示要实名验证，2-显示要绑定QQ，3-显示要绑定微信，4-实名状态有待审，5-显示兑换时间，6-兑换过期时间，7-兑换完成不显示入口
    private int ticket_second;//观看分钟
    private int super_ticket_num;//露出几帧
    /**
     * The explicit 0 equals the default for a long, so an unset stamp reads as 0 either way; the
     * class does not say what unit it uses.
     */
    private long startStamp = 0;
    private int ticket_num; //判定是否有观看券
    private int matching_type; //匹配类型 1：正常 2：优先匹配

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getTicket_second() {
        return ticket_second;
    }

    public void setTicket_second(int ticket_second) {
        this.ticket_second = ticket_second;
    }

    public int getSuper_ticket_num() {
        return super_ticket_num;
    }

    public void setSuper_ticket_num(int super_ticket_num) {
        this.super_ticket_num = super_ticket_num;
    }

    public long getStartStamp() {
        return startStamp;
    }

    public void setStartStamp(long startStamp) {
        this.startStamp = startStamp;
    }

    public int getTicket_num() {
        return ticket_num;
    }

    public void setTicket_num(int ticket_num) {
        this.ticket_num = ticket_num;
    }

    public int getMatching_type() {
        return matching_type;
    }

    public void setMatching_type(int matching_type) {
        this.matching_type = matching_type;
    }
}
