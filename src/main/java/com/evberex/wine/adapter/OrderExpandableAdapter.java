/*
 * Shows a list of orders in an expandable list: each OrderGroup is one group, its OrderParent
 * drives the header, and its OrderItem children fill the rows below. getGroupView picks the
 * header's title and icon from the order status. getChildView fills one product row and, from the
 * same status, decides which action buttons appear. The action listeners call back into
 * deleteOrder, cancelOrder and buyAgain, which start background tasks; the cancel and delete tasks
 * share this adapter's orders list, progressDialog and listener, change the list in place, and
 * then notify the view.
 */
package com.evberex.wine.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberex.wine.LoadingDialog;
import com.evberex.wine.R;
import com.evberex.wine.model.OrderGroup;
import com.evberex.wine.model.OrderItem;
import com.evberex.wine.model.OrderParent;

import java.util.List;

public class OrderExpandableAdapter extends BaseExpandableListAdapter {
    Context context;
    /**
     * The list is kept by reference, not copied. DeleteOrderTask clears and refills this same list
     * and CancelOrderTask changes an order's status inside it, so the caller's list changes too.
     */
    List<OrderGroup> orders;
    /**
     * The first cancel or delete task creates this dialog and later ones reuse it, so overlapping
     * tasks show and dismiss the same dialog.
     */
    LoadingDialog progressDialog = null;
    /**
     * The cancel and delete tasks call this after an "ok" reply, so setListener needs to run
     * before either task can finish.
     */
    public OrdersLoadListener listener;
    public OrderExpandableAdapter(Context context, List<OrderGroup> orders){
        this.context = context;
        this.orders = orders;
    }
    public void setListener(OrdersLoadListener listener){
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return orders.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with no children shows only its header, and its totals row never appears,
        // because that row is drawn only on the last child.
        return orders.get(groupPosition).getOrderChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return orders.get(groupPosition).getOrderParent();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return orders.get(groupPosition).getOrderChildren().get(childPosition);
    }

    /**
     * Ids are just positions, which shift when DeleteOrderTask removes a group; hasStableIds
     * returns false to match.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return (long)groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return (long)childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * A header view is inflated and its views looked up only when none is recycled; otherwise the
     * holder comes from the view's tag.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        OrderItemHolder holder;
        if (convertView == null){
            // The view is inflated without a parent, so the layout root's own layout parameters
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.parent_expand_order, null);
            holder = new OrderItemHolder();
            holder.container = (RelativeLayout) convertView.findViewById(R.id.layoutExpandParent);
            holder.image = (ImageView) convertView.findViewById(R.id.ivOrderStatusIcon);
            holder.title = (TextView) convertView.findViewById(R.id.tVOrderStatus);
            holder.subtitle = (TextView) convertView.findViewById(R.id.tvOrderTime);
            convertView.setTag(holder);
        }else{
            holder = (OrderItemHolder) convertView.getTag();
        }
        // Status ranges: 51 or 52 means closed, 1 means awaiting payment, 6 to 20 means paid but
        // not shipped, and 21 to 50 means shipped. Within the shipped range, 31 means the deal is
        // complete. Other values clear both title and icon.
        int orderStatus = orders.get(groupPosition).getOrderParent().getOrderStatus();
        if (orderStatus == 51 || orderStatus == 52){
            holder.title.setText("交易关闭");
            holder.image.setImageResource(R.drawable.close_order_icon);
        }else if (orderStatus == 1){
            holder.title.setText("等待付款");
            holder.image.setImageResource(R.drawable.wait_for_pay_icon);
        }else if (orderStatus >= 6 && orderStatus <= 20){
            holder.title.setText("已付款未发货");
            holder.image.setImageResource(R.drawable.hanent_deliver_goods);
        }else if (orderStatus >= 21 && orderStatus <= 50){
            holder.title.setText(orderStatus == 31 ? "交易成功" : "已发货");
            holder.image.setImageResource(orderStatus == 31 ? R.drawable.order_deal : R.drawable.send_good_icon);
        }else{
            holder.title.setText("");
            holder.image.setImageDrawable(null);
        }
        // A new listener is set on every bind, so a recycled header opens the order now at this
        // position and passes its current status.
        holder.container.setOnClickListener(new OrderDetailClickListener(this, groupPosition, orderStatus));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parentView) {
        OrderChildHolder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.child_expand_order, null);
            holder = new OrderChildHolder();
            holder.wineImage = (SimpleDraweeView) convertView.findViewById(R.id.sdvOrderWineImg);
            holder.goodStatus = (TextView) convertView.findViewById(R.id.tvGoodStatus);
            holder.cnName = (TextView) convertView.findViewById(R.id.tvOrderWineCName);
            holder.enName = (TextView) convertView.findViewById(R.id.tvOrderWineEName);
            holder.type = (TextView) convertView.findViewById(R.id.tvOrderWindType);
            holder.price = (TextView) convertView.findViewById(R.id.tvOrderWinePrice);
            holder.count = (TextView) convertView.findViewById(R.id.tvOrderWineCount);
            holder.totalPrice = (TextView) convertView.findViewById(R.id.tvOrderTotalPrice);
            holder.totalCount = (TextView) convertView.findViewById(R.id.tvOrderTotalCount);
            holder.freight = (TextView) convertView.findViewById(R.id.tvOrderFreight);
            holder.contactUs = (TextView) convertView.findViewById(R.id.tvOrderContactUs);
            holder.cancel = (TextView) convertView.findViewById(R.id.tvOrderCancle);
            holder.pay = (TextView) convertView.findViewById(R.id.tvOrderPay);
            holder.logistics = (TextView) convertView.findViewById(R.id.tvOrderLogistics);
            holder.buyAgain = (TextView) convertView.findViewById(R.id.tvOrderBuyAgain);
            holder.delete = (TextView) convertView.findViewById(R.id.tvOrderDelete);
            holder.orderGroupLayout = (LinearLayout) convertView.findViewById(R.id.layoutOrderGroup);
            holder.childLayout = (LinearLayout) convertView.findViewById(R.id.layoutChild);
            convertView.setTag(holder);
        }else{
            holder = (OrderChildHolder) convertView.getTag();
        }
        // Each row shows one product. The totals below it come from the parent order and are the
        // same for every row of that order.
        OrderItem childItem = (OrderItem)orders.get(groupPosition).getOrderChildren().get(childPosition);
        OrderParent parent = orders.get(groupPosition).getOrderParent();
        holder.childLayout.setOnClickListener(new OrderDetailClickListener(this, groupPosition, parent.getOrderStatus()));
        holder.wineImage.setImageURI(Uri.parse(childItem.getImg()));
        holder.cnName.setText(childItem.getCnName());
        holder.enName.setText(childItem.getEnName());
        holder.type.setText("类型:" + childItem.getVolume() + "ml");
        holder.price.setText(context.getString(R.string.rmb) + childItem.getSalePrice());
        holder.count.setText(String.valueOf("x" + childItem.getProductNumber()));
        holder.totalCount.setText("共" + parent.getProductNums() + "件");
        holder.totalPrice.setText(parent.getOrderMoney() + context.getString(R.string.yuan));
        holder.freight.setText("含运费" + parent.getShippingFee() + context.getString(R.string.yuan));
        // An alpha of 127 out of 255 makes the badge background about half transparent, and
        // bringToFront keeps the badge above the image.
        holder.goodStatus.getBackground().setAlpha(127);
        holder.goodStatus.bringToFront();
        // The badge is shown when the item's quantity is zero or less, and hidden otherwise.
        if (childItem.getQuantity() > 0){
            holder.goodStatus.setVisibility(View.GONE);
        }else{
            holder.goodStatus.setVisibility(View.VISIBLE);
        }
        // Each button's visibility is set in every branch below, so a recycled row never keeps
        // buttons from another order. For status 31, contact and buy-again show; for 25, contact
        // and logistics; for 1, only cancel and pay; for 51 or 52, only delete.
        int orderState = parent.getOrderStatus();
        if (orderState == 51 || orderState == 52){
            holder.contactUs.setVisibility(View.GONE);
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setOnClickListener(new DeleteOrderClickListener(this, parent.getId()));
        }else if (orderState >= 6 && orderState <= 50 ){
            holder.contactUs.setVisibility(View.VISIBLE);
            holder.contactUs.setOnClickListener(new ContactServiceClickListener(this));
            holder.delete.setVisibility(View.GONE);
        }else{
            holder.contactUs.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
        }
        if (orderState == 1){
            holder.contactUs.setVisibility(View.GONE);
            holder.cancel.setVisibility(View.VISIBLE);
            holder.cancel.setOnClickListener(new CancelOrderClickListener(this, groupPosition, childPosition));
            holder.pay.setVisibility(View.VISIBLE);
            holder.pay.setOnClickListener(new PayClickListener(this, groupPosition, childPosition));
        }else{
            holder.pay.setVisibility(View.GONE);
            holder.cancel.setVisibility(View.GONE);
        }
        // Buy-again starts hidden, and the branch below shows it only for status 31.
        holder.buyAgain.setVisibility(View.GONE);
        if (orderState >= 21 && orderState <= 50){
            holder.logistics.setVisibility(orderState == 31 ? View.GONE : View.VISIBLE);
            // The logistics and buy-again listeners are attached for every status from 21 to 50,
            // even when their button is hidden.
            holder.logistics.setOnClickListener(new LogisticsClickListener(this, parent.getId()));
            holder.buyAgain.setVisibility(orderState == 31 ? View.VISIBLE : View.GONE);
            holder.buyAgain.setOnClickListener(new BuyAgainClickListener(this, groupPosition, childPosition));
        }else{
            holder.logistics.setVisibility(View.GONE);
        }
        // Only the last row of an order shows the totals and action bar; for example, with three
        // products, childPosition 2 plus one matches size 3.
        if (orders.get(groupPosition).getOrderChildren().size() == childPosition + 1){
            holder.orderGroupLayout.setVisibility(View.VISIBLE);
        }else{
            holder.orderGroupLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver child clicks.
        return true;
    }
    /**
     * Each call starts a new task on the shared thread pool, so several orders can be handled at
     * once; cancel and delete tasks all use the one progressDialog.
     */
    void deleteOrder(String orderId){
        new DeleteOrderTask(this, orderId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    /**
     * The task gets the group position and cancels the whole order, reading its id from the list
     * when the request runs.
     */
    final void cancelOrder(int groupPosition, int childPosition){
        new CancelOrderTask(this, groupPosition).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    final void buyAgain(int groupPosition, int childPosition){
        new BuyAgainTask(this, groupPosition).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
