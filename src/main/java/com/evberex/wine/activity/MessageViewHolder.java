/*
 * Holds the views of one message_item row, found by id once when the row is inflated, so binding
 * only sets values. MessageRecyclerAdapter fills them for each notice, and a field is null if the
 * layout lacks its id.
 */
package com.evberex.wine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberex.wine.R;

class MessageViewHolder extends RecyclerView.ViewHolder{

	TextView timeText;
	TextView typeText;
	TextView wineCNameText;
    TextView wineENameText;
    TextView price1Text;
	TextView price2Text;
    TextView wineLeftText;
    SimpleDraweeView wineImage;

	/**
	 * Only its parent is used, as the row's click target carrying the Notice tag.
	 */
	View detailLayout;
	
	/**
	 * Description line, which the adapter shows only for notice type 1.
	 */
	TextView descText;
	 final MessageActivity activity;

     public MessageViewHolder(MessageActivity activity, View view) {
		super(view);
		this.activity = activity;
		this.typeText = (TextView)view.findViewById(R.id.type_text);
		this.wineCNameText = (TextView)view.findViewById(R.id.tvOrderWineCName);
		this.wineENameText = (TextView)view.findViewById(R.id.tvOrderWineEName);
		this.price1Text = (TextView)view.findViewById(R.id.price1);
		this.price2Text = (TextView)view.findViewById(R.id.price2);
		this.wineLeftText = (TextView)view.findViewById(R.id.tvWineLeft);
		// The image view is declared with the type SimpleDraweeView, and the same view is used for setImageURI
		// in bindItemView.
		this.wineImage = (SimpleDraweeView)view.findViewById(R.id.sdvOrderWineImg);
		this.detailLayout = (View)view.findViewById(R.id.detail_layout);
		this.descText = (TextView)view.findViewById(R.id.desc);
		this.timeText = (TextView)view.findViewById(R.id.time_text);
	}
}
