/*
 * Integer codes for how a response body should be parsed. The source-retained Type annotation lets
 * lint check that only these four values are passed wherever it is applied.
 */
package com.pelrolio.app.http;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 返回数据类型
 */
public class DataType {
    @IntDef({STRING, XML, JSON_OBJECT, JSON_ARRAY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    public final static int STRING = 1;
    public final static int XML = 2;
    public final static int JSON_OBJECT = 3;
    public final static int JSON_ARRAY = 4;
}
