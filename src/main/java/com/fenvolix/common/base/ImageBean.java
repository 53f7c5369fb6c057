package com.fenvolix.common.base;

/**
 * One tile of an image list: a picked file (imgPath), or, with an empty path, the "add" tile whose
 * drawable is imgRes.
 */
public class ImageBean extends BaseBean {
    private String imgPath;
    private int imgRes;
    private boolean video;

    /**
     * Only the path is set here; imgRes stays 0 and video false until set.
     */
    public ImageBean(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
