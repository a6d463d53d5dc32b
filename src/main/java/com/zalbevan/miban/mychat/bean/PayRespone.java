/*
 * Holds a payment screen's data as plain mutable state: one Pay_info with order figures, a list of
 * Pay_types entries, and an int flag, each read and written only through its getter and setter
 * with no checks. Pay_types and Pay_info are non-static inner classes, so every instance is tied
 * to an enclosing PayRespone and can only be created from one, as in outer.new Pay_types().
 * Nothing is copied or validated on set, so a caller that keeps the list it passed in shares it
 * with this object.
 */
package com.zalbevan.miban.mychat.bean;

import java.util.List;

public class PayRespone {
    private Pay_info pay_info;
    /**
     * Stays null until setPay_types runs, and the getter hands back the same list reference, so
     * callers must check for null before iterating.
     */
    private List<Pay_types> pay_types;
    private int unfold;

    public int getUnfold() {
        return unfold;
    }

    public void setUnfold(int unfold) {
        this.unfold = unfold;
    }

    public void setPay_info(Pay_info pay_info) {
        this.pay_info = pay_info;
    }

    public Pay_info getPay_info() {
        return pay_info;
    }

    public void setPay_types(List<Pay_types> pay_types) {
        this.pay_types = pay_types;
    }

    public List<Pay_types> getPay_types() {
        return pay_types;
    }

    /**
     * One payment option; every field but name is an int, so an unset number reads as 0 and an
     * unset name as null.
     */
    public class Pay_types {
        private int discount;
        private String name;
        private int pay_type;
        private int recommend;
        private int type;

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public int getRecommend() {
            return recommend;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public class Pay_info {
         private int goods_type;
         private String order_desc;
         /**
          * order_amount and pay_amount are separate ints with no link enforced here, so nothing
          * keeps pay_amount at or below order_amount.
          */
         private int order_amount;
         private int pay_amount;
         private int pid;

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setGoods_type(int goods_type) {
            this.goods_type = goods_type;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public void setOrder_desc(String order_desc) {
            this.order_desc = order_desc;
        }

        public String getOrder_desc() {
            return order_desc;
        }

        public void setOrder_amount(int order_amount) {
            this.order_amount = order_amount;
        }

        public int getOrder_amount() {
            return order_amount;
        }

        public void setPay_amount(int pay_amount) {
            this.pay_amount = pay_amount;
        }

        public int getPay_amount() {
            return pay_amount;
        }
    }
}
