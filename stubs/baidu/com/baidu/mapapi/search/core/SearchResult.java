// Plain stand-in for the Baidu map SDK (not served): base of search results, with their error code.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR, AMBIGUOUS_ROURE_ADDR
    }
}
