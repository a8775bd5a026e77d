package com.pelrolio.minecomponent.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One law of the error book's objective questions: its id and name, how many of the user's
 * questions it holds and their ids.
 */
public class ObjectCollectEntity implements Serializable {

    private String lawId;
    private String lawName;
    private int num;
    private ArrayList<String> ids;

    public String getLawId() {
        return lawId;
    }

    public void setLawId(String lawId) {
        this.lawId = lawId;
    }

    public String getLawName() {
        return lawName;
    }

    public void setLawName(String lawName) {
        this.lawName = lawName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public ArrayList<String> getIds() {
        return ids;
    }

    public void setIds(ArrayList<String> ids) {
        this.ids = ids;
    }
}
