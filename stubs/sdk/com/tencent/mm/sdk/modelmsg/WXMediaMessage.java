// Stand-in for the WeChat SDK's WXMediaMessage (outside SDK, no registry serves it): the shared
// message: title, description, thumbnail and the shared object.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public interface IMediaObject {
    }
}
