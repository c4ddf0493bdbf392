/*
 * Opens a message's target when its row is tapped, choosing the route by the Notice type stored in
 * the view's tag.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evberex.wine.config.AppRouter;
import com.evberex.wine.model.Notice;
import com.evberex.wine.util.StringUtils;

class MessageItemClickListener implements View.OnClickListener {

     final MessageActivity activity;

     MessageItemClickListener(MessageActivity activity) {
         this.activity = activity;
     }

    @Override
    public void onClick(View view) {
        // The tag is set on each row by MessageRecyclerAdapter.bindItemView.
        Notice n = (Notice) view.getTag();
        String url = n.getDetailUrl();
        // Types 11 and 12 open FreezeActivity with the notice's detail text and type, without
        // using the URL.
        if(n.getType() == 11 || n.getType() == 12){
            Intent freeze = new Intent(activity, FreezeActivity.class);
            freeze.putExtra("text", n.getDetailInfo());
            freeze.putExtra("type", n.getType());
            activity.startActivity(freeze);
        }else if(n.getType() == 100){
            if(!StringUtils.isEmpty(url)){
                // For type 100 an empty URL does nothing; openWith 1 routes inside the app, and
                // any other value hands the URL to an external viewer through ACTION_VIEW.
                if(n.getOpenWith() == 1){
                    AppRouter.getInstance().navigate(url);
                }else{
                    Intent web = new Intent("android.intent.action.VIEW");
                    web.setData(Uri.parse(url));
                    activity.startActivity(web);
                }
            }
        }else{
            // Every other type routes in-app when a URL is present.
            if(!StringUtils.isEmpty(url))
                AppRouter.getInstance().navigate(url);
        }
    }
}
