/*
 * Holds withdrawal limits, a rate, a balance and account details, every one a String set and read
 * through plain accessors. Because cash_min, cash_max, tax_rate and balance are text, a caller
 * must parse them before comparing an amount against the limits, and must handle null when a field
 * was never set; nothing here checks that cash_min is at most cash_max.
 */
package com.zalbevan.miban.mychat.bean;

public class WithdrawParamModel {

    private String tax_rate;
    private String cash_min;
    private String cash_max;
    private String balance;
    private String card_no;
    private String realname;
    private String id_card;
    private String cash_rule_link; //提现规则链接

    public String getCash_rule_link() {
        return cash_rule_link;
    }

    public void setCash_rule_link(String cash_rule_link) {
        this.cash_rule_link = cash_rule_link;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getTax_rate() {
        return tax_rate;
    }

    public void setTax_rate(String tax_rate) {
        this.tax_rate = tax_rate;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getCash_max() {
        return cash_max;
    }

    public void setCash_max(String cash_max) {
        this.cash_max = cash_max;
    }

    public String getCash_min() {
        return cash_min;
    }

    public void setCash_min(String cash_min) {
        this.cash_min = cash_min;
    }
}
