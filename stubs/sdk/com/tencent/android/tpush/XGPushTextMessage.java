// Stand-in for Tencent XG push's XGPushTextMessage (outside SDK, no registry serves it): a
// delivered message, read from the push broadcast by XGPushBaseReceiver.
package com.tencent.android.tpush;

public class XGPushTextMessage {
    private final String title;
    private final String content;
    private final String customContent;

    XGPushTextMessage(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }
}
