package com.bradevo.kanoopos.events;

/**
 * Base of the events posted on the bus: whether the call succeeded, the message to show when it
 * did not, an optional payload, and the filter name of the screen that asked for it. Screens drop
 * events whose filter name is not their own TAG (checkFilterName).
 */
public class BaseEvent {

    private boolean status;
    private String errorMessage;
    private Object data;
    private String filterName;

    public BaseEvent(boolean status, String errorMessage, Object data) {
        this.status = status;
        this.errorMessage = errorMessage;
        this.data = data;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Object getData() {
        return data;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }
}
