/*
 * Carries a type and an info id, set once by the constructor and exposed by no accessors.
 */
package com.pelrolio.judicial.entity;

public class SchoolDetailsRequestEntity {

    private String type;
    private String infoId;

    public SchoolDetailsRequestEntity(String type, String infoId) {
        this.type = type;
        this.infoId = infoId;
    }


}
