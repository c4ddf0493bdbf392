// Stand-in for QQ connect's IUiListener (outside SDK, no registry serves it): the app's listener
// for the outcome of a QQ login.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
