// Stand-in for PictureSelector 2.x's PhotoView (not served by the registry): tap on the photo.
package com.luck.picture.lib.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are the tap position as fractions of the shown photo's width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
