/*
 * Stand-in for okgo (com.lzy.okgo), which no registry serves: a GET request, here only the address
 * that a download task fetches. T is the type of the result (a File for downloads).
 */
package com.lzy.okgo.request;

public class GetRequest<T> {

    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
