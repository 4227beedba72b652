/*
 * Base for entities, observable for data binding. toJson runs Checker.check on the object before
 * serialising it with a default Gson.
 */
package com.bl.sdk.entity;

import android.databinding.BaseObservable;

import com.bl.sdk.utils.Checker;
import com.google.gson.Gson;

public class BaseEntity extends BaseObservable {

    public transient String createCause;

    public String toJson() {
        Checker.check(this);
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
