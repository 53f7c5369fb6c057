package com.fenvolix.common.base;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * A simple {@link AppGlideModule} implementation.
 */
@GlideModule
public class MyAppGlideModule extends AppGlideModule {

}
