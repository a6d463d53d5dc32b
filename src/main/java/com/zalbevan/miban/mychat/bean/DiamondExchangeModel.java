/*
 * Holds base_income_balance, gold and config as strings, plus an int minDia.
 */
package com.zalbevan.miban.mychat.bean;

public class DiamondExchangeModel {

    private String base_income_balance;
    private String gold;
    private String config;
    /**
     * The only numeric field. The balance and gold strings must be parsed before they can be
     * compared with it, for example "120" against 100.
     */
    private int minDia;





    public String getBase_income_balance() {
        return base_income_balance;
    }

    public void setBase_income_balance(String base_income_balance) {
        this.base_income_balance = base_income_balance;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public int getMinDia() {
        return minDia;
    }

    public void setMinDia(int minDia) {
        this.minDia = minDia;
    }
}
