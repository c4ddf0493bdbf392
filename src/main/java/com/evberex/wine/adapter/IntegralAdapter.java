/*
 * Lists point-change records under sticky section headers. Each row shows a signed amount, a day
 * label with its weekday, a description and a month label, and the divider is hidden on the last
 * row. Header views get the same month label, computed from the row's ctime. The year and month
 * behind the current-month label are read once when the adapter is built, while isToday checks the
 * clock on every call. ctime is expected in yyyy-MM-dd form, because both the date parser and the
 * fixed substrings rely on it.
 */
package com.evberex.wine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evberex.wine.R;
import com.evberex.wine.model.IntegralBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class IntegralAdapter extends RecyclerView.Adapter implements com.stickyheader.decoration.StickyHeaderAdapter {
    private List<IntegralBean> integrals;
    private Context context;
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    private Calendar calendar = Calendar.getInstance();
    /**
     * Index 0 is blank because Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so
     * that value indexes this array directly.
     */
    static String[] WEEK_NAMES = {
            "", "周日", "周一", "周二", "周三", "周四", "周五", "周六"
    };

    public IntegralAdapter(Context context, List<IntegralBean> list) {
        this.context = context;
        this.integrals = list;

        currentYear = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based; adding 1 makes them comparable with the two-digit month
        // parsed from ctime.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((IntegralViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return integrals.size();
    }

    @Override
    public long getHeaderId(int position) {
        // Header ids come from the bean's header value, while the header text itself is computed
        // from ctime in bindHeaderHolder.
        return integrals.get(position).getHeader();
    }

    public IntegralViewHolder createItemHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.item_integral_layout, parent, false);
        return new IntegralViewHolder(this, view);
    }

    boolean isToday(Calendar calendar) {
        Calendar instance = Calendar.getInstance();
        if(calendar.get(Calendar.YEAR) == instance.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == instance.get(Calendar.MONTH)
                && calendar.get(Calendar.DAY_OF_MONTH) == instance.get(Calendar.DAY_OF_MONTH)) {
            return true;
        } else {
            return false;
        }
    }

    public void bindItemHolder(IntegralViewHolder holder, int position) {
        IntegralBean bean = integrals.get(position);

        // Type 1 gives +, type 2 gives -, and any other type keeps the default +.
        String symbol = "+";
        int type = bean.getType();
        if (type == 1) {
            symbol = "+";
        } else if (type == 2) {
            symbol = "-";
        }

        holder.integralView.setText(symbol + bean.getQuantity() + "分");

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // If parsing fails, the calendar keeps the current time, so the row is labelled as today
        // with today's weekday.
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = simpleDateFormat.parse(bean.getCtime());
            calendar.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        if(isToday(calendar)) {
            holder.dataView.setText("今天 " + WEEK_NAMES[dayOfWeek]);
        } else {
            // Cutting after the first '-' drops the year and leaves the MM-dd part of ctime.
            holder.dataView.setText(bean.getCtime().substring(bean.getCtime().indexOf('-') + 1) + " " + WEEK_NAMES[dayOfWeek]);
        }
        holder.detailView.setText(bean.getDesc());

        String mDate = integrals.get(position).getCtime();
        // Same year and month gives the this-month label. Same year only gives the month number
        // with a month suffix; for example, month text 07 parses to 7. Any other year shows both
        // the year and the month.
        if(Integer.parseInt(mDate.substring(0,4)) == currentYear && Integer.parseInt(mDate.substring(5,7)) == currentMonth){
            holder.headerView.setText("本月");
        } else if(Integer.parseInt(mDate.substring(0,4)) == currentYear) {
            holder.headerView.setText(Integer.parseInt(mDate.substring(5,7)) + "月");
        } else {
            holder.headerView.setText(Integer.parseInt(mDate.substring(0,4))+"年"+Integer.parseInt(mDate.substring(5,7))+"月");
        }

        int listSize = getItemCount();
        if (position == listSize - 1) {
            // INVISIBLE hides the last divider but keeps its space in the layout.
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    // Item 头部
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeaderHolder((IntegralHeaderViewHolder)holder, position);
    }

    public IntegralHeaderViewHolder createHeaderHolder(ViewGroup parent ){
        View view = LayoutInflater.from(context).inflate(R.layout.item_integral_header_layout, parent, false);
        return new IntegralHeaderViewHolder(this, view);
    }

    public void bindHeaderHolder(IntegralHeaderViewHolder holder, int position){
        // Uses the same three-way year and month rule as the row header text in bindItemHolder, so
        // the sticky header matches its rows.
        String mDate = integrals.get(position).getCtime();
        if(Integer.parseInt(mDate.substring(0,4)) == currentYear && Integer.parseInt(mDate.substring(5,7)) == currentMonth){
            holder.titleView.setText("本月");
        } else if(Integer.parseInt(mDate.substring(0,4)) == currentYear) {
            holder.titleView.setText(Integer.parseInt(mDate.substring(5,7))+"月");
        } else {
            holder.titleView.setText(Integer.parseInt(mDate.substring(0,4))+"年"+Integer.parseInt(mDate.substring(5,7))+"月");
        }
    }
}
