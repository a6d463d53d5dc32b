/*
 * Renders a mixed list of ExpenseCalendarRespone.Info rows. Each item's type picks either a
 * heading layout that shows only the month or an entry layout, and convert fills in the fields
 * that layout holds.
 */
package com.zalbevan.miban.mychat.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.bean.ExpenseCalendarRespone;

public class ExpenseCalendarAdapter extends BaseMultiItemQuickAdapter<ExpenseCalendarRespone.Info, BaseViewHolder> {

    public ExpenseCalendarAdapter() {
        // Starts with no data, so rows must be supplied later through the base adapter's data
        // methods.
        super(null);
        //一般的item布局
        setDefaultViewTypeLayout(R.layout.item_expense_calendar);

        //多种布局注册
        addItemType(1,R.layout.item_expense_calendar_title);
        addItemType(2,R.layout.item_expense_calendar);

    }

    @Override
    protected void convert(BaseViewHolder helper, ExpenseCalendarRespone.Info item) {
        int itemViewType = helper.getItemViewType();

        // Type 1 puts the month into tv_title. Type 2 fills name, time and amount, and getNum()+""
        // turns the amount into text for setText. Any other type leaves the row unbound.
        switch (itemViewType){
            case 1:
                helper.setText(R.id.tv_title,item.getMonth());
                break;
            case 2:
                //一般item 布局的数据使用
                helper.setText(R.id.tv_title,item.getR_name());
                helper.setText(R.id.tv_time,item.getAdd_time());
                helper.setText(R.id.tv_num,item.getNum()+"");
                break;
        }
    }
}
