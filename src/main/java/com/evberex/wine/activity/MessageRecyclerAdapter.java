/*
 * Binds rows of the message list from activity.messages, the list MessageLoadTask refreshes, and
 * inflates message_item rows held in MessageViewHolder. Each row's clickable container gets the
 * Notice as its tag and the activity's click listener. The notice type decides which text and
 * price views are shown.
 */
package com.evberex.wine.activity;

import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evberex.wine.R;
import com.evberex.wine.model.Notice;
import com.evberex.wine.util.StringUtils;

class MessageRecyclerAdapter extends RecyclerView.Adapter<MessageViewHolder> {

	 final MessageActivity activity;

     MessageRecyclerAdapter(MessageActivity activity) {
         this.activity = activity;
     }

	@Override
	public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateItemView(parent, viewType);
	}

	@Override
	public void onBindViewHolder(MessageViewHolder holder, int position) {
		bindItemView(holder, position);
	}

	public MessageViewHolder inflateItemView(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the item view itself; parent is passed
		// only to resolve layout params.
		View view = LayoutInflater.from(activity).inflate(
				R.layout.message_item, parent, false);
		return new MessageViewHolder(activity, view);
	}

	public void bindItemView(MessageViewHolder holder, int position) {
		Notice n = (Notice) activity.messages.get(position);
		holder.timeText.setText(StringUtils.formatTime(n.getTimeStamp()));
		holder.typeText.setText(n.getMessage());
		holder.wineCNameText.setText(n.getCnName());
		holder.wineENameText.setText(n.getEnName());
        holder.wineImage.setImageURI(Uri.parse(n.getImgUrl()));
		holder.price1Text.setText(activity.getString(R.string.rmb)
				+ n.getSalePrice());
		holder.price2Text.setText(activity.getString(R.string.rmb)
				+ n.getCollectPrice());
		// ORs strike-through into the flags so the collect price shows crossed out; repeating it
		// on a reused row changes nothing. After this, the detail layout's parent gets the Notice
		// as tag plus activity.clickListener, so a click hands the listener this row's data.
		holder.price2Text.getPaint().setFlags(holder.price2Text.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		((View) holder.detailLayout.getParent()).setTag(n);
		((View) holder.detailLayout.getParent())
				.setOnClickListener(activity.clickListener);
        // descText and wineLeftText both carry the description; the switch below decides which one
        // is visible.
        holder.descText.setText(n.getDesc());
        holder.wineLeftText.setText(n.getDesc());
        // Holders are reused across types, so the English name and the single-line name are
        // restored before the switch, because types 11, 12, 100 and unknown types hide the English
        // name and allow two lines.
        holder.wineENameText.setVisibility(View.VISIBLE);
        holder.wineCNameText.setLines(1);
        // Type 1 shows the description, sale price and struck price; type 2 the sale price with
        // the wineLeft text; type 3 the sale price only; types 5 and 6 put the description in the
        // name line and hide prices and extra text.
        switch (n.getType()) {
            case 1:
                holder.descText.setVisibility(View.VISIBLE);
                holder.price1Text.setVisibility(View.VISIBLE);
                holder.price2Text.setVisibility(View.VISIBLE);
                holder.wineLeftText.setVisibility(View.GONE);
                break;
            case 2:
                holder.descText.setVisibility(View.GONE);
                holder.price1Text.setVisibility(View.VISIBLE);
                holder.price2Text.setVisibility(View.GONE);
                holder.wineLeftText.setVisibility(View.VISIBLE);

                break;
            case 3:
                holder.descText.setVisibility(View.GONE);
                holder.price1Text.setVisibility(View.VISIBLE);
                holder.price2Text.setVisibility(View.GONE);
                holder.wineLeftText.setVisibility(View.GONE);

                break;
            case 4:
                break;
            case 5:
                holder.wineCNameText.setText(n.getDesc());
                holder.price1Text.setVisibility(View.GONE);
                holder.price2Text.setVisibility(View.GONE);
                holder.descText.setVisibility(View.GONE);
                holder.wineLeftText.setVisibility(View.GONE);
                break;
            case 6:
                holder.wineCNameText.setText(n.getDesc());
                holder.descText.setVisibility(View.GONE);
                holder.price1Text.setVisibility(View.GONE);
                holder.price2Text.setVisibility(View.GONE);
                holder.wineLeftText.setVisibility(View.GONE);
                break;
            // Text-only notices: the description fills the name line over two lines and every
            // price and secondary text is hidden; unknown types are shown the same way.
            case 11:case 12:case 100:
                holder.price1Text.setVisibility(View.GONE);
                holder.price2Text.setVisibility(View.GONE);
                holder.wineLeftText.setVisibility(View.GONE);
                holder.descText.setVisibility(View.GONE);
                holder.wineENameText.setVisibility(View.GONE);
                holder.wineCNameText.setText(n.getDesc());
                holder.wineCNameText.setLines(2);
                holder.wineCNameText.setVisibility(View.VISIBLE);
                break;
            default:
                holder.price1Text.setVisibility(View.GONE);
                holder.price2Text.setVisibility(View.GONE);
                holder.wineLeftText.setVisibility(View.GONE);
                holder.descText.setVisibility(View.GONE);
                holder.wineENameText.setVisibility(View.GONE);
                holder.wineCNameText.setText(n.getDesc());
                holder.wineCNameText.setLines(2);
                holder.wineCNameText.setVisibility(View.VISIBLE);
                break;
		}
	}

	@Override
	public int getItemCount() {
		// Reads the shared list live, so it must only change on the main thread and be followed by
		// a notify call, as MessageLoadTask does in onPostExecute.
		return activity.messages.size();
	}
}
