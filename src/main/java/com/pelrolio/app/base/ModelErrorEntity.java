package com.pelrolio.app.base;

/**
 * A failed request as a view model reports it: the request's type key, the answer's code and
 * the message to show.
 */
public class ModelErrorEntity {

    private String type;
    private String code;
    private String message;

    public ModelErrorEntity(String message) {
        this.message = message;
    }

    public ModelErrorEntity(String type, String message) {
        this.type = type;
        this.message = message;
    }

    public ModelErrorEntity(String type, String code, String message) {
        this.type = type;
        this.code = code;
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
