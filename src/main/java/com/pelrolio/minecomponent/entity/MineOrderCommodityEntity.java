/*
 * One order item that can travel between screens as a Parcelable, nested lists included.
 * writeToParcel writes thirteen values and the Parcel constructor reads them in the same order:
 * six strings, the float price, the int count, remarks, the int status, tkStatus, then the service
 * list and the refund list. spKdxxList holds items of this same type, so parceling recurses. Each
 * nested item writes its own fields and lists, and reading rebuilds them through this class's
 * CREATOR. Any added field must be written and read at matching positions, or every later value is
 * read as the wrong one.
 */
package com.pelrolio.minecomponent.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One item of an order: price (dj), count (sl), its order state, its refund state (tkStatus, empty when none), its answer permissions and its refunds (spKdxxList).
 */
public class MineOrderCommodityEntity implements Parcelable {
    private String id;
    private String oid;
    private String tid;
    private String prodId;
    private String prodName;
    private String prodPic;
    /**
     * Kept as a float both in memory and in the Parcel, so the trip between screens changes
     * nothing beyond float precision.
     */
    private float dj;
    private int sl;
    private String remarks;
    /**
     * Defaults to 0 when not set; written and read as an int.
     */
    private int status;
    private String tkStatus;
    /**
     * Parceled with writeTypedList, which also handles null: a null list is written as a marker
     * and createTypedArrayList returns null for it, so null survives the trip rather than turning
     * into an empty list.
     */
    private ArrayList<MineServiceItemEntity> spServiceList;
    /**
     * Items of this same class; the code sets no limit on nesting depth, and each level adds its
     * whole content to the Parcel.
     */
    private ArrayList<MineOrderCommodityEntity> spKdxxList;

    public MineOrderCommodityEntity() {
    }

    protected MineOrderCommodityEntity(Parcel in) {
        id = in.readString();
        oid = in.readString();
        tid = in.readString();
        prodId = in.readString();
        prodName = in.readString();
        prodPic = in.readString();
        dj = in.readFloat();
        sl = in.readInt();
        remarks = in.readString();
        status = in.readInt();
        tkStatus = in.readString();
        // MineServiceItemEntity must provide a CREATOR, since the typed list is rebuilt element by
        // element with it.
        spServiceList = in.createTypedArrayList(MineServiceItemEntity.CREATOR);
        // Uses this class's own CREATOR, which is already set before any instance is unparceled
        // because static fields are initialized when the class loads.
        spKdxxList = in.createTypedArrayList(MineOrderCommodityEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(oid);
        dest.writeString(tid);
        dest.writeString(prodId);
        dest.writeString(prodName);
        dest.writeString(prodPic);
        dest.writeFloat(dj);
        dest.writeInt(sl);
        dest.writeString(remarks);
        dest.writeInt(status);
        dest.writeString(tkStatus);
        // Must come after tkStatus and before spKdxxList to match the read order in the Parcel
        // constructor.
        dest.writeTypedList(spServiceList);
        dest.writeTypedList(spKdxxList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework's entry point for rebuilding items; the Parcel constructor also uses it for
     * the nested refund list.
     */
    public static final Creator<MineOrderCommodityEntity> CREATOR = new Creator<MineOrderCommodityEntity>() {
        @Override
        public MineOrderCommodityEntity createFromParcel(Parcel in) {
            return new MineOrderCommodityEntity(in);
        }

        @Override
        public MineOrderCommodityEntity[] newArray(int size) {
            return new MineOrderCommodityEntity[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getProdPic() {
        return prodPic;
    }

    public void setProdPic(String prodPic) {
        this.prodPic = prodPic;
    }

    public float getDj() {
        return dj;
    }

    public void setDj(float dj) {
        this.dj = dj;
    }

    public int getSl() {
        return sl;
    }

    public void setSl(int sl) {
        this.sl = sl;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTkStatus() {
        return tkStatus;
    }

    public void setTkStatus(String tkStatus) {
        this.tkStatus = tkStatus;
    }

    public ArrayList<MineServiceItemEntity> getSpServiceList() {
        return spServiceList;
    }

    public void setSpServiceList(ArrayList<MineServiceItemEntity> spServiceList) {
        this.spServiceList = spServiceList;
    }

    public ArrayList<MineOrderCommodityEntity> getSpKdxxList() {
        return spKdxxList;
    }

    public void setSpKdxxList(ArrayList<MineOrderCommodityEntity> spKdxxList) {
        this.spKdxxList = spKdxxList;
    }
}
