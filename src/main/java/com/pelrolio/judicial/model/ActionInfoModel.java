/*
 * Holds no state or behaviour of its own; it only hands the Application to AndroidViewModel.
 */
package com.pelrolio.judicial.model;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.annotation.NonNull;

public class ActionInfoModel extends AndroidViewModel {

    public ActionInfoModel(@NonNull Application application) {
        super(application);
    }
}
