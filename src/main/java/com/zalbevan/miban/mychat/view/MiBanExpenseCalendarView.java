/*
 * Declares two IView callbacks: Success receives an ExpenseCalendarRespone, and Fail receives a
 * String message.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.ExpenseCalendarRespone;

/**
 * 消费日历管理类
 */
public interface MiBanExpenseCalendarView extends IView {

    void Success(ExpenseCalendarRespone data);

    void Fail(String msg);

}
