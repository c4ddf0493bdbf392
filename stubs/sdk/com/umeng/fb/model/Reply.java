// Stand-in for Umeng feedback's Reply (outside SDK, no registry serves it): one message of the
// feedback conversation.
package com.umeng.fb.model;

public class Reply {
    public String content;
    public String reply_id;
    /** dev_reply or user_reply. */
    public String type;
    /** text_reply or image_reply. */
    public String content_type;
    /** Milliseconds since the epoch. */
    public long created_at;
    /** Whether a sync has already handed it on. */
    boolean synced;
}
