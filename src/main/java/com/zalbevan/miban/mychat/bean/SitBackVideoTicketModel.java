/*
 * Holds four ints set and read through plain accessors with no checks; each reads 0 until set. The
 * same four fields appear in SitBackVideoModel with the same names and types, but nothing in
 * either class links them, so renaming a field in one leaves the other unchanged.
 */
package com.zalbevan.miban.mychat.bean;

public class SitBackVideoTicketModel {

    private int ticket_second;//观看分钟
    private int super_ticket_num;//露出几帧
    private int ticket_num; //判定是否有观看券
    private int matching_type; //匹配类型 1：正常 2：优先匹配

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
