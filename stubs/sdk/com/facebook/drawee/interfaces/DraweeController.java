// Stand-in for Fresco's DraweeController (outside SDK, no registry serves it): what a
// SimpleDraweeView shows; here always an AbstractDraweeController holding an image request.
package com.facebook.drawee.interfaces;

public interface DraweeController {
}
