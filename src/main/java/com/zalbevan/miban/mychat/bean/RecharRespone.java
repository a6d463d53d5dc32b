/*
 * Holds a balance, an int flag and a list of Listdata purchase options, each Listdata optionally
 * carrying an Ext with extra display values. Data moves only through setters and getters:
 * RecharRespone holds the list reference, each Listdata holds one Ext reference, and no method
 * checks or copies them. Ext and Listdata are non-static inner classes, so each instance keeps a
 * hidden reference to an enclosing RecharRespone.
 */
package com.zalbevan.miban.mychat.bean;

import java.util.List;

public class RecharRespone {
     private int balance;
    private int is_bind;
     /**
      * Null until setList runs, and the same list object is stored and returned, so the caller
      * must tell a missing list apart from an empty one.
      */
     private List<Listdata> list;

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getBalance() {
        return balance;
    }

    public void setList(List<Listdata> list) {
        this.list = list;
    }

    public List<Listdata> getList() {
        return list;
    }

    public int getIs_bind() {
        return is_bind;
    }

    public void setIs_bind(int is_bind) {
        this.is_bind = is_bind;
    }

    public class Ext {
         private String desc;
         private int color;
         private int limit_time;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getLimit_time() {
            return limit_time;
        }

        public void setLimit_time(int limit_time) {
            this.limit_time = limit_time;
        }
    }

    public class Listdata {
         private int goods_num;
         /**
          * Unlike goods_type in PayRespone.Pay_info, this one is a String, so a value cannot move
          * between the two without converting.
          */
         private String goods_type;
         private String order_desc;
        private int  pid;
        private int order_amount;
         /**
          * May be null when no extra data was set; getExt returns it as is, so check it before
          * reading desc, color or limit_time.
          */
         private Ext ext;
         private int num;
         /**
          * The only double here while order_amount is an int, so the two amounts carry different
          * precision and a comparison must convert one side.
          */
         private double discount_amount;
         private String msg; //购买金币时的提示
         private String act_msg;//购买金币后的提示

        public String getAct_msg() {
            return act_msg;
        }

        public void setAct_msg(String act_msg) {
            this.act_msg = act_msg;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public double getDiscount_amount() {
            return discount_amount;
        }

        public void setDiscount_amount(double discount_amount) {
            this.discount_amount = discount_amount;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getOrder_desc() {
            return order_desc;
        }

        public void setOrder_desc(String order_desc) {
            this.order_desc = order_desc;
        }

        public Ext getExt() {
            return ext;
        }

        public void setExt(Ext ext) {
            this.ext = ext;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public int getPid() {
            return pid;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setOrder_amount(int order_amount) {
            this.order_amount = order_amount;
        }

        public int getOrder_amount() {
            return order_amount;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public int getGoods_num() {
            return goods_num;
        }
    }
}
