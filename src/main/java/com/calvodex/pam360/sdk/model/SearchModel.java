package com.calvodex.pam360.sdk.model;

import com.calvodex.pam360.sdk.constants.sdkEnumConstants;

/**
 * The search and paging of a report: the rows whose searchColumn matches searchValue by
 * searchOperator, from startIndex on, at most limit of them (0: all). Reports sends the column
 * and the operator by toString, so both must be set.
 */
public final class SearchModel {

    private int startIndex;
    private int limit;
    private sdkEnumConstants.ReportsSearchColumn searchColumn;
    private String searchValue;
    private sdkEnumConstants.SearchOperator searchOperator;

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public sdkEnumConstants.ReportsSearchColumn getSearchColumn() {
        return searchColumn;
    }

    public void setSearchColumn(sdkEnumConstants.ReportsSearchColumn searchColumn) {
        this.searchColumn = searchColumn;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public sdkEnumConstants.SearchOperator getSearchOperator() {
        return searchOperator;
    }

    public void setSearchOperator(sdkEnumConstants.SearchOperator searchOperator) {
        this.searchOperator = searchOperator;
    }
}
