/*
 * Builds the rows of the feedback history list from FeedBackHistoryActivity's replies. Each
 * getView call inflates a fresh row and formats the reply time. It shows the text or the loaded
 * image depending on content_type, and picks the avatar according to who wrote the reply. The item
 * id is the position itself.
 */
package com.evberex.wine.activity;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberex.wine.R;
import com.evberex.wine.util.StringUtils;
import com.umeng.fb.image.ImageLoader;
import com.umeng.fb.model.Reply;
import com.umeng.fb.util.ImagePathUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class FeedBackHistoryAdapter extends BaseAdapter {

    final FeedBackHistoryActivity activity;

    FeedBackHistoryAdapter(FeedBackHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count, the items and the rows all read activity.replies directly, so the adapter
        // reflects changes to that list after notifyDataSetChanged.
        return activity.replies.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Reply reply = activity.replies.get(position);
        View itemView = LayoutInflater.from(activity).inflate(
                R.layout.fb_his_item, null);
        TextView contentView = (TextView) itemView.findViewById(R.id.tv_content);
        TextView dataView = (TextView) itemView.findViewById(R.id.tv_data);
        SimpleDraweeView avatar = (SimpleDraweeView) itemView.findViewById(R.id.iv_avatar);
        ImageView feedBackImage = (ImageView) itemView.findViewById(R.id.iv_fb);
        // created_at is taken as milliseconds since the epoch.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(reply.created_at);
        if (calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) { // 如果是今年创建的Feedback，时间日期不显示年份
            // SimpleDateFormat formats with the device's default locale and time zone.
            dataView.setText(new SimpleDateFormat("MM-dd HH:mm")
                    .format(calendar.getTime()));
        } else {
            dataView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm")
                    .format(calendar.getTime()));
        }
        // A row whose content_type matches neither value keeps the layout's default visibility for both
        // views.
        if ("text_reply".equals(reply.content_type)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(reply.content);
            feedBackImage.setVisibility(View.GONE);
        } else if ("image_reply".equals(reply.content_type)) {
            contentView.setVisibility(View.INVISIBLE);
            // The image is looked up by reply_id, with the screen's short side passed as the size
            // argument. The text view is left INVISIBLE rather than GONE, so it still takes up
            // layout space.
            ImageLoader.getInstance().loadBitmap(ImagePathUtils.getImagePathByReplyId(activity, reply.reply_id), feedBackImage, activity.getScreenShortSide(activity));
        }
        // For a dev_reply the text is set whatever content_type is, so a hidden text view still gets the content.
        if ("dev_reply".equals(reply.type)) {
            // Developer replies use the activity's shared avatarBitmap.
            avatar.setImageBitmap(activity.avatarBitmap);
            contentView.setText(reply.content);
        } else {
            // User replies show the account's avatar when the user is logged in and the avatar
            // address is not empty, and the default avatar in every other case.
            if (activity.accountInfo.isLoggedIn()) {
                if (!StringUtils.isEmpty(activity.accountInfo.getAvatar())) {
                    avatar.setImageURI(Uri.parse(activity.accountInfo.getAvatar()));
                } else {
                    avatar.setImageResource(R.drawable.default_avatar);
                }
            } else {
                avatar.setImageResource(R.drawable.default_avatar);
            }
        }
        return itemView;
    }

}
