// Stand-in for lzy NineGridView (not served): ImageInfo, one grid image: its thumbnail and big image urls (set
// through obfuscated a/b) and the on-screen bounds of its cell.
package com.lzy.ninegrid;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    private String thumbnailUrl, bigImageUrl;
    public int imageViewHeight, imageViewWidth, imageViewX, imageViewY;

    public void a(String bigImageUrl) {      // setBigImageUrl
        this.bigImageUrl = bigImageUrl;
    }

    public void b(String thumbnailUrl) {     // setThumbnailUrl
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {         // read by preview.ImagePreviewActivity; the thumbnail stands in
        return bigImageUrl != null ? bigImageUrl : thumbnailUrl;
    }
}
