/*
 * Payload-free event reporting a login's success, message, tag and filter name.
 */
package com.bradevo.kanoopos.events;

public class LoginEvent extends BaseEvent
{
    public LoginEvent(boolean success, String message, Object tag, String filterName) {
        super(success, message, tag);
        this.setFilterName(filterName);
    }
}
