// Replacement for com.huantansheng.easyphotos (not served by any registry): only the members this app calls.
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * Receives what the user picked or shot; called only when something was chosen.
 */
public abstract class SelectCallback {
    public abstract void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal);
}
