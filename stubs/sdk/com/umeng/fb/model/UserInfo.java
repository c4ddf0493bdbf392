// Stand-in for Umeng feedback's UserInfo (outside SDK, no registry serves it): the contact
// details (key to value, e.g. phone, qq) the user leaves with their feedback.
package com.umeng.fb.model;

import java.util.Map;

public class UserInfo {
    private Map<String, String> contact;

    public Map<String, String> getContact() {
        return contact;
    }

    public void setContact(Map<String, String> contact) {
        this.contact = contact;
    }
}
