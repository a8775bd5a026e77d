package com.pelrolio.minecomponent.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.pelrolio.app.base.BaseViewModel;
import com.pelrolio.minecomponent.entity.ObjectCollectEntity;
import com.pelrolio.minecomponent.model.MineCollectSubjectiveModel;

import java.util.ArrayList;

/**
 * The error book's objective questions by law (MineCtbActivity and its pages): loadObjectList
 * fills getObjectList; a failure goes to errorMsg. The export type follows the page shown.
 */
public class MineCollectSubjectiveViewModel extends BaseViewModel<MineCollectSubjectiveModel> {

    /** CTB: the error book's questions; CTB_ST: the small tests' ones. */
    public enum ExportType {
        CTB, CTB_ST
    }

    private static final String OBJECT_LIST = "objectList";

    private ExportType exportType;
    private final MutableLiveData<ArrayList<ObjectCollectEntity>> objectList = new MutableLiveData<>();

    public MineCollectSubjectiveViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected MineCollectSubjectiveModel getModel() {
        return new MineCollectSubjectiveModel();
    }

    public void setExportType(ExportType exportType) {
        this.exportType = exportType;
    }

    public MutableLiveData<ArrayList<ObjectCollectEntity>> getObjectList() {
        return objectList;
    }

    public void loadObjectList(String collectType, boolean xb) {
        model.getObjectList(OBJECT_LIST, collectType, xb ? "1" : "0");
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void success(String type, Object data) {
        if (OBJECT_LIST.equals(type)) {
            objectList.postValue(data == null ? new ArrayList<>() : (ArrayList<ObjectCollectEntity>) data);
        }
    }

    @Override
    protected Boolean failed(String type, String code, String message) {
        return null;
    }
}
