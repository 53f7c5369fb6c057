package com.fenvolix.abroadstudent.event;

/**
 * Posted when a signature has been uploaded; carries the URL of the signature image.
 */
public class SignAEvent {
    private String imgUrl;

    /**
     * The URL is kept as given; nothing checks its form.
     */
    public SignAEvent(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
