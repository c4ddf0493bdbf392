// Stand-in for Umeng feedback's SyncListener (outside SDK, no registry serves it): told after a
// conversation sync which developer replies arrived and which user replies were sent.
package com.umeng.fb;

import com.umeng.fb.model.Reply;

import java.util.List;

public interface SyncListener {
    void onReceiveDevReply(List<Reply> devReplies);

    void onSendUserReply(List<Reply> userReplies);
}
