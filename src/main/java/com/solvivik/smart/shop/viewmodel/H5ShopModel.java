/*
 * A view model with no state or calls of its own beyond those of its base class.
 */
package com.solvivik.smart.shop.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.solvivik.smart.base.BaseViewModel;

import org.jetbrains.annotations.NotNull;

public class H5ShopModel extends BaseViewModel {
    public H5ShopModel(@NonNull @NotNull Application application) {
        super(application);


    }
}
