// Stand-in for QQ connect's UiError (outside SDK, no registry serves it): a login error; the
// stand-in login never fails, so it is only the listener's parameter type.
package com.tencent.tauth;

public class UiError {
}
