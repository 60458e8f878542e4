/*
 * Describes one requester and the entities they asked for: id, username, full name and a list of
 * RequestedEntity. The constructor starts the list empty. Entries are appended with
 * addToRequestedEntities, or the whole list is swapped with setRequestList, and
 * getRequestedEntites exposes it read-only.
 */
package com.calvodex.pam360.sdk.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PasswordRequestDetails {

    /**
     * Primitive long, so it reads 0 until set.
     */
    private long requesterID;

    private String requesterUsername;

    private String requesterFullName;

    private List<RequestedEntity> requestList;

    public PasswordRequestDetails() {
        this.requestList = new ArrayList<>();
    }

    public long getRequesterID() {
        return requesterID;
    }

    public void setRequesterID(long requesterID) {
        this.requesterID = requesterID;
    }

    public String getRequesterUsername() {
        return requesterUsername;
    }

    public void setRequesterUsername(String requesterUsername) {
        this.requesterUsername = requesterUsername;
    }

    public String getRequesterFullName() {
        return requesterFullName;
    }

    public void setRequesterFullName(String requesterFullName) {
        this.requesterFullName = requesterFullName;
    }

    public List<RequestedEntity> getRequestedEntites() {
        // Returns an unmodifiable view of the list held right now. Callers cannot add to or remove
        // from it, but entries added later through addToRequestedEntities show up in that view. A
        // later setRequestList swaps the list, and views handed out earlier keep the old one.
        return Collections.unmodifiableList(requestList);
    }

    public void setRequestList(List<RequestedEntity> requestList) {
        this.requestList = requestList;
    }

    public void addToRequestedEntities(RequestedEntity requestedItems) {
        // Adds to whichever list is currently held. After setRequestList, that list must support
        // add; if null was stored, this throws NullPointerException.
        this.requestList.add(requestedItems);
    }

    @Override
    public String toString() {
        // Requester fields are printed with the list under the key requestedItems; null names
        // print as 'null'.
        return "PasswordRequest{" +
                "requesterID=" + requesterID +
                ", requesterUsername='" + requesterUsername + '\'' +
                ", requesterFullName='" + requesterFullName + '\'' +
                ", requestedItems=" + requestList +
                '}';
    }
}
